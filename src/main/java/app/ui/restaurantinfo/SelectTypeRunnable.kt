package app.ui.restaurantinfo

import app.dialog.NamedCount
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

/**
 * Selects on the order-type slider the entry whose type is selectedType, by its index in the list
 * the slider was filled from. With no match nothing is selected.
 */
class SelectTypeRunnable(private val activity: GinzaRestaurantInfoActivity,
                         private val typesArray: List<NamedCount>,
                         private val selectedType: Int) : Runnable {
    override fun run() {
        val selected = typesArray.find { it.type == selectedType.toString() }
        if (selected != null) activity.behavourSelectView.selectIndex(typesArray.indexOf(selected))
    }
}
