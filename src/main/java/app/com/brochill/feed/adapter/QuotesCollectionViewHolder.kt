/*
 * Draws one quote card: a template image decoded from Base64, with a user profile picture and name
 * and designation text laid over it at positions and sizes taken from the quote's coordinate data.
 * bindQuotesCollection runs the steps in order: it decodes the image and locks the container to
 * the image's aspect ratio, fills in user details, styles each text view, then sets biases and
 * percent sizes in a ConstraintSet and applies them all at once. boundQuotes records the item last
 * bound, so font downloads that finish late change the views only while the holder still shows
 * that item. Each text property is matched to a view by its type string, "name" or "designation".
 */
package app.com.brochill.feed.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewbinding.ViewBinding

import app.com.brochill.R
import app.com.brochill.databinding.QuotesCollectionItemViewBinding
import app.com.brochill.ui.fragments.dailyQuotes.GetFonts
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.GetWidthAndHeightPercent
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.TextProperty
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.PercentViews
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.TextAlignment
import app.com.brochill.util.BitmapImage
import app.com.brochill.util.BitmapTransformer
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * The adapter picks the holder kind through a when over this sealed type.
 */
sealed class QuotesCollectionViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The superclass is written with its full package name because this nested class has the same
     * simple name and would otherwise shadow it.
     */
    class QuotesCollectionViewHolder(
        val binding: QuotesCollectionItemViewBinding,
        private val feedScope: CoroutineScope,
        val getBitmapFromDB: (id:String) -> Deferred<Bitmap?>,
    ) : app.com.brochill.feed.adapter.QuotesCollectionViewHolder(binding){

        /**
         * Compared by identity (===) inside the font callbacks, so a holder recycled to a new item
         * ignores a typeface that was fetched for the item before it.
         */
        private var boundQuotes: Data? = null


        fun bindQuotesCollection(
            quotes:Data,
            URL:String,
            quotesUserDetails: UserDetails,
            openQuotes:(s:String)->Unit
        ) {
            // The adapter's lambda ignores this string and opens the quote by its own position.
            binding.root.setOnClickListener {
                openQuotes("open")
            }

            // The URL parameter holds Base64 image data, not an address to fetch.
            val bitmap = convertStringToBitmap(URL)
            binding.quotes.setImageBitmap(bitmap)

            val width = bitmap.width
            val height = bitmap.height


            val layoutParams = binding.constraintLayout13.layoutParams as ConstraintLayout.LayoutParams
            // A 1080 x 1350 image gives "1080:1350", so the container keeps the image's shape and
            // the percent-based overlays scale with it.
            layoutParams.dimensionRatio = "$width:$height"
            binding.constraintLayout13.layoutParams = layoutParams

            setUserDetails(quotes,quotesUserDetails)
            setConstraints(quotes)

            // The clone is taken after user details and text styling are done; all three overlay
            // views then get their bias and size in this one set, and applyTo commits them
            // together.
            val set = ConstraintSet()
            set.clone(binding.constraintLayout13)
            val bias = getBias(quotes,PercentViews.IMAGE)

            // transParentProfile and profile get the same bias and size, so the two stack exactly
            // over each other.
            set.setVerticalBias(binding.transParentProfile.id, bias.height)
            set.setHorizontalBias(binding.transParentProfile.id, bias.width)
            // The coordinate data gives sizes as percentages from 0 to 100, but constrainPercent
            // expects a fraction, so 25 becomes 0.25 of the parent.
            set.constrainPercentHeight(binding.transParentProfile.id,quotes.image_coordinates.height.toFloat() / 100)
            set.constrainPercentWidth(binding.transParentProfile.id,quotes.image_coordinates.width.toFloat() / 100)

            set.setVerticalBias(binding.profile.id, bias.height)
            set.setHorizontalBias(binding.profile.id, bias.width)
            set.constrainPercentHeight(binding.profile.id,quotes.image_coordinates.height.toFloat() / 100)
            set.constrainPercentWidth(binding.profile.id,quotes.image_coordinates.width.toFloat() / 100)

            val bias1 = getBias(quotes,PercentViews.TEXT1)
            set.setVerticalBias(binding.profileNameHolder.id, bias1.height)
            set.setHorizontalBias(binding.profileNameHolder.id, bias1.width)
            set.constrainPercentHeight(binding.profileNameHolder.id,quotes.text_coordinates.height.toFloat() / 100)
            set.constrainPercentWidth(binding.profileNameHolder.id,quotes.text_coordinates.width.toFloat() / 100)

            set.applyTo(binding.constraintLayout13)

        }

        @SuppressLint("SuspiciousIndentation")
        private fun getBias(data: Data, type: PercentViews):GetWidthAndHeightPercent {
            when (type) {
                PercentViews.IMAGE -> {
                    val imageCoordinates = data.image_coordinates

                    val heightBias =
                        (imageCoordinates.top_in_px / (data.img_height.toFloat() - imageCoordinates.height_in_px))
                    val widthBias =
                        (imageCoordinates.left_in_px / (data.img_width.toFloat() - imageCoordinates.width_in_px))

                    return GetWidthAndHeightPercent(widthBias, heightBias)

                }

                PercentViews.TEXT1 -> {
                    val textCoordinates = data.text_coordinates

                    val heightBias =
                        (textCoordinates.top_in_px / (data.img_height.toFloat() - textCoordinates.height_in_px))
                    val widthBias =
                        (textCoordinates.left_in_px / (data.img_width.toFloat() - textCoordinates.width_in_px))

                    return GetWidthAndHeightPercent(widthBias, heightBias)

                }

                else -> {
                    // Any other PercentViews value gets zero bias, which pins the view to the
                    // top-start corner.
                    return GetWidthAndHeightPercent(0f,0f)
                }
            }
        }


        @SuppressLint("SuspiciousIndentation")
        private fun setAlignment(textProperty: TextProperty) {

            var params:LinearLayout.LayoutParams = binding.profileDesignation.layoutParams as LinearLayout.LayoutParams
            val set = ConstraintSet()
            set.clone(binding.profileNameHolder)

            when(textProperty.type){
                "name" -> {
                    if (textProperty.text_alignment == TextAlignment.CENTER.name){
                        set.connect(binding.profileDetails.id, ConstraintSet.END, binding.profileNameHolder.id, ConstraintSet.END)
                        set.connect(binding.profileDetails.id, ConstraintSet.START, binding.profileNameHolder.id, ConstraintSet.START)
                    }else if (textProperty.text_alignment == TextAlignment.RIGHT.name){

                        set.connect(binding.profileDetails.id, ConstraintSet.END, binding.profileNameHolder.id, ConstraintSet.END)

                    }else if (textProperty.text_alignment == TextAlignment.LEFT.name){

                        set.connect(binding.profileDetails.id, ConstraintSet.START, binding.profileNameHolder.id, ConstraintSet.START)

                    }
                }
                "designation" -> {
                    if (textProperty.text_alignment == TextAlignment.CENTER.name){
                        params.gravity = Gravity.CENTER

                    }else if (textProperty.text_alignment == TextAlignment.RIGHT.name){
                        params.gravity = Gravity.END

                    }else if (textProperty.text_alignment == TextAlignment.LEFT.name){
                        params.gravity = Gravity.START
                    }
                }
            }
            // The params are assigned back so the view sees the changed gravity and lays itself
            // out again.
            binding.profileDesignation.layoutParams = params
            set.applyTo(binding.profileNameHolder)
        }

        private fun setConstraints(quotes: Data) {
            val size = quotes.text_properties.size
            boundQuotes = quotes

            // The bundled Arial Black asset is the fallback typeface, loaded again on every bind.
            val typefaceDefault = Typeface.createFromAsset(binding.root.context.assets, "arial_black.otf")

            for (i in 0 until size) {
                // A property with any other type gets a null view, so the safe calls below skip
                // all styling; setAlignment also ignores unknown types.
                val textView: TextView? = when (quotes.text_properties[i].type) {
                    "designation" -> binding.profileDesignation
                    "name" -> binding.profileName
                    else -> null
                }

                // Without a font URL, the default typeface is used and font_size is read as sp and
                // converted to pixels. For example, 20 at a scale factor of 2.0 becomes 40px.
                if (quotes.text_properties[i].font_url == null) {

                    setAlignment(quotes.text_properties[i])

                    textView?.typeface = typefaceDefault

                    textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        quotes.text_properties[i].font_size.toFloat(),
                        binding.root.context.resources.displayMetrics
                    ))

                } else {

                    // The download reports back through the callback. When status is true the
                    // default typeface is applied, and when it is false the returned typeface is
                    // applied. Both are posted to the view's UI thread and guarded by the
                    // boundQuotes identity check.
                    GetFonts.downloadFont(
                        binding.root.context,
                        quotes.text_properties[i].font_url.orEmpty(),
                        quotes.text_properties[i].font_id
                    ) { status:Boolean, typeface ->
                        if (status){
                            textView?.post {
                                Utils.nlog("Applying default")
                                if (boundQuotes === quotes) textView.typeface = typefaceDefault
                            }
                        }else{
                            textView?.post {
                                if (boundQuotes === quotes) textView.typeface = typeface
                            }
                        }
                    }

                    setAlignment(quotes.text_properties[i])

                    // The textSize setter reads its value as sp, so a font_size of 40 shows as
                    // 20sp here, unlike the px conversion in the branch without a URL.
                    textView?.textSize = quotes.text_properties[i].font_size.toFloat() / 2

                    // Text colour is set only when a font URL exists; Color.parseColor throws
                    // IllegalArgumentException if the string cannot be parsed.
                    textView?.setTextColor(
                        Color.parseColor(
                            quotes.text_properties[i].color
                        )
                    )

                }

            }
        }


        /**
         * Loads the user's profile picture through Glide, cropped by BitmapTransformer to the
         * image-coordinate pixel size with the BOX shape. It then fills name and designation, cut
         * to each property's char_limit. For users who are not logged in, it replaces these with a
         * default picture and each property's sample text.
         */
        private fun setUserDetails(quotes: Data,quotesUserDetails: UserDetails) {

        val options1 = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        val context = binding.root.context
        val drawable = CircularProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            setColorSchemeColors(Color.GREEN)
            start()
        }

            Glide.with(binding.root.context)
                .asBitmap()
                .load(quotesUserDetails.profile)
                .transform(BitmapTransformer(quotes.image_coordinates.width_in_px, quotes.image_coordinates.height_in_px, BitmapImage.BOX, binding.root.context))
                .into(binding.profile)

            val size = quotes.text_properties.size

            for (i in 0 until size) {
                when (quotes.text_properties[i].type) {
                    "name" -> {
                        // A null name leaves the view empty rather than failing.
                        binding.profileName.text = quotesUserDetails.name?.let {
                            getSafeSubstring(
                                it,
                                quotes.text_properties[i].char_limit
                            )
                        }.orEmpty()
                    }
                    "designation" -> {

                        // A null or empty designation hides the view, so the name holder does not
                        // reserve space for it.
                        if (quotesUserDetails.designation?.isNotEmpty() == true) {
                            binding.profileDesignation.visibility = View.VISIBLE
                            binding.profileDesignation.text = quotesUserDetails.designation?.let {
                                getSafeSubstring(
                                    it,
                                    quotes.text_properties[i].char_limit
                                )
                            }.toString()
                        }else{
                            binding.profileDesignation.text = quotesUserDetails.designation?.let {
                                getSafeSubstring(
                                    it,
                                    quotes.text_properties[i].char_limit
                                )
                            }.toString()
                            binding.profileDesignation.visibility = View.GONE
                        }
                    }
                }
            }

            // Loading into the same ImageView makes Glide drop the earlier profile request, so
            // guests see the default picture, with a spinner as the placeholder while it loads.
            if (!Utils.isUserLogin()) {

                Glide.with(binding.root.context)
                    .load(R.drawable.default_user_profile)
                    .placeholder(drawable)
                    .apply(options1)
                    .into(binding.profile)


                val size = quotes.text_properties.size

                for (i in 0 until size) {
                    // binding again so that profile details defaults will be visible

                    when (quotes.text_properties[i].type) {
                        "name" -> {
                            binding.profileName.text =
                                quotes.text_properties[i].sample_text
                        }

                        "designation" -> {
                            binding.profileDesignation.text =
                                quotes.text_properties[i].sample_text
                        }
                    }

                }
            }
        }


        /**
         * Cuts s to maxLength characters when it is at least that long; for example "Developer"
         * with limit 5 gives "Devel", and a limit of 0 gives an empty string. Shorter or empty
         * strings are returned unchanged.
         */
        fun getSafeSubstring(s: String, maxLength: Int): String {
            return if (!TextUtils.isEmpty(s) && s.length >= maxLength) {
                s.substring(0, maxLength)
            } else s
        }

        @RequiresApi(Build.VERSION_CODES.FROYO)
        private fun convertStringToBitmap(imageString:String): Bitmap {
            val decodedBytes = Base64.decode(imageString, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        }

    }
}
