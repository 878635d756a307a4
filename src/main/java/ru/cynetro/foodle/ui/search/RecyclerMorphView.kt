/*
 * Hosts a vertical restaurant list, a horizontal tag strip and a kitchens card, and switches
 * between an expanded list and a collapsed state where the list container slides down and snaps
 * item by item. Owners push data in through showLoading, setUserLatLang, setupRestaurantList and
 * showTags, and receive events through the function-typed properties. The test button drives
 * onMorphButtonClick, which flips listAtZeroPosition and animates both the indicator height and
 * the container's translationY. setUserLatLang must run before setupRestaurantList, because
 * addressLocation is lateinit.
 */
package ru.cynetro.foodle.ui.search

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.location.Location
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.model.KitchenType
import app.model.RestaurantShort
import app.model.SearchTagModel
import app.search.handlers.KitchensAdapter
import app.search.handlers.RestaurantListAdapter
import app.search.handlers.TagListAdapter
import foodle.platform.a0d5.R
import ru.cynetro.foodle.util.IndicatorView
import app.util.bindView
import app.util.dp

class RecyclerMorphView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * These views are resolved through bindView from the layout inflated in init, and the init
     * block only touches them after that inflate call.
     */
    private val testButton: Button by bindView(R.id.testButton)
    private val mutableContainer: LinearLayout by bindView(R.id.mutableContainer)
    private val categoriesView: HorizontalScrollView by bindView(R.id.horizontalScrollViewcategories)
    val recyclerRestaurants: RecyclerView by bindView(R.id.recyclerRestaurants)
    private val indicatorLayout: RelativeLayout by bindView(R.id.indicatorLayout)
    val indicatorView: IndicatorView by bindView(R.id.indicatorView)
    private val progressBar: ProgressBar by bindView(R.id.progressBar)
    private val sortingButton: RelativeLayout by bindView(R.id.sortingButton)
    private val kitchensButton: TextView by bindView(R.id.kitchensButton)
    private val tagsRecyclerView: RecyclerView by bindView(R.id.tagsRecyclerView)
    private val kitchensView: CardView by bindView(R.id.kitchensView)

    /**
     * Replaced by a fresh instance on every setupRestaurantList call, so code holding an older
     * reference keeps talking to a detached adapter.
     */
    lateinit var bottomSheetAdapter: RestaurantListAdapter
    /**
     * Never assigned in this class; the owner must set it before the kitchens button is clicked.
     */
    lateinit var kitchensAdapter: KitchensAdapter
    lateinit var snapHelper: SnapHelper
    lateinit var tagsAdapter: TagListAdapter
    /**
     * Reading this before setUserLatLang throws UninitializedPropertyAccessException, which
     * setupRestaurantList would do.
     */
    lateinit var addressLocation: Location

    var listOfTags: List<SearchTagModel> = emptyList()
    /**
     * Milliseconds, converted to Long for every translation animation's duration.
     */
    val ANIMATION_TIME = 500
    var morphButtonClick: Boolean = false
    /**
     * True while the list is expanded, so the next morph click collapses it; the collapse branch
     * flips it only inside its delayed runnable.
     */
    var listAtZeroPosition: Boolean = true
    var canScrollVertically: Boolean = true
    /**
     * Set one second after each list load to the last visible position plus one, e.g. index 3
     * gives 4; the expand branch uses it to avoid scrolling past the list end.
     */
    var childsVisible: Int = 0
    var smoothScrollToLowItem = 0

    var onMorphChanged: (Boolean) -> Unit = {}
    var onResetRequested: () -> Unit = {}
    var onExpandRequested: () -> Unit = {}
    var onRestaurantSelected: (RestaurantShort) -> Unit = {}
    var onItemCheckChanged: (Int, Boolean) -> Unit = { _, _ -> }
    var onRestaurantBound: (RestaurantShort, View, View, View, View) -> Unit = { _, _, _, _, _ -> }
    var onTagsSelected: (List<String>) -> Unit = {}
    var onKitchensSelected: (List<KitchenType>) -> Unit = {}

    init {
        val view = inflate(context, R.layout.morph_recycler_view, this)

        // Local state captured by the listener; the first click shows the kitchens card, the
        // second hides it again.
        var kitchensHidden = true
        sortingButton.setOnClickListener {
            kitchensView.visibility = if (kitchensHidden) View.VISIBLE else View.GONE
            kitchensHidden = !kitchensHidden
        }

        kitchensButton.setOnClickListener {
            onKitchensSelected(kitchensAdapter.selectedKitchens)
        }

        // Created unattached; it is attached when a collapse animation ends and detached at the
        // start of an expand.
        snapHelper = LinearSnapHelper()

        // Gives the list an empty adapter until setupRestaurantList supplies data.
        bottomSheetAdapter = RestaurantListAdapter()
        recyclerRestaurants.adapter = bottomSheetAdapter

        testButton.setOnClickListener {
            onMorphButtonClick(view)
        }

        bottomSheetAdapter.setActionListener { item, viewPreview, viewName, viewRating, viewWorkTime ->
            onRestaurantBound(item, viewPreview, viewName, viewRating, viewWorkTime)
        }

        // Only attached to tagsRecyclerView later, in showTags.
        tagsAdapter = TagListAdapter()
    }


    /**
     * Goes through the same click listener, so the two-second lockout and the empty-list check
     * apply too.
     */
    fun clickTestButton() {
        testButton.performClick()
    }

    fun clearTagSelection() {
        // Clears the adapter's selection list in place, then recolors only the tag views currently
        // attached to the RecyclerView.
        tagsAdapter.items.clear()
        for (tag in tagsRecyclerView.children) {
            val tagName = tag.findViewById<TextView>(R.id.tagName)
            tagName.setTextColor(context.resources.getColor(R.color.color_1))
        }
    }

    fun getSelectedTags(): ArrayList<String> {
        // Returns the adapter's own list, so clearTagSelection empties the same object a caller
        // may be holding.
        return tagsAdapter.items
    }

    fun hideKitchensView() {
        kitchensView.visibility = View.GONE
    }

    fun showLoading(behavour: String) {
        progressBar.visibility = View.VISIBLE
        recyclerRestaurants.visibility = View.GONE
        // Drops the attached item views and empties the adapter so stale rows don't show when the
        // list becomes visible again.
        recyclerRestaurants.removeAllViews()
        bottomSheetAdapter.setRestaurants(mutableListOf())
        bottomSheetAdapter.setSearchBehaviour(behavour)
    }

    fun scrollToRestaurant(item: RestaurantShort) {
        // The position comes from an equality lookup in the current adapter's list.
        recyclerRestaurants.scrollToPosition(bottomSheetAdapter.restaurants.indexOf(item))
    }

    fun setupRestaurantList(list: List<RestaurantShort>, behavour: String) {
        progressBar.visibility = View.GONE
        recyclerRestaurants.visibility = View.VISIBLE
        // A new adapter is built per result set, so the action and like listeners below must be
        // registered again each time.
        bottomSheetAdapter = RestaurantListAdapter()
        bottomSheetAdapter.addressLocation = addressLocation
        recyclerRestaurants.adapter = bottomSheetAdapter
        bottomSheetAdapter.setSearchBehaviour(behavour)
        bottomSheetAdapter.setRestaurants(list.toMutableList())
        Log.v("restLoaded", "arrived to adapter")
        recyclerRestaurants.scrollToPosition(0)
        // Waits for layout to settle before measuring; the no-argument Handler posts to the
        // calling thread's looper.
        Handler().postDelayed({ logVisibleChilds() }, 1000)
        bottomSheetAdapter.setActionListener { rest, viewImage, viewRestName, viewRating, viewWorkTime ->
            onRestaurantBound(rest, viewImage, viewRestName, viewRating, viewWorkTime)
        }
        bottomSheetAdapter.setOnLikeChangedListener { position, isChecked ->
            onItemCheckChanged(position, isChecked)
        }
    }

    private fun logVisibleChilds() {
        val lm = recyclerRestaurants.layoutManager as LinearLayoutManager
        childsVisible = lm.findLastVisibleItemPosition() + 1
        Log.v("elements_visible", childsVisible.toString())
    }

    fun showTags(tagList: List<SearchTagModel>) {
        listOfTags = tagList
        val layoutManager = LinearLayoutManager(context,  LinearLayoutManager.HORIZONTAL, false)
        tagsRecyclerView.layoutManager = layoutManager
        tagsRecyclerView.adapter = tagsAdapter
        tagsAdapter.setTags(tagList)
        tagsAdapter.setOnItemsChangedListener {
            onTagsSelected(it)
        }
    }

    fun setUserLatLang(location: Location) {
        addressLocation = location
    }

    /**
     * The button is disabled for 2000 ms to block overlapping morphs, and nothing else happens
     * when the list is empty.
     */
    private fun onMorphButtonClick(morphRelative: View) {
        testButton.isClickable = false
        Handler().postDelayed({
            testButton.isClickable = true
        }, 2000)
        if (bottomSheetAdapter.restaurants.isNotEmpty()) {
            morphButtonClick = true
            // Despite the name this is the first attached child; with a 1600 px container, a 300
            // px child and 100 px categories, sizeValue is 1200 and the container later slides to
            // 1200 minus 20 dp.
            val secondItemHeight = recyclerRestaurants.getChildAt(0).height
            val sizeValue = (morphRelative.height - secondItemHeight - categoriesView.height).toFloat()
            if (listAtZeroPosition) {
                // Grows the indicator from 0 to 19 dp with the default animator duration.
                val indicatorAnimation = ValueAnimator.ofInt(0, 19.dp)

                indicatorAnimation.addUpdateListener {
                    updateIndicatorHeight(it)
                }

                indicatorAnimation.start()

                // Read before the smooth scroll below, so the selected restaurant is the one at
                // the top when the click happened.
                var firstVisiblePosition =
                    (recyclerRestaurants.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                val firstChildEdge = (recyclerRestaurants.layoutManager as LinearLayoutManager)
                    .getDecoratedTop(recyclerRestaurants.getChildAt(0))

                Log.v("scrollby", "scrollby: $firstChildEdge")

                // Scrolls by the first child's top minus 10 dp, leaving that child's top 10 dp
                // below the list top; a top of -50 px with 10 dp = 30 px scrolls by -80 px.
                recyclerRestaurants.smoothScrollBy(0, (recyclerRestaurants.layoutManager as LinearLayoutManager)
                    .getDecoratedTop(recyclerRestaurants.getChildAt(0)) - 10.dp)

                onRestaurantSelected(bottomSheetAdapter.restaurants[firstVisiblePosition])

                var valueB = 20

                // The slide starts 200 ms later, after the alignment scroll has had time to begin.
                Handler().postDelayed({
                    listAtZeroPosition = false

                    val translationAnimation =
                        ObjectAnimator.ofFloat(mutableContainer, "translationY", sizeValue - valueB.dp)

                    translationAnimation.duration = ANIMATION_TIME.toLong()

                    translationAnimation.start()

                    translationAnimation.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            canScrollVertically = true
                            // Snapping starts only once the container has finished sliding down.
                            snapHelper.attachToRecyclerView(recyclerRestaurants)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })

                }, 200)

                // Fires immediately, before the delayed slide has started.
                onMorphChanged(true)
            } else {
                val backIndicatorAnimation = ValueAnimator.ofInt(19.dp, 0)
                backIndicatorAnimation.addUpdateListener {
                    expandIndicatorHeight(it)
                }
                backIndicatorAnimation.start()

                // Detached before repositioning so the snap helper doesn't fight the scrolls
                // below.
                snapHelper.attachToRecyclerView(null)

                listAtZeroPosition = true

                var layoutManager = recyclerRestaurants.layoutManager as LinearLayoutManager
                var firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                recyclerRestaurants.scrollToPosition(firstVisiblePosition)

                Log.v("firstVisiblePosition", "firstVisiblePosition to list: $firstVisiblePosition")

                // Handles the case where fewer than childsVisible items remain below the position;
                // with 10 items, childsVisible 4 and position 8, it becomes 8 - (4 - 2) = 6, so
                // rows 6 to 9 fill the view.
                if (firstVisiblePosition > bottomSheetAdapter.restaurants.size - childsVisible) {
                    Log.v("firstVisiblePosition", "firstVisiblePosition to list: $firstVisiblePosition")
                    firstVisiblePosition -= (childsVisible - (bottomSheetAdapter.restaurants.size - firstVisiblePosition))
                    recyclerRestaurants.smoothScrollToPosition(firstVisiblePosition)
                    // Gives the smooth scroll 500 ms before the layout manager is replaced and the
                    // container slides back.
                    Handler().postDelayed({
                        restoreListScroll(firstVisiblePosition)
                    }, 500)
                } else {
                    // A fresh layout manager is installed, then scrollToPositionWithOffset pins
                    // the chosen row to the top before the container returns to translationY 0.
                    recyclerRestaurants.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    layoutManager = recyclerRestaurants.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0)
                    val translationAnimation = ObjectAnimator.ofFloat(mutableContainer, "translationY", 0f)

                    translationAnimation.duration = ANIMATION_TIME.toLong()
                    translationAnimation.start()

                    translationAnimation.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            canScrollVertically = true
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }

                // Reported immediately; the container's return animation may still be running or
                // delayed.
                onMorphChanged(false)
            }
        }
    }

    /**
     * Applies the animated value as indicatorLayout's height during the expand animation;
     * updateIndicatorHeight does the same work during the collapse.
     */
    private fun expandIndicatorHeight(it: ValueAnimator) {
        val currentValue = it.getAnimatedValue() as Int
        val layoutParams = indicatorLayout.layoutParams
        layoutParams.height = currentValue
        indicatorLayout.layoutParams = layoutParams
    }

    private fun updateIndicatorHeight(it: ValueAnimator) {
        val currentValue = it.getAnimatedValue() as Int
        val layoutParams = indicatorLayout.layoutParams
        layoutParams.height = currentValue
        indicatorLayout.layoutParams = layoutParams
    }

    /**
     * Runs the same steps as the expand branch's else case, using the position adjusted to keep
     * the list end in view.
     */
    private fun restoreListScroll(firstVisiblePosition: Int) {
        recyclerRestaurants.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        var layoutManager = recyclerRestaurants.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0)
        val translationAnimation =
            ObjectAnimator.ofFloat(mutableContainer, "translationY", 0f)

        translationAnimation.duration = ANIMATION_TIME.toLong()
        translationAnimation.start()

        translationAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                canScrollVertically = true
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
}
