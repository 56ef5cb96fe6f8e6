/*
 * Shows a row of color swatches in a RecyclerView, highlights the last picked one and reports
 * taps. A caller either passes its own list of color ints or uses the one-argument constructor,
 * which loads the twelve defaults from getDefaultColors and preselects white. Each bind paints the
 * swatch and installs a click handler; a click records the color, calls the listener and redraws
 * every row so the highlight moves. Selection is kept as a color value rather than a position.
 */
package com.image.stories.images.photoediting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.image.stories.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {
    /**
     * Kept as the list passed in; getItemCount and every bind read it directly, so it must hold no
     * null entries.
     */
    private final List<Integer> colorPickerColors;
    private Context context;
    private OnColorPickerClickListener onColorPickerClickListener;
    private LayoutInflater inflater;
    /**
     * With the two-argument constructor this starts at 0, so no row is highlighted at first unless
     * the list holds the int 0.
     */
    private int lastSelectedColor = 0;

    ColorPickerAdapter(Context context, List<Integer> colorPickerColors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colorPickerColors = colorPickerColors;
    }

    /**
     * Loads the default palette and preselects the resolved white, so the white swatch shows
     * highlighted before any tap.
     */
    ColorPickerAdapter(Context context) {
        this(context, getDefaultColors(context));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lastSelectedColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.color_picker_item_list_2, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder v, int position) {
        v.colorPickerView.setCardBackgroundColor(colorPickerColors.get(position));
        // The handler captures this bind's position; since every click calls notifyDataSetChanged,
        // all visible rows are rebound and their highlights recomputed.
        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing at all, not even moving the highlight.
                if (onColorPickerClickListener != null) {
                    lastSelectedColor = colorPickerColors.get(position);
                    onColorPickerClickListener.onColorPickerClickListener(colorPickerColors.get(position));
                    notifyDataSetChanged();
                }
            }
        });


        // Compares the int with the unboxed list entry by value. Example: after tapping the white
        // swatch at index 9 of the defaults, row 9 gets the light gray background and the others
        // turn transparent; two equal colors in a list would both be highlighted.
        if (lastSelectedColor == colorPickerColors.get(position)) {
            v.bg_card.setBackgroundColor(Color.parseColor("#F3F0F0"));

        } else {
            v.bg_card.setBackgroundColor(Color.TRANSPARENT);

        }
    }

    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }

    /**
     * <p>Builds color picker item</>
     *
     * @param v  Circular view to render as a color picker item
     * @param id color value
     */
    private void buildColorPickerView(View v, int id) {
        v.setVisibility(View.VISIBLE);
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setIntrinsicHeight(20);
        drawable.setIntrinsicWidth(20);
        drawable.setBounds(new Rect(0, 0, 20, 20));
        drawable.getPaint().setColor(id);

        ShapeDrawable border = new ShapeDrawable(new OvalShape());
        border.setIntrinsicHeight(5);
        border.setIntrinsicWidth(5);
        border.setBounds(new Rect(0, 0, 5, 5));
        border.getPaint().setColor(Color.WHITE);
        border.setPadding(10, 10, 10, 10);

        Drawable[] layers = new Drawable[2];

        layers[0] = border;
        layers[1] = drawable;


        LayerDrawable layerDrawable = new LayerDrawable(layers);

        v.setBackgroundDrawable(layerDrawable);


    }

    /**
     * Set a Listener to the Adapter
     */
    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    /*
    ViewHolder for Color Picker RecyclerView Widget
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the swatch color; bg_card behind it carries the selection highlight.
         */
        CardView colorPickerView;
        LinearLayout bg_card;

        public ViewHolder(View itemView) {
            super(itemView);

            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            bg_card = itemView.findViewById(R.id.bg_card);


        }
    }

    /*
    Click Listener for ColorPicker
     */
    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    /**
     * Resolves twelve color resources through ContextCompat for the given context; the order added
     * here is the order shown on screen.
     */
    public static List<Integer> getDefaultColors(Context context) {
        List<Integer> colorPickerColors = new ArrayList<>();
        colorPickerColors.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.black));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.white));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        return colorPickerColors;
    }
}
