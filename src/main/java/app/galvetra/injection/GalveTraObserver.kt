/*
 * RxJava consumer that hands a non-empty bonus list to the presenter's attached view and ignores
 * empty lists.
 */
package app.galvetra.injection

import app.model.BonusItem
import io.reactivex.functions.Consumer

class GalveTraObserver(private val presenter: GalveTraPresenter) : Consumer<List<BonusItem>> {

    override fun accept(items: List<BonusItem>) {

        if (items.isNotEmpty()) {
            presenter.getView().showBonuses(items)
        }
    }
}
