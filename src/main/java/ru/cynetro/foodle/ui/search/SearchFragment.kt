/*
 * Shows restaurant search results as a list inside recyclerMorphView and as markers on a MapKit
 * mapView, with a SearchPresenter that is attached in onCreateView and detached in onDestroyView.
 * onCreateView injects dependencies, starts the kitchen and tag requests, binds the views and sets
 * the callbacks on recyclerMorphView and searchView. Most of those callbacks call
 * presenter.loadRestaurants with the current tags and selectedKitchens. Results come back through
 * the SearchResultsView overrides, which fill the empty-state panel, post update and marker tasks
 * and refresh like flags. The fields restaurants, kitchens, selectedKitchens, emptyMessage and
 * placemarks are shared by the callbacks and the overrides.
 */
package ru.cynetro.foodle.ui.search

import android.app.ActivityOptions
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView

import foodle.platform.a0d5.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import app.client.core.storage.YandexMetricaTracker
import app.model.KitchenType
import app.model.RestaurantShort
import app.model.SearchTagModel
import app.onboarding.OnboardingFragment
import app.onboarding.KitchenSelectDialog
import app.search.handlers.ChangeAddressClickListener
import app.search.handlers.ChangeModeClickListener
import app.search.handlers.ClearSearchClickListener
import app.search.handlers.ItemsAppendConsumer
import app.search.handlers.ItemsSetConsumer
import app.search.handlers.KitchensAdapter
import app.search.handlers.SearchApiErrorConsumer
import app.search.handlers.SearchApiExceptionConsumer
import app.search.handlers.LikeRestaurantConsumer
import app.search.handlers.SearchApiFailureConsumer
import app.search.handlers.ListResultConsumer
import app.search.handlers.MapMarkerTask
import app.search.handlers.OpenSearchClickListener
import app.search.handlers.RecyclerListForwarder
import app.search.handlers.RestaurantsUpdateTask
import app.search.handlers.SearchPresenter
import app.search.handlers.SearchResetClickListener
import app.search.handlers.SearchResultsView
import app.search.handlers.SelectedTagsHandler
import app.search.handlers.SortFilterChangeHandler
import app.search.handlers.SortSheetClickListener
import app.search.handlers.SearchApiErrorBodyConsumer
import app.search.handlers.ToolbarTextClickListener

import app.ui.sheet.BaseActivity
import ru.cynetro.foodle.ui.foodleviews.BottomBannerView
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

/**
 * Implements SearchResultsView, so the presenter attached in onCreateView can push tags, kitchens,
 * results, likes and errors into this fragment.
 */
class SearchFragment : Fragment(), SearchResultsView {

    /**
     * Set only by appComponent.inject in onCreateView. As a lateinit property, any read before
     * that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: SearchPresenter

    companion object { const val DEFAULT_MODE = 0 }

    lateinit var textToolbarTextView: TextView
    lateinit var behavourToolbarTextView: TextView
    lateinit var recyclerMorphView: RecyclerMorphView
    lateinit var searchView: SearchViewWhile
    lateinit var emptyResultView: RelativeLayout
    lateinit var emptyListText: TextView
    lateinit var clearTagsButton: Button
    lateinit var changeBehavourButton: Button
    /**
     * Created in onCreateView from the fragment's context and used when a restaurant from the list
     * is opened.
     */
    lateinit var yandexMetricaAnalytics:YandexMetricaTracker
    lateinit var mapView: MapView
    /**
     * Replaced as a whole by each showSearchResults call. showRestaurants uses it only to check
     * whether any results have arrived yet.
     */
    var restaurants = ArrayList<RestaurantShort>()
    /**
     * Only grows: showKitchens appends with addAll, so a second delivery adds the entries again.
     * The same list object is handed to KitchenSelectDialog.
     */
    var kitchens = ArrayList<KitchenType>()
    /**
     * Passed by reference to KitchenSelectDialog and to every loadRestaurants call.
     * onKitchensSelected replaces it with a new list.
     */
    var selectedKitchens = ArrayList<KitchenType>()
    /**
     * Default empty-list text. The tag and kitchen callbacks overwrite it with preference texts
     * before reloading, although showSearchResults then replaces it in every empty branch.
     */
    var emptyMessage: String = "По выбранному адресу ресторанов не найдено"

    override fun showTags(tagList: List<SearchTagModel>) {
        recyclerMorphView.showTags(tagList)
    }

