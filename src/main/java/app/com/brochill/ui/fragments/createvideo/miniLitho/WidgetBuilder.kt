/*
 * Builds native ad views at run time from a JSON layout description, and also wraps fixed XML
 * layouts for Google ads. buildDynamicNativeAd creates an outer LinearLayoutCompat and the
 * network's ad container, then fills a shared viewId list that maps template indices to generated
 * view ids. It walks uiComponents in order, decodes each entry with Gson and hands it to a private
 * builder. Each builder sizes its view with getLayoutParams, attaches it through an addTo callback
 * that finds the parent by id, and only then passes a ConstraintSetData to the constraint
 * callback. The AD entry binds the ad's text, images and click handling to views that earlier
 * entries built, so it has to follow every view it names, and the five string constants are ready
 * templates in that format.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.LinearLayoutCompat.HORIZONTAL
import androidx.appcompat.widget.LinearLayoutCompat.VERTICAL
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.com.brochill.R
import app.com.brochill.ads.AdPlacementManager
import app.com.brochill.helpers.AppConstants
import app.com.brochill.ui.fragments.createvideo.ad.NativeAdCred
import app.com.brochill.util.Utils

import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson

import org.jetbrains.anko.backgroundDrawable

/**
 * Holds nothing but a companion object, so every builder is called on the class and no state
 * outlives a call. Each buildDynamicNativeAd call keeps its own viewId list and its own callbacks,
 * so two ads can be built one after the other without sharing ids.
 */
class WidgetBuilder {
    companion object {

        /**
         * Picks the LayoutParams class from the container the view goes into, not from the view's
         * own type, because a parent lays out children by fields of its own params class;
         * ConstraintSet, for one, edits ConstraintLayout.LayoutParams. Only LINEAR_LAYOUT gets
         * gravity and weight. Every other type, including CARD_VIEW and AD_VIEW, falls to
         * FrameLayout params, so lGravity and weight are dropped there. The template values -1 and
         * -2 for width and height are the MATCH_PARENT and WRAP_CONTENT constants, and any other
         * value is in pixels.
         */
        private fun getLayoutParams(
            type: DynamicViewType,
            height: Int,
            width: Int,
            gravity_: Int?,
            marS: Int?,
            marE: Int?,
            marT: Int?,
            marB: Int?,
            weight_: Int?
        ): ViewGroup.LayoutParams {
            return if (type == DynamicViewType.LINEAR_LAYOUT) {
                LinearLayoutCompat.LayoutParams(width, height).apply {
                    gravity_?.let { gravity = it }
                    // The weight arrives as an Int and is converted to the Float that LinearLayout
                    // reads. It only shares out space when the matching dimension is 0, as with
                    // the full-screen template's media view, which has height 0 and weight 1.
                    weight_?.let { weight = it.toFloat() }
                    // setMargins takes left, top, right and bottom in that order, so ms and me act
                    // on the absolute left and right sides and ignore layout direction. Null
                    // margins become 0.
                    setMargins(marS ?: 0, marT ?: 0, marE ?: 0, marB ?: 0)
                }
            } else if (type == DynamicViewType.CONSTRAINT_LAYOUT) {
                // No constraints are set here. applyConstraint adds them once the view is inside
                // its ConstraintLayout parent.
                ConstraintLayout.LayoutParams(width, height).apply {
                    setMargins(marS ?: 0, marT ?: 0, marE ?: 0, marB ?: 0)
                }
            } else {
                // CardView extends FrameLayout, so CARD_VIEW children are laid out by these
                // params, and only the four margins carry over from the data.
                FrameLayout.LayoutParams(width, height).apply {
                    setMargins(marS ?: 0, marT ?: 0, marE ?: 0, marB ?: 0)
                }
            }
        }


        /**
         * Creates a TextView from TextViewData. Its id and addTo fields are indices into viewId,
         * not real ids: index 0 is the root, index 1 is the ad container, and index 2 up to
         * totalViews+1 are generated ids. The setters run in a fixed order and later ones win, so
         * a bgResId replaces a bgColor and a gradient replaces both. The view is attached before
         * its constraints are applied because applyConstraint clones whatever children the parent
         * already holds.
         */
        private fun buildTextView(
            viewId: List<Int>,
            context: Context,
            data: TextViewData,
            constraint: (ConstraintSetData) -> Unit,
            addTo: (DynamicViewType, Int, TextView) -> Unit,
        ) {
            val view = TextView(context)
            view.layoutParams =
                getLayoutParams(
                    data.addToType,
                    data.height,
                    data.width,
                    data.lGravity,
                    data.ms,
                    data.me,
                    data.mt,
                    data.mb,
                    data.weight
                )
            // An index past the end of the list throws IndexOutOfBoundsException. For example, id
            // 20 fails with totalViews 18, because the list then holds indices 0 to 19 only.
            view.id = viewId[data.id]
            // Text from the data is only a placeholder. The AD entry overwrites title, body and
            // call-to-action slots with ad text, while fixed labels such as the templates' text Ad
            // stay as given.
            view.text = data.text
            // The textSize setter takes scaled sp units, whereas padding, margins, sizes and
            // elevation here are all raw pixels.
            data.size?.let { view.textSize = it }
            // Colors are stored without the leading hash. parseColor accepts six hex digits, or
            // eight with the alpha byte first, and throws IllegalArgumentException on anything
            // else, which aborts the whole ad build.
            data.color?.let { view.setTextColor(Color.parseColor("#$it")) }
            data.style?.let {
                // Keeps the current typeface and applies only the style flags to it.
                view.setTypeface(view.typeface, it)
            }
            data.gravity?.let { view.gravity = it }
            data.ellipsize?.let { view.ellipsize = it }
            data.elevation?.let { view.elevation = it }
            data.minH?.let { view.minHeight = it }
            data.maxH?.let { view.maxHeight = it }
            data.visibility?.let { view.visibility = it }
            data.alpha?.let { view.alpha = it }
            data.maxLines?.let { view.maxLines = it }
            data.singleLine?.let { view.isSingleLine = it }
            // Runs after the style step, so an asset font replaces the whole typeface that step
            // produced. createFromAsset resolves the name inside the app's assets folder and
            // throws when the file is not there.
            if (data.font != null) {
                val type =
                    Typeface.createFromAsset(context.assets, data.font)
                view.typeface = type
            }
            // Padding also maps start and end onto left and right. Null sides become 0.
            view.setPadding(
                data.ps ?: 0,
                data.pt ?: 0,
                data.pe ?: 0,
                data.pb ?: 0
            )
            data.bgColor?.let { view.setBackgroundColor(Color.parseColor("#$it")) }
            // Set after bgColor, so when both are given the resource replaces the color.
            data.bgResId?.let { view.setBackgroundResource(it) }
            // setLines fixes the height to that many lines. The templates pair lines:1 with
            // ellipsize END to show one truncated line.
            data.lines?.let { view.setLines(it) }
            // Only an explicit true builds a gradient. A null or false value leaves whatever
            // background the earlier steps set.
            if (data.gradientDrawable == true) {
                val drawable = GradientDrawable()
                // When Utils.NOE returns null the drawable gets no colors. Otherwise each hex
                // string is parsed in list order, so [32FF78, 00DA4B] blends from the first color
                // to the second along the chosen orientation.
                Utils.NOE(data.gradientColors)?.let { list ->
                    drawable.colors = list.map {
                        Color.parseColor("#$it")
                    }.toIntArray()
                }
                data.gradientShape?.let { drawable.shape = it }
                data.gradientType?.let { drawable.gradientType = it }
                data.gradientOrientation?.let {
                    // The number selects from the enum's eight declared values, starting with
                    // TOP_BOTTOM at 0. So gradientOrientation 0 gives TOP_BOTTOM, and anything
                    // outside 0 to 7 throws ArrayIndexOutOfBoundsException.
                    drawable.orientation = GradientDrawable.Orientation.values()[it]
                }
                data.gradientCornerRadius?.let { drawable.cornerRadius = it }
                // The Anko backgroundDrawable setter replaces whatever background was set above.
                view.backgroundDrawable = drawable
            }
            // viewId[data.addTo] turns the template's parent index into the parent's real id. If
            // no container of addToType carries that id, the callback skips the view without any
            // error, and the view never appears.
            addTo(data.addToType, viewId[data.addTo], view)
            // Only views with a constraintToId go through a ConstraintSet, so views in linear or
            // card parents skip this step. The first field passed is view.id, a real id, while
            // every later index field is still a template index that applyConstraint resolves.
            if (data.constraintToId != null)
                constraint(
                    ConstraintSetData(
                        view.id, data.constraintToId,
                        data.tc, data.bc,
                        data.sc, data.ec,
                        data.tcP, data.bcP,
                        data.scP, data.ecP,
                        data.cdr1, data.cdr2,
                        data.chp, data.cwp,
                        data.vBias, data.hBias
                    )
                )
        }

        /**
         * Same flow as buildTextView for a plain Button, without text, style, gradient or line
         * settings. The label is written later by the AD entry when ctaViewType is BUTTON, and
         * there the view must be a Button or the cast fails.
         */
        private fun buildButton(
            viewId: List<Int>,
            context: Context,
            data: ButtonData,
            constraint: (ConstraintSetData) -> Unit,
            addTo: (DynamicViewType, Int, Button) -> Unit,
        ) {
            val button = Button(context)
            button.layoutParams =
                getLayoutParams(
                    data.addToType,
                    data.height,
                    data.width,
                    data.lGravity,
                    data.ms,
                    data.me,
                    data.mt,
                    data.mb,
                    data.weight
                )
            button.id = viewId[data.id]
            button.setPadding(
                data.ps ?: 0,
                data.pt ?: 0,
                data.pe ?: 0,
                data.pb ?: 0
            )
            data.gravity?.let { button.gravity = it }
            // Scaled sp units, as in buildTextView.
            data.size?.let { button.textSize = it }
            data.bgColor?.let { button.setBackgroundColor(Color.parseColor("#$it")) }
            data.elevation?.let { button.elevation = it }
            // Runs after bgColor, so the resource replaces the color when both exist. It also
            // replaces the button's own themed background.
            data.bgResId?.let { button.setBackgroundResource(it) }
            data.minH?.let { button.minHeight = it }
            data.maxH?.let { button.maxHeight = it }
            data.visibility?.let { button.visibility = it }
            // The font comes after the size and background steps and before the text color, but
            // none of these steps depend on each other, so only the override rules for backgrounds
            // matter here.
            if (data.font != null) {
                val type =
                    Typeface.createFromAsset(context.assets, data.font)
                button.typeface = type
            }
            data.color?.let { button.setTextColor(Color.parseColor("#$it")) }
            // Attached before the constraint step so the cloned ConstraintSet in applyConstraint
            // already contains this button.
            addTo(data.addToType, viewId[data.addTo], button)
            if (data.constraintToId != null)
                constraint(
                    ConstraintSetData(
                        button.id, data.constraintToId,
                        data.tc, data.bc,
                        data.sc, data.ec,
                        data.tcP, data.bcP,
                        data.scP, data.ecP,
                        data.cdr1, data.cdr2,
                        data.chp, data.cwp,
                        data.vBias, data.hBias
                    )
                )
        }

        /**
         * Builds a MaterialButton, the CTA type in the newNativeAd template. The third constructor
         * argument is a default style attribute: data.style replaces the outlined button attribute
         * when given. Unlike TextViewData, this style field is not a typeface flag.
         */
        private fun buildMaterialButton(
            viewId: List<Int>,
            context: Context,
            data: MaterialButtonData,
            constraint: (ConstraintSetData) -> Unit,
            addTo: (DynamicViewType, Int, MaterialButton) -> Unit,
        ) {
            // Wrapped in a MaterialComponents theme because MaterialButton reads attributes that
            // only a Material theme supplies, whatever theme the caller's context has.
            val button =
                MaterialButton(
                    ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light),
                    null,
                    data.style ?: R.attr.materialButtonOutlinedStyle
                )
            button.layoutParams =
                getLayoutParams(
                    data.addToType,
                    data.height,
                    data.width,
                    data.lGravity,
                    data.ms,
                    data.me,
                    data.mt,
                    data.mb,
                    data.weight
                )
            button.id = viewId[data.id]
            button.setPadding(
                data.ps ?: 0,
                data.pt ?: 0,
                data.pe ?: 0,
                data.pb ?: 0
            )
            data.gravity?.let { button.gravity = it }
            data.size?.let { button.textSize = it }
            // Background overrides follow the same order as the other builders: bgColor first,
            // then bgResId.
            data.bgColor?.let { button.setBackgroundColor(Color.parseColor("#$it")) }
            data.elevation?.let { button.elevation = it }
            data.bgResId?.let { button.setBackgroundResource(it) }
            data.minH?.let { button.minHeight = it }
            data.maxH?.let { button.maxHeight = it }
            data.visibility?.let { button.visibility = it }
            // Ripple and stroke colors take the same hex form as other colors. The template's
            // 80606060 is the eight-digit form, with its alpha byte first.
            data.rippleColor?.let {
                button.rippleColor =
                    ColorStateList.valueOf(Color.parseColor("#$it"))
            }
            // cornerRadius and strokeWidth are whole pixels. The template's stroke of 2 with
            // cornerRadius 15 draws the outlined button.
            data.cornerRadius?.let { button.cornerRadius = it }
            if (data.font != null) {
                val type =
                    Typeface.createFromAsset(context.assets, data.font)
                button.typeface = type
            }
            // Set after the style and font, so the data color replaces the text color the button
            // style gives.
            data.color?.let { button.setTextColor(Color.parseColor("#$it")) }
            data.strokeWidth?.let { button.strokeWidth = it }
            data.strokeColor?.let {
                button.strokeColor =
                    ColorStateList.valueOf(Color.parseColor("#$it"))
            }
            // Only after attaching does the constraint step run. In newNativeAd this button is
            // pinned between the top and bottom of its parent and pushed to the end by hBias 1.0.
            addTo(data.addToType, viewId[data.addTo], button)
            if (data.constraintToId != null)
                constraint(
                    ConstraintSetData(
                        button.id, data.constraintToId,
                        data.tc, data.bc,
                        data.sc, data.ec,
                        data.tcP, data.bcP,
                        data.scP, data.ecP,
                        data.cdr1, data.cdr2,
                        data.chp, data.cwp,
                        data.vBias, data.hBias
                    )
                )
        }

