/*
 * Copies each non-null part of an AEAsset into a new AeAssetData, one part per layer field, and
 * publishes the result through lansongLayerLiveData. Null parts are skipped, so their fields keep
 * whatever default AeAssetData gives them.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.create_video.AEAsset

internal suspend fun CreateVideoNewViewModel.assignLansongLayers(asset: AEAsset) {
        val lansongLayers = AeAssetData()

        asset.bgVideo?.let { nonNullBgVideo ->

            lansongLayers.layerOne =
                nonNullBgVideo
        }

        asset.drawable1?.let { asset ->

            lansongLayers.layerTwo =
                asset
        }

        asset.mvColorPath1?.let { nonNullMvColorPath ->

            lansongLayers.layerThreeColor =
                nonNullMvColorPath
        }
        // If both colour paths are set, this assignment overwrites the one from mvColorPath1, so
        // mvColorPath2 wins.
        asset.mvColorPath2?.let { nonNullMvColorPath ->

            lansongLayers.layerThreeColor =
                nonNullMvColorPath
        }
        asset.mvMaskPath1?.let { nonNullMvMaskPath ->

            lansongLayers.layerThreeMask =
                nonNullMvMaskPath
        }
        // As with the colour paths, mvMaskPath2 replaces mvMaskPath1 when both are present.
        asset.mvMaskPath2?.let { nonNullMvMaskPath ->

            lansongLayers.layerThreeMask =
                nonNullMvMaskPath
        }

        asset.drawable2?.let { asset ->
            lansongLayers.layerFour =
                asset
        }

        asset.audioAsset?.let { audioAsset ->
            lansongLayers.layerAudio =
                audioAsset
        }
        // postValue hands the layers to observers on the main thread, so this can run on any
        // dispatcher.
        lansongLayerLiveData.postValue(lansongLayers)


    }
