package app.ui.restaurantinfo

import app.dialog.NamedCount
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

/**
 * The Refs are shared mutable holders, so run reads the values current at run time.
 */
class SelectTypeRunnable(private val activity: GinzaRestaurantInfoActivity,
                         private val typesArray: Ref.ObjectRef<List<NamedCount>>,
                         private val selectedType: Ref.IntRef) : Runnable {
    override fun run() {
        activity.behavourSelectView2.collapse();
        // The matching entry goes after the whole list. With no match, null is added.
        activity.behavourSelectView2.setContent(
                typesArray.element + typesArray.element.find { it.type == selectedType.element.toString() })
    }
}
