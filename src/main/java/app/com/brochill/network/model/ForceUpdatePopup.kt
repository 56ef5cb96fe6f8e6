/*
 * Wraps a list of ForceUpdateLayout entries, which is null when not supplied.
 */
package app.com.brochill.network.model

data class ForceUpdatePopup(val force_update_layouts: List<ForceUpdateLayout>? = null)