        /**
         * Builds the Facebook ads MediaView that FAN ads use for both MEDIA_VIEW and
         * ICON_MEDIA_VIEW. The FAN branch of the AD entry casts both slots to
         * com.facebook.ads.MediaView for registerViewForInteraction, so for FAN both slots must
         * come from this builder.
         */
        private fun buildFbMediaView(
            viewId: List<Int>,
            context: Context,
            data: MediaViewData,
            constraint: (ConstraintSetData) -> Unit,
            addTo: (DynamicViewType, Int, com.facebook.ads.MediaView) -> Unit,
        ) {
            val view = com.facebook.ads.MediaView(context)
            view.layoutParams =
                getLayoutParams(
                    data.addToType,
                    data.height,
                    data.width,
                    data.lGravity,
                    data.ms,
                    data.me,
                    data.mt,
                    data.mb,
                    data.weight
                )
            view.id = viewId[data.id]
            view.setPadding(
                data.ps ?: 0,
                data.pt ?: 0,
                data.pe ?: 0,
                data.pb ?: 0
            )
            data.gravity?.let { view.gravity = it }
            // Background overrides follow the usual order, with bgResId applied after bgColor.
            data.bgColor?.let { view.setBackgroundColor(Color.parseColor("#$it")) }
            data.elevation?.let { view.elevation = it }
            data.bgResId?.let { view.setBackgroundResource(it) }
            data.visibility?.let { view.visibility = it }
            // The view stays empty until registerViewForInteraction runs at the end of the FAN AD
            // entry.
            addTo(data.addToType, viewId[data.addTo], view)
            if (data.constraintToId != null)
                constraint(
                    ConstraintSetData(
                        view.id, data.constraintToId,
                        data.tc, data.bc,
                        data.sc, data.ec,
                        data.tcP, data.bcP,
                        data.scP, data.ecP,
                        data.cdr1, data.cdr2,
                        data.chp, data.cwp,
                        data.vBias, data.hBias
                    )
                )
        }

        /**
         * Builds the icon slot for Google ads. It gets no image here: the AD entry later sets the
         * icon, or the main image as a fallback, with CENTER_CROP. It reads MediaViewData but uses
         * neither its gravity nor its scaleType.
         */
        private fun buildImageView(
            viewId: List<Int>,
            context: Context,
            data: MediaViewData,
            constraint: (ConstraintSetData) -> Unit,
            addTo: (DynamicViewType, Int, ImageView) -> Unit,
        ) {
            val view = ImageView(context)
            view.layoutParams =
                getLayoutParams(
                    data.addToType,
                    data.height,
                    data.width,
                    data.lGravity,
                    data.ms,
                    data.me,
                    data.mt,
                    data.mb,
                    data.weight
                )
            view.id = viewId[data.id]
            view.setPadding(
                data.ps ?: 0,
                data.pt ?: 0,
                data.pe ?: 0,
                data.pb ?: 0
            )
            data.bgColor?.let { view.setBackgroundColor(Color.parseColor("#$it")) }
            data.elevation?.let { view.elevation = it }
            data.bgResId?.let { view.setBackgroundResource(it) }
            data.visibility?.let { view.visibility = it }
            // In the templates the parent is a square CardView with a corner radius, and
            // MATCH_PARENT on both sides makes the image fill the card.
            addTo(data.addToType, viewId[data.addTo], view)
            if (data.constraintToId != null)
                constraint(
                    ConstraintSetData(
                        view.id, data.constraintToId,
                        data.tc, data.bc,
                        data.sc, data.ec,
                        data.tcP, data.bcP,
                        data.scP, data.ecP,
                        data.cdr1, data.cdr2,
                        data.chp, data.cwp,
                        data.vBias, data.hBias
                    )
                )
        }

        /**
         * Builds the Google MediaView that the AD entry later registers as the NativeAdView's
         * media view and gives the ad's mediaContent.
         */
        private fun buildGoogleMediaView(
            viewId: List<Int>,
            context: Context,
            data: MediaViewData,
            constraint: (ConstraintSetData) -> Unit,
            addTo: (DynamicViewType, Int, MediaView) -> Unit,
        ) {
            val view = MediaView(context)
            view.layoutParams =
                getLayoutParams(
                    data.addToType,
                    data.height,
                    data.width,
                    data.lGravity,
                    data.ms,
                    data.me,
                    data.mt,
                    data.mb,
                    data.weight
                )
            view.id = viewId[data.id]
            view.setPadding(
                data.ps ?: 0,
                data.pt ?: 0,
                data.pe ?: 0,
                data.pb ?: 0
            )
            data.bgColor?.let { view.setBackgroundColor(Color.parseColor("#$it")) }
            // The scale type is always set, and defaults to CENTER_CROP. In the JSON it is written
            // as the enum name, for example scaleType: CENTER_CROP.
            view.setImageScaleType(data.scaleType ?: ImageView.ScaleType.CENTER_CROP)
            data.elevation?.let { view.elevation = it }
            data.bgResId?.let { view.setBackgroundResource(it) }
            data.visibility?.let { view.visibility = it }
            // For ratio-sized media such as resourceProgress view 3, the height is 0 and only
            // applyConstraint gives the view a size, so the constraint step must run for it.
            addTo(data.addToType, viewId[data.addTo], view)
            if (data.constraintToId != null)
                constraint(
                    ConstraintSetData(
                        view.id, data.constraintToId,
                        data.tc, data.bc,
                        data.sc, data.ec,
                        data.tcP, data.bcP,
                        data.scP, data.ecP,
                        data.cdr1, data.cdr2,
                        data.chp, data.cwp,
                        data.vBias, data.hBias
                    )
                )
        }

