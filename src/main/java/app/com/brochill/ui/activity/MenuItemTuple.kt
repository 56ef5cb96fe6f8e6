package app.com.brochill.ui.activity

import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity

/** Pairs a bottom navigation entry with its icon. */
data class MenuItemTuple(val menuItem: DashBottomNavEntity, val iconPrior: String) {
    /**
     * Replaces the data class default so the output starts with Tuple instead of MenuItemTuple.
     */
    override fun toString(): String = "Tuple(menuItem=$menuItem, iconPrior=$iconPrior)"
}
