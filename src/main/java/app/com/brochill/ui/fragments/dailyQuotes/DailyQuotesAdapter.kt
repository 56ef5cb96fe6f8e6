/*
 * Binds a list of quote cards, each a background image with the user's profile picture, name and
 * designation laid over it, to a RecyclerView. The host first calls addQuotes to supply the quote
 * data, the layout mode flag and a position-keyed map of Base64 images, and may later call
 * addUserDetails, which stores the user and rebinds every item. onBindViewHolder decodes the
 * stored image, sizes the card to its aspect ratio, and positions the overlay views from each
 * quote's pixel coordinates through getBias and ConstraintSet. It fills the texts and fonts
 * through setUserDetails and setConstraints. Taps on the card's views are reported back through
 * the update callback as GetUpdatesFromAdapter events.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import app.com.brochill.R
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.GetUpdatesFromAdapter
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.GetWidthAndHeightPercent
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.TextProperty
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.AdapterUpdates
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.PercentViews
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.TextAlignment
import app.com.brochill.util.BitmapImage
import app.com.brochill.util.BitmapTransformer
import app.com.brochill.util.Utils

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * The update lambda is the only channel from the cards back to the host; every click listener set
 * in onBindViewHolder calls it with an AdapterUpdates kind, and name-related taps also pass the
 * profile, name and designation views.
 */