        /**
         * Builds a LinearLayoutCompat that later components attach to by its index. It receives
         * addLayoutToParent, so unlike leaf views it may sit directly in the ad container with
         * addToType AD_VIEW and addTo 1.
         */
        private fun buildLinearlayout(
            viewId: List<Int>,
            context: Context,
            data: LinearLayoutData,
            constraint: (ConstraintSetData) -> Unit,
            addTo: (DynamicViewType, Int, LinearLayoutCompat) -> Unit,
        ) {
            val linearLayout = LinearLayoutCompat(context)
            // marT is named but stays in its own position, so the positional mb and weight after
            // it still line up with the parameters.
            linearLayout.layoutParams =
                getLayoutParams(
                    data.addToType,
                    data.height,
                    data.width,
                    data.lGravity,
                    data.ms,
                    data.me,
                    marT = data.mt,
                    data.mb,
                    data.weight
                )
            // Assigned on every build rather than only when present. LinearLayoutCompat reads 0 as
            // horizontal and 1 as vertical, which is how the templates use the field.
            linearLayout.orientation = data.orientation
            linearLayout.id = viewId[data.id]
            linearLayout.setPadding(
                data.ps ?: 0,
                data.pt ?: 0,
                data.pe ?: 0,
                data.pb ?: 0
            )
            data.gravity?.let { linearLayout.gravity = it }
            // weightSum sets the total that children's weights are measured against. Without it
            // the sum of the children's weights is used.
            data.weightSum?.let { linearLayout.weightSum = it }
            data.bgColor?.let { linearLayout.setBackgroundColor(Color.parseColor("#$it")) }
            data.elevation?.let { linearLayout.elevation = it }
            data.bgResId?.let { linearLayout.setBackgroundResource(it) }
            data.visibility?.let { linearLayout.visibility = it }
            // The same gradient steps as buildTextView. Here they decorate a container, and they
            // replace any bgColor or bgResId set above.
            if (data.gradientDrawable == true) {
                val drawable = GradientDrawable()
                Utils.NOE(data.gradientColors)?.let { list ->
                    drawable.colors = list.map {
                        Color.parseColor("#$it")
                    }.toIntArray()
                }
                data.gradientShape?.let { drawable.shape = it }
                data.gradientType?.let { drawable.gradientType = it }
                data.gradientOrientation?.let {
                    drawable.orientation = GradientDrawable.Orientation.values()[it]
                }
                data.gradientCornerRadius?.let { drawable.cornerRadius = it }
                linearLayout.backgroundDrawable = drawable
            }
            // Attached before any child is processed. Children look this layout up by id in
            // rootView, so it has to be in the tree first.
            addTo(data.addToType, viewId[data.addTo], linearLayout)
            if (data.constraintToId != null)
                constraint(
                    ConstraintSetData(
                        linearLayout.id, data.constraintToId,
                        data.tc, data.bc,
                        data.sc, data.ec,
                        data.tcP, data.bcP,
                        data.scP, data.ecP,
                        data.cdr1, data.cdr2,
                        data.chp, data.cwp,
                        data.vBias, data.hBias
                    )
                )
        }

        /**
         * Builds a ConstraintLayout that later components name in constraintToId. applyConstraint
         * finds it by that id, so it must appear in the list before its first constrained child.
         */
        private fun buildConstraintlayout(
            viewId: List<Int>,
            context: Context,
            data: ConstraintLayoutData,
            constraint: (ConstraintSetData) -> Unit,
            addTo: (DynamicViewType, Int, ConstraintLayout) -> Unit,
        ) {
            val consLayout = ConstraintLayout(context)
            consLayout.layoutParams =
                getLayoutParams(
                    data.addToType,
                    data.height,
                    data.width,
                    data.lGravity,
                    data.ms,
                    data.me,
                    data.mt,
                    data.mb,
                    data.weight
                )
            consLayout.id = viewId[data.id]
            consLayout.setPadding(
                data.ps ?: 0,
                data.pt ?: 0,
                data.pe ?: 0,
                data.pb ?: 0
            )
            data.bgColor?.let { consLayout.setBackgroundColor(Color.parseColor("#$it")) }
            data.elevation?.let { consLayout.elevation = it }
            data.bgResId?.let { consLayout.setBackgroundResource(it) }
            // A ConstraintLayout has its own minHeight and maxHeight, and these setters only bound
            // the height the constraints produce.
            data.minH?.let { consLayout.minHeight = it }
            data.maxH?.let { consLayout.maxHeight = it }
            data.visibility?.let { consLayout.visibility = it }
            if (data.gradientDrawable == true) {
                val drawable = GradientDrawable()
                Utils.NOE(data.gradientColors)?.let { list ->
                    drawable.colors = list.map {
                        Color.parseColor("#$it")
                    }.toIntArray()
                }
                data.gradientShape?.let { drawable.shape = it }
                data.gradientType?.let { drawable.gradientType = it }
                data.gradientOrientation?.let {
                    drawable.orientation = GradientDrawable.Orientation.values()[it]
                }
                data.gradientCornerRadius?.let { drawable.cornerRadius = it }
                consLayout.backgroundDrawable = drawable
            }
            // Through addLayoutToParent this layout can also go straight into the ad container,
            // which the resourceProgress, fullScreen and newNativeAd templates use for their top
            // layout 2.
            addTo(data.addToType, viewId[data.addTo], consLayout)
            if (data.constraintToId != null)
                constraint(
                    ConstraintSetData(
                        consLayout.id, data.constraintToId,
                        data.tc, data.bc,
                        data.sc, data.ec,
                        data.tcP, data.bcP,
                        data.scP, data.ecP,
                        data.cdr1, data.cdr2,
                        data.chp, data.cwp,
                        data.vBias, data.hBias
                    )
                )
        }

        /**
         * Builds a CardView for rounded image holders. It is attached with addToParent, so a card
         * cannot go directly into the ad container, only into a linear, constraint or card parent.
         */
        private fun buildCardView(
            viewId: List<Int>,
            context: Context,
            data: CardViewData,
            constraint: (ConstraintSetData) -> Unit,
            addTo: (DynamicViewType, Int, CardView) -> Unit,
        ) {
            val cardView = CardView(context)
            cardView.layoutParams =
                getLayoutParams(
                    data.addToType,
                    data.height,
                    data.width,
                    data.lGravity,
                    data.ms,
                    data.me,
                    data.mt,
                    data.mb,
                    data.weight
                )
            cardView.id = viewId[data.id]
            cardView.setPadding(
                data.ps ?: 0,
                data.pt ?: 0,
                data.pe ?: 0,
                data.pb ?: 0
            )
            // setCardBackgroundColor keeps the rounded card drawable. bgResId below calls
            // setBackgroundResource and replaces that drawable entirely.
            data.bgColor?.let { cardView.setCardBackgroundColor(Color.parseColor("#$it")) }
            data.elevation?.let { cardView.cardElevation = it }
            // The radius is in pixels. The templates give 20.0 together with elevation 0.0 for a
            // flat rounded frame around the icon.
            data.cardRadius?.let { cardView.radius = it }
            data.bgResId?.let { cardView.setBackgroundResource(it) }
            data.visibility?.let { cardView.visibility = it }
            addTo(data.addToType, viewId[data.addTo], cardView)
            if (data.constraintToId != null)
                constraint(
                    ConstraintSetData(
                        cardView.id, data.constraintToId,
                        data.tc, data.bc,
                        data.sc, data.ec,
                        data.tcP, data.bcP,
                        data.scP, data.ecP,
                        data.cdr1, data.cdr2,
                        data.chp, data.cwp,
                        data.vBias, data.hBias
                    )
                )
        }


        /**
         * Returns the whole ad tree built from adLayoutData and bound to ad. Components are
         * handled strictly in list order, and every lookup goes through rootView.findViewById, so
         * a parent must come before its children and every named view must exist before the AD
         * entry. For AppLovinNativeAd no container is created, and any MEDIA_VIEW, ICON_MEDIA_VIEW
         * or AD entry throws NotImplementedError. Gson, color and index errors pass straight to
         * the caller.
         */
        fun buildDynamicNativeAd(
            context: Context,
            ad: DynamicNativeAd,
            adLayoutData: DynamicAdBuilderModel
        ): LinearLayoutCompat {
            // Maps template indices to real ids: index 0 is the root, index 1 the network
            // container, and index 2 up to totalViews+1 the ids generated below. For example,
            // totalViews 18 gives 20 entries, enough for the feed-card template's ids 2 to 19.
            val viewId = ArrayList<Int>()

            //Parent Parent Layout Param for Ad
            val rootData = adLayoutData.parentData
            // Without parentData every fallback applies: width MATCH_PARENT, height WRAP_CONTENT,
            // gravity BOTTOM and background 00000000, which parseColor reads as fully transparent.
            // Three of the five templates have no parentData.
            val rootView = LinearLayoutCompat(context).apply {

                //ParentView for Ad
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    MATCH_PARENT, rootData?.parentHeight ?: WRAP_CONTENT
                ).apply {
                    // Only a LinearLayout parent reads weight and gravity, so they take effect
                    // only if the returned root is placed in one.
                    rootData?.parentWeight?.let { weight = it }
                    gravity = rootData?.adLGravity ?: Gravity.BOTTOM
                }
                this.layoutParams = layoutParams

                // The background is used as given only when Utils.NOE returns a value. A null
                // result falls back to the transparent default.
                setBackgroundColor(
                    Color.parseColor(
                        "#${Utils.NOE(rootData?.parentBg) ?: "00000000"}"
                    )
                )
                // generateViewId returns an id that cannot clash with the resource ids in R, so
                // lookups here never match views inflated from XML.
                id = View.generateViewId()
            }
            // Becomes index 0. findViewById also matches the view it is called on, so a template
            // could attach a LINEAR_LAYOUT child to the root with addTo 0.
            viewId.add(rootView.id)

            //Root View for Ad Layout
            rootData?.parentVertical?.let { rootView.orientation = if (it) VERTICAL else HORIZONTAL }


            //Ad Layout View
            val nativeAdViewId = View.generateViewId()
            // Index 1 is kept for the ad container even for AppLovinNativeAd, where no view takes
            // that id. There, lookups of index 1 return null, and AD_VIEW children are dropped.
            viewId.add(nativeAdViewId)

