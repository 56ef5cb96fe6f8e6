/*
 * Shows the instruction_layout dialog with no title bar, hiding the hold_layout section when
 * openFor is "emoji". The OK view turns off the matching instruction flag in AppPreferences and
 * dismisses the dialog.
 */
package app.com.brochill.ui.fragments.images.photoediting

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import app.com.brochill.R
import app.com.brochill.helpers.AppPreferences

class InstructionDialog(context: Context, val openFor: String) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.instruction_layout)
        if(openFor.equals("emoji")){
            val holdLayout = findViewById<LinearLayout>(R.id.hold_layout)
            holdLayout.visibility = View.GONE
        }
        val okButton = findViewById<TextView>(R.id.ok_bt)

        okButton.setOnClickListener {
            // Only the exact, case-sensitive string "emoji" clears the emoji flag; any other
            // openFor value clears the general instruction flag.
            if(openFor.equals("emoji")){
                AppPreferences.getInstance().saveShowInstructionEmoji(false)
            }else{
                AppPreferences.getInstance().saveShowInstruction(false)
            }
            this.dismiss()
        }
    }
}
