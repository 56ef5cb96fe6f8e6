// Stand-in for the customised photo-editor library's camera filter settings (ja.burhanrashid52.photoeditor.CameraFilter),
// read with Gson from the app's "camera_filter_config" setting.
package ja.burhanrashid52.photoeditor

data class CameraFilter(
    val filter: List<FilterNew>?,
    val watermark: LogoModel?,
    val logo: LogoModel?,
    val default_frame_id: List<DefaultFrameIdX> = emptyList()
)
