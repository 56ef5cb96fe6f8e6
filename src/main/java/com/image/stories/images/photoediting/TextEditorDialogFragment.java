/*
 * Shows a full-screen dialog where the user types text and chooses its color, font and alignment,
 * then reports the result to a registered listener. A static show method packs the starting text,
 * color, gravity and optional font data into the fragment arguments. onViewCreated reads them
 * back, wires the alignment buttons and the color and font pickers to change the edit field and
 * the shared fields, then raises the keyboard. The done button dismisses the dialog and calls
 * either onDone with the current values or onCancel when the text is empty. If no listener has
 * been set, both outcomes are dropped silently.
 */
package com.image.stories.images.photoediting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.util.Utils;

import ja.burhanrashid52.photoeditor.TextData;

public class TextEditorDialogFragment extends DialogFragment {

    /**
     * Argument keys written by show and read back in onViewCreated.
     */
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";
    public static final String EXTRA_GRAVITY = "extra_gravity";
    public static final String EXTRA_TYPEFACE = "extra_typeface";
    /**
     * Tag under which show adds the fragment to the activity's fragment manager.
     */
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();

    /**
     * Stays null until setOnTextEditorListener is called, and every callback site checks for null.
     */
    private TextEditor mTextEditor;
    private InputMethodManager mInputMethodManager;
    private EditText mAddTextEditText;
    private ImageView mAddTextDoneTextView;
    /**
     * Starts as Typeface.DEFAULT and is replaced by the TextData from the arguments or by a font
     * picked later; its value at done time is what onDone receives.
     */
    public Typeface mFontFamily = Typeface.DEFAULT;
    /**
     * Set from the arguments, then overwritten by each color picker click.
     */
    private int mColorCode;
    /**
     * Holds only the initial gravity from the arguments, because the alignment buttons change the
     * edit field directly rather than this field.
     */
    private int mGravity;

    public interface TextEditor {
        /**
         * The gravity argument is the edit field's gravity at the moment done is pressed, so it
         * reflects the alignment buttons.
         */
        void onDone(String inputText, int colorCode, Typeface typeface, int gravity);

        /** The editor closed without text to add. */
        void onCancel();
    }

