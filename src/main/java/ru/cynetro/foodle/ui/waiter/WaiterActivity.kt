/*
 * Shows a searchable list of restaurants for the waiter screen. On creation the presenter is
 * injected and attached, and it answers through showRestaurants; the first request uses an empty
 * query while the progress bar is visible. Typing in the search field is debounced with a Handler,
 * so only the query still standing one second after the last keystroke reaches the presenter.
 * Clearing the field shows the presenter's stored results again at once. Tapping a restaurant
 * shows a loading overlay and opens the restaurant info screen, and onResume hides that overlay
 * again.
 */
package ru.cynetro.foodle.ui.waiter

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.RestaurantShort
import app.ui.sheet.BaseActivity
import app.di.waiter.CameraPermissionClickListener
import app.di.waiter.RestaurantsAdapter
import app.di.waiter.RestaurantsPresenter
import app.di.waiter.RestaurantsView
import foodle.platform.a0d5.R
import javax.inject.Inject
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity
import app.util.bindView

class WaiterActivity : BaseActivity(), RestaurantsView {

    @Inject
    lateinit var presenter: RestaurantsPresenter

    lateinit var adapter: RestaurantsAdapter

    private val searchView by bindView<SearchView>(R.id.searchViewWaiter)
    val emptyResultText by bindView<TextView>(R.id.emptyResultText)
    private val waiterTitle by bindView<TextView>(R.id.waiterTitle)
    private val arrowBack by bindView<ImageView>(R.id.arrowBack)
    private val searchRecyclerView by bindView<RecyclerView>(R.id.searchRecyclerViewWaiter)
    val progressBar by bindView<ProgressBar>(R.id.progressBar)
    private val scanCodeButton by bindView<CardView>(R.id.scanCodeButton)
    private val loadingView by bindView<ConstraintLayout>(R.id.loadingView)

    /**
     * The presenter calls this back. The progress bar is hidden in both cases. On an empty list
     * only the empty-result text is shown and the adapter is not touched, so it keeps whatever
     * items it already had.
     */
    override fun showRestaurants(restaurants: List<RestaurantShort>) {
        progressBar.visibility = View.GONE
        if (restaurants.isEmpty()) {
            emptyResultText.visibility = View.VISIBLE
        } else {
            emptyResultText.visibility = View.GONE
            adapter.setItems(restaurants)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waiter)

        // Injection must come before attachView, because presenter is a lateinit field filled
        // here. If appComponent is null, the safe call skips injection and the next line throws
        // UninitializedPropertyAccessException.
        appComponent?.inject(this)

        presenter.attachView(this)

        // The adapter must exist before getRestaurants is called below, because showRestaurants
        // writes into it.
        adapter = RestaurantsAdapter()

        searchRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        searchRecyclerView.adapter = adapter

        arrowBack.setOnClickListener {
            finish()
        }
        presenter.getRestaurants("")
        emptyResultText.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        waiterTitle.text = presenter.dataManager.getWaiterTitle()

        scanCodeButton.setOnClickListener(CameraPermissionClickListener(this))

        val handler = Handler()
        // Holds the most recently posted search so the next keystroke can cancel it. It starts as
        // a no-op, so removeCallbacks is harmless before the first search is posted.
        var resetRunnable = Runnable { }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                if (query!!.isEmpty()) {
                    // An empty query cancels any pending search and shows the presenter's results
                    // property directly, without a new request.
                    handler.removeCallbacks(resetRunnable)
                    presenter.run {
                        getView().showRestaurants(results)
                    }
                    return true
                }

                // For example, typing "piz" and then "pizza" within a second cancels the "piz"
                // search, and only "pizza" is sent 1000 ms after the last key.
                handler.removeCallbacks(resetRunnable)

                // Debounce: only the last query typed within a second is searched
                Runnable {
                    presenter.getRestaurants(query)
                }.apply {
                    resetRunnable = this
                    handler.postDelayed(this, 1000)
                }

                return true
            }

            // Submitting does nothing extra; searching is driven only by text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
        })

        // The overlay becomes visible and the selected restaurant id is reset to "-1" before the
        // info screen is started with the tapped item.
        adapter.onRestaurantClick = {
            loadingView.visibility = View.VISIBLE
            presenter.dataManager.setSelectedRestaurantId("-1")
            val intent = TestRestaurantInfoActivity.createIntent(applicationContext, it, "")
            startActivity(intent)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Hides the overlay that the restaurant click showed, once the user comes back to this
        // screen.
        loadingView.visibility = View.GONE
    }

}
