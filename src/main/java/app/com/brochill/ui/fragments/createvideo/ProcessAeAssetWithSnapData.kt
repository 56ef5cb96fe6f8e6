package app.com.brochill.ui.fragments.createvideo

internal suspend fun CreateVideoNewViewModel.processAeAssetWithSnapData(data: ImagesAndSnapData) {
        val images = data.imagesurl
        // Fill the lens slot with a copy of another image when not every slot was loaded
        if (data.snapData.totalSlots != data.snapData.slotsToBeLoaded) {
            // The insert shifts later images right by one. For example, [a,b,c] with position 1
            // and duplicateFrom 0 becomes [a,a,b,c].
            images.add(
                data.snapData.lensData!!.position,
                images[data.snapData.lensData!!.duplicateFrom]
            )

        }
        // lensData must be non-null here even when every slot loaded.
        processedImageListLiveData.postValue(
            ApplyFilterData(
                images,
                data.snapData.lensData!!.lens,
                data.aeAsset,
                data.snapData.lensData!!.position
            )
        )


    }