    var emptyAction = {}
    var noopAction = {}

    /**
     * noopAction is an empty lambda, so hiding the loading state does nothing here unless that
     * property is reassigned.
     */
    override fun hideLoading() = noopAction()

    override fun showSearchResults(restaurants: List<RestaurantShort>) {
        Log.v("restLoaded", "rests arrived")
        this.restaurants = restaurants as ArrayList<RestaurantShort>

        // Picks the empty-state text and buttons. Delivery with tags or kitchens chosen gives
        // v3Text7 and a reset button. Delivery with nothing chosen gives v3Text8 plus change-mode
        // and change-address buttons. Any other order type gives v3Text7 and a clear button. For
        // example, an empty delivery result with one selected tag takes the first path.
        if (this.restaurants.isEmpty()) {
            emptyResultView.visibility = View.VISIBLE
            emptyListText.text = emptyMessage
            if (presenter.getOrderType() == "DELIVERY"){
                if (recyclerMorphView.getSelectedTags().isNotEmpty() || selectedKitchens.isNotEmpty()) {
                    emptyListText.text =
                        presenter.dataManager.preferences.v3Text7
                    clearTagsButton.text = "Сбросить"
                    clearTagsButton.visibility = View.VISIBLE
                    clearTagsButton.setOnClickListener(SearchResetClickListener(this))
                } else {
                    emptyListText.text =
                        presenter.dataManager.preferences.v3Text8
                    clearTagsButton.text = " Сменить режим "
                    clearTagsButton.visibility = View.VISIBLE
                    clearTagsButton.setOnClickListener(ChangeModeClickListener(this))
                    // Only this path shows changeBehavourButton. The non-empty branch hides it
                    // again, and the other empty paths leave its visibility unchanged.
                    changeBehavourButton.text = " Изменить адрес "
                    changeBehavourButton.visibility = View.VISIBLE
                    changeBehavourButton.setOnClickListener(ChangeAddressClickListener(this))
                }
            } else {
                emptyListText.text =
                    presenter.dataManager.preferences.v3Text7
                clearTagsButton.text = "Сбросить"
                clearTagsButton.visibility = View.VISIBLE
                clearTagsButton.setOnClickListener(ClearSearchClickListener(this))
            }

        } else {
            emptyResultView.visibility = View.GONE
            emptyListText.text = ""
            clearTagsButton.visibility = View.GONE
            changeBehavourButton.visibility = View.GONE
        }

        // Handler() binds to the calling thread's Looper, so these tasks run after the current
        // message on that thread. One RestaurantsUpdateTask gets the whole list, then one
        // MapMarkerTask is posted per restaurant with its index, e.g. indexes 0, 1, 2 for three
        // results.
        Handler().post(RestaurantsUpdateTask(this, restaurants))
        this.restaurants.forEachIndexed { index, restaurant ->
            Handler().post(MapMarkerTask(index, this, restaurant))
        }
    }

    /**
     * Clears the map objects and placemarks first, so markers from the previous result do not
     * remain. It then refreshes the toolbar, shows loading and disables the search button before
     * asking the presenter for the current tags and kitchens.
     */
    fun reloadResults() {
        mapView.map.mapObjects.clear()
        placemarks.clear()
        if (presenter.getOrderType() == "DELIVERY") {
            // In delivery mode, a list that is not scrolled to the top triggers the search view's
            // visualisation button before the reload.
            if (!recyclerMorphView.listAtZeroPosition) {
                searchView.clickVisualisationButton()
            }
        }
        behavourToolbarTextView.text = presenter.getOrderAddress()
        textToolbarTextView.text = presenter.getSearchTags()
        recyclerMorphView.showLoading(presenter.getOrderType())
        searchView.setButtonEnabled(false, presenter.getOrderType())
        presenter.loadRestaurants(recyclerMorphView.getSelectedTags(), selectedKitchens)
        Log.v("restLoaded", "rests server call")
    }

    /**
     * Marks each adapter item as liked only when its id appears in rests, and clears the flag on
     * the others. Adapter ids 1, 2, 3 with rests holding id 2 end as false, true, false. Nothing
     * happens until a search result has been stored.
     */
    override fun showRestaurants(rests: List<RestaurantShort>) {
        if (restaurants.isNotEmpty()) {
            for (item in recyclerMorphView.bottomSheetAdapter.restaurants.iterator()) {
                if (rests.find { r -> r.id == item.id } != null) {
                    item.like = true
                } else {
                    item.like = false
                }
            }
            recyclerMorphView.bottomSheetAdapter.notifyDataSetChanged()
        }
    }

