/*
 * Pairs a bottom-nav entity with its iconPrior string as one value.
 */
package app.com.brochill.ui.activity

import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity

data class MenuItemsTuple(val menuItem: DashBottomNavEntity, val iconPrior: String)