            // The container class depends on the network: NativeAdView for both Google types and
            // NativeAdLayout for FAN. This must match the lookups in addLayoutToParent and the AD
            // entry.
            when (ad) {
                is DynamicNativeAd.AdManagerNativeAd -> {
                    val nativeAdView = NativeAdView(context)
                    nativeAdView.apply {
                        // The container's height and background come from adHeight and adBg,
                        // separate from the root's parentHeight and parentBg. The two full-screen
                        // templates set both heights to -1 so the whole chain fills its parent.
                        layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, rootData?.adHeight ?: WRAP_CONTENT)
                            .apply { gravity = rootData?.adLGravity ?: Gravity.BOTTOM }
                        setBackgroundColor(
                            Color.parseColor(
                                "#${Utils.NOE(rootData?.adBg) ?: "00000000"}"
                            )
                        )
                        id = nativeAdViewId
                        // addView is called on rootView explicitly inside apply, so the container
                        // becomes the root's first and only child at this point.
                        rootView.addView(nativeAdView)
                    }

                }
                is DynamicNativeAd.AdMobNativeAd -> {
                    // The same container setup as Ad Manager. Both Google types share NativeAdView
                    // and the same index 1.
                    val nativeAdView = NativeAdView(context)
                    nativeAdView.apply {
                        layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, rootData?.adHeight ?: WRAP_CONTENT)
                            .apply { gravity = rootData?.adLGravity ?: Gravity.BOTTOM }
                        setBackgroundColor(
                            Color.parseColor(
                                "#${Utils.NOE(rootData?.adBg) ?: "00000000"}"
                            )
                        )
                        id = nativeAdViewId
                        rootView.addView(nativeAdView)
                    }
                }
                DynamicNativeAd.AppLovinNativeAd -> {}
                is DynamicNativeAd.FANNativeAd -> {
                    // Removes any earlier registration of this FAN ad from old views. The FAN AD
                    // entry registers it again with the newly built views.
                    ad.ad.unregisterView()
                    val nativeAdView = NativeAdLayout(context)
                    nativeAdView.apply {
                        // Same sizing, gravity and background fallbacks as the Google containers.
                        layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, rootData?.adHeight ?: WRAP_CONTENT)
                            .apply { gravity = rootData?.adLGravity ?: Gravity.BOTTOM }
                        setBackgroundColor(
                            Color.parseColor(
                                "#${Utils.NOE(rootData?.adBg) ?: "00000000"}"
                            )
                        )
                        id = nativeAdViewId
                        rootView.addView(nativeAdView)
                    }
                }
            }

            // One fresh id for each template view, at indices 2 to totalViews+1. All ids exist
            // before any view is built, so constraints can name views that come later in the list.
            for (i in 0 until adLayoutData.totalViews) {
                viewId.add(View.generateViewId())
            }

            // Connects a built view inside its parent ConstraintLayout; indices map through viewId
            val applyConstraint: (ConstraintSetData) -> Unit = { rule ->
                rule.constraintToId?.let { parentIndex ->
                    val parent = rootView.findViewById<ConstraintLayout>(viewId[parentIndex])
                    // A fresh ConstraintSet per call is cloned from the parent's current children,
                    // so constraints from earlier calls are read back from their layout params and
                    // kept when the set is applied. The index must name a ConstraintLayout already
                    // in the tree, since clone reads from the view that findViewById returns.
                    val set = ConstraintSet()
                    set.clone(parent)
                    // In each connection the first value is a viewId index for the target view,
                    // and the P value is a ConstraintSet side constant that defaults to the same
                    // side. The templates use 3 for TOP, 4 for BOTTOM, 6 for START and 7 for END.
                    // So tc:16, tcP:4 puts this view's top at the bottom of the view with index
                    // 16. rule.currentId, by contrast, already holds a real view id.
                    rule.tc?.let { set.connect(rule.currentId, ConstraintSet.TOP, viewId[it], rule.tcP ?: ConstraintSet.TOP) }
                    rule.bc?.let { set.connect(rule.currentId, ConstraintSet.BOTTOM, viewId[it], rule.bcP ?: ConstraintSet.BOTTOM) }
                    rule.sc?.let { set.connect(rule.currentId, ConstraintSet.START, viewId[it], rule.scP ?: ConstraintSet.START) }
                    rule.ec?.let { set.connect(rule.currentId, ConstraintSet.END, viewId[it], rule.ecP ?: ConstraintSet.END) }
                    // The ratio is applied only when both parts exist. cdr1 2 and cdr2 1 give
                    // "2:1", so a view with height 0 that is 1000 px wide is laid out 500 px tall.
                    if (rule.cdr1 != null && rule.cdr2 != null) {
                        set.setDimensionRatio(rule.currentId, "${rule.cdr1}:${rule.cdr2}")
                    }
                    // Percent sizes are fractions of the parent and need that dimension set to 0.
                    // The newNativeAd texts use cwp 0.65 with width 0, so in a 1000 px wide parent
                    // they are 650 px wide.
                    rule.chp?.let { set.constrainPercentHeight(rule.currentId, it) }
                    rule.cwp?.let { set.constrainPercentWidth(rule.currentId, it) }
                    // A bias only matters when both opposite sides are constrained. hBias 0.0
                    // holds a view against its start side and 1.0 against its end, which is how
                    // newNativeAd places the texts left and the button right.
                    rule.vBias?.let { set.setVerticalBias(rule.currentId, it) }
                    rule.hBias?.let { set.setHorizontalBias(rule.currentId, it) }
                    // Writes the updated constraints back into the layout params of the parent's
                    // children, so the new constraints apply at the next layout pass.
                    set.applyTo(parent)
                }
            }

            // Adds a built view to the container with the given id
            val addToParent: (DynamicViewType, Int, View) -> Unit = { parentType, parentId, child ->
                when (parentType) {
                    // findViewById searches the whole tree under rootView, so the parent can be
                    // nested at any depth. A null result makes ?.addView skip the child silently.
                    // There is no AD_VIEW case, so leaf views aimed at the ad container fall into
                    // the empty else branch.
                    DynamicViewType.LINEAR_LAYOUT -> rootView.findViewById<LinearLayoutCompat>(parentId)?.addView(child)
                    DynamicViewType.CONSTRAINT_LAYOUT -> rootView.findViewById<ConstraintLayout>(parentId)?.addView(child)
                    DynamicViewType.CARD_VIEW -> rootView.findViewById<CardView>(parentId)?.addView(child)
                    else -> {}
                }
            }

            // Layouts may also be added straight into the network specific ad view
            val addLayoutToParent: (DynamicViewType, Int, View) -> Unit = { parentType, parentId, child ->
                if (parentType == DynamicViewType.AD_VIEW) {
                    // The lookup type must match the container built above: NativeAdLayout for
                    // FAN, NativeAdView for both Google types.
                    when (ad) {
                        is DynamicNativeAd.FANNativeAd -> rootView.findViewById<NativeAdLayout>(parentId)?.addView(child)
                        else -> rootView.findViewById<NativeAdView>(parentId)?.addView(child)
                    }
                } else {
                    // Any other container type takes the same path as leaf views.
                    addToParent(parentType, parentId, child)
                }
            }

            // Each entry's data is itself a JSON string. Gson reads it leniently, which is what
            // lets the templates use unquoted keys and values such as addToType:AD_VIEW or font:
            // poppins_400.ttf.
            for (model in adLayoutData.uiComponents) {
                when (model.viewType) {
                    DynamicViewType.TEXT_VIEW -> {
                        // A new Gson instance is made per entry. Its result feeds the builder
                        // directly, so a field misspelled in the template is simply left unset.
                        val view = Gson().fromJson(model.data, TextViewData::class.java)
                        buildTextView(viewId, context, view,
                            applyConstraint,
                            addToParent
                        )
                    }
                    DynamicViewType.BUTTON -> {
                        val view = Gson().fromJson(model.data, ButtonData::class.java)
                        buildButton(viewId, context, view,
                            applyConstraint,
                            addToParent
                        )
                    }
                    DynamicViewType.G_MATERIAL_BUTTON -> {
                        val view = Gson().fromJson(model.data, MaterialButtonData::class.java)
                        buildMaterialButton(viewId, context, view,
                            applyConstraint,
                            addToParent
                        )
                    }
                    // Layout containers get addLayoutToParent, the only path that accepts AD_VIEW
                    // parents.
                    DynamicViewType.LINEAR_LAYOUT -> {
                        val view = Gson().fromJson(model.data, LinearLayoutData::class.java)
                        buildLinearlayout(viewId, context, view,
                            applyConstraint,
                            addLayoutToParent
                        )
                    }
                    DynamicViewType.CONSTRAINT_LAYOUT -> {
                        val view = Gson().fromJson(model.data, ConstraintLayoutData::class.java)
                        buildConstraintlayout(viewId, context, view,
                            applyConstraint,
                            addLayoutToParent
                        )
                    }
                    // CardView gets addToParent, so its parent must be a linear, constraint or
                    // card container.
                    DynamicViewType.CARD_VIEW -> {
                        val view = Gson().fromJson(model.data, CardViewData::class.java)
                        buildCardView(viewId, context, view,
                            applyConstraint,
                            addToParent
                        )
                    }
                    // The MEDIA_VIEW class depends on the network, because each SDK registers only
                    // its own MediaView class.
                    DynamicViewType.MEDIA_VIEW -> {
                        when (ad) {
                            is DynamicNativeAd.AdManagerNativeAd -> {
                                val view = Gson().fromJson(model.data, MediaViewData::class.java)
                                buildGoogleMediaView(viewId, context, view,
                                    applyConstraint,
                                    addToParent
                                )
                            }
                            is DynamicNativeAd.AdMobNativeAd -> {
                                val view = Gson().fromJson(model.data, MediaViewData::class.java)
                                buildGoogleMediaView(viewId, context, view,
                                    applyConstraint,
                                    addToParent
                                )
                            }
                            DynamicNativeAd.AppLovinNativeAd -> {
                                // Aborts the whole build for AppLovin ads. NotImplementedError is
                                // an Error, not an Exception, so a handler that catches Exception
                                // does not stop it.
                                throw NotImplementedError()

                            }
                            is DynamicNativeAd.FANNativeAd -> {
                                val view = Gson().fromJson(model.data, MediaViewData::class.java)
                                buildFbMediaView(viewId, context, view,
                                    applyConstraint,
                                    addToParent
                                )
                            }
                        }
                    }
                    // The icon slot is an ImageView for Google ads, which the AD entry fills with
                    // a drawable. For FAN it is a FAN MediaView, because FAN's registration call
                    // takes the icon as a MediaView.
                    DynamicViewType.ICON_MEDIA_VIEW -> {
                        when (ad) {
                            is DynamicNativeAd.AdManagerNativeAd -> {
                                val view = Gson().fromJson(model.data, MediaViewData::class.java)
                                buildImageView(viewId, context, view,
                                    applyConstraint,
                                    addToParent
                                )
                            }
                            is DynamicNativeAd.AdMobNativeAd -> {
                                val view = Gson().fromJson(model.data, MediaViewData::class.java)
                                buildImageView(viewId, context, view,
                                    applyConstraint,
                                    addToParent
                                )
                            }
                            DynamicNativeAd.AppLovinNativeAd -> {
                                throw NotImplementedError()

                            }
                            is DynamicNativeAd.FANNativeAd -> {
                                val view = Gson().fromJson(model.data, MediaViewData::class.java)
                                buildFbMediaView(viewId, context, view,
                                    applyConstraint,
                                    addToParent
                                )
                            }
                        }
                    }
                    // Binds the ad to views made by earlier entries. The data decodes as FbAd for
                    // every network, and each field holds a viewId index, not a real id.
                    DynamicViewType.AD -> {
                        when (ad) {
                            is DynamicNativeAd.AdManagerNativeAd -> {
                                // nativeView must be present: the templates give 1, the
                                // container's index, and a missing value makes the !! throw
                                // NullPointerException.
                                val adData = Gson().fromJson(model.data, FbAd::class.java)
                                val unifiedNativeAd = ad.ad
                                // All asset lookups below search from rootView, so each named
                                // index must already be in the tree.
                                val adView = rootView.findViewById<NativeAdView>(viewId[adData.nativeView!!]).apply {
                                    adData.nativeAdTitle?.let { viewIndex ->
                                        this.headlineView = rootView.findViewById<View>(viewId[viewIndex])
                                        unifiedNativeAd.headline?.let { adText ->
                                            this.headlineView?.let { (it as TextView).text = adText }
                                        }
                                    }
                                    adData.nativeAdBody?.let { viewIndex ->
                                        this.bodyView = rootView.findViewById<View>(viewId[viewIndex])
                                        unifiedNativeAd.body?.let { adText ->
                                            this.bodyView?.let { (it as TextView).text = adText }
                                        }
                                    }
                                    // callToActionView is registered whatever its type. Its text
                                    // is written only when ctaViewType names one of the three
                                    // types below.
                                    adData.nativeAdCallToAction?.let { viewIndex ->
                                        callToActionView = rootView.findViewById<View>(viewId[viewIndex])
                                        unifiedNativeAd.callToAction?.let { adText ->
                                            callToActionView?.let { ctaView ->
                                                when(adData.ctaViewType) {
                                                    DynamicViewType.TEXT_VIEW -> { (ctaView as TextView).text = adText }
                                                    DynamicViewType.BUTTON -> { (ctaView as Button).text = adText }
                                                    DynamicViewType.G_MATERIAL_BUTTON -> { (ctaView as MaterialButton).text = adText }
                                                    else -> {}
                                                }
                                            }
                                        }
                                    }
                                    adData.nativeAdIcon?.let { viewIndex ->
                                        iconView = rootView.findViewById<View>(viewId[viewIndex])
                                        (unifiedNativeAd.icon?.drawable ?: unifiedNativeAd.mediaContent?.mainImage)?.let { ad_icon ->
                                            if (this.iconView is ImageView) {
                                                (this.iconView as ImageView).apply {
                                                    // CENTER_CROP keeps the image's aspect ratio and
                                                    // crops it to fill the slot, such as the templates'
                                                    // square 200 by 200 card.
                                                    scaleType = ImageView.ScaleType.CENTER_CROP
                                                    setImageDrawable(ad_icon)
                                                }
                                            }
                                        }
                                    }
                                    // A new AdChoicesView becomes the NativeAdView's AdChoices
                                    // view and is added to the container at this index. The
                                    // container must match adChoicesContainerType. For any other
                                    // type it stays assigned but outside the tree. In the
                                    // feed-card template, index 5 is the LinearLayout at the
                                    // top-end corner of layout 3.
                                    adData.adChoicesContainer?.let { viewIndex ->
                                        this.adChoicesView = AdChoicesView(context)
                                        when(adData.adChoicesContainerType) {
                                            DynamicViewType.LINEAR_LAYOUT -> {
                                                val container = rootView.findViewById<LinearLayoutCompat>(viewId[viewIndex])
                                                this.adChoicesView?.let { container.addView(it) }
                                            }
                                            DynamicViewType.CONSTRAINT_LAYOUT -> {
                                                val container = rootView.findViewById<ConstraintLayout>(viewId[viewIndex])
                                                this.adChoicesView?.let { container.addView(it) }
                                            }
                                            DynamicViewType.CARD_VIEW -> {
                                                val container = rootView.findViewById<CardView>(viewId[viewIndex])
                                                this.adChoicesView?.let { container.addView(it) }
                                            }
                                            else -> {}
                                        }
                                    }
                                    adData.nativeAdMedia?.let { viewIndex ->
                                        mediaView = rootView.findViewById<MediaView>(viewId[viewIndex])
                                        unifiedNativeAd.mediaContent?.let { media_ ->
                                            this.mediaView?.setMediaContent(media_)
                                        }
                                    }
                                    adData.nativeAdSocialContext?.let { viewIndex ->
                                        this.advertiserView = rootView.findViewById<View>(viewId[viewIndex])
                                        // Hides the advertiser slot when Utils.NOE returns null
                                        // for the advertiser text, so an ad without one leaves no
                                        // empty space.
                                        Utils.NOE(unifiedNativeAd.advertiser)?.let { adText ->
                                            this.advertiserView?.let { (it as TextView).text = adText }
                                        } ?: run { this.advertiserView?.visibility = View.GONE }
                                    }
                                    adData.sponsoredLabel?.let { viewIndex ->
                                        this.storeView = rootView.findViewById<View>(viewId[viewIndex])
                                        // For Google ads the sponsoredLabel slot shows the store
                                        // name, and it is hidden the same way when Utils.NOE
                                        // returns null.
                                        Utils.NOE(unifiedNativeAd.store)?.let { adText ->
                                            this.storeView?.let { (it as TextView).text = adText }
                                        } ?: run { this.storeView?.visibility = View.GONE }
                                    }
                                }
                                // Call the NativeAdView's setNativeAd method to register the
                                // NativeAdObject.
                                adView.setNativeAd(unifiedNativeAd)
                            }
                            is DynamicNativeAd.AdMobNativeAd -> {
                                // Same binding as the Ad Manager branch. Here setNativeAd is
                                // called inside apply, after all the asset views are assigned.
                                val adData = Gson().fromJson(model.data, FbAd::class.java)
                                val unifiedNativeAd = ad.ad
                                rootView.findViewById<NativeAdView>(viewId[adData.nativeView!!]).apply {
                                    // Each asset slot is optional: templates such as newNativeAd
                                    // name no icon, AdChoices, advertiser or store slot, and those
                                    // steps are skipped.
                                    adData.nativeAdTitle?.let { viewIndex ->
                                        this.headlineView = rootView.findViewById<View>(viewId[viewIndex])
                                        unifiedNativeAd.headline?.let { adText ->
                                            this.headlineView?.let { (it as TextView).text = adText }
                                        }
                                    }
                                    // AdChoices follows the same container-type rules as in the Ad
                                    // Manager branch.
                                    adData.adChoicesContainer?.let { viewIndex ->
                                        this.adChoicesView = AdChoicesView(context)
                                        when(adData.adChoicesContainerType) {
                                            DynamicViewType.LINEAR_LAYOUT -> {
                                                val container = rootView.findViewById<LinearLayoutCompat>(viewId[viewIndex])
                                                this.adChoicesView?.let { container.addView(it) }
                                            }
                                            DynamicViewType.CONSTRAINT_LAYOUT -> {
                                                val container = rootView.findViewById<ConstraintLayout>(viewId[viewIndex])
                                                this.adChoicesView?.let { container.addView(it) }
                                            }
                                            DynamicViewType.CARD_VIEW -> {
                                                val container = rootView.findViewById<CardView>(viewId[viewIndex])
                                                this.adChoicesView?.let { container.addView(it) }
                                            }
                                            else -> {}
                                        }
                                    }
                                    // Same TextView assumption as the headline: other view types
                                    // at this index make the cast throw.
                                    adData.nativeAdBody?.let { viewIndex ->
                                        this.bodyView = rootView.findViewById<View>(viewId[viewIndex])
                                        unifiedNativeAd.body?.let { adText ->
                                            this.bodyView?.let { (it as TextView).text = adText }
                                        }
                                    }
                                    adData.nativeAdCallToAction?.let { viewIndex ->
                                        callToActionView = rootView.findViewById<View>(viewId[viewIndex])
                                        unifiedNativeAd.callToAction?.let { adText ->
                                            callToActionView?.let { ctaView ->
                                                when(adData.ctaViewType) {
                                                    DynamicViewType.TEXT_VIEW -> { (ctaView as TextView).text = adText }
                                                    DynamicViewType.BUTTON -> { (ctaView as Button).text = adText }
                                                    DynamicViewType.G_MATERIAL_BUTTON -> { (ctaView as MaterialButton).text = adText }
                                                    else -> {}
                                                }
                                            }
                                        }
                                    }
                                    // Same fallback to the main image when the ad has no icon.
                                    adData.nativeAdIcon?.let { viewIndex ->
                                        iconView = rootView.findViewById<View>(viewId[viewIndex])
                                        (unifiedNativeAd.icon?.drawable ?: unifiedNativeAd.mediaContent?.mainImage)?.let { ad_icon ->
                                            if (this.iconView is ImageView) {
                                                (this.iconView as ImageView).apply {
                                                    scaleType = ImageView.ScaleType.CENTER_CROP
                                                    setImageDrawable(ad_icon)
                                                }
                                            }
                                        }
                                    }
                                    // Needs a Google MediaView at this index, built by the
                                    // MEDIA_VIEW case for AdMob.
                                    adData.nativeAdMedia?.let { viewIndex ->
                                        mediaView = rootView.findViewById<MediaView>(viewId[viewIndex])
                                        unifiedNativeAd.mediaContent?.let { media_ ->
                                            this.mediaView?.setMediaContent(media_)
                                        }
                                    }
                                    adData.nativeAdSocialContext?.let { viewIndex ->
                                        this.advertiserView = rootView.findViewById<View>(viewId[viewIndex])
                                        Utils.NOE(unifiedNativeAd.advertiser)?.let { adText ->
                                            this.advertiserView?.let { (it as TextView).text = adText }
                                        } ?: run { this.advertiserView?.visibility = View.GONE }
                                    }
                                    // Shows the store name, hidden when Utils.NOE returns null for
                                    // it.
                                    adData.sponsoredLabel?.let { viewIndex ->
                                        this.storeView = rootView.findViewById<View>(viewId[viewIndex])
                                        Utils.NOE(unifiedNativeAd.store)?.let { adText ->
                                            this.storeView?.let { (it as TextView).text = adText }
                                        } ?: run { this.storeView?.visibility = View.GONE }
                                    }
                                    // Call the NativeAdView's setNativeAd method to register the
                                    // NativeAdObject.
                                    this.setNativeAd(unifiedNativeAd)
                                }
                            }
                            DynamicNativeAd.AppLovinNativeAd -> {
                                // The AD entry is unsupported for AppLovin, like its media slots.
                                throw NotImplementedError()
                            }
                            is DynamicNativeAd.FANNativeAd -> {
                                // FAN takes clicks from a list of views, so this branch adds each
                                // slot whose C flag is true to clickableViews. It passes that
                                // list, with the media and icon views, to
                                // registerViewForInteraction at the end.
                                val adData = Gson().fromJson(model.data, FbAd::class.java)
                                val clickableViews = mutableListOf<View>()
                                // For FAN this slot was built as a FAN MediaView by
                                // ICON_MEDIA_VIEW, which the final cast needs.
                                val iconView: View? = adData.nativeAdIcon?.let { rootView.findViewById<View>(viewId[it]) }
                                // nativeAdIconC true requires the icon index to resolve to a view,
                                // or the !! throws NullPointerException. The media check below
                                // skips a missing view instead.
                                if (adData.nativeAdIcon != null && adData.nativeAdIconC == true) { clickableViews.add(iconView!!) }
                                val mediaView: View? = adData.nativeAdMedia?.let { rootView.findViewById<View>(viewId[it]) }
                                if (adData.nativeAdMedia != null && adData.nativeAdMediaC == true) { mediaView?.let { clickableViews.add(it) } }
                                // Unlike the body, the title lookup is typed non-null, so a
                                // missing title view throws instead of being skipped.
                                adData.nativeAdTitle?.let { viewIndex ->
                                    val nativeAdTitle: TextView = rootView.findViewById<TextView>(viewId[viewIndex])
                                    // In FAN ads the title slot shows advertiserName.
                                    nativeAdTitle.text = ad.ad.advertiserName
                                    if (adData.nativeAdTitleC == true) { clickableViews.add(nativeAdTitle) }
                                }
                                adData.nativeAdBody?.let { viewIndex ->
                                    val nativeAdBody: TextView? = rootView.findViewById<TextView>(viewId[viewIndex])
                                    // When Utils.NOE returns null for the body, the slot is
                                    // hidden. A body view is made clickable only when text was
                                    // set.
                                    Utils.NOE(ad.ad.adBodyText)?.let { body ->
                                        nativeAdBody?.let { adBody ->
                                            adBody.text = body
                                            if (adData.nativeAdBodyC == true) { clickableViews.add(adBody) }
                                        }
                                    } ?: run { nativeAdBody?.visibility = View.GONE }
                                }
                                // This slot and the sponsoredLabel slot below both show
                                // sponsoredTranslation, and each is hidden when Utils.NOE returns
                                // null for it.
                                adData.nativeAdSocialContext?.let { viewIndex ->
                                    val sponsoredLabel: TextView? = rootView.findViewById<TextView>(viewId[viewIndex])
                                    Utils.NOE(ad.ad.sponsoredTranslation)?.let { body ->
                                        sponsoredLabel?.let { sponsLabel ->
                                            sponsLabel.text = body
                                            if (adData.sponsoredLabelC == true) { clickableViews.add(sponsLabel) }
                                        }
                                    } ?: run { sponsoredLabel?.visibility = View.GONE }
                                }
                                // In the feed-card template, index 13 here and index 14 above sit
                                // side by side in row 12.
                                adData.sponsoredLabel?.let { viewIndex ->
                                    val sponsoredLabel: TextView? = rootView.findViewById<TextView>(viewId[viewIndex])
                                    Utils.NOE(ad.ad.sponsoredTranslation)?.let { body ->
                                        sponsoredLabel?.let { sponsLabel ->
                                            sponsLabel.text = body
                                            if (adData.sponsoredLabelC == true) { clickableViews.add(sponsLabel) }
                                        }
                                    } ?: run { sponsoredLabel?.visibility = View.GONE }
                                }
                                // Nothing happens when the ad has no call-to-action. When it does,
                                // the view found by ctaViewType is set VISIBLE whatever its
                                // template visibility was.
                                ad.ad.adCallToAction?.let { adCTA ->
                                    adData.nativeAdCallToAction?.let { viewIndex ->
                                        when(adData.ctaViewType) {
                                            // Each case looks the view up with the class
                                            // ctaViewType names, so the type must match the view
                                            // built at that index.
                                            DynamicViewType.TEXT_VIEW -> {
                                                val callToActionView = rootView.findViewById<TextView>(viewId[viewIndex])
                                                callToActionView?.apply {
                                                    text = adCTA
                                                    visibility = View.VISIBLE
                                                    if (adData.nativeAdCallToActionC == true) {
                                                        clickableViews.add(this)
                                                    }
                                                }
                                            }
                                            DynamicViewType.BUTTON -> {
                                                val callToActionView = rootView.findViewById<Button>(viewId[viewIndex])
                                                callToActionView?.apply {
                                                    text = adCTA
                                                    visibility = View.VISIBLE
                                                    if (adData.nativeAdCallToActionC == true) {
                                                        clickableViews.add(this)
                                                    }
                                                }
                                            }
                                            DynamicViewType.G_MATERIAL_BUTTON -> {
                                                val callToActionView = rootView.findViewById<MaterialButton>(viewId[viewIndex])
                                                callToActionView?.apply {
                                                    text = adCTA
                                                    visibility = View.VISIBLE
                                                    if (adData.nativeAdCallToActionC == true) {
                                                        clickableViews.add(this)
                                                    }
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                                val adOptionsView: AdOptionsView
                                // The FAN NativeAdLayout at the nativeView index is given to the
                                // AdOptionsView. Here nativeView is optional, and a missing index
                                // passes null.
                                val adOptionContainer = adData.nativeView?.let { rootView.findViewById<NativeAdLayout>(viewId[it]) }
                                // ad.ad is cast to NativeAdBase for the AdOptionsView constructor.
                                val nativeAd: NativeAdBase = ad.ad as NativeAdBase
                                // The options view is created even without an adChoicesContainer,
                                // but it is placed only when one is named. fullScreenNativeJson
                                // and both newNativeAd templates name none, so they show no
                                // options view.
                                adOptionsView = AdOptionsView(context, nativeAd, adOptionContainer)
                                adData.adChoicesContainer?.let { viewIndex ->
                                    when(adData.adChoicesContainerType) {
                                        // The container must be of adChoicesContainerType. Other
                                        // types leave the options view unplaced.
                                        DynamicViewType.LINEAR_LAYOUT -> {
                                            val container = rootView.findViewById<LinearLayoutCompat>(viewId[viewIndex])
                                            container?.addView(adOptionsView)
                                        }
                                        DynamicViewType.CONSTRAINT_LAYOUT -> {
                                            val container =
                                                rootView.findViewById<ConstraintLayout>(viewId[viewIndex])
                                            container?.addView(adOptionsView)
                                        }
                                        DynamicViewType.CARD_VIEW -> {
                                            val container =
                                                rootView.findViewById<CardView>(viewId[viewIndex])
                                            container?.addView(adOptionsView)
                                        } else -> {}
                                    }
                                }
                                //Add the Ad Click To The Main Parent Ad View
                                ad.ad.registerViewForInteraction(
                                    rootView, mediaView as com.facebook.ads.MediaView?,
                                    iconView as com.facebook.ads.MediaView?, clickableViews)
                            }
                        }
                    }
                    else -> {
                        // Component types with no case here, such as AD_VIEW, are skipped and the
                        // loop continues.
                        continue
                    }
                }
            }
            // Returns the outer root, not the network container, which sits inside it at index 1.
            return rootView
        }

        //Generate Google Native Ad
        fun buildGoogleNativeAd(
            context: Context,
            ad: NativeAd,
            cred: NativeAdCred
        ): LinearLayoutCompat {
            // Chooses a fixed XML layout by cred.layout. Any other name falls back to the same
            // layout as feed_card_layout. Each layout's root must be a LinearLayoutCompat, or the
            // cast throws ClassCastException. Inflating with a null root gives the returned view
            // no layout params from its XML.
            val nativeLayout = when (cred.layout) {
                "medium_left_image_1" -> {
                    LayoutInflater.from(context).inflate(R.layout.ad_unified_ml_cen, null) as LinearLayoutCompat
                }
                "notification_layout_1" -> {
                    LayoutInflater.from(context).inflate(R.layout.item_native_admob_cen, null) as LinearLayoutCompat
                }
                "feed_card_layout" -> {
                    LayoutInflater.from(context).inflate(R.layout.ad_unified_cen, null) as LinearLayoutCompat
                }
                else -> LayoutInflater.from(context).inflate(R.layout.ad_unified_cen, null) as LinearLayoutCompat
            }
            // Each of these layouts must contain a NativeAdView with the id ad_view, because the
            // populating call below receives what this lookup returns.
            val adView = nativeLayout.findViewById<NativeAdView>(R.id.ad_view)
            // The attribution flag is computed for this network and format and passed on
            // unchanged.
            val shouldAttribute = AppConstants.shouldIShowAddAttribution("google_admob", "native")
            AdPlacementManager.populateNativeAdView(ad, adView, shouldAttribute)
            return nativeLayout
        }

        fun buildGamNativeAd(
            context: Context,
            ad: NativeAd,
            cred: NativeAdCred
        ): LinearLayoutCompat {
            // The same pattern for Ad Manager, using a native TemplateView. Unknown names fall
            // back to the medium layout, the same as MEDIUM_TEMPLATE.
            val nativeLayout = when (cred.layout) {
                "MEDIUM_TEMPLATE" -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.gam_native_ad_medium, null) as LinearLayoutCompat
                }
                "SMALL_TEMPLATE" -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.gam_native_ad_small, null) as LinearLayoutCompat
                }
                else -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.gam_native_ad_medium, null) as LinearLayoutCompat
                }
            }
            // A style built with no options is set on the template before the ad is given to it.
            val styles = NativeTemplateStyle.Builder().build()
            // Both layouts must hold a TemplateView with the id my_template, or the typed lookup
            // fails.
            val template: TemplateView = nativeLayout.findViewById(R.id.my_template)
            template.setStyles(styles)
            val shouldAttribute = AppConstants.shouldIShowAddAttribution("google_admanager", "native")
            template.setNativeAd(ad, shouldAttribute)
            return nativeLayout
        }

        //Get Standard Builder Model Layout
        fun getLargeButtonFeedCardJson(): String {
            // Each getter returns one of the templates below in the totalViews and uiComponents
            // shape that buildDynamicNativeAd reads through DynamicAdBuilderModel.
            return largeButtonFeedCardJson
        }

        fun getNewNativeAd(): String {
            // The template with a Material outlined call-to-action button.
            return newNativeAd
        }

        fun getNewNativeAdGradButton(): String {
            // The same layout as newNativeAd, with a gradient text call-to-action instead.
            return newNativeAdGradButton
        }

        fun getResourceProgress(): String {
            // The full-height template with a ratio-sized media view on top.
            return resourceProgress
        }

        fun getFullScreenNativeJson(): String {
            // The full-screen template whose media view fills the space left between the header
            // and the button.
            return fullScreenNativeJson
        }

        /**
         * totalViews 18 gives indices 2 to 19, matching ids 2 to 19. Vertical layout 2 sits in the
         * ad container and holds ConstraintLayout 3, with the text Ad (4) top-start and AdChoices
         * holder 5 top-end. Next comes row 6, with card 7 holding icon 8 beside column 9: title
         * 10, body 11, and row 12 holding sponsored 13 and social 14. Last is ConstraintLayout 15,
         * with 2:1 card 16 holding media 17 and, below it through tc:16 tcP:4, row 18 holding
         * gradient call-to-action 19.
         */
        private const val largeButtonFeedCardJson = "{\n" +
                "               \"totalViews\": 18,\n" +
                "               \"uiComponents\": [\n" +
                "                   {\n" +
                "                       \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                       \"data\": \"{id:2,height:-2,width:-1,addTo:1, addToType:AD_VIEW,orientation:1, bgColor:FBFBFB , pb:20}\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"CONSTRAINT_LAYOUT\",\n" +
                "                       \"data\": \"{id:3,height:-2,width:-1,addTo:2, addToType:LINEAR_LAYOUT, pb:20 }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:4,height:50,width:60,addTo:3, addToType:CONSTRAINT_LAYOUT, sc:3 , scP:6 , tc:3 , tcP:3 , constraintToId:3 , ellipsize:END, lines:1 , bgColor:c603c6 , color:FFFFFF , text:Ad , size:12 , font: poppins_400.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                       \"data\": \"{id:5,height:-2,width:-2,addTo:3, addToType:CONSTRAINT_LAYOUT, ec:3 , ecP:7 , tc:3 , tcP:3 , constraintToId:3 }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                       \"data\": \"{id:6,height:-2,width:-1,addTo:2, orientation:0 , addToType:LINEAR_LAYOUT , ps:50 , pe:50 , pb:20 }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"CARD_VIEW\",\n" +
                "                       \"data\": \"{id:7,height:200,width:200,addTo:6, addToType:LINEAR_LAYOUT , cardRadius:20.0 , elevation:0.0 }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"ICON_MEDIA_VIEW\",\n" +
                "                       \"data\": \"{id:8,height:-1,width:-1,addTo:7, addToType:CARD_VIEW}\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                       \"data\": \"{id:9,height:-2,width:-1, addTo:6, orientation:1 , addToType:LINEAR_LAYOUT , ps:30  }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:10,height:-2,width:-1,addTo:9, addToType:LINEAR_LAYOUT , ellipsize:END, lines:1 , color:3A3A3A , size:16 , font: poppins_500.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:11,height:-2,width:-1,addTo:9, addToType:LINEAR_LAYOUT , ellipsize:END, maxLines:2 , color:3A3A3A , size:12 , mt:10 , font: poppins_400.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                       \"data\": \"{id:12,height:-2,width:-1, addTo:9, orientation:0 , addToType:LINEAR_LAYOUT , mt:7 }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:13,height:-2,width:-2, addTo:12, addToType:LINEAR_LAYOUT , ellipsize:END, lines:1 , color:3A3A3A , size:12 ,font: poppins_400.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",    \n" +
                "                       \"data\": \"{id:14,height:-2,width:-2,addTo:12, addToType:LINEAR_LAYOUT , ellipsize:END, lines:1 , color:3A3A3A , size:12 , font: poppins_400.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"CONSTRAINT_LAYOUT\",\n" +
                "                       \"data\": \"{id:15,height:-2,width:-1, addTo:2, orientation:1 , addToType:LINEAR_LAYOUT , ps:50 , pe:50 }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"CARD_VIEW\",\n" +
                "                       \"data\": \"{id:16,height:0,width:-1,addTo:15, addToType:CONSTRAINT_LAYOUT , tc:15 , tcP:3 , constraintToId:15, ps:50 , cdr1:2  , cdr2:1  , pe:50 , cardRadius:20.0 , elevation:0 }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"MEDIA_VIEW\",\n" +
                "                       \"data\": \"{id:17,height:-2,width:-1,addTo:16, addToType:CARD_VIEW }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                       \"data\": \"{id:18,height:-2,width:-1, addTo:15, addToType:CONSTRAINT_LAYOUT , tc:16 , tcP:4, constraintToId:15, orientation:0 , bgColor:FFFFFF }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\", \n" +
                "                       \"data\": \"{id:19,height:-2,width:-1, gravity:17 , mt:20 , addTo:18, addToType:LINEAR_LAYOUT , ellipsize:END, maxLines:1 , gradientDrawable:true , pt:25 , pb:25 , gradientColors: [ 32FF78 , 00DA4B ] , gradientOrientation:0 , gradientType:0 , gradientShape:0, gradientCornerRadius:20.0 , color:FFFFFF , size:16 , font: poppins_500.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"AD\",\n" +
                "                       \"data\": \"{adChoicesContainer:5 , adChoicesContainerType:LINEAR_LAYOUT , nativeAdIcon:8 , nativeAdIconC:true ,  nativeAdTitle:10 , nativeAdTitleC:true , sponsoredLabel:13 , sponsoredLabelC:true , nativeAdMedia:17 , nativeAdMediaC:true , nativeAdSocialContext:14 , nativeAdSocialContextC:true , nativeAdBody:11 , nativeAdBodyC:true , ctaViewType:TEXT_VIEW , nativeAdCallToAction:19 , nativeAdCallToActionC:true , nativeView:1}\"\n" +
                "                   } \n" +
                "               ]\n" +
                "           } "

        /**
         * parentData sets both heights to -1, so the root and the ad container fill their parent.
         * ConstraintLayout 2 fills the container, call-to-action 3 is pinned to its bottom and row
         * 4 to its top, holding card 5 with icon 6 and column 7: title 8, sponsored 9, and row 10
         * with the text Ad and social 12. Column 13 has height 0 and runs from row 4's bottom to
         * text 3's top, and media 14 inside it has height 0 and weight 1, so it fills what body 15
         * leaves.
         */
        private const val fullScreenNativeJson = "{\n" +
                "           \"totalViews\": 15,\n" +
                "           \"parentData\": { \"parentHeight\" : -1 , \"adHeight\" : -1 },\n" +
                "           \"uiComponents\": [\n" +
                "               {\n" +
                "                   \"viewType\": \"CONSTRAINT_LAYOUT\",\n" +
                "                   \"data\": \"{id:2,height:-1,width:-1,addTo:1, addToType:AD_VIEW , ps:20 , pe:20 , pb:20 , pt:20 , bgColor: FBFBFB }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\", \n" +
                "                   \"data\": \"{id:3,height:-2,width:-1, gravity:17 , mt:20 , addTo:2, addToType:CONSTRAINT_LAYOUT , bc:2 , bcP:4 , constraintToId:2 , ellipsize:END, maxLines:1 , gradientDrawable:true , pt:25 , pb:25 , gradientColors: [ 32FF78 , 00DA4B ] , gradientOrientation:0 , gradientType:0 , gradientShape:0, gradientCornerRadius:20.0 , color:FFFFFF , size:16 , font: poppins_500.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                   \"data\": \"{id:4,height:-2,width:-1,addTo:2, orientation:0 , addToType:CONSTRAINT_LAYOUT , tc:2 , tcP:3 , constraintToId:2 , pb:30 }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"CARD_VIEW\",\n" +
                "                   \"data\": \"{id:5,height:180,width:180,addTo:4, addToType:LINEAR_LAYOUT , cardRadius:20.0 , elevation:0.0 }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"ICON_MEDIA_VIEW\",\n" +
                "                   \"data\": \"{id:6,height:-1,width:-1,addTo:5, addToType:CARD_VIEW}\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                   \"data\": \"{id:7,height:-2,width:-1, addTo:4, orientation:1 , addToType:LINEAR_LAYOUT , ps:30  }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\",\n" +
                "                   \"data\": \"{id:8,height:-2,width:-1,addTo:7, addToType:LINEAR_LAYOUT , ellipsize:END, lines:1 , color:3A3A3A , size:16 , font: poppins_500.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\",\n" +
                "                   \"data\": \"{id:9,height:-2,width:-2, addTo:7, addToType:LINEAR_LAYOUT , ellipsize:END, lines:1 , color:3A3A3A , size:12 ,font: poppins_400.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                   \"data\": \"{id:10,height:-2,width:-1, addTo:7, orientation:0 , addToType:LINEAR_LAYOUT , mt:7 }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\",\n" +
                "                   \"data\": \"{id:11,height:50,width:65,addTo:10, ps:10 , addToType:LINEAR_LAYOUT, ellipsize:END, lines:1 , bgColor:c603c6 , color:FFFFFF , text:Ad , size:12 , font: poppins_400.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\",    \n" +
                "                   \"data\": \"{id:12,height:-2,width:-2,addTo:10, addToType:LINEAR_LAYOUT, ms:15 , ellipsize:END, lines:1 , color:3A3A3A , size:12 , font: poppins_400.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                   \"data\": \"{id:13,height:0,width:-1, addTo:2 , orientation:1 , addToType:CONSTRAINT_LAYOUT , gravity:16 , pt:15 , pb:15 , tc:4 , tcP:4 , constraintToId:2 , bc:3 , bcP:3 }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"MEDIA_VIEW\",\n" +
                "                   \"data\": \"{id:14,height:0,width:-2, weight:1.0 ,addTo:13, scaleType: CENTER_CROP,  addToType:LINEAR_LAYOUT }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\",\n" +
                "                   \"data\": \"{id:15,height:-2,width:-2,addTo:13, addToType:LINEAR_LAYOUT , ellipsize:END, maxLines:3 , color:3A3A3A , size:15 , mt:10 , font: poppins_400.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"AD\",\n" +
                "                   \"data\": \"{ nativeAdIcon:6 , nativeAdIconC:true ,  nativeAdTitle:8 , nativeAdTitleC:true , sponsoredLabel:9 , sponsoredLabelC:true , nativeAdMedia:14 , nativeAdMediaC:true , nativeAdSocialContext:12 , nativeAdSocialContextC:true , nativeAdBody:15 , nativeAdBodyC:true , ctaViewType:TEXT_VIEW , nativeAdCallToAction:3 , nativeAdCallToActionC:true , nativeView:1}\"\n" +
                "               }\n" +
                "           ]\n" +
                "       } "

        /**
         * totalViews 10 gives indices 2 to 11. Media 3 spans the top at ratio 319:180, so 1000 px
         * of width gives about 564 px of height. The text Ad (4) and AdChoices holder 5 sit over
         * its top corners, and column 6 below it (tc:3 tcP:4) holds card 7 with icon 8, title 9
         * and body 10. Gradient call-to-action 11 is pinned to the bottom of layout 2.
         */
        private const val resourceProgress = "{\n" +
                "           \"totalViews\": 10,\n" +
                "           \"parentData\": { \"parentHeight\" : -1 , \"adHeight\" : -1 },\n" +
                "           \"uiComponents\": [\n" +
                "               {\n" +
                "                   \"viewType\": \"CONSTRAINT_LAYOUT\",\n" +
                "                   \"data\": \"{id:2,height:-1,width:-1,addTo:1, addToType:AD_VIEW , pb:40 , bgColor: FBFBFB }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\" : \"MEDIA_VIEW\",\n" +
                "                   \"data\": \"{id:3,height:0,width:-1, tc:2 , tcP:3 ,addTo:2, scaleType: CENTER_CROP , constraintToId:2, cdr1:319  , cdr2:180  , addToType:CONSTRAINT_LAYOUT }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\",\n" +
                "                   \"data\": \"{id:4,height:50,width:60,addTo:2, addToType:CONSTRAINT_LAYOUT, sc:2 , scP:6 , tc:2 , tcP:3 , constraintToId:2 , ellipsize:END, lines:1 , bgColor:c603c6 , color:FFFFFF , text:Ad , size:12 , font: poppins_400.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                   \"data\": \"{id:5,height:-2,width:-2,addTo:2, addToType:CONSTRAINT_LAYOUT, ec:2 , ecP:7 , tc:2 , tcP:3 , constraintToId:2 }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"LINEAR_LAYOUT\",\n" +
                "                   \"data\": \"{id:6,height:-2,width:-1,addTo:2, addToType:CONSTRAINT_LAYOUT, constraintToId:2 , tc:3 , tcP:4 , pt:40 , orientation:1}\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"CARD_VIEW\",\n" +
                "                   \"data\": \"{id:7,height:200,width:200,addTo:6, addToType:LINEAR_LAYOUT , cardRadius:20.0 , elevation:0.0 , lGravity:17 }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"ICON_MEDIA_VIEW\",\n" +
                "                   \"data\": \"{id:8,height:-1,width:-1,addTo:7, addToType:CARD_VIEW}\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\",\n" +
                "                   \"data\": \"{id:9,height:-2,width:-1 , ps:10 , pe:10 , mt:30, addTo:6, addToType:LINEAR_LAYOUT, ellipsize:END, maxLines:2 , lines:1 , gravity:17 , color:3A3A3A , size:20 ,font: poppins_500.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\",\n" +
                "                   \"data\": \"{id:10,height:-2,width:-1 , ps:10 , pe:10 , mt:20 , addTo:6, addToType:LINEAR_LAYOUT, ellipsize:END, maxLines:3 , lines:2 , gravity:17 , color:3A3A3A , size:14 ,font: poppins_400.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"TEXT_VIEW\", \n" +
                "                   \"data\": \"{id:11,height:-2,width:-1, gravity:17 , mt:20 ,ms:50 , me:50 , addTo:2, addToType:CONSTRAINT_LAYOUT , bc:2 , bcP:4 , constraintToId:2 , ellipsize:END, maxLines:1 , gradientDrawable:true , pt:30 , pb:30 , gradientColors: [ 32FF78 , 00DA4B ] , gradientOrientation:0 , gradientType:0 , gradientShape:0, gradientCornerRadius:20.0 , color:FFFFFF , size:20 , font: poppins_500.ttf }\"\n" +
                "               },\n" +
                "               {\n" +
                "                   \"viewType\": \"AD\",\n" +
                "                   \"data\": \"{adChoicesContainer:5 , adChoicesContainerType:LINEAR_LAYOUT , nativeAdIcon:8 , nativeAdIconC:true ,  nativeAdTitle:9 , nativeAdTitleC:true , nativeAdMedia:3 , nativeAdMediaC:true , nativeAdBody:10 , nativeAdBodyC:true , ctaViewType:TEXT_VIEW , nativeAdCallToAction:11 , nativeAdCallToActionC:true , nativeView:1}\"\n" +
                "               } \n" +
                "           ]\n" +
                "       } "


        /**
         * Media 3 spans the top at ratio 375:209, so 1000 px of width gives about 557 px of
         * height. ConstraintLayout 4 has width 0 between layout 2's start and end and sits below
         * the media. Title 5 and body 6 take 65 percent of its width at the start, with the body
         * under the title. MaterialButton 7 takes 30 percent at the end and spans 4's full height,
         * which is why ctaViewType is G_MATERIAL_BUTTON. The text Ad (8) sits over the media's
         * top-start corner.
         */
        private const val newNativeAd = "{\n" +
                "               \"totalViews\": 9,\n" +
                "               \"uiComponents\": [\n" +
                "                   {\n" +
                "                       \"viewType\": \"CONSTRAINT_LAYOUT\",\n" +
                "                       \"data\": \"{id:2,height:-2,width:-1,addTo:1, addToType:AD_VIEW,orientation:1, bgColor:FBFBFB }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"MEDIA_VIEW\",\n" +
                "                       \"data\": \"{id:3,height:0,width:-1, tc:2 , tcP:3 ,addTo:2, constraintToId:2, cdr1:375  , cdr2:209  , addToType:CONSTRAINT_LAYOUT }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"CONSTRAINT_LAYOUT\",\n" +
                "                       \"data\": \"{id:4,height:-2,width: 0 ,addTo:2, addToType:CONSTRAINT_LAYOUT , sc:2 , scP:6 , ec:2 , ecP:7 , ps:35 , pe:35 , pt:25 , pb:25 , tc:3 , tcP:4 , constraintToId:2  }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:5,height:-2,width:0,addTo:4, addToType:CONSTRAINT_LAYOUT, sc:4 , scP:6 , ec:4 , ecP:7, cwp:0.65 , hBias:0.0 , tc:4 , tcP:3 , constraintToId:4 , ellipsize:END, lines:1 , color:1F3965 , size:14 , font: poppins_500.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:6,height:-2,width:0,addTo:4, addToType:CONSTRAINT_LAYOUT, sc:4 , scP:6 , ec:4 , ecP:7, cwp:0.65 , hBias:0.0 , tc:5 , tcP:4 , constraintToId:4 , ellipsize:END, maxLines:2 , color:606060 , size:12 , font: poppins_400.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"G_MATERIAL_BUTTON\",\n" +
                "                       \"data\": \"{id:7,height:-2,width:0,addTo:4, addToType:CONSTRAINT_LAYOUT , sc:4 , scP:6 , ec:4 , ecP:7, cwp:0.30 , hBias:1.0 , tc:4 , tcP:3 , bc:4 , bcP:4 , constraintToId:4 , gravity:17 , ps:15 , pe:15 , pt:25 , pb:18 , strokeWidth:2 , rippleColor: 80606060 ,  strokeColor:606060 , cornerRadius:15 , color:606060 , size:12 , font: poppins_500.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:8 , height:50 , width:60 , addTo:2 ,  addToType:CONSTRAINT_LAYOUT , sc:2 , scP:6 , tc:2 , tcP:3 , constraintToId:2 , bgColor:c603c6 , color:FFFFFF , text:Ad , size:12 , font: poppins_400.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"AD\",\n" +
                "                       \"data\": \"{ nativeAdTitle:5 , nativeAdTitleC:true , nativeAdMedia:3 , nativeAdMediaC:true , nativeAdBody:6 , nativeAdBodyC:true , ctaViewType:G_MATERIAL_BUTTON , nativeAdCallToAction:7 , nativeAdCallToActionC:true , nativeView:1}\"\n" +
                "                   } \n" +
                "               ]\n" +
                "           } "

        /**
         * Matches newNativeAd except view 7, which is a gradient TextView here, so ctaViewType is
         * TEXT_VIEW. Its gradientOrientation 7 picks the last of the eight Orientation values.
         */
        private const val newNativeAdGradButton = "{\n" +
                "               \"totalViews\": 9,\n" +
                "               \"uiComponents\": [\n" +
                "                   {\n" +
                "                       \"viewType\": \"CONSTRAINT_LAYOUT\",\n" +
                "                       \"data\": \"{id:2,height:-2,width:-1,addTo:1, addToType:AD_VIEW,orientation:1, bgColor:FBFBFB }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"MEDIA_VIEW\",\n" +
                "                       \"data\": \"{id:3,height:0,width:-1, tc:2 , tcP:3 ,addTo:2, constraintToId:2, cdr1:375  , cdr2:209  , addToType:CONSTRAINT_LAYOUT }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"CONSTRAINT_LAYOUT\",\n" +
                "                       \"data\": \"{id:4,height:-2,width: 0 ,addTo:2, addToType:CONSTRAINT_LAYOUT , sc:2 , scP:6 , ec:2 , ecP:7 , ps:35 , pe:35 , pt:25 , pb:25 , tc:3 , tcP:4 , constraintToId:2  }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:5,height:-2,width:0,addTo:4, addToType:CONSTRAINT_LAYOUT, sc:4 , scP:6 , ec:4 , ecP:7, cwp:0.65 , hBias:0.0 , tc:4 , tcP:3 , constraintToId:4 , ellipsize:END, lines:1 , color:1F3965 , size:14 , font: poppins_500.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:6,height:-2,width:0,addTo:4, addToType:CONSTRAINT_LAYOUT, sc:4 , scP:6 , ec:4 , ecP:7, cwp:0.65 , hBias:0.0 , tc:5 , tcP:4 , constraintToId:4 , ellipsize:END, maxLines:2 , color:606060 , size:12 , font: poppins_400.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:7,height:-2,width:0,addTo:4, addToType:CONSTRAINT_LAYOUT , sc:4 , scP:6 , ec:4 , ecP:7, cwp:0.30 , hBias:1.0 , tc:4 , tcP:3 , bc:4 , bcP:4 , constraintToId:4 , gradientDrawable:true , gradientColors: [ 32FF78 , 00DA4B ] , gradientOrientation:7 , gradientType:0 , gradientShape:0, gradientCornerRadius:10.0 , gravity:17 , ps:15 , pe:15 , pt:25 , pb:18 , ellipsize:END, lines:1 , color:FFFFFF , size:12 , font: poppins_500.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"TEXT_VIEW\",\n" +
                "                       \"data\": \"{id:8 , height:50 , width:60 , addTo:2 ,  addToType:CONSTRAINT_LAYOUT , sc:2 , scP:6 , tc:2 , tcP:3 , constraintToId:2 , bgColor:c603c6 , color:FFFFFF , text:Ad , size:12 , font: poppins_400.ttf }\"\n" +
                "                   },\n" +
                "                   {\n" +
                "                       \"viewType\": \"AD\",\n" +
                "                       \"data\": \"{ nativeAdTitle:5 , nativeAdTitleC:true , nativeAdMedia:3 , nativeAdMediaC:true , nativeAdBody:6 , nativeAdBodyC:true , ctaViewType:TEXT_VIEW , nativeAdCallToAction:7 , nativeAdCallToActionC:true , nativeView:1}\"\n" +
                "                   } \n" +
                "               ]\n" +
                "           } "
    }

}
