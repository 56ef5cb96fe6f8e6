/*
 * Routes a tapped feed collection to a screen and builds the intents and init data that screen
 * needs. startActivityFromCollection picks a branch from the collection's access type and hands
 * the result to lambdas supplied by the caller, so this stateless object never starts activities
 * itself. Missing web view data and unknown types get a Toast instead. The CollectionNew extension
 * delegates to the three-parameter intent builder, which chooses the activity class from isImage.
 */
package app.com.brochill.feed.adapter

import android.content.Context
import android.content.Intent
import android.widget.Toast

import app.com.brochill.feed.CollectionFeedInitData
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.VideoCollectionData
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.activity.ShortVideoCollectionActivity
import app.com.brochill.util.Utils

import com.image.stories.images.helpers.SearchActivityCenterlizeClass

object FeedViewHolderUtil {

    /**
     * A null receiver gives "+more"; 5 gives "+5".
     */
    fun Int?.toMore(): String {
        return "+${this ?: "more"}"
    }

    fun generateCollectionIntent(videoCollection: VideoCollectionData):CollectionFeedInitData{
        // A null studioCollectionId becomes an empty string.
        return CollectionFeedInitData(videoCollection.studioCollectionId?:"",videoCollection.title)
    }

    fun startActivityFromCollection(collection: CollectionNew, context: Context, startCollectionActivity:(CollectionFeedInitData)->Unit
                                    , startActivity:(it:Intent)->Unit,openQuotes:()->Unit){
        // Matching uses exact, case-sensitive strings; any other value, including null, reaches
        // the update Toast.
        when(collection.accessType){
            "images"->{
                startActivity(generateCollectionCollectionIntent(collection,true,context))
                // Runs only on the image path, after the intent is passed to the startActivity
                // lambda.
                SearchActivityCenterlizeClass.initImagePage()
            }
            "uncustomized"->{
                startActivity(generateCollectionCollectionIntent(collection,false,context))
            }
            "customized"->{
                startCollectionActivity(CollectionFeedInitData(collection.collectionId?:"",collection.englishName))
            }
            "webviews"->{
                collection.webView?.apply {
                    // If this call returns null, the "Url not Found" Toast shows; a null webView
                    // shows the "Data Not Found" Toast instead.
                    Utils.NOE(this.web_view_cta_url)?.let {
                        startActivity(Utils.generateWebViewIntent(context,it,this.web_view_cta_url_type,this.web_view_name))
                    } ?: Toast.makeText(context,"WebView Url not Found",Toast.LENGTH_SHORT).show()
                }?:kotlin.run {
                    Toast.makeText(context,"WebView Data Not Found",Toast.LENGTH_SHORT).show()
                }
            }
            "dailyQuotes"->{
                openQuotes()
            }
            else->{
                Toast.makeText(context,"Update app to enable this collection",Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * The JvmName keeps this extension from clashing on the JVM with the three-parameter overload,
     * which has the same parameter types.
     */
    @JvmName("generateCollectionCollectionIntentFor")
    fun CollectionNew.generateCollectionCollectionIntent(isImage: Boolean, context: Context): Intent =
        generateCollectionCollectionIntent(this, isImage, context)

    fun VideoCollectionData.generateCollectionCollectionIntent(): CollectionFeedInitData = generateCollectionIntent(this)

    fun generateCollectionCollectionIntent(collection: CollectionNew, isImage:Boolean, context: Context):Intent{
        val intent = if (isImage) Intent(context, CreateImageActivity::class.java)
        else Intent(context, ShortVideoCollectionActivity::class.java)

        intent.putExtra("notifications", "SearchVideoFragment")
        intent.putExtra("title", collection.englishName)
        intent.putExtra("collectionId", collection.collectionId)
        // Paging always starts at page 1.
        intent.putExtra("lastPageNo", 1)
        intent.putExtra("isCollection",false)
        return intent
    }
}
