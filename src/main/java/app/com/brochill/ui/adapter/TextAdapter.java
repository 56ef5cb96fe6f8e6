/*
 * Shows an editable, reorderable list of text lines. Each row starts in display mode. Tapping the
 * text swaps in an `EditText` filled with the current value, and the done icon writes the edit
 * back into `texts` and returns to display mode. The delete icon and swipe dismissal remove a
 * line. Drag moves arrive through `onItemMove` from the item-touch helper interface. The list is
 * null until `setData` or `addText` runs, and `getItemCount` treats null as empty. `setData` keeps
 * the caller's list and `getTextItems` returns that same object, so edits made here are visible to
 * whoever supplied it.
 */
package app.com.brochill.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.util.helpers.ItemTouchHelperAdapter;
import app.com.brochill.util.helpers.ItemTouchHelperViewHolder;

import java.util.ArrayList;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> implements ItemTouchHelperAdapter {

    private ArrayList<String> texts;

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_text_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        // Every bind resets the row to display mode, so a recycled holder that was left mid-edit
        // does not show an old editor.
        holder.mText.setText(texts.get(position));
        holder.mText.setVisibility(View.VISIBLE);
        holder.editTextView.setVisibility(View.GONE);
        holder.doneImageView.setVisibility(View.GONE);
        holder.mDelete.setOnClickListener(view -> {
            // The position is read at click time rather than captured at bind time, because
            // deletes and moves shift rows. `NO_POSITION` means a layout update is pending, so the
            // tap is ignored.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            texts.remove(current);
            notifyItemRemoved(current);
            notifyDataSetChanged();
        });
        holder.mText.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            // Edit mode opens only when the editor is hidden, so a second tap does not reload the
            // field and discard typed text.
            if (current != RecyclerView.NO_POSITION && holder.editTextView.getVisibility() == View.GONE) {
                holder.mText.setVisibility(View.GONE);
                holder.doneImageView.setVisibility(View.VISIBLE);
                holder.editTextView.setText(texts.get(current));
                holder.editTextView.setVisibility(View.VISIBLE);
                holder.editTextView.requestFocus();
                holder.doneImageView.setBackgroundResource(R.drawable.done_text);
            }
        });

        holder.doneImageView.setOnClickListener(v -> {
            // A commit happens only while the editor is showing. The label is updated first, and
            // the backing list is written only if the row still has a valid position.
            if (holder.editTextView.getVisibility() == View.VISIBLE) {
                holder.mText.setText(holder.editTextView.getText().toString());
                holder.mText.setVisibility(View.VISIBLE);
                holder.editTextView.setVisibility(View.GONE);
                holder.doneImageView.setVisibility(View.GONE);
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    texts.set(current, holder.editTextView.getText().toString());
                }
            }
        });
    }

    public void setData(ArrayList<String> texts) {
        this.texts = texts;
        notifyDataSetChanged();
    }

    public void addText(String text) {
        // The list is created on first use, so `addText` works before `setData`. The new line sits
        // at the last index, which is size minus one.
        if (texts == null) {
            texts = new ArrayList<>();
        }
        texts.add(text);
        notifyItemInserted(texts.size() - 1);
    }

    @Override
    public int getItemCount() {
        return texts == null ? 0 : texts.size();
    }

    public ArrayList<String> getTextItems() {
        return this.texts;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The item is removed, then inserted at the target index. For example, [a,b,c] moved from
        // 0 to 2 becomes [b,c] and then [b,c,a], matching `notifyItemMoved(0, 2)`.
        String text = texts.remove(fromPosition);
        texts.add(toPosition, text);
        notifyItemMoved(fromPosition, toPosition);
        Log.e("asdfasdf", "text list: " + texts.toString() + " fromPostion: " + fromPosition + " toPostion: " + toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // Swipe dismissal removes the line directly from the shared list, just as the delete icon
        // does.
        texts.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        TextView mText;
        ImageView mDelete;
        ImageView doneImageView;
        EditText editTextView;

        public TextViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.text);
            mDelete = (ImageView) itemView.findViewById(R.id.delete);
            doneImageView = (ImageView) itemView.findViewById(R.id.doneImageView);
            editTextView = (EditText) itemView.findViewById(R.id.editTextView);
        }

        /**
         * The drag-selection and release hooks are empty, so rows show no extra visual state while
         * being dragged.
         */
        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }
}
