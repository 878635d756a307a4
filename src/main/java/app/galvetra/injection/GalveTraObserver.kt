package app.galvetra.injection

import app.model.BonusItem
import f.b.r.e_2

/**
 * An empty list leaves whatever the view already shows unchanged.
 */
class GalveTraObserver(private val presenter: GalveTraPresenter) : e_2<List<BonusItem>> {

    override fun d(items: List<BonusItem>) {

        if (items.isNotEmpty()) {
            // Throws if the presenter has no attached view when the items arrive.
            presenter.getView().showBonuses(items)
        }
    }
}
