// Stand-in for the customised photo-editor library's editor (ja.burhanrashid52.photoeditor.PhotoEditor), a small
// working replacement: it puts text, emoji, stickers, photos and full-size frame images as child views onto a
// PhotoEditorView (each movable, scalable and deletable through MultiTouchListener), draws with the brush, keeps
// undo/redo of the user's edits, and can stamp a watermark. Several editors may share one PhotoEditorView; each keeps
// its own views. The full-size photo and frames are the picture being edited, not an edit: undo leaves them. The app
// saves the result itself by drawing the view into a bitmap.
package ja.burhanrashid52.photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PhotoEditor {

    public interface ImageListener {
        void imageCreated(ImageView selectedImage);
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean pinchTextScalable = true;

        /** overlay: whether this editor is one of the layers above the base photo; the stand-in keeps it only */
        public Builder(Context context, PhotoEditorView parentView, boolean overlay) {
            this.context = context;
            this.parentView = parentView;
        }

        public Builder setPinchTextScalable(boolean scalable) {
            pinchTextScalable = scalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    final Context context;
    private final PhotoEditorView parentView;
    final boolean pinchTextScalable;
    private final List<View> addedViews = new ArrayList<>();
    private final List<View> redoViews = new ArrayList<>();
    /** the views of addedViews that undo takes back: the user's edits, in the order made */
    private final List<View> undoViews = new ArrayList<>();
    private final Map<View, ViewType> types = new WeakHashMap<>();
    private final Map<ViewTreeObserver.OnGlobalLayoutListener, View> layoutObservers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPhotoEditorListener listener;
    private TextView watermark;
    private boolean brushUsed;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        pinchTextScalable = builder.pinchTextScalable;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public View getLastAddedView() {
        return addedViews.isEmpty() ? null : addedViews.get(addedViews.size() - 1);
    }

    // ---- text ----
    public void addText(String text, TextStyleBuilder style, View deleteViewArea, View deleteBin, View deleteGroup,
                        View deleteImage, View deleteText, OnDragListener dragListener) {
        TextView view = newText(text, style);
        add(view, ViewType.TEXT, new MultiTouchListener(this, ViewType.TEXT, deleteViewArea, deleteBin, deleteGroup,
                deleteImage, deleteText, dragListener));
    }

    public void addCameraText(String text, TextStyleBuilder style, View deleteViewArea, View deleteBin,
                              View deleteGroup, View deleteImage, View deleteText) {
        TextView view = newText(text, style);
        add(view, ViewType.TEXT, new CameraMultiTouchListener(this, ViewType.TEXT, deleteViewArea, deleteBin,
                deleteGroup, deleteImage, deleteText));
    }

    /** changes a text view added before (the one passed to onEditTextChangeListener) */
    public void editText(View view, String text, TextStyleBuilder style, Typeface typeface) {
        if (!(view instanceof TextView) || !addedViews.contains(view)) return;
        TextView textView = (TextView) view;
        textView.setText(text);
        if (style != null) style.applyStyle(textView);
        if (typeface != null) textView.setTypeface(typeface);
    }

    private TextView newText(String text, TextStyleBuilder style) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        if (style != null) style.applyStyle(view);
        view.setOnClickListener(v -> {
            if (listener == null) return;
            TextData data = new TextData();
            data.setTypeface(view.getTypeface());
            listener.onEditTextChangeListener(view, view.getText().toString(), view.getCurrentTextColor(),
                    view.getGravity(), data);
        });
        return view;
    }

    // ---- emoji ----
    public void addEmoji(String emoji, View deleteViewArea, View deleteBin, View deleteGroup, View deleteImage,
                         View deleteText, OnDragListener dragListener) {
        add(newEmoji(emoji), ViewType.EMOJI, new MultiTouchListener(this, ViewType.EMOJI, deleteViewArea, deleteBin,
                deleteGroup, deleteImage, deleteText, dragListener));
    }

    public void addCameraEmoji(String emoji, View deleteViewArea, View deleteBin, View deleteGroup, View deleteImage,
                               View deleteText) {
        add(newEmoji(emoji), ViewType.EMOJI, new CameraMultiTouchListener(this, ViewType.EMOJI, deleteViewArea,
                deleteBin, deleteGroup, deleteImage, deleteText));
    }

    private TextView newEmoji(String emoji) {
        TextView view = new TextView(context);
        view.setText(emoji);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    // ---- images ----
    public void addImage(Bitmap bitmap, View deleteViewArea, View deleteBin, View deleteGroup, View deleteImage,
                         View deleteText, OnDragListener dragListener) {
        add(newImage(bitmap), ViewType.IMAGE, new MultiTouchListener(this, ViewType.IMAGE, deleteViewArea, deleteBin,
                deleteGroup, deleteImage, deleteText, dragListener));
    }

    public void addCameraImage(String tag, Bitmap bitmap, View deleteViewArea, View deleteBin, View deleteGroup,
                               View deleteImage, View deleteText) {
        ImageView view = newImage(bitmap);
        view.setTag(tag);
        add(view, ViewType.IMAGE, new CameraMultiTouchListener(this, ViewType.IMAGE, deleteViewArea, deleteBin,
                deleteGroup, deleteImage, deleteText));
    }

    /** the photo itself, filling the editor, movable and scalable */
    public void addImageNoBorderWithGesture(Bitmap bitmap, View deleteViewArea, View deleteBin, View deleteGroup,
                                            View deleteImage, View deleteText, OnDragListener dragListener) {
        ImageView view = newFullImage();
        view.setImageBitmap(bitmap);
        add(view, fill(), ViewType.IMAGE, new MultiTouchListener(this, ViewType.IMAGE, deleteViewArea, deleteBin,
                deleteGroup, deleteImage, deleteText, dragListener));
    }

    /**
     * The camera photo, filling the editor, movable and scalable; each tap on it puts the next of the filters
     * (a colour gradient over the photo) on it, after the last one none, and shows the filter's name in filterText.
     */
    public void addCameraImageNoBorderWithGesture(Bitmap bitmap, List<FilterNew> filters, TextView filterText) {
        ImageView view = newFullImage();
        view.setImageBitmap(bitmap);
        final int[] index = {-1};
        view.setOnClickListener(v -> {
            if (filters == null || filters.isEmpty()) return;
            index[0] = index[0] + 1 < filters.size() ? index[0] + 1 : -1;
            FilterNew filter = index[0] >= 0 ? filters.get(index[0]) : null;
            view.setForeground(filter != null ? gradient(filter) : null);
            if (filterText != null) {
                filterText.setText(filter != null ? filter.getName() : "");
                filterText.setVisibility(filter != null ? View.VISIBLE : View.GONE);
            }
        });
        add(view, fill(), ViewType.IMAGE, new CameraMultiTouchListener(this, ViewType.IMAGE, null, null, null, null,
                null));
    }

    private static GradientDrawable gradient(FilterNew filter) {
        int[] colors;
        try {
            colors = filter.getMidColor() == null || filter.getMidColor().isEmpty()
                    ? new int[]{Color.parseColor(filter.getStartColor()), Color.parseColor(filter.getEndColor())}
                    : new int[]{Color.parseColor(filter.getStartColor()), Color.parseColor(filter.getMidColor()),
                    Color.parseColor(filter.getEndColor())};
        } catch (RuntimeException e) {
            colors = new int[]{Color.TRANSPARENT, Color.TRANSPARENT};
        }
        GradientDrawable.Orientation[] orientations = {GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.RIGHT_LEFT,
                GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.BOTTOM_TOP,
                GradientDrawable.Orientation.BL_TR, GradientDrawable.Orientation.LEFT_RIGHT,
                GradientDrawable.Orientation.TL_BR};
        int step = Math.floorMod(Math.round(filter.getRotation() / 45f), 8);
        GradientDrawable drawable = new GradientDrawable(orientations[step], colors);
        drawable.setAlpha(Math.max(0, Math.min(255, filter.getOpacity() * 255 / 100)));
        return drawable;
    }

    private ImageView newImage(Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(bitmap);
        view.setAdjustViewBounds(true);
        int side = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                context.getResources().getDisplayMetrics()));
        view.setMaxWidth(side);
        view.setMaxHeight(side);
        return view;
    }

    private static FrameLayout.LayoutParams fill() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private ImageView newFullImage() {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    // ---- full-size frame images ----
    /**
     * A full-size image (a frame) from a URL, file path or content URI over the photo. Once it is shown,
     * imageListener gets its view and the progress dialog, if any, is dismissed. gesture: make it movable.
     */
    public void addFullImage(String url, boolean gesture, ImageListener imageListener, Dialog progress) {
        ImageView view = addFull(gesture);
        load(url, bitmap -> shown(view, bitmap, () -> {
            if (imageListener != null) imageListener.imageCreated(view);
            if (progress != null && progress.isShowing()) progress.dismiss();
        }));
    }

    public void addDefaultFullImage(int drawableRes, boolean gesture, ImageListener imageListener, Dialog progress) {
        ImageView view = addFull(gesture);
        Bitmap bitmap = drawableRes != 0 ? BitmapFactory.decodeResource(context.getResources(), drawableRes) : null;
        if (bitmap == null && drawableRes != 0) view.setImageResource(drawableRes);
        shown(view, bitmap, () -> {
            if (imageListener != null) imageListener.imageCreated(view);
            if (progress != null && progress.isShowing()) progress.dismiss();
        });
    }

    /** as addFullImage; once shown, the listener's update gets the image's shown size and the position */
    public void addFullImageQuotes(String url, boolean gesture, int position) {
        ImageView view = addFull(gesture);
        load(url, bitmap -> shown(view, bitmap, () -> {
            if (listener != null && bitmap != null) listener.update(view.getWidth(), view.getHeight(), "loaded", position);
        }));
    }

    private ImageView addFull(boolean gesture) {
        ImageView view = newFullImage();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        add(view, params, ViewType.IMAGE, gesture ? new MultiTouchListener(this, ViewType.IMAGE, null, null, null,
                null, null, null) : null);
        return view;
    }

    /** sets the bitmap, then runs onShown once the view has been laid out with it */
    private void shown(ImageView view, Bitmap bitmap, Runnable onShown) {
        if (bitmap != null) view.setImageBitmap(bitmap);
        ViewTreeObserver.OnGlobalLayoutListener observer = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutObservers.remove(this);
                onShown.run();
            }
        };
        layoutObservers.put(observer, view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(observer);
        view.requestLayout();
    }

    /** removes the layout observers still waiting for full images to show; the flag is not used */
    public void destroyObserver(boolean flag) {
        for (Map.Entry<ViewTreeObserver.OnGlobalLayoutListener, View> e : layoutObservers.entrySet()) {
            e.getValue().getViewTreeObserver().removeOnGlobalLayoutListener(e.getKey());
        }
        layoutObservers.clear();
    }

    private interface BitmapCallback {
        void loaded(Bitmap bitmap);
    }

    /** reads an image from a http(s) URL, file path, file:// or content:// URI on a thread; result on the main thread */
    private void load(String src, BitmapCallback callback) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                if (src != null && (src.startsWith("http://") || src.startsWith("https://"))) {
                    HttpURLConnection c = (HttpURLConnection) new URL(src).openConnection();
                    try (InputStream in = c.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        c.disconnect();
                    }
                } else if (src != null && (src.startsWith("content:") || src.startsWith("file:"))) {
                    try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(src))) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else if (src != null) {
                    bitmap = BitmapFactory.decodeFile(src);
                }
            } catch (Exception ignored) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            main.post(() -> callback.loaded(result));
        }, "PhotoEditor.load").start();
    }

    // ---- brush ----
    public void setBrushDrawingMode(boolean on) {
        brushUsed = true;
        parentView.brush.setDrawing(on);
    }

    public void setBrushSize(int size) {
        parentView.brush.setSize(size);
    }

    public void setOpacity(int opacity) {
        // The value reaches the brush unchanged here, while the library's setOpacity takes a
        // percentage from 0 to 100 and first scales it to 0 to 255, so 50 would reach the brush as
        // 127.
        parentView.brush.setOpacity(opacity);
    }

    public void setBrushColor(int color) {
        parentView.brush.setColor(color);
    }

    public void brushEraser() {
        brushUsed = true;
        parentView.brush.setEraser();
    }

    // ---- watermark ----
    /** stamps the app's name in the lower right corner of the photo (once) */
    public void addWatermark() {
        if (watermark != null && watermark.getParent() == parentView) return;
        watermark = new TextView(context);
        watermark.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        watermark.setTextColor(Color.WHITE);
        watermark.setAlpha(0.8f);
        watermark.setShadowLayer(4, 1, 1, Color.BLACK);
        watermark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        parentView.addView(watermark, params);
    }

    // ---- the views this editor added ----
    private void add(View view, ViewType type, MultiTouchListener touch) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        add(view, params, type, touch);
        undoViews.add(view);
    }

    private void add(View view, FrameLayout.LayoutParams params, ViewType type, MultiTouchListener touch) {
        if (touch != null) view.setOnTouchListener(touch);
        types.put(view, type);
        parentView.addView(view, params);
        addedViews.add(view);
        redoViews.clear();
        if (listener != null) listener.onAddViewListener(type, addedViews.size());
    }

    private ViewType typeOf(View view) {
        ViewType type = types.get(view);
        return type != null ? type : ViewType.IMAGE;
    }

    void removeAddedView(View view) {
        if (!addedViews.remove(view)) return;
        undoViews.remove(view);
        parentView.removeView(view);
        if (listener != null) listener.onRemoveViewListener(typeOf(view), addedViews.size());
    }

    void startChange(ViewType type) {
        if (listener != null) listener.onStartViewChangeListener(type);
    }

    void stopChange(ViewType type) {
        if (listener != null) listener.onStopViewChangeListener(type);
    }

    public boolean undo() {
        if (!undoViews.isEmpty()) {
            View view = undoViews.remove(undoViews.size() - 1);
            addedViews.remove(view);
            parentView.removeView(view);
            redoViews.add(view);
            if (listener != null) listener.onRemoveViewListener(typeOf(view), addedViews.size());
            return true;
        }
        // Brush strokes are reached only after every added view has been undone, whatever order
        // the two were made in; the library puts the brush layer into the same list as the views,
        // so one undo takes back whichever edit came last. Redo below follows the same split.
        return brushUsed && parentView.brush.undo();
    }

    public boolean redo() {
        if (!redoViews.isEmpty()) {
            View view = redoViews.remove(redoViews.size() - 1);
            parentView.addView(view);
            addedViews.add(view);
            undoViews.add(view);
            if (listener != null) listener.onAddViewListener(typeOf(view), addedViews.size());
            return true;
        }
        return brushUsed && parentView.brush.redo();
    }

    /** puts this editor's views back on top of the others (after another editor changed the layers below) */
    public void reDrawAllviews() {
        for (View view : addedViews) view.bringToFront();
        if (watermark != null && watermark.getParent() == parentView) watermark.bringToFront();
        parentView.invalidate();
    }

    public void clearAllViews() {
        for (View view : addedViews) parentView.removeView(view);
        addedViews.clear();
        undoViews.clear();
        redoViews.clear();
        if (watermark != null) parentView.removeView(watermark);
        watermark = null;
        if (brushUsed) parentView.brush.clear();
    }
}