    /**
     * typeface may be null, and then the font stays Typeface.DEFAULT. The fragment is shown before
     * it is returned; the listener can still be set on the returned instance, since it is only
     * read on done or cancel.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity,
                                                @NonNull String inputText, @ColorInt int colorCode, int gravity,
                                                TextData typeface) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        args.putInt(EXTRA_GRAVITY, gravity);
        args.putSerializable(EXTRA_TYPEFACE, typeface);

        Utils.Companion.log("from show.");
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /**
     * Defaults are empty text, white color, Gravity.CENTER and no font data, so the center button
     * starts highlighted.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.white), Gravity.CENTER,
                null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to fill the screen and clears the default background so
            // only the inflated layout is drawn.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mAddTextDoneTextView = view.findViewById(R.id.add_text_done_tv);

        final ImageView leftAlignTextView = view.findViewById(R.id.left_align_tv);
        final ImageView RightAlignTextView = view.findViewById(R.id.right_align_tv);
        final ImageView CenterAlignTextView = view.findViewById(R.id.center_align_tv);
        // Each alignment button acts only when the trimmed text is non-empty; on a blank field a
        // press changes neither gravity nor highlight. The chosen button is tinted colorPrimary
        // and the other two white.
        leftAlignTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mAddTextEditText.getText().toString().trim().isEmpty()) {
                    // START combined with CENTER_VERTICAL is the same value the initial switch
                    // below matches for the left button.
                    mAddTextEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    RightAlignTextView.setImageTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                    leftAlignTextView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                            R.color.colorPrimary)));
                    CenterAlignTextView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                            R.color.white)));
                }
            }
        });

        RightAlignTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!mAddTextEditText.getText().toString().trim().isEmpty()) {
                    mAddTextEditText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    RightAlignTextView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                            R.color.colorPrimary)));
                    leftAlignTextView.setImageTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                    CenterAlignTextView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                            R.color.white)));
                }
            }
        });

        CenterAlignTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!mAddTextEditText.getText().toString().trim().isEmpty()) {
                    mAddTextEditText.setGravity(Gravity.CENTER);
                    RightAlignTextView.setImageTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                    leftAlignTextView.setImageTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                    CenterAlignTextView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                            R.color.colorPrimary)));
                }
            }
        });

        //Notify the listener when the user is done with text editing
        mAddTextDoneTextView.setOnClickListener(v -> {
            // Hides the keyboard with the button's window token before the dialog goes away.
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dismiss();
            // The edit field still holds its text after dismiss, so reading it here yields what
            // the user typed.
            String inputText = mAddTextEditText.getText().toString();
            // TextUtils.isEmpty does not trim, so a field holding only spaces, such as "  ", still
            // leads to onDone, while "" leads to onCancel.
            if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {
                // Gravity is read from the field rather than mGravity, so a left-align press made
                // after opening with CENTER reports START with CENTER_VERTICAL.
                mTextEditor.onDone(inputText, mColorCode, mFontFamily, mAddTextEditText.getGravity());
            } else if (mTextEditor != null) {
                mTextEditor.onCancel();
            }
        });

        //Setup the color picker for text color
        RecyclerView addTextColorPickerRecyclerView = view.findViewById(
                R.id.add_text_color_picker_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);
        // The color list scrolls horizontally; setHasFixedSize tells the RecyclerView that item
        // changes do not alter its own size.
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());

        //This listener will change the text color when clicked on any color from picker
        colorPickerAdapter.setOnColorPickerClickListener(colorCode -> {
            // Stored so the done button reports the picked color, not the one passed in.
            mColorCode = colorCode;
            mAddTextEditText.setTextColor(colorCode);
        });
        addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);


        //Setup the family picker for text font
        RecyclerView rvFamilyPicker = view.findViewById(
                R.id.add_text_family_picker_recycler_view);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvFamilyPicker.setLayoutManager(layoutManager2);
        rvFamilyPicker.setHasFixedSize(true);
        FontFamilyPickerAdapter fontFamilyPickerAdapter = new FontFamilyPickerAdapter(getActivity());

        //This listener will change the text typeface when clicked on any font from picker
        fontFamilyPickerAdapter.setOnColorPickerClickListener(currentTypeface -> {
            // The typeface is applied to the field, stored for onDone, and also kept as the
            // field's view tag.
            mFontFamily = currentTypeface;
            mAddTextEditText.setTypeface(currentTypeface);
            mAddTextEditText.setTag(currentTypeface);
            Utils.Companion.log("mAddTextEditText tag: class cast:" + currentTypeface.getClass().getName());
        });
        rvFamilyPicker.setAdapter(fontFamilyPickerAdapter);

        // Arguments are applied after the pickers are wired; getArguments is non-null when the
        // fragment was built through show.
        mAddTextEditText.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        mColorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        mGravity = getArguments().getInt(EXTRA_GRAVITY);

        // The key is always present when created through show, but its value may be null, in which
        // case the current font is kept.
        if (getArguments().containsKey(EXTRA_TYPEFACE)) {
            TextData textData = (TextData) getArguments().getSerializable(EXTRA_TYPEFACE);
            if (textData != null) {
                mFontFamily = textData.getTypeface();
            }
        }
        // Applies the initial color, gravity and font before the keyboard opens.
        mAddTextEditText.setTextColor(mColorCode);
        mAddTextEditText.setGravity(mGravity);
        mAddTextEditText.setTypeface(mFontFamily);

        // Forces the soft keyboard open and moves focus to the edit field so typing can start at
        // once.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        mAddTextEditText.requestFocus();

        // Highlights the button that matches the initial gravity. Only these three exact values
        // are matched; any other gravity, such as Gravity.LEFT alone, leaves every tint as the
        // layout defines it.
        switch (mGravity) {
            case Gravity.START | Gravity.CENTER_VERTICAL:
                RightAlignTextView.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                leftAlignTextView.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                CenterAlignTextView.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                break;
            case Gravity.END | Gravity.CENTER_VERTICAL:
                RightAlignTextView.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                leftAlignTextView.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                CenterAlignTextView.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                break;
            case Gravity.CENTER:
                RightAlignTextView.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                leftAlignTextView.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                CenterAlignTextView.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                break;
        }
    }

    /**
     * Can be called after show, because mTextEditor is read only when done is pressed or the
     * dialog is canceled.
     */
    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    /**
     * Runs when the dialog itself is canceled, for example by back press; the done button uses
     * dismiss instead, so one close does not raise both this call and the done path.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mTextEditor != null) {
            mTextEditor.onCancel();
        }
    }
}
