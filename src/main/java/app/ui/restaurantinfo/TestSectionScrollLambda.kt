/*
 * Callback run when a category is picked: it collapses the header, jumps the grid to that
 * section's first item and selects the category without firing its listener.
 */
package app.ui.restaurantinfo

import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class TestSectionScrollLambda
    (
    private val sectionScroll: Ref.BooleanRef,
    private val activity: TestRestaurantInfoActivity,
    private val manager: GridLayoutManager
) : Lambda<Unit>(2), (Int, String) -> Unit {

    override fun invoke(position: Int, name: String) {
        // Sets the BooleanRef shared with the creator before the scroll starts.
        sectionScroll.element = true
        activity.appBarLayout.setExpanded(false)
        // The position must index into sectionsPositions; offset 0 aligns the section's first item
        // with the top.
        manager.scrollToPositionWithOffset(activity.sectionsPositions[position], 0)
        activity.categoriesView.selectCategorySilently(name)
    }
}
