/*
 * Shows a title-less instruction dialog whose OK button records, through the parent activity's
 * callback, that the instructions should not be shown again, then closes it. In "emoji" mode the
 * hold section is hidden and the emoji flag is saved; any other openFor value saves the general
 * flag.
 */
package com.image.stories.images.photoediting

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

import com.image.stories.R

class InstructionDialog(context: Context, val openFor:String, val interfaceWithParent: EditImageActivity.InterfaceWithParent) : Dialog(context) {

    lateinit var hold_layout:View
    lateinit var ok_bt:View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.instruction_layout)


        hold_layout=findViewById(R.id.hold_layout)
        ok_bt=findViewById(R.id.ok_bt)


        // The match is exact and case-sensitive, and GONE removes the section from the layout
        // rather than leaving blank space.
        if(openFor.equals("emoji"))
            hold_layout.visibility=View.GONE


        ok_bt.setOnClickListener {
            if(openFor.equals("emoji"))
                interfaceWithParent.saveShowInstructionEmoji(false)
            else
                interfaceWithParent.saveShowInstruction(false)
            dismiss()

        }
    }
}