class DailyQuotesAdapter(
    val quoteScope: CoroutineScope,
    var update: (GetUpdatesFromAdapter) -> Unit,
    val loadImageScaledBitmap: (Data) -> Deferred<Bitmap>?
) : RecyclerView.Adapter<DailyQuotesAdapter.ViewHolder>() {

    /**
     * This is lateinit, so addQuotes must run before the RecyclerView asks for getItemCount or
     * binds any item, or the access throws.
     */
    private lateinit var quotes: List<Data>
    var user: UserDetails? = null
    /**
     * When true, onBindViewHolder does the full layout from stored images and coordinates; when
     * false it only fills in the user details.
     */
    private var dimension: Boolean = true
    /**
     * Maps an adapter position to a Base64-encoded image string; when dimension is true, each
     * bound position must have an entry here.
     */
    private var localBitmap: MutableMap<Int, String> = mutableMapOf()
    /**
     * When true, onBindViewHolder sets the designation view to GONE before anything else runs for
     * that item.
     */
    private var enableDesignation:Boolean = false

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.daily_quotes_snap_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return quotes.size
    }

    /**
     * The bundled Arial Black asset is the fallback font. It is applied directly when a text
     * property has no font_url, and through the download callback when that callback reports
     * useDefault.
     */
    private fun setConstraints(holder: ViewHolder, position: Int) {
        val typeface =
            Typeface.createFromAsset(holder.itemView.context.assets, "arial_black.otf")
        val textProperty = quotes[position].text_properties.size
        for (j in 0 until textProperty) {
            val globalTypeFace = quotes[position].text_properties[j]
            // Only the "designation" and "name" property types map to a view; any other type
            // yields null, and the safe calls below then skip it.
            val view: TextView? = when (globalTypeFace.type) {
                "designation" -> {
                    holder.designation
                }
                "name" -> {
                    holder.name
                }

                else -> null
            }

            // Without a font_url, the size is treated as SP and converted to pixels for the
            // current display density, and the text colour is left unchanged.
            if (globalTypeFace.font_url == null) {
                setAlignment(holder, globalTypeFace)
                view?.setTypeface(typeface)
                view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    globalTypeFace.font_size.toFloat(),
                    holder.itemView.context.resources.displayMetrics
                ))
            } else {
                // The callback receives a flag and a typeface and posts its work onto the view.
                // The position check makes sure that a holder recycled for another item before the
                // callback runs does not get this item's font.
                GetFonts.downloadFont(
                    holder.itemView.context,
                    globalTypeFace.font_url,
                    globalTypeFace.font_id
                ) { useDefault, fontTypeface ->

                    if (useDefault) {
                        view?.post {
                            if (holder.adapterPosition == position) {
                                Utils.nlog("Applying default")
                                view.typeface = typeface
                            }
                        }
                    } else {
                        view?.post {
                            if (holder.adapterPosition == position) {
                                view.typeface = fontTypeface
                            }
                        }
                    }
                }
                // Alignment, size and colour are applied right away rather than in the callback,
                // so the text is laid out before the font arrives. The textSize setter uses the
                // TextView's default unit.
                setAlignment(holder, globalTypeFace)
                view?.textSize = quotes[position].text_properties[j].font_size.toFloat()
                view?.setTextColor(Color.parseColor(quotes[position].text_properties[j].color))
            }
        }
    }

    /**
     * Truncates only when the string is non-empty and at least maxLength long; for example,
     * "Engineer" with limit 4 gives "Engi". Shorter or empty strings come back unchanged.
     */
    fun getSafeSubstring(s: String, maxLength: Int): String{
        return if(!(TextUtils.isEmpty(s)) && s.length >= maxLength){
            s.substring(0, maxLength)
        } else {
            s
        }
    }

    /**
     * Both edits are written back at the end for every property type, so a type other than "name"
     * or "designation" simply reapplies the cloned constraints and the current layout params.
     */
    private fun setAlignment(holder: ViewHolder, textProperty: TextProperty) {
        val layoutParams = holder.designation.layoutParams as LinearLayout.LayoutParams
        val constraintSet = ConstraintSet()
        // The clone keeps nameHolder's existing connections, so RIGHT and LEFT only add one edge
        // and leave any connection already present on the other side.
        constraintSet.clone(holder.nameHolder)

        when (textProperty.type) {
            "name" -> {
                when (textProperty.text_alignment) {
                    TextAlignment.CENTER.name -> {
                        // Tying both the start and end of details to nameHolder centres it
                        // horizontally within the holder.
                        constraintSet.connect(
                            holder.details.id,
                            ConstraintSet.END,
                            holder.nameHolder.id,
                            ConstraintSet.END
                        )
                        constraintSet.connect(
                            holder.details.id,
                            ConstraintSet.START,
                            holder.nameHolder.id,
                            ConstraintSet.START
                        )
                    }

                    TextAlignment.RIGHT.name -> {
                        constraintSet.connect(
                            holder.details.id,
                            ConstraintSet.END,
                            holder.nameHolder.id,
                            ConstraintSet.END
                        )
                    }

                    TextAlignment.LEFT.name -> {
                        constraintSet.connect(
                            holder.details.id,
                            ConstraintSet.START,
                            holder.nameHolder.id,
                            ConstraintSet.START
                        )
                    }

                    else -> {
                    }
                }
            }

            "designation" -> {
                when (textProperty.text_alignment) {
                    TextAlignment.CENTER.name -> {
                        // The designation sits inside a LinearLayout, so its alignment is set
                        // through layout gravity rather than constraints.
                        layoutParams.gravity = Gravity.CENTER
                    }

                    TextAlignment.RIGHT.name -> {
                        layoutParams.gravity = Gravity.END
                    }

                    TextAlignment.LEFT.name -> {
                        layoutParams.gravity = Gravity.START
                    }

                    else -> {
                    }
                }

            }
        }

        holder.designation.layoutParams = layoutParams
        constraintSet.applyTo(holder.nameHolder)

    }


    /**
     * Only replaces the stored state and does not notify the RecyclerView; the caller must trigger
     * a refresh, for example through addUserDetails.
     */
    fun addQuotes(data: List<Data>, setDim: Boolean, retrievedDataList: MutableMap<Int, String>) {
        quotes = data
        dimension = setDim
        localBitmap = retrievedDataList
    }


    /**
     * A ConstraintLayout bias is the fraction of the free space placed before the view. For
     * example, img_height 1000, a box height_in_px of 200 and top_in_px of 400 give 400 / (1000 -
     * 200) = 0.5. IMAGE and TEXT1 use their own coordinate sets; any other kind yields zero bias
     * on both axes.
     */
    private fun getBias(data: Data, type: PercentViews): GetWidthAndHeightPercent {
        when (type) {
            PercentViews.IMAGE -> {
                val imageCoor = data.image_coordinates
                val imageVB = data.img_height.toFloat() - imageCoor.height_in_px
                val imageHB = data.img_width.toFloat() - imageCoor.width_in_px
                val imageVerticalBias = imageCoor.top_in_px / imageVB
                val imageHorizontalBias = imageCoor.left_in_px / imageHB
                return GetWidthAndHeightPercent(
                    width = imageHorizontalBias,
                    height = imageVerticalBias
                )
            }

            PercentViews.TEXT1 -> {
                val textCoor = data.text_coordinates
                val textVB = data.img_height.toFloat() - textCoor.height_in_px
                val textHB = data.img_width.toFloat() - textCoor.width_in_px
                val textVerticalBias = textCoor.top_in_px / textVB
                val textHorizontalBias = textCoor.left_in_px / textHB
                return GetWidthAndHeightPercent(
                    width = textHorizontalBias,
                    height = textVerticalBias
                )
            }

            else -> {
                return GetWidthAndHeightPercent(width = 0f, height = 0f)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(@NonNull holder: ViewHolder, position: Int) {
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)


        // Visibility is reset here on every bind because setUserDetails may hide the designation,
        // and a recycled holder would otherwise keep that state.
        if(enableDesignation){
            holder.designation.visibility = View.GONE
        } else {
            holder.designation.visibility = View.VISIBLE
        }

        // In the mode without stored images, only the texts and profile picture are set; no aspect
        // ratio or coordinate layout is applied.
        if (!dimension) {
            setUserDetails(holder, position)
        }

        holder.transparent.setOnClickListener {
            update(GetUpdatesFromAdapter(AdapterUpdates.GALLERY))
        }

        if (dimension) {
            // A missing map entry or an undecodable image leaves bitmap null, and the !! below
            // then throws.
            val bitmap = localBitmap[position]?.let { convertStringToBitmap(it) }
            holder.quotes.setImageBitmap(bitmap)

            val width = bitmap!!.width.toString()
            val height = bitmap.height.toString()

            val layoutParams =
                holder.childConstraint.layoutParams as ConstraintLayout.LayoutParams
            // The ratio string is width:height of the decoded image; for example, a 1080 by 1350
            // bitmap gives "1080:1350", so the card keeps the image's shape at any width.
            layoutParams.dimensionRatio = "$width:$height"
            holder.childConstraint.layoutParams = layoutParams


            // setUserDetails runs before setConstraints so the texts are in place before fonts,
            // sizes and alignment are applied to them.
            setUserDetails(holder, position)
            setConstraints(holder, position)
            holder.lottie.visibility = View.GONE

            val constraintSet = ConstraintSet()
            constraintSet.clone(holder.childConstraint)

            // The transparent tap target and the profile image get the same bias and percent size,
            // so the tap area exactly covers the picture.
            val getProfileBias = getBias(quotes[position], PercentViews.IMAGE)
            constraintSet.setVerticalBias(holder.transparent.id, getProfileBias.height)
            constraintSet.setHorizontalBias(holder.transparent.id, getProfileBias.width)
            // The coordinates' height and width are percentages of the parent; for example, a
            // height of 25 becomes 0.25 of childConstraint's height.
            constraintSet.constrainPercentHeight(
                holder.transparent.id,
                quotes[position].image_coordinates.height.toFloat() / 100
            )
            constraintSet.constrainPercentWidth(
                holder.transparent.id,
                quotes[position].image_coordinates.width.toFloat() / 100
            )

            constraintSet.setVerticalBias(holder.profile.id, getProfileBias.height)
            constraintSet.setHorizontalBias(holder.profile.id, getProfileBias.width)
            constraintSet.constrainPercentHeight(
                holder.profile.id,
                quotes[position].image_coordinates.height.toFloat() / 100
            )
            constraintSet.constrainPercentWidth(
                holder.profile.id,
                quotes[position].image_coordinates.width.toFloat() / 100
            )

            val setTextBias = getBias(quotes[position], PercentViews.TEXT1)
            constraintSet.setVerticalBias(holder.nameHolder.id, setTextBias.height)
            constraintSet.setHorizontalBias(holder.nameHolder.id, setTextBias.width)
            constraintSet.constrainPercentHeight(
                holder.nameHolder.id,
                quotes[position].text_coordinates.height.toFloat() / 100
            )
            constraintSet.constrainPercentWidth(
                holder.nameHolder.id,
                quotes[position].text_coordinates.width.toFloat() / 100
            )

            // All bias and percent changes are collected in one ConstraintSet and applied in one
            // step at the end.
            constraintSet.applyTo(holder.childConstraint)
        }
        // Listeners are reassigned on every bind, so a recycled holder always reports the events
        // of its current item.
        holder.quotes.setOnClickListener {
            update(GetUpdatesFromAdapter(AdapterUpdates.QUOTES))
        }
        holder.name.setOnClickListener {
            update(
                GetUpdatesFromAdapter(
                    AdapterUpdates.NAME,
                    holder.profile,
                    holder.name,
                    holder.designation
                )
            )
        }
        holder.nameHolder.setOnClickListener {
            update(
                GetUpdatesFromAdapter(
                    AdapterUpdates.NAME,
                    holder.profile,
                    holder.name,
                    holder.designation
                )
            )
        }
        holder.designation.setOnClickListener {
            update(
                GetUpdatesFromAdapter(
                    AdapterUpdates.NAME,
                    holder.profile,
                    holder.name,
                    holder.designation
                )
            )
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, while BitmapFactory
     * returns null for bytes it cannot decode as an image.
     */
    private fun convertStringToBitmap(imageString: String): Bitmap? {
        val encodedString = imageString

        val byteArray = Base64.decode(encodedString, Base64.DEFAULT)

        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

        return bitmap
    }

    /**
     * The progress drawable is used only as the placeholder for the logged-out default picture.
     */
    private fun setUserDetails(holder: ViewHolder, position: Int) {
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val context = holder.itemView.context
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.setColorSchemeColors(Color.GREEN)
        circularProgressDrawable.start()


        // Inside apply, profile, name and designation refer to the user's fields; the holder's
        // views are always qualified with holder.
        user?.apply {
            // The transformer gets the image box's pixel size, so the picture is produced to fit
            // the slot that onBindViewHolder positions.
            Glide.with(holder.itemView.context)
                .asBitmap()
                .load(profile)
                .transform(
                    BitmapTransformer(
                        quotes[position].image_coordinates.width_in_px,
                        quotes[position].image_coordinates.height_in_px,
                        BitmapImage.BOX,
                        holder.itemView.context
                    )
                )
                .into(holder.profile)

            val textProperty = quotes[position].text_properties.size
            for (j in 0 until textProperty) {
                val globalTypeFace = quotes[position].text_properties[j]
                when (globalTypeFace.type) {
                    "designation" -> {
                        // An empty or null designation still replaces the old text, so a recycled
                        // view shows nothing, and the view is then hidden.
                        if (designation?.isNotEmpty() == true) {
                            holder.designation.text = designation?.let { getSafeSubstring(it, globalTypeFace.char_limit) }
                        } else {
                            holder.designation.text = designation?.let { getSafeSubstring(it, globalTypeFace.char_limit) }
                            holder.designation.visibility = View.GONE
                        }
                    }

                    "name" -> {
                        holder.name.text = name?.let { getSafeSubstring(it, globalTypeFace.char_limit) }
                    }
                }
            }
        }
        // This runs after the user block, so when no user is logged in, the default picture and
        // each property's sample_text overwrite whatever user details were set.
        if (!Utils.isUserLogin()) {
            Glide.with(holder.itemView.context)
                .load(R.drawable.default_user_profile)
                .placeholder(circularProgressDrawable)
                .apply(requestOptions)
                .into(holder.profile)
            val textProperty = quotes[position].text_properties.size
            for (j in 0 until textProperty) {
                val globalTypeFace = quotes[position].text_properties[j]
                val view: TextView? = when (globalTypeFace.type) {
                    "designation" -> {
                        holder.designation
                    }
                    "name" -> {
                        holder.name
                    }

                    else -> null
                }

                view?.text = globalTypeFace.sample_text
            }

        }
    }

    /**
     * Saves the user and both flags, then rebinds every item so the new details and modes appear.
     * itemCount reads quotes, so addQuotes must have been called first.
     */
    fun addUserDetails(
        user: UserDetails?,
        setDim: Boolean,
        currentItem: Int,
        enableDesignation: Boolean
    ) {
        this.user = user
        dimension = setDim
        this.enableDesignation = enableDesignation
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * The views are looked up once per holder and reused across binds, and all the adapter's
     * layout and text methods work on these references.
     */
    inner class ViewHolder(itemVIew: View) : RecyclerView.ViewHolder(itemVIew) {
        val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.constraint)
        val childConstraint: ConstraintLayout = itemVIew.findViewById(R.id.constraintLayout13)
        val quotes: ImageView = itemView.findViewById(R.id.quotes)
        val profile: ImageView = itemView.findViewById(R.id.profile)
        val transparent: ImageView = itemVIew.findViewById(R.id.trans_parent_profile)
        val name: TextView = itemView.findViewById(R.id.profile_name)
        val designation: TextView = itemView.findViewById(R.id.profile_designation)
        val nameHolder: ConstraintLayout = itemView.findViewById(R.id.profile_name_holder)
        val lottie: LottieAnimationView = itemVIew.findViewById(R.id.mustach)
        val details: LinearLayout = itemVIew.findViewById(R.id.profile_details)
    }
}
