package app.com.brochill.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.brochill.R;
import app.com.brochill.helpers.CommentListener;
import app.com.brochill.network.model.VideoREMKeys;
import app.com.brochill.webView.WebViewActivity;

/**
 * Shown in place of the comments panel when the owner has turned comments off: a note, a link to
 * the community guidelines when the remote keys give one, and a close button that hands back to
 * the screen through its CommentListener. blackTheme draws it dark, for the shorts screens.
 */
public class DisabledFragment extends Fragment {

    private CommentListener commentListener;
    private boolean blackTheme = false;
    private VideoREMKeys remKeys;

    public DisabledFragment() {
    }

    public DisabledFragment(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public DisabledFragment(boolean blackTheme, CommentListener commentListener) {
        this.blackTheme = blackTheme;
        this.commentListener = commentListener;
    }

    public VideoREMKeys getRemKeys() {
        return remKeys;
    }

    public void setRemKeys(VideoREMKeys remKeys) {
        this.remKeys = remKeys;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int textColor = blackTheme ? Color.WHITE : Color.BLACK;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(blackTheme ? Color.rgb(0x12, 0x12, 0x12) : Color.WHITE);
        // Taps stay on the panel instead of reaching the screen underneath.
        root.setClickable(true);

        TextView close = new TextView(requireContext());
        close.setText(R.string.comments_disabled_close);
        close.setTextColor(textColor);
        close.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        close.setOnClickListener(v -> closeFragment());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        root.addView(close, closeParams);

        TextView message = new TextView(requireContext());
        message.setText(R.string.comments_disabled_message);
        message.setTextColor(textColor);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, pad, 0, pad / 2);
        root.addView(message);

        final String guidelines = remKeys != null ? remKeys.getGuidelinesLink() : null;
        if (!TextUtils.isEmpty(guidelines)) {
            TextView learnMore = new TextView(requireContext());
            learnMore.setText(R.string.comments_disabled_guidelines);
            learnMore.setTextColor(blackTheme ? Color.rgb(0x8a, 0xb4, 0xf8) : Color.rgb(0x1a, 0x73, 0xe8));
            learnMore.setGravity(Gravity.CENTER);
            learnMore.setPadding(0, pad / 2, 0, pad / 2);
            learnMore.setOnClickListener(v -> startActivity(new Intent(requireContext(), WebViewActivity.class)
                    .putExtra("title", getString(R.string.comments_disabled_guidelines))
                    .putExtra("to", guidelines)));
            root.addView(learnMore);
        }
        return root;
    }

    /**
     * Takes the panel off the screen and tells the listener it closed.
     */
    public void closeFragment() {
        try {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            // Not attached any more.
        }
        if (commentListener != null) {
            commentListener.onClose();
        }
    }
}
