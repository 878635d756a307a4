/*
 * Marks the clicked button as selected by tag and deselects the rest, then stores the card's
 * binding id on the presenter.
 */
package app.ordering.presenter

import android.view.View
import app.model.BindCard
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.foodleviews.FilterButton
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class FilterButtonClickListener (
    private val filterButtonList: Ref.ObjectRef<ArrayList<FilterButton>>,
    private val button: Ref.ObjectRef<FilterButton>,
    private val activity: OrderingActivity,
    private val card: BindCard
) : View.OnClickListener {
    override fun onClick(view: View) {
        for (filterButton in filterButtonList.element) {
            // Any buttons sharing the clicked button's tag all end up selected.
            filterButton.filterSelected = filterButton.tag == button.element.tag
        }
        activity.presenter.comment = card.bindingId
    }
}
