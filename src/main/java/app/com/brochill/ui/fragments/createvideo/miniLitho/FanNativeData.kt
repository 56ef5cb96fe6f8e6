package app.com.brochill.ui.fragments.createvideo.miniLitho

/**
 * The data object FanNativeData. It holds the data of a dynamically added view, and the views are
 * set as per this data.
 * @property height - It is set to layout params height of views.
 * @property width - It is set to layout params width of views.
 * @property addToType - It decides which type of view to add child the view into.
 * @property addTo - It is the id of parent view to which child to be added.
 * @property cdr1 - Child direction 1 - It is the id of the view used to set constraint.
 * @property cwp - Child width percent - It defines the width of the view with constraint in a linear layout.
 * @property chp - Child height percent - It defines the height of the view with constraint in a linear layout.
 * @property vBias - Child vertical bias - It is the vertical position value of a view inside a constraint layout.
 * @property hBias - Child horizontal bias - It is the horizontal position value of a view inside a constraint layout.
 * @property cdr2 - Child direction 2 - It is the id of the view used to set constraint.
 * @property constraintToId - The id of the view which the current constraintTo
 * @property tc - To Constraint for Top
 * @property bc - To Constraint for Bottom
 * @property sc - To Constraint for Start
 * @property ec - To Constraint for End
 * @property tcP - Parent constraint for Top
 * @property bcP - Parent constraint for Bottom
 * @property scP - Parent constraint for Start
 * @property ecP - Parent constraint for End
 * @property lGravity - It is used to set the gravity of a view in a linear layout.
 * @property ms - It is used to set the start margin of the view.
 * @property me - It is used to set the end margin of the view.
 * @property mt - It is used to set the top margin of the view.
 * @property mb - It is used to set the bottom margin of the view.
 * @property ps - It is used to set the start padding of the view.
 * @property pe - It is used to set the end padding of the view.
 * @property pt - It is used to set the top padding of the view.
 * @property pb - It is used to set the bottom padding of the view.
 * @property gravity - It is used to set the gravity of a view in linear layout.
 * @property bgColor - It is used to set the background color of the view.
 * @property elevation - It is used to set the elevation or depth of the view.
 * @property bgResId - It is used to set the background resource id to the background of view.
 * @property weight - It is used to set the weight of a view in any layout.
 * @property visibility - It is used to set the visibility of a view.
 * @property addPos - Add position for adding view in a LinearLayout in specific position.
 */
data class FanNativeData(
    val id: Int,
    val height: Int,
    val width: Int,
    val addToType: DynamicViewType,
    val addTo: Int,
    val orientation: Int,
    val cdr1: Int? = null,
    var chp: Float? = null,
    var cwp: Float? = null,
    var vBias: Float? = null,
    var hBias: Float? = null,
    val cdr2: Int? = null,
    val constraintToId: Int? = null,
    val tc: Int? = null,
    val bc: Int? = null,
    val sc: Int? = null,
    val ec: Int? = null,
    val tcP: Int? = null,
    val bcP: Int? = null,
    val scP: Int? = null,
    val ecP: Int? = null,
    val lGravity: Int? = null,
    val ms: Int? = null,
    val me: Int? = null,
    val mt: Int? = null,
    val mb: Int? = null,
    val ps: Int? = null,
    val pe: Int? = null,
    val pt: Int? = null,
    val pb: Int? = null,
    val gravity: Int? = null,
    val bgColor: String? = null,
    val elevation: Float? = null,
    val bgResId: Int? = null,
    val weight: Int? = null,
    val visibility: Int? = null,
    val addPos: Int? = null
)
