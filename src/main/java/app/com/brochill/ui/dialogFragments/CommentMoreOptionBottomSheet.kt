/*
 * Shows a caller-chosen menu layout as a bottom sheet and sends each tap back to the comments
 * adapter. newInstance stores the layout, comment, view holder, position and adapter in plain
 * fields. onCreateView inflates that layout with a light or dark style and gives every direct
 * child of child_container a click listener. A tap passes the tapped view's id, with the stored
 * comment, holder and position, to the adapter's onMenuItemClickListener, then closes the sheet.
 */
package app.com.brochill.ui.dialogFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.com.brochill.R
import app.com.brochill.network.model.CommentItem
import app.com.brochill.ui.adapter.CommentsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CommentMoreOptionBottomSheet : BottomSheetDialogFragment() {

    var layoutId: Int? = null
    var viewItem: View? = null
    /**
     * Defaults to false, which gives the MoreOption_Light style. newInstance never sets it, so a
     * caller must set it to true before the view is created to get MoreOption_Dark.
     */
    var blackTheme = false
    var comment: CommentItem? = null
    var commentAdapter: CommentsAdapter? = null
    var commentViewHolder: CommentsAdapter.CommentViewHolder? = null
    var position: Int? = null


    companion object {
        fun newInstance(
            v: View,
            resId: Int,
            comment: CommentItem,
            commentViewHolder: CommentsAdapter.CommentViewHolder,
            position: Int,
            commentsAdapter: CommentsAdapter?
        ): CommentMoreOptionBottomSheet {
            // The values live only in this instance's fields, not in the fragment's arguments
            // Bundle, which is why onCreate checks layoutId. The layout named by resId must hold a
            // ViewGroup with id child_container.
            val fragment = CommentMoreOptionBottomSheet()
            fragment.layoutId = resId
            fragment.viewItem = v
            fragment.comment = comment
            fragment.commentViewHolder = commentViewHolder
            fragment.position = position
            fragment.commentAdapter = commentsAdapter
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has none of newInstance's values, so it closes.
        if (layoutId == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The light wrapper is always built. The dark wrapper is built only when blackTheme is
        // set, and it then replaces the light one as the inflater's context.
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.MoreOption_Light)
        val localInflater = LayoutInflater.from(
            if (blackTheme)
                ContextThemeWrapper(requireContext(), R.style.MoreOption_Dark)
            else
                contextThemeWrapper
        )
        // attachToRoot is false because the fragment adds the returned view to the dialog itself.
        val contentView = localInflater.inflate(layoutId!!, container, false)
        initView(contentView.findViewById(R.id.child_container))
        return contentView
    }





    private fun initView(childContainer: ViewGroup) {
        val childCount = childContainer.childCount
        // Only direct children count: a container with three option views gets listeners at
        // indices 0, 1 and 2, and views nested deeper get none.
        for (index in 0 until childCount) {
            childContainer.getChildAt(index).setOnClickListener { view ->
                commentAdapter?.onMenuItemClickListener(view.id, comment, commentViewHolder, position!!)
                dismiss()
            }
        }
    }

    /**
     * Supplies the style for the sheet's dialog window, separate from the MoreOption styles
     * applied to the content.
     */
    override fun getTheme() = R.style.NoBackgroundDialogTheme

}
