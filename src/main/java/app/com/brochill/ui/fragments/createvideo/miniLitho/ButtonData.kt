package app.com.brochill.ui.fragments.createvideo.miniLitho

/**
 * Only id, height, width, addToType and addTo are required, and every other field defaults to
 * null. Because this is a data class, equals, hashCode and copy cover every constructor field.
 * chp, cwp, vBias and hBias are var, so changing one after an instance is used as a hash key or
 * set element changes its hash and can make it unfindable. Prefer copy when those values must
 * change.
 */
data class ButtonData(

    val id: Int, // Id of view or -1 if does not exist
    val height: Int, //ViewGroup.LayoutParams.MATCH_PARENT = -1; ViewGroup.LayoutParams.WRAP_CONTENT = -2;
    val width: Int, //ViewGroup.LayoutParams.MATCH_PARENT = -1; ViewGroup.LayoutParams.WRAP_CONTENT = -2;
    val addToType: DynamicViewType, //e.g constraint layout, linear layout
    val addTo: Int, // ID of view to add to or -1 to add to cl root cView or -2 is no layout/container only on top view yet
    val cdr1: Int? = null, //(from constraint Layout)
    val cdr2: Int? = null, //(from constraint Layout)
    var chp: Float? = null, //(from constraint Layout)
    var cwp: Float? = null, //(from constraint Layout)
    var vBias: Float? = null, //(Vertical bias, only useful when both vertical constraints are set)
    var hBias: Float? = null, // (The horizontal bias, only useful when both horizontal constraints are set)

    val constraintToId: Int? = null,//ID of anchor--> The ID of the element to constraint to for example a text view
    val tc: Int? = null, //(TOP_TO_TOP_OF)
    val bc: Int? = null, //(BOTTOM_TO_BOTTOM_OF)
    val sc: Int? = null, //(START_TO_START_OF)
    val ec: Int? = null, //(END_TO_END_OF)
    val tcP: Int? = null, //(TOP_TO_BOTTOM_OF)
    val bcP: Int? = null, //(BOTTOM_TO_TOP_OF)
    val scP: Int? = null, //(START_TO_END_OF)
    val ecP: Int? = null, //(END_TO_START_OF)
    val lGravity: Int? = null, //(LinearLayout Gravity)
    val ms: Int? = null, //(layout margin start) (link cLayoutId)
    val me: Int? = null, //(layout margin end) (link cLayoutId)
    val mt: Int? = null, //(layout margin top) (link cLayoutId)
    val mb: Int? = null, //(layout margin bottom) (link cLayoutId)
    val ps: Int? = null, //(padding start) -- If padding is just a value, it goes to this main. (link cLayoutId)
    val pe: Int? = null, //(padding end) -- this can be secondary to ps
    val pt: Int? = null, //(padding top)(link cLayoutId)
    val pb: Int? = null, //(padding bottom)(link cLayoutId)
    val gravity: Int? = null, //(for textview gravity)
    val bgColor: String? = null, //(background color)
    val elevation: Float? = null, // (layoutTranslationZ) e.g 4,6, 8, 12,16,20
    val bgResId: Int? = null,
    val weight: Int? = null, //(Layout weight for linear and constraint layout)
    val minH: Int? = null, //(minimum height of a view)
    val maxH: Int? = null, //(maximum height of a view)
    val visibility: Int? = null,
    val addPos: Int? = null, // (This is for views)
    val size: Float? = null,
    val color: String? = null,
    val font: String? = null,
)
