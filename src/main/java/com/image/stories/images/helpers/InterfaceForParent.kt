/*
 * Contract a host implements so image screens can hand work back to it. That work covers
 * snackbars, ad loading, back navigation, comments, saving and deleting images, preference
 * storage, profile launches, editor launches and login prompts. Every member is abstract, so each
 * implementation must provide them all.
 */
package com.image.stories.images.helpers

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.image.stories.images.LoadAds
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.StudioInfo

interface InterfaceForParent {
    fun showSnakBar(msg: String)
    /**
     * The result comes back asynchronously through the callback's Boolean rather than as a return
     * value.
     */
    fun loadAds(act: Activity?, ads: LoadAds, callback: (isLoaded: Boolean) -> Unit)
    fun back()
    fun openCommentSection(
        imgId_: ImagesModel, holder: ImageHomeAdapterNew.ImagesMainViewHolder?, fm: FragmentManager?,
        context: Context?
    )

    fun reportComment()
    fun saveThisImage(imgId_: ImagesModel)
    fun launchMoreCollectionForImage()
    fun saveAllThisImage(imgId_: List<Any>)
    /**
     * Values go in as Any but come back from fetchFromPreference as String?. The implementation
     * decides how values are turned into text.
     */
    fun setToPreference(cat_key: String, data_type: Any)
    fun fetchFromPreference(cat_key: String): String?
    fun getSavedList(): List<Any>
    fun launchProfile(context: Context?, state: StudioInfo)
    fun deleteThisImage(deletePosition: Int)
    fun launchEditText(img_id: String, img_file: String, img_link: String?)
    fun launchEditTextWithCrop(
        context: Context?,
        img_id: String,
        img: String,
        quest: String?,
        pos: Int,
        imageSize: Boolean,
        bundle: Bundle,
        LAUNCH_CREATE_CUSTOM_EDIT: Int
    )

    fun askForLogin(fm: FragmentManager)
}
