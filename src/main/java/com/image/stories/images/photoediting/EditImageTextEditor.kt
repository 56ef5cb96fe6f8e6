/*
 * Receives the text editor dialog's result for EditImageActivity. Either outcome clears the
 * activity's dialog reference, and a finished edit adds styled text to the photo editor. While
 * showInstruction is set, a finished edit first shows an instruction dialog. It then saves false
 * through the parent interface and clears the flag in memory, so the dialog appears once.
 */
package com.image.stories.images.photoediting

import android.graphics.Typeface
import android.view.ViewGroup
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import java.util.Objects

class EditImageTextEditor(private val activity: EditImageActivity) :
    TextEditorDialogFragment.TextEditor {
    override fun onCancel() {
        activity.setTextEditorDialogFragment(null)
    }

    override fun onDone(inputText: String?, colorCode: Int, typeface : Typeface?, gravity : Int) {
        activity.setTextEditorDialogFragment(null)

        if(activity.showInstruction)
        {
            val instructionDialog = InstructionDialog(activity,"text", activity.interfaceWithParent!!)
            instructionDialog.show()
            instructionDialog.setCancelable(true)
            Objects.requireNonNull(instructionDialog.window)!!
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            activity.interfaceWithParent!!.saveShowInstruction(false)
            activity.showInstruction = false
        }
        val styleBuilder = TextStyleBuilder()
        styleBuilder.withTextColor(colorCode)

        // A null typeface leaves the builder's default font in place.
        if(typeface!=null) styleBuilder.withTextFont(typeface)
        styleBuilder.withGravity(gravity)

        // The activity must implement OnDragListener, or this cast throws ClassCastException.
        activity.mPhotoEditor3ForStickEmojiText!!.addText(inputText, styleBuilder,activity.deleteViewArea,activity.deleteBin,activity.deleteGroup,activity.deleteImage,activity.deleteText,activity as OnDragListener)


    }
}
