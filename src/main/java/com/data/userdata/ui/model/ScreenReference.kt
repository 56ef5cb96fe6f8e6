/*
 * Holds either a Fragment or an AppCompatActivity as one screen reference.
 */
package com.data.userdata.ui.model

import androidx.appcompat.app.AppCompatActivity

sealed class ScreenReference {
    data class Fragment(val fragment: androidx.fragment.app.Fragment) : ScreenReference()
    data class Activity(val activity: AppCompatActivity) : ScreenReference()
}
