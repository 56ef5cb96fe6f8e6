/*
 * Shows a horizontal list of typefaces, each row's text drawn in its own typeface, and reports the
 * tapped typeface to a registered listener. Either constructor stores the context, an inflater and
 * the typeface list, and the one-argument form fills that list from getDefaultFamilies.
 * onCreateViewHolder inflates font_family_itemview, and onBindViewHolder applies the typeface
 * found at the row's position. Each ViewHolder's click handler looks the typeface up again by
 * adapter position and reads the shared listener field. Because that field is read at click time,
 * the listener can be set before or after rows exist, and taps do nothing until it is set.
 */
package app.com.brochill.ui.fragments.images.photoediting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

import java.util.ArrayList;
import java.util.List;

public class FontFamilyPickerAdapter extends RecyclerView.Adapter<FontFamilyPickerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private OnColorPickerClickListener onColorPickerClickListener;
    /**
     * Typefaces in display order; the list size is the row count and its indexes match adapter
     * positions.
     */
    private List<Typeface> colorPickerColors;
    private Context context;


    FontFamilyPickerAdapter(Context context, List<Typeface> colorPickerColors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colorPickerColors = colorPickerColors;
    }

    /**
     * The default list is built from the context's assets before any field is assigned, so
     * getDefaultFamilies must be static.
     */
    FontFamilyPickerAdapter(Context context) {
        this(context, getDefaultFamilies(context));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FontFamilyPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot stays false because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.font_family_itemview,
                parent, false);
        return new FontFamilyPickerAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final FontFamilyPickerAdapter.ViewHolder holder, final int position) {
        // Only the typeface changes per row; the row's text comes from the inflated layout.
        holder.textView.setTypeface(colorPickerColors.get(position));

    }


    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView colorPickerView;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            textView = itemView.findViewById(R.id.font_family_tv);
            // The listener is attached once per holder rather than on every bind, so the position
            // is read when the tap happens. For example, a tap on the third row gives position 2,
            // the beyond_wonderland typeface.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while no listener has been registered.
                    if (onColorPickerClickListener != null) {
                        onColorPickerClickListener.onColorPickerClickListener(colorPickerColors.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Builds an oval background from two layers: a 5-pixel white oval with 10-pixel padding, then
     * a 20-pixel oval in the given color. LayerDrawable draws index 0 first, so the colored oval
     * is drawn over the white one.
     */
    private void buildColorPickerView(View v, int color) {
        ShapeDrawable alphaShapeDrawable;
        ShapeDrawable shapeDrawable;
        Drawable[] layers;
        LayerDrawable layerDrawable;
        v.setVisibility(View.VISIBLE);

        alphaShapeDrawable = new ShapeDrawable(new OvalShape());
        alphaShapeDrawable.setIntrinsicHeight(20);
        alphaShapeDrawable.setIntrinsicWidth(20);
        // The bounds match the 20-pixel intrinsic size set just above.
        alphaShapeDrawable.setBounds(new Rect(0, 0, 20 + 0, 0 + 20));
        alphaShapeDrawable.getPaint().setColor(color);

        shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.setIntrinsicHeight(5);
        shapeDrawable.setIntrinsicWidth(5);
        shapeDrawable.setBounds(new Rect(0, 0, 0 + 5, 0 + 5));
        shapeDrawable.getPaint().setColor(Color.WHITE);
        shapeDrawable.setPadding(10, 10, 10, 10);

        layers = new Drawable[2];
        layers[0] = shapeDrawable;
        layers[1] = alphaShapeDrawable;

        layerDrawable = new LayerDrawable(layers);
        v.setBackgroundDrawable(layerDrawable);

    }

    /**
     * Holders read this field on each tap, so a new listener takes effect for rows that already
     * exist.
     */
    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(Typeface textFont);
    }

    /**
     * Returns a new list on each call, with 13 entries: two system typefaces followed by 11 fonts
     * loaded from the app's assets by file name. Order here is the order shown on screen.
     */
    public static List<Typeface> getDefaultFamilies(Context context) {
        List<Typeface> colorPickerColors = new ArrayList<>();
        colorPickerColors.add(Typeface.MONOSPACE);
        colorPickerColors.add(Typeface.SANS_SERIF);
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "beyond_wonderland.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "emojione-android.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "beba.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "blackjack.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "grandhotel.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "greatvibes.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "kscript.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "pacifico.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "seaside.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "tusj.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(), "windsong.ttf"));
        return colorPickerColors;

    }
}
