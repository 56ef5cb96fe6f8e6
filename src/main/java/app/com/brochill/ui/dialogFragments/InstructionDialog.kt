/*
 * Shows an instructions dialog whose OK button stops it from being shown again. An openFor value
 * of "emoji" hides hold_layout and clears the emoji preference; any other value clears the general
 * preference.
 */
package app.com.brochill.ui.dialogFragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import app.com.brochill.R
import app.com.brochill.helpers.AppPreferences

class InstructionDialog(context: Context, val openFor: String) : Dialog(context) {
    lateinit var hold_layout: View
    lateinit var ok_bt: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.instruction_layout)
        hold_layout = findViewById(R.id.hold_layout)
        ok_bt = findViewById(R.id.ok_bt)
        // Only the literal "emoji" selects this path; every other string, including an empty one,
        // keeps hold_layout visible.
        if (openFor.equals("emoji")){
            hold_layout.visibility = View.GONE
        }
        ok_bt.setOnClickListener {
            if(openFor.equals("emoji")){
                AppPreferences.getInstance().saveShowInstructionEmoji(false)
            } else {
                AppPreferences.getInstance().saveShowInstruction(false)
            }
            dismiss()
        }
    }
}