    var placemarks = ArrayList<PlacemarkMapObject>()
    var tapListeners = ArrayList<MapObjectTapListener>()

    /**
     * Each call builds a new KitchensAdapter, attaches it to kitchensRecyclerView and routes
     * kitchen clicks through RecyclerListForwarder to recyclerMorphView.
     */
    override fun showKitchens(kitchenList: List<KitchenType>) {
        kitchens.addAll(kitchenList)
        recyclerMorphView.kitchensAdapter = KitchensAdapter()
        recyclerMorphView.findViewById<RecyclerView>(R.id.kitchensRecyclerView).adapter = recyclerMorphView.kitchensAdapter
        recyclerMorphView.kitchensAdapter.setKitchens(kitchenList)
        recyclerMorphView.kitchensAdapter.onKitchenClick = RecyclerListForwarder(recyclerMorphView)
    }

    override fun showError(message: String) {
        // requireContext throws IllegalStateException when the fragment is not attached. The
        // dialog can be cancelled, and its single button only dismisses it.
        with(AlertDialog.Builder(requireContext())) {
            setTitle("Внимание")
            setMessage(message)
            setCancelable(true)
            setPositiveButton("ок") { dialog, _ ->
                dialog.dismiss()
            }
            create().show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        (activity as BaseActivity).appComponent?.inject(this)
        presenter.attachView(this)

        // Both requests run on the IO scheduler and deliver on the main thread. Their disposables
        // go into presenter.disposables, so clearing that collection stops them.
        presenter.disposables.add(
            presenter.dataManager.getKitchens()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ItemsSetConsumer(presenter),
                    SearchApiErrorConsumer.INSTANCE
                )
        )

        presenter.disposables.add(
            presenter.dataManager.getTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ItemsAppendConsumer(presenter),
                    SearchApiErrorBodyConsumer.INSTANCE
                )
        )

        yandexMetricaAnalytics = YandexMetricaTracker(requireContext())

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        textToolbarTextView = view.findViewById(R.id.toolbar_text)
        behavourToolbarTextView = view.findViewById(R.id.toolbar_selected_behavour)
        behavourToolbarTextView.text = presenter.getOrderAddress()
        textToolbarTextView.text = presenter.getSearchTags()
        val mapButton = view.findViewById<ImageView>(R.id.toolbar_icon)

        textToolbarTextView.setOnClickListener(
                ToolbarTextClickListener(this)
        )
        behavourToolbarTextView.setOnClickListener(SortSheetClickListener(this))

