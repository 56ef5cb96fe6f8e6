/*
 * Callback that passes the chosen LangModel to whoever handles language selection.
 */
package app.com.brochill.ui.dialogFragments

interface LanguageSelectionListener {

    fun onLanguageSelected(lang: LanguageSlectionBottomSheet.LangModel)
}
