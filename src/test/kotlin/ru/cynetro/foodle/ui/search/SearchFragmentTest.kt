/*
 * Drives SearchFragment inside MainActivity under Robolectric against a BackendSession.
 * openSearchTab signs in, optionally sets an address line, builds the activity and switches to the
 * search tab. Extension helpers then read the adapter's restaurant names, tap tag chips, and
 * choose a mode through the SelectBehaviourSheet. Each interaction is followed by 1.5 s of looper
 * time, so reloads and posted UI updates land before assertions. The assertions check filtering by
 * mode, tags and kitchens, the empty-result buttons, opening a menu, map centring and a failed
 * load.
 */
package ru.cynetro.foodle.ui.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.search.handlers.RestaurantListAdapter
import app.search.handlers.SelectBehaviourSheet
import foodle.platform.a0d5.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.ui.reachHome
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity
import java.time.Duration
import ru.cynetro.foodle.tap
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SearchFragmentTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    @Before
    fun trampoline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        session.stop()
    }

    /**
     * 1.5 s of looper time lets reloads and delayed UI posts run before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    private fun openSearchTab(addressLine: String? = null): SearchFragment {
        session.reachHome()
        // Set before the activity is built, so the first search already uses this address.
        addressLine?.let { repository.setAddressLine(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.bottomNavigationView.findViewById<View>(R.id.search_dest).performClick()
        idle()
        return activity.searchFragment
    }

    /**
     * Reads the adapter's data instead of its views, so rows off screen count too.
     */
    private fun SearchFragment.shownNames() =
        (recyclerMorphView.recyclerRestaurants.adapter as RestaurantListAdapter).restaurants.map { it.name }

    private fun SearchFragment.tapTag(name: String) {
        val tags = requireView().findViewById<RecyclerView>(R.id.tagsRecyclerView)
        // Only laid-out chips are searched, and first throws if no chip shows the name.
        tags.children.first { it.findViewById<TextView>(R.id.tagName).text == name }.performClick()
        idle()
    }

    private fun SearchFragment.chooseMode(name: String) {
        behavourToolbarTextView.performClick()
        idle()
        pickModeInOpenSheet(name)
    }

    private fun SearchFragment.pickModeInOpenSheet(name: String) {
        val sheet = requireActivity().supportFragmentManager.findFragmentByTag("SelectBehavourBottomSheet") as SelectBehaviourSheet
        val items = sheet.binding!!.categoriesSlider.findViewById<ViewGroup>(R.id.typesContainer)
        // Each child of the container is expected to be a TextView labelled with a mode.
        items.children.first { (it as TextView).text == name }.performClick()
        sheet.binding!!.doneButton.performClick()
        idle()
    }

    @Test
    fun listFollowsTheModeAndTagsAndALikeReachesTheBackend() {
        val search = openSearchTab()
        // With no mode or tag chosen, all three seeded restaurants show.
        assertEquals(listOf("Trattoria Demo", "Sushi Point", "Burger Yard"), search.shownNames())

        search.chooseMode("Delivery")
        assertEquals("DELIVERY", session.prefs.selectedBehavior)
        // Delivery drops Burger Yard.
        assertEquals(listOf("Trattoria Demo", "Sushi Point"), search.shownNames())

        search.tapTag("Sushi")
        assertEquals(listOf("Sushi Point"), search.shownNames())

        val row = search.recyclerMorphView.recyclerRestaurants.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.icLikeWhite).performClick()
        idle()
        // The only row left is Sushi Point, so a like on it must make restaurant id 2 the liked
        // one on the backend.
        assertEquals(listOf(2), repository.getRestaurantsWithLikedProduct().blockingGet().map { it.id })
    }

    @Test
    fun emptyDeliveryListOffersResetWithFiltersAndModeChangeWithout() {
        // An address no restaurant delivers to.
        val search = openSearchTab("55.85, 37.75")
        search.chooseMode("Delivery")
        assertEquals(View.VISIBLE, search.emptyResultView.visibility)
        // With no tags selected the button offers a mode change, and the separate mode button is
        // visible too.
        assertEquals(" Сменить режим ", search.clearTagsButton.text.toString())
        assertEquals(View.VISIBLE, search.changeBehavourButton.visibility)

        search.tapTag("Pizza")
        // With a tag selected, the same button turns into a reset.
        assertEquals("Сбросить", search.clearTagsButton.text.toString())
        search.clearTagsButton.performClick()
        idle()
        assertEquals(emptyList<String>(), search.recyclerMorphView.getSelectedTags())
        assertEquals(" Сменить режим ", search.clearTagsButton.text.toString())

        // Without tags the button opens the mode sheet itself, so the pick skips the toolbar.
        search.clearTagsButton.performClick()
        idle()
        search.pickModeInOpenSheet("Takeaway")
        assertEquals("EXPORT", session.prefs.selectedBehavior)
        assertEquals(View.GONE, search.emptyResultView.visibility)
        // Takeaway from this address finds all three restaurants, and the empty view hides.
        assertEquals(3, search.shownNames().size)
    }

    @Test
    fun aTapOnARestaurantCardOpensItsMenu() {
        val search = openSearchTab()
        // Position 1 is Sushi Point, so restaurant id 2 is expected in the started intent.
        search.recyclerMorphView.recyclerRestaurants.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(search.requireActivity()).nextStartedActivity
        assertEquals(TestRestaurantInfoActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra(TestRestaurantInfoActivity.EXTRA_ID, 0))
    }

    @Test
    fun sortingShowsTheBackendKitchensAndTheChosenOnesFilterTheList() {
        val search = openSearchTab()
        search.requireView().findViewById<View>(R.id.sortingButton).performClick()
        idle()
        val kitchens = search.requireView().findViewById<RecyclerView>(R.id.kitchensRecyclerView)
        val chips = kitchens.children.associateBy { it.findViewById<TextView>(R.id.tagName).text.toString() }
        assertEquals(View.VISIBLE, search.requireView().findViewById<View>(R.id.kitchensView).visibility)
        // The chips follow the backend's kitchen list in both content and order.
        assertEquals(repository.getKitchens().blockingGet().map { it.name }, chips.keys.toList())

        chips.getValue("Japanese").performClick()
        idle()
        assertEquals(listOf("Sushi Point"), search.shownNames())
        chips.getValue("Italian").performClick()
        idle()
        // Chosen kitchens add up: Japanese and then Italian show the restaurants of both.
        assertEquals(listOf("Trattoria Demo", "Sushi Point"), search.shownNames())

        // A tag none of them has empties the list; its reset drops the kitchens, the button applies them again.
        search.tapTag("Burgers")
        search.clearTagsButton.performClick()
        idle()
        // The reset dropped the kitchen filter along with the tag, so all three show.
        assertEquals(3, search.shownNames().size)
        search.requireView().findViewById<View>(R.id.kitchensButton).performClick()
        idle()
        // The kitchens button applies the kitchens still chosen, giving the two-restaurant list
        // again.
        assertEquals(listOf("Trattoria Demo", "Sushi Point"), search.shownNames())
    }

    @Test
    fun collapsingTheListCentresTheMapOnTheRowThatStaysInSight() {
        val search = openSearchTab()
        search.tapTag("Sushi")
        val sushi = (search.recyclerMorphView.recyclerRestaurants.adapter as RestaurantListAdapter).restaurants.single()
        search.requireView().findViewById<View>(R.id.testButton).tap()
        idle()
        // The camera target sits 0.01 below the remaining restaurant's latitude, within 1e-9.
        assertEquals(sushi.lat - 0.01, search.mapView.map.cameraPosition.target.latitude, 1e-9)
    }

    @Test
    fun aListThatCannotBeLoadedSaysSoAndKeepsTheLastOne() {
        val search = openSearchTab()
        val before = ShadowDialog.getLatestDialog()
        // With the backend stopped, the tag's reload fails.
        session.backend.stop()
        search.tapTag("Sushi")
        val shown = ShadowDialog.getLatestDialog()
        // A new dialog is shown for the failure, and the list keeps its previous three
        // restaurants.
        assertNotSame(before, shown)
        assertTrue(shown.isShowing)
        assertEquals(3, search.shownNames().size)
    }
}
