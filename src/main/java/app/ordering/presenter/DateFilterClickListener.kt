/*
 * Selects a delivery day from the row of day filter buttons. The clicked button's index is added
 * as days to now, and only buttons whose tag equals its tag stay selected.
 */
package app.ordering.presenter

import android.view.View
import org.joda.time.DateTime
import ru.cynetro.foodle.ui.foodleviews.FilterButton
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class DateFilterClickListener(
    private val activity: OrderingActivity,
    private val button: FilterButton
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.selectedDate =
            DateTime().plusDays(
                activity.dayButtons.indexOf(
                    button
                )
            )
        for (btn: FilterButton in activity.dayButtons) {
            btn.filterSelected = btn.tag == button.tag
        }
        // If the first button (today) is selected and the checked time of day has already passed,
        // the next day's button is clicked instead, e.g. 14:00 checked at 15:30.
        if (activity.checkedDateTime.toLocalTime()
                .isBefore(DateTime().toLocalTime()) && activity.dayButtons.get(0).filterSelected
        ) {
            (activity.dayButtons.get(1) as FilterButton)?.performClick()
        }
    }
}
