/*
 * Wraps each bottom-nav entity with its iconPrior string in a one-item Observable, a shape suited
 * to a flatMap step in an RxJava chain.
 */
package app.com.brochill.ui.activity

import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

object MenuItemsMapper : Function<DashBottomNavEntity, Observable<MenuItemsTuple>> {
    override fun apply(item: DashBottomNavEntity): Observable<MenuItemsTuple> {
        val iconPrior: String = item.iconPrior
        return Observable.just(MenuItemsTuple(item, iconPrior))
    }
}
