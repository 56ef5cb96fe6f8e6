package com.image.stories.images

import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.image.stories.databinding.FragmentImageHomeBinding
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.ImagesCategoryModel
import pub.devrel.easypermissions.EasyPermissions

class CreateImageHomeFragment :Fragment(),onCloseFragmentListener,ImagesListener,
    ImageHomeAdapterNew.ReportListener,
    ImageHomeAdapterNew.SavedListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks {

    private lateinit var viewModel: ImageHomeViewModel
    private lateinit var binding:FragmentImageHomeBinding

    private var lastPageLoaded = 0

    private var listOfCategories: List<ImagesCategoryModel> = mutableListOf()
    private var endpoint: String? = null

    private var categoryId: String? = null
    private var quizId: String? = null
    private var collectionId: String? = null
    private var languageId: String? = null
    private var pageNo = 1
    private var collectionPage = 1

    private var isCollection: Boolean = false
    private var isEndPoint: Boolean = false
    private var firstCollection=true
    var lastEndPointTarget: String? = null
    private var language: String? = null

    var cachedImage = false
    var showInstantQuiz = false
    private var noMoreSelectedCatogoryImages = false

    private lateinit var imagesToBeSendBack:MutableList<Any>

    private lateinit var categoryAdapter: CategoriesAdapter


    /**
     * Returns true once a native ad load has been started, not when an ad arrives. A load starts
     * only when the ad provider is "google_admob" or "google_admanager" and an ad unit id is set.
     * In every other case nothing is requested and false is returned.
     */
    private fun getNativeAd(): Boolean {
        var result: Boolean = false
        Utils.log("showNativeInImageFeed - true3")
        if ((Values.appPrefernceForImage != null) && (Values.appPrefernceForImage!!.imagesAdsModel != null)) {
            Utils.log("showNativeInImageFeed - true4")
            if ((Values.appPrefernceForImage!!.imagesAdsModel!!.ad_provider == "google_admob" || Values.appPrefernceForImage!!.imagesAdsModel!!.ad_provider == "google_admanager") && (Values.appPrefernceForImage!!.imagesAdsModel!!.ad_unit_id != null)) {

                Utils.log("showNativeInImageFeed - true5")
                result = true
                val adUnitId: String = Values.appPrefernceForImage!!.imagesAdsModel!!.ad_unit_id!!


                setAdLoader( AdLoader.Builder(requireContext(), adUnitId)
                    .forNativeAd { nativeAd ->

                        if (isDetached()) {
                            nativeAd.destroy()
                            return@forNativeAd
                        }
                        // put the loaded ad in place of the first native ad placeholder
                        for (index in 0 until getAdapter().getItemCount()) {
                            val item = getAdapter().getItem(index)
                            if (item is String && item == "show_native_ad") {
                                getAdapter().replaceItem(index, nativeAd)
                                break
                            }
                        }

                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {

                            setFailedToLoadAd(true)
                            // drop the native ad placeholder since no ad will fill it
                            for (i in 0 until getAdapter().getItemCount()) {
                                val item = getAdapter().getItem(i)
                                if (item is String && item == "show_native_ad") {
                                    getAdapter().removeItem(i)
                                    break
                                }
                            }

                        }
                    })
                    .withNativeAdOptions(NativeAdOptions.Builder().build()))


            val videoOptions: VideoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            // Video in native ads starts muted.
            val adOptions: com.google.android.gms.ads.formats.NativeAdOptions = com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

                getAdLoader().withNativeAdOptions(adOptions)


    // Building and loading stay inside the provider check, so no request is made for other
    // providers.
    val adLoader: AdLoader = getAdLoader().build()
            adLoader.loadAd(AdRequest.Builder().build())

            }
        }

        return result
    }


    private fun showNoInternetInRv() {
        getAdapter().clear()
        getAdapter().notifyDataSetChanged()
        getAdapter().showNoInternet()
    }

    /**
     * The parameter categoryId shadows the field, so the final fallback fetch only runs when a
     * caller passes an id. The endpoint and collection paths page with lastPageLoaded, and only
     * the fallback uses pageNo.
     */
    private fun fetchImages(
        categoryId:String?=null,
        shouldReset: Boolean = false) {

        // A reset only affects the fallback category fetch, since the other paths ignore pageNo.
        if(shouldReset)
            pageNo=1
        if(firstCollection && endpoint != null && !isCollection)
        {
        val imageAdapterDataList = SearchActivityCenterlizeClass.imageAdapterDataList

            //has cache
            if (cachedImage && imageAdapterDataList.size > 0) {

                cachedImage = false
                getAdapter().setDataSet(imageAdapterDataList)

                val savedImages = mutableListOf<Any>()
                for (i in 0 until imageAdapterDataList.size) {
                    savedImages.add(imageAdapterDataList[i])
                }
                // Only this cache path hands the images to the parent; the collection cache path
                // below does not.
                Values.interfaceForParent?.saveAllThisImage(savedImages)
                // imagesToBeSendBack is lateinit and must be set before any cache path runs, or
                // this throws.
                imagesToBeSendBack.addAll(savedImages)

                getAdapter().notifyDataSetChanged()


               loadAds()
                //if true show instant quiz
                if (showInstantQuiz && quizId != null) {
                    // The jump is posted so it runs after the data set change above has been
                    // applied.
                    binding.imageHomeRv.post {
                        binding.imageHomeRv.setCurrentItem(
                            getAdapter().getIndexByEdgeId(quizId!!),
                            false
                        )
                    }
                    //set show instant quiz to false
                    showInstantQuiz = false
                }

                // The cache path still records its target, so lastEndPointTarget matches the data
                // shown.
                lastEndPointTarget = endpoint!!

                return
            }
            //fetch only while more images are available
            if (!noMoreSelectedCatogoryImages) {
                if (language != null) {
                    viewModel.fetchSearchResultImage(
                        endpoint!!,
                        null, lastPageLoaded, language

                    )
                } else {
                    viewModel.fetchSearchResultImage(endpoint!!, languageId, lastPageLoaded)

                }

                lastEndPointTarget = endpoint!!
                return
            }
        }
       else if (collectionId != null && categoryAdapter.isSelected(collectionId!!) && !isEndPoint) {

            val imageAdapterDataList = SearchActivityCenterlizeClass.imageAdapterDataList


            //has cache
            if (cachedImage && imageAdapterDataList.size > 0) {

                cachedImage = false
                getAdapter().setDataSet(imageAdapterDataList)

                val savedImages = mutableListOf<Any>()
                for (i in 0 until imageAdapterDataList.size) {
                    savedImages.add(imageAdapterDataList[i])
                }

                imagesToBeSendBack.addAll(savedImages)

                getAdapter().notifyDataSetChanged()


               loadAds()


                //if true show instant quiz
                if (showInstantQuiz && quizId != null) {
                    binding.imageHomeRv.post {
                        binding.imageHomeRv.setCurrentItem(
                            getAdapter().getIndexByEdgeId(quizId!!),
                            false
                        )
                    }
                    //set show instant quiz to false
                    showInstantQuiz = false
                }




                // For example, collection "12", language "en" and version "3" give
                // "collections/12/images?type=customized%2Cuncustomized&language=en&token="
                // followed by isUserLogedIn() and "&appVersion=3". %2C is the encoded comma of
                // "customized,uncustomized".
                lastEndPointTarget =
                    "collections/" + collectionId + "/images?type=customized%2Cuncustomized&language=" + Values.appPrefernceForImage?.selectedLanguageId!! + "&token=" + Values.isUserLogedIn() + "&appVersion=" + Values.version!!
            }
            //fetch only while more images are available
            else if (!noMoreSelectedCatogoryImages) {
                // In this case endpoint must be non-null, or the !! below throws.
                if (isCollection) {

                    if (language != null) {
                        viewModel.fetchSearchResultImage(
                            endpoint!!,
                            null, lastPageLoaded, language

                        )
                    } else {
                        viewModel.fetchSearchResultImage(endpoint!!, languageId, lastPageLoaded)

                    }

                    lastEndPointTarget = endpoint!!


                } else {
                    viewModel.fetchImagesFromCollections(
                        collectionId,
                        lastPageLoaded,
                        "customized,uncustomized",
                        Values.appPrefernceForImage?.selectedLanguageId!!,
                        Values.isUserLogedIn(),
                        Values.version!!
                    )

                    lastEndPointTarget =
                        "collections/" + collectionId + "/images?type=customized%2Cuncustomized&language=" + Values.appPrefernceForImage?.selectedLanguageId!! + "&token=" + Values.isUserLogedIn() + "&appVersion=" + Values.version!!
                }



            }

            // This path always returns, so the category fetch never runs after it.
            return
        }


        if (categoryId != null) {
            viewModel.fetchImagesFromCollections(
                categoryId,
                pageNo,
                "customized,uncustomized",
                Values.appPrefernceForImage?.selectedLanguageId!!,
                Values.isUserLogedIn(),
                Values.version!!
            )

            lastEndPointTarget =
                "collections/" + categoryId + "/images?type=customized%2Cuncustomized&language=" + Values.appPrefernceForImage?.selectedLanguageId!! + "&token=" + Values.isUserLogedIn() + "&appVersion=" + Values.version!!
        }

    }
    /**
     * Throws if the selected language id or the version is null.
     */
    private fun fetchImagesCollections() {

        viewModel.fetchImagesCollections(
            "images_tab_bottom_collection_0th_item",
            "images",
            collectionPage,
            Values.appPrefernceForImage?.selectedLanguageId!!,
            Values.version!!, collectionId
        )


    }

    /**
     * Builds a comma-joined list of the selected ids in list order. For example, selecting "3" and
     * then "7" gives "3,7", and selecting nothing gives null. categoryId is replaced only when
     * that string differs, and the comparison depends on order. No fetch is started here.
     */
    override fun onClose(list: List<ImagesCategoryModel>) {

        Utils.log("OnClose imagehomefrag")
          this.listOfCategories=list


        var langs:String?=null
         for(language in list) {
             if(language.isSelected)
             {
                 if(langs==null) {
                     Utils.log("tempLangs null")
                     langs = language.edge_category_id
                 }else
                 {
                     Utils.log("tempLangs not null")
                     langs="$langs,${language.edge_category_id}"
                 }
             }
         }

        if(categoryId==langs) {
            Utils.log("list is same")
        }
        else {
            Utils.log("list is diff")
            // This rebuilds the same string as langs above.
            categoryId=null
            for(language in list)
            {
                if(language.isSelected)
                {

                    if(categoryId==null) {
                        Utils.log("langs null")
                        categoryId = language.edge_category_id
                    }else
                    {
                        Utils.log("langs not null")
                        categoryId="$categoryId,${language.edge_category_id}"
                    }



                }
            }

            Utils.log("langs:$categoryId")
        }
    }


}
