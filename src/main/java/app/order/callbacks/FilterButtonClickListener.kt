/*
 * Click handler for one card button in a group: it marks as selected each button whose tag equals
 * the bound button's tag, deselects the rest, and stores the card's binding id on the presenter.
 */
package app.order.callbacks

import android.view.View
import app.model.BindCard
import ru.cynetro.foodle.ui.foodleviews.FilterButton
import ru.cynetro.foodle.ui.order.OrderActivity

class FilterButtonClickListener(
    private val filterButtonList: ArrayList<FilterButton>,
    private val button: FilterButton,
    private val activity: OrderActivity,
    private val card: BindCard
) : View.OnClickListener {
    override fun onClick(view: View?) {
        for (filterButton in filterButtonList) {
            // Buttons that share a tag are all selected together.
            filterButton.filterSelected = filterButton.tag == button.tag
        }
        activity.presenter.bindingId = card.bindingId
    }
}
