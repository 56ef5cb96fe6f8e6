/*
 * Lists font choices in a RecyclerView, previews each by setting its Typeface on a TextView, and
 * reports the tapped Typeface to a listener. It mirrors the color picker's flow: a caller passes a
 * list, or the one-argument constructor loads getDefaultFamilies; each bind sets the font and a
 * click handler; a click records the row, notifies the listener and redraws all rows. Unlike the
 * color picker, the selection is kept by position, and it starts at row 0 with either constructor.
 */
package com.image.stories.images.photoediting;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.image.stories.R;

import java.util.ArrayList;
import java.util.List;

public class FontFamilyPickerAdapter extends RecyclerView.Adapter<FontFamilyPickerAdapter.ViewHolder> {
    /**
     * One Typeface per row, in display order; getItemCount and every bind read this list as given.
     */
    private final List<Typeface> colorPickerColors;
    private Context context;
    private OnColorPickerClickListener onColorPickerClickListener;
    private LayoutInflater inflater;
    /**
     * A row index, not a value, so the first row starts highlighted. Example: with the defaults,
     * MONOSPACE at row 0 shows a white background before any tap.
     */
    private int lastSelectedItem = 0;

    FontFamilyPickerAdapter(Context context, List<Typeface> colorPickerColors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colorPickerColors = colorPickerColors;
    }

    /**
     * Builds every default Typeface up front; if an asset named in getDefaultFamilies is absent,
     * createFromAsset throws and construction fails.
     */
    FontFamilyPickerAdapter(Context context) {
        this(context, getDefaultFamilies(context));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.font_family_itemview_2, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder v, int position) {
        // Only the typeface changes; the preview text itself comes from the inflated layout.
        v.textView.setTypeface(colorPickerColors.get(position));
        // The handler captures this bind's position; notifyDataSetChanged after each click rebinds
        // all visible rows, so only the new selection keeps the white background.
        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored and the highlight stays where it was.
                if (onColorPickerClickListener != null) {
                    lastSelectedItem = position;
                    onColorPickerClickListener.onColorPickerClickListener(colorPickerColors.get(position));
                    notifyDataSetChanged();
                }
            }
        });


        // Example: tapping row 3 sets lastSelectedItem to 3, then the rebind paints row 3 white
        // and row 0 transparent. Because the match is by index, replacing or reordering the list
        // leaves the highlight on the same index.
        if (lastSelectedItem == position) {
            v.bg_card.setBackgroundColor(Color.WHITE);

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
    ViewHolder for Font Family Picker RecyclerView Widget
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView colorPickerView;
        LinearLayout bg_card;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            bg_card = itemView.findViewById(R.id.bg_card);
            textView = itemView.findViewById(R.id.font_family_tv);


        }
    }

    /*
    Click Listener for the font family picker
     */
    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(Typeface typeface);
    }

    /**
     * Returns the system MONOSPACE face followed by 35 fonts loaded from the app's assets folder;
     * this order fixes each font's row position and therefore which row lastSelectedItem points
     * at.
     */
    public static List<Typeface> getDefaultFamilies(Context context) {
        List<Typeface> colorPickerColors = new ArrayList<>();
        // Index 0, so this is the face shown selected before any tap.
        colorPickerColors.add(Typeface.MONOSPACE);
        // Asset paths are relative to the assets root and must match the file names exactly,
        // including case such as "alloyInk.otf".
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"emojione-android.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"beba.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"blackjack.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"grandhotel.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"greatvibes.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"pacifico.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"seaside.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"tusj.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"windsong.ttf"));

        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"adumu.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"alloyInk.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"arial_black.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"beastFont.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"beyond_wonderland.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"blanchope.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"cupid_love.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"friend.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"great_day.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"hemihead.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"i_found_my_valentine.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"jmh_typewriter.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"kedage_bold_kannada.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"kscript.otf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"malige_bold_kannada.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"noto_sans_bengali.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"noto_sans_gurmukhi_punjabi.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"noto_sans_malayalam.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"noto_sans_oriya.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"noto_sans_tamil.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"noto_serif_gujarati.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"ntr_telugu.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"ramabhadra_telugu.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"redrock.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"welcome_students.ttf"));
        colorPickerColors.add(Typeface.createFromAsset(context.getAssets(),"yantramanav_hindi.ttf"));



        return colorPickerColors;
    }
}
