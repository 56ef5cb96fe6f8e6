/*
 * Shows a bottom sheet with a horizontal row of color swatches and two seek bars, one for opacity
 * and one for brush size. Each change is passed on to the Properties callback set through
 * setPropertiesChangeListener. onViewCreated makes this fragment listen to both seek bars and
 * builds a ColorPickerAdapter whose click handler closes the sheet and then reports the color.
 * Seek bar changes report raw progress values while the sheet stays open. Every callback is
 * skipped while no Properties is set, so the caller has to register one before showing the sheet.
 */
package com.image.stories.images.photoediting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

@SuppressLint("ValidFragment")
public class PropertiesBSFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Set only through setPropertiesChangeListener and never saved in a Bundle, so a fragment the
     * system recreates starts with none.
     */
    private Properties mProperties;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvColors = view.findViewById(R.id.rvColors);
        SeekBar sbOpacity = view.findViewById(R.id.sbOpacity);
        SeekBar sbSize = view.findViewById(R.id.sbSize);
        // One listener serves both seek bars, and onProgressChanged tells them apart by view id.
        sbOpacity.setOnSeekBarChangeListener(this);
        sbSize.setOnSeekBarChangeListener(this);

        rvColors.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Adapter changes do not change the list's size, so RecyclerView can skip remeasuring it.
        rvColors.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());

        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                // The sheet closes before the color is reported; a tap with no callback registered
                // leaves the sheet open.
                if (mProperties != null) {
                    dismiss();
                    mProperties.onColorChanged(colorCode);
                }
            }
        });
        rvColors.setAdapter(colorPickerAdapter);
    }

    public void setPropertiesChangeListener(Properties properties) {
        this.mProperties = properties;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Progress is forwarded unchanged, including changes not made by the user. Its range comes
        // from each seek bar's max in the layout.
        int id = seekBar.getId();
        if (id == R.id.sbOpacity) { //Opacity change listener
            if (mProperties != null)
                mProperties.onOpacityChanged(i);
        } else if (id == R.id.sbSize) { //Brush Size change listener
            if (mProperties != null)
                mProperties.onBrushSizeChanged(i);
        }
    }

    /**
     * Only progress changes are reported; touch start and end need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    //Callback on Properties changes such as Brush opacity or size and color
    public interface Properties {
        /**
         * Receives the size seek bar's raw progress.
         */
        void onBrushSizeChanged(int i);

        void onOpacityChanged(int i);

        /**
         * Receives the int color code chosen in ColorPickerAdapter.
         */
        void onColorChanged(int colorCode);
    }
}
