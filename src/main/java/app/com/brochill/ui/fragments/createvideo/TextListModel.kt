package app.com.brochill.ui.fragments.createvideo

/**
 * The texts the user entered, stored as json under "textList".
 */
data class TextListModel(val data: List<String>?)
