/*
 * Builds an emoji picker entirely in code. onCreateView makes a bare RecyclerView with a
 * five-column grid and fills it from getEmojis, so no layout resource is involved. The adapter is
 * an inner, non-static class, and its holders reach the fragment's mEmojiListener and dismiss()
 * directly. A caller sets the listener through setEmojiListener before the sheet is tapped; with
 * none set, a tap still closes the sheet.
 */
package com.image.stories.images.photoediting;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a grid of emoji; a tap closes the sheet and hands the emoji to the listener.
 */
public class EmojiBSFragment extends BottomSheetDialogFragment {

    /**
     * Null until setEmojiListener is called; the click handler checks it, so picking an emoji with
     * no listener only closes the sheet.
     */
    private EmojiListener mEmojiListener;

    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        mEmojiListener = emojiListener;
    }

    /** The emoticons block of Unicode, U+1F600 to U+1F64F. */
    static List<String> getEmojis() {
        List<String> emojis = new ArrayList<>();
        // The inclusive bounds give 80 code points, which is 16 rows of five. Each lies above
        // U+FFFF, so toChars returns a surrogate pair and every string is two chars long.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        return emojis;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView rvEmoji = new RecyclerView(inflater.getContext());
        rvEmoji.setLayoutManager(new GridLayoutManager(inflater.getContext(), 5));
        rvEmoji.setAdapter(new EmojiAdapter(getEmojis()));
        return rvEmoji;
    }

    private class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {
        private final List<String> emojis;

        EmojiAdapter(List<String> emojis) {
            this.emojis = emojis;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            textView.setGravity(Gravity.CENTER);
            return new ViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(emojis.get(position));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ViewHolder(View itemView) {
                super(itemView);
                // The holder's layout position is read at click time rather than kept from
                // binding, so the emoji matches the row as currently laid out.
                itemView.setOnClickListener(v -> {
                    if (mEmojiListener != null) {
                        mEmojiListener.onEmojiClick(emojis.get(getLayoutPosition()));
                    }
                    dismiss();
                });
            }
        }
    }
}
