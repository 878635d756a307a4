/*
 * View contract for screens that display a list of bonus items.
 */
package app.galvetra.injection

import app.model.BonusItem
import app.ui.sheet.BaseView

interface GalveTraView : BaseView {

    fun showBonuses(items: List<BonusItem>)
}
