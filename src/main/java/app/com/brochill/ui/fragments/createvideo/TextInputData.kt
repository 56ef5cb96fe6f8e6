/*
 * Mutable text-input state; textCount is not derived from textList.
 */
package app.com.brochill.ui.fragments.createvideo

data class TextInputData(var showInputText: Boolean = true, var textCount: Int = 0, var textList: List<String> = listOf())
