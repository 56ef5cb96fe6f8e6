// Stand-in for the customised photo-editor library's view kinds (ja.burhanrashid52.photoeditor.ViewType).
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI
}