        emptyListText = view.findViewById(R.id.emptyListTextSearch)
        emptyResultView = view.findViewById(R.id.emptyResultView)
        clearTagsButton = view.findViewById(R.id.clearTagsButton)
        changeBehavourButton = view.findViewById(R.id.changeBehavourButton)
        val bottomBannerView = view.findViewById<BottomBannerView>(R.id.bottomBannerView)
        val bottomSpaceView = view.findViewById<ImageView>(R.id.bottomSpaceView)
        recyclerMorphView = view.findViewById(R.id.recyclerMorphView)
        mapView = view.findViewById(R.id.mapView)
        mapView.map.setMapStyle(
            "[        {            \"types\": \"polygon\",            \"tags\": {                \"all\": [                    \"poi\"                ]            },            \"stylers\": {                \"color\": \"fff\"            }        }    ]"
        )
        // First load with no tags and the current kitchen selection, which is still empty on a
        // fresh fragment.
        presenter.loadRestaurants(ArrayList(), selectedKitchens)
        searchView = view.findViewById(R.id.searchView)
        searchView.setButtonEnabled(false, presenter.getOrderType())
        // Opens OnboardingFragment preset with the stored sort rating and the order type.
        // SortFilterChangeHandler receives this fragment to act on the chosen sort.
        recyclerMorphView.onResetRequested = {
            val behaviourBottomSheetFragment = OnboardingFragment()
            behaviourBottomSheetFragment.initialSort = presenter.dataManager.preferences.actualSortRating
            behaviourBottomSheetFragment.onSortSelected = SortFilterChangeHandler(this)
            behaviourBottomSheetFragment.orderType = presenter.getOrderType()
            behaviourBottomSheetFragment.show(parentFragmentManager, behaviourBottomSheetFragment.tag)
        }
        // The dialog gets the same list objects as this fragment, not copies. SelectedTagsHandler
        // receives the selection change.
        recyclerMorphView.onExpandRequested = {
            val bottomSheetFragment = KitchenSelectDialog()
            bottomSheetFragment.allKitchens = kitchens
            bottomSheetFragment.selectedKitchens = selectedKitchens
            bottomSheetFragment.onSelectionChanged = SelectedTagsHandler(this)
            bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)
        }
        // Keeps searchView in step with recyclerMorphView: list mode calls showList, map mode
        // calls showMarker.
        recyclerMorphView.onMorphChanged = { isList ->
            if (isList) {
                searchView.showList()
            } else {
                searchView.showMarker()
            }
        }
        // Moves the camera to a point offset from the restaurant's coordinates, at zoom 13 with no
        // azimuth or tilt.
        recyclerMorphView.onRestaurantSelected = { rest ->
            mapView.map.move(CameraPosition(Point(rest.lat - 0.01, rest.long + 0.02), 13.0F, 0f, 0f))
        }
        searchView.onToggleAction = {
            recyclerMorphView.clickTestButton()
        }
        // With a promo active, the search view and the kitchen strip are hidden.
        if (presenter.dataManager.isPromoActivated) {
            searchView.setVisibility(View.GONE)
            recyclerMorphView.hideKitchensView()
        }
        searchView.setOnClickListener(OpenSearchClickListener(this))
        // Reports "open_rest_by_list" with the restaurant id, then opens
        // TestRestaurantInfoActivity for that id. startActivity is called with the intent alone.
        recyclerMorphView.onRestaurantBound = { restaurant, img, name, rating, worktime ->

            yandexMetricaAnalytics.reportEventWithMap("open_rest_by_list", restaurant.id)

            restaurant.startTime.toString("HH")
            restaurant.finishTime.toString("HH")

            val intent =
                TestRestaurantInfoActivity.createIntent(requireContext(), restaurant.id,"")
                        val options = ActivityOptions.makeSceneTransitionAnimation(
                            requireActivity(),
                            Pair.create(img, "toolbar_image"),
                            Pair.create(rating, "rating"),
                            Pair.create(worktime, "worktime")
                        )
                            startActivity(intent)
        }
        // Each like toggle sends likeRestaurant on the IO scheduler and tracks it in
        // presenter.disposables. Success goes to LikeRestaurantConsumer and errors to
        // SearchApiExceptionConsumer.
        recyclerMorphView.onItemCheckChanged = { restaurantId, isLiked ->
            presenter.disposables.add(
                presenter.dataManager.likeRestaurant(restaurantId, isLiked)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        LikeRestaurantConsumer.INSTANCE,
                        SearchApiExceptionConsumer.INSTANCE
                    )
            )
        }
        // Sets the tag-specific empty text, then reloads with the new tags and the current
        // kitchens.
        recyclerMorphView.onTagsSelected = { tags ->
            emptyMessage = presenter.dataManager.preferences.v3Text4
            presenter.loadRestaurants(tags, selectedKitchens)
        }
        // Replaces selectedKitchens before reloading, so later loads and the kitchen dialog see
        // the new selection. The cast requires the callback to pass an ArrayList.
        recyclerMorphView.onKitchensSelected = { kitchens ->
            selectedKitchens = kitchens as ArrayList<KitchenType>
            emptyMessage = presenter.dataManager.preferences.v3Text5
            presenter.loadRestaurants(recyclerMorphView.getSelectedTags(), selectedKitchens)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches after super.onDestroyView. The view fields keep their old references until the
        // next onCreateView.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()

        // Sets the geo flag to false on every resume.
        presenter.dataManager.setGeoEnabledValue(false)

        // Refreshes the toolbar texts from the presenter each time the fragment resumes. The
        // TextViews are already bound, since onCreateView runs before onResume.
        behavourToolbarTextView.text = presenter.getOrderAddress()
        textToolbarTextView.text = presenter.getSearchTags()

        // The liked-product restaurant list is requested again on every resume. The result goes to
        // ListResultConsumer on the main thread, and failures go to SearchApiFailureConsumer.
        presenter.disposables.add(
            presenter.dataManager.getRestaurantsWithLikedProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ListResultConsumer(presenter),
                    SearchApiFailureConsumer.INSTANCE
                )
        )
    }

}
