/*
 * Lets the user choose a delivery address on a Yandex map, either by moving the map or by typing
 * into a search field. Camera stops and debounced text changes both submit searches to one
 * SearchManager, and onSearchResponse handles the results. The cameraMoveSearch flag decides
 * whether a response picks a single address or fills the suggestion list. User location comes from
 * a bound LocationUpdatesService through local broadcasts, and LocationReceiver uses it to centre
 * the camera. The presenter supplies restaurants and delivery info, which are drawn as placemarks
 * and delivery-area shapes.
 */
package ru.cynetro.foodle.ui.findselectaddress

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.RestaurantInfo
import app.model.RestaurantShort
import app.model.UserAddress
import app.model.YandexAddress
import app.di.address.AddressFocusListener
import app.di.address.AddressListAdapter
import app.di.address.AddressPresenter
import app.di.address.AddressSilentErrorHandler
import app.di.address.AddressView
import app.di.address.CurrentLocationClickListener
import app.di.address.DeliveryInfoConsumer
import app.di.address.EditAddressClickListener
import app.di.address.LocateUserClickListener
import app.di.address.SubmitAddressClickListener
import app.di.address.YandexMapClickListener2
import app.di.address.YandexMapDismissListener
import app.di.address.YandexMapOnDismissListener
import app.di.address.YandexZoomOutClickListener
import app.di.address.ZoomInClickListener
import app.util.CoroutineUtils
import app.util.textChanges
import app.ui.sheet.BaseActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.VisibleRegionUtils
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.SearchType
import com.yandex.mapkit.search.Session
import com.yandex.runtime.image.ImageProvider
import foodle.platform.a0d5.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.cynetro.foodle.background.LocationUpdatesService
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.util.LockableBottomSheetBehavior

class YandexMapAddressActivity : BaseActivity(), AddressView, Session.SearchListener, CameraListener {

    companion object {
        const val NO_REST_ID = 0


        /**
         * Puts only the address extra, which may be null. With no restId extra, onCreate reads the
         * default -1 and skips the restaurant info fetch.
         */
        fun createIntent(context: Context, userAddress: UserAddress?): Intent {
            return Intent(context, YandexMapAddressActivity::class.java)
                .putExtra("ru.cynetro.foodle.extras.userAddress", userAddress)
        }

        /**
         * Also carries restId, which onCreate passes to dataManager.getRestaurantInfo so the
         * delivery areas can be fetched and handled.
         */
        fun createIntentWithRestId(
            context: Context,
            userAddress: UserAddress?,
            restId: Int
        ): Intent {
            return Intent(context, YandexMapAddressActivity::class.java)
                .putExtra("ru.cynetro.foodle.extras.userAddress", userAddress)
                .putExtra("ru.cynetro.foodle.extras.restId", restId)
        }
    }

    /**
     * Filled by appComponent.inject in onCreate. It must be injected before attachView and before
     * any other presenter access there.
     */
    @Inject
    lateinit var presenter: AddressPresenter

    /**
     * This and the next five view fields are looked up in onCreate after the list-click lambda is
     * installed. They are read only from callbacks that run later, and from the userAddress
     * prefill at the end of onCreate.
     */
    lateinit var deliveryAddressParamsLayout: LinearLayoutCompat
    lateinit var enterAddressInfoLayout: ConstraintLayout
    lateinit var apartmentEditText: AppCompatEditText
    lateinit var gateWayEditText: AppCompatEditText
    lateinit var doorPassEditText: AppCompatEditText
    lateinit var levelEditText: AppCompatEditText

    private lateinit var searchManager: SearchManager
    /**
     * Holds the latest search session. Each camera or text search overwrites it, so only the
     * newest session stays referenced here.
     */
    private var searchSession: Session? = null

    private val addressAdapter = AddressListAdapter()
    /**
     * Set by a list click or by the first valid result of a camera-move search. onBackPressed
     * checks isInitialized before reading it.
     */
    lateinit var clickedListAddress: YandexAddress
    /**
     * True when the stored address line or phone number is empty. Together with skipCount and
     * awaitingInitialCenter, it allows one extra recentre in LocationReceiver.
     */
    private var needsSetup = false
    lateinit var mapObjects: MapObjectCollection

    /**
     * Assigned only by LocationReceiver. showRestaurants reads it only after firstLocationPending
     * has turned false, which happens after the first assignment.
     */
    lateinit var lastUserLocation: Location
    var selectedLatLng: LatLng? = null
    private var locationService: LocationUpdatesService? = null
    /**
     * Read only by LocationReceiver while needsSetup holds and skipCount is zero. When it is true
     * there, the receiver recentres once and then clears both flags.
     */
    var awaitingInitialCenter = false
    /**
     * Set when a camera-stop search is submitted and cleared by the first valid object in its
     * response. If a response has no valid object, the flag stays set, so the next response is
     * also handled in single-pick mode.
     */
    private var cameraMoveSearch = false
    lateinit var mapView: com.yandex.mapkit.mapview.MapView

    lateinit var bottomSheetBehavior: LockableBottomSheetBehavior<ConstraintLayout>
    lateinit var addressEditText: EditText
    private lateinit var clearButton: View

    lateinit var addressesRecyclerView: androidx.recyclerview.widget.RecyclerView
    lateinit var confirmButton: Button


    /**
     * The !! throws if the intent has no extras bundle. Both factory methods always add one, but
     * the parcelable inside may still be null.
     */
    val userAddress by lazy {
        intent.extras!!.getParcelable<UserAddress>("ru.cynetro.foodle.extras.userAddress")
    }
    /**
     * Stays true until the first location broadcast arrives. Until then it blocks showRestaurants
     * and marks the broadcast that triggers the first centring.
     */
    var firstLocationPending = true

    val permissionChecker by lazy { RxPermissions(this) }
    private val locationReceiver = LocationReceiver()
    /**
     * On connect, casts the binder to LocalBinder, keeps the service and starts updates. The
     * updates then arrive as local broadcasts for locationReceiver.
     */
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as LocationUpdatesService.LocalBinder
            locationService = binder.service
            locationService?.startLocationUpdates()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            locationService = null
        }
    }
    /**
     * Starts at 1. While needsSetup holds, the first broadcast lowers it to 0. Each later
     * broadcast then recentres only if awaitingInitialCenter is true; if it is false, nothing
     * changes and the check repeats on the next broadcast.
     */
    private var skipCount = 1

    override fun closeScreen() = finish()

    /**
     * The OK button and the dismiss event use shared singleton listeners rather than closures over
     * this activity.
     */
    override fun showMessageDialog(message: String) {
        val dialogMessageObjectBuilder = AlertDialog.Builder(this)
        dialogMessageObjectBuilder.setMessage(message)
        dialogMessageObjectBuilder.setPositiveButton(R.string.ok, YandexMapDismissListener.INSTANCE)
        dialogMessageObjectBuilder.setOnDismissListener(YandexMapOnDismissListener.INSTANCE)
        val alertDialogObject = dialogMessageObjectBuilder.create()
        alertDialogObject.show()

    }

    /**
     * Adds a placemark for each presenter restaurant and records its distance from
     * lastUserLocation. The loop stops at the first restaurant within 50 km, so placemarks are
     * added only up to that one. Both exit paths move the camera to the coordinates passed in, at
     * zoom 18.
     */
    private fun moveToNearestRestaurant(
        latDefault: Double,
        longDefault: Double
    ) {
        val items: MutableList<Float> = ArrayList()
        for (currentRestaurant in presenter.items) {
            // The provider string is only a label; distanceTo uses just the latitude and longitude
            // set below.
            val restaurantLocation = Location("test")
            restaurantLocation.latitude = currentRestaurant.lat
            restaurantLocation.longitude = currentRestaurant.long
            mapObjects.addPlacemark(
                Point(
                    restaurantLocation.latitude,
                    restaurantLocation.longitude
                ),
                ImageProvider.fromResource(
                    applicationContext,
                    R.drawable.rest_unselected_opened,
                )
            )
            items.add(lastUserLocation.distanceTo(restaurantLocation))
            // distanceTo returns metres, so 50000f is 50 km. A restaurant 60,000 m away is skipped
            // and the loop goes on to the next.
            if (lastUserLocation.distanceTo(restaurantLocation) > 50000f) continue

            mapView.map.move(
                CameraPosition(
                    Point(latDefault, longDefault), 18f, 0.0f, 0.0f
                )
            )
            return
        }
        items.indexOf(items.minOrNull())

        mapView.map.move(
            CameraPosition(
                Point(latDefault, longDefault), 18f, 0.0f, 0.0f
            )
        )
    }

    /**
     * Moves instantly, with no animation, to zoom 18, azimuth 0 and tilt 0. A finished camera
     * change is what onCameraPositionChanged turns into a reverse search.
     */
    fun moveCamera(latitude: Double, longitude: Double) {
        mapView.map.move(
            CameraPosition(
                Point(latitude, longitude), 18f, 0.0f, 0.0f
            )
        )

    }

    /**
     * finish() only schedules the close, so the MainActivity launch and the keyboard hiding below
     * still run. MainActivity starts only when presenter.isInitialLoad is true.
     */
    override fun onSelectionDone() {
        finish()
        if (presenter.isInitialLoad) startActivity(
            Intent(
                this,
                MainActivity::class.java
            )
        )
        (getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager).hideSoftInputFromWindow(
            window.decorView.windowToken, 0
        )
    }

    /**
     * Returns before drawing anything until the first location has arrived. After that, each call
     * adds one placemark per restaurant to the shared mapObjects collection.
     */
    override fun showRestaurants(restList: ArrayList<RestaurantShort>) {
        val items: MutableList<Float> = ArrayList()

        if (firstLocationPending) return

        for (restaurant in restList) {
            val loc1 = Location("test")
            loc1.latitude = restaurant.lat
            loc1.longitude = restaurant.long
            mapObjects.addPlacemark(
                Point(
                    loc1.latitude,
                    loc1.longitude,
                ),
                ImageProvider.fromResource(
                    applicationContext,
                    R.drawable.rest_unselected_opened
                )
            )
            items.add(lastUserLocation.distanceTo(loc1))


        }

    }


    /**
     * While the sheet is expanded, Back does not leave. It drops focus and restores the last
     * selected address text. The text is restored only once clickedListAddress has been set by a
     * list click or a camera search.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            addressEditText.clearFocus()
            val enteredAddress = addressEditText.text.toString()
            if (::clickedListAddress.isInitialized && enteredAddress != clickedListAddress.streetHouse) {
                addressEditText.setText(clickedListAddress.streetHouse)
            }
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Intermediate frames are ignored, so one drag produces one search when the camera stops. The
     * search is a GEO-only reverse lookup at the camera target with zoom 16, and setting
     * cameraMoveSearch makes the response fill a single address.
     */
    override fun onCameraPositionChanged(
        map: com.yandex.mapkit.map.Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean
    ) {
        if (finished) {
            val target = cameraPosition.target
            cameraMoveSearch = true
            val searchOptions = SearchOptions()
            searchOptions.searchTypes = SearchType.GEO.value
            searchSession = searchManager.submit(
                target,
                16,
                searchOptions,
                this
            )

        } else {
            /* Camera motion in progress */
        }
    }

    /**
     * Order matters here: SearchFactory must be initialized before createSearchManager, and the
     * presenter must be injected before attachView and before needsSetup reads dataManager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        SearchFactory.initialize(this)

        setContentView(R.layout.activity_yandex_select_address)

        super.onCreate(savedInstanceState)

        appComponent?.inject(this)
        presenter.attachView(this)
        needsSetup = presenter.dataManager.addressLine.isEmpty() || presenter.dataManager.phoneNumber.isEmpty()


        presenter.loadRestaurants("")

        searchManager = SearchFactory.getInstance().createSearchManager(
            SearchManagerType.COMBINED
        )

        mapView = findViewById(R.id.mapView)
        // The listener is added before the userAddress camera moves, so those moves can also start
        // reverse searches once they finish.
        mapView.map.addCameraListener(this)

        // Child collection that holds the restaurant placemarks. drawDeliveryAreas creates its own
        // separate collection.
        mapObjects = mapView.map.mapObjects.addCollection()
//-------------------EXTRAS

        userAddress?.let { moveCamera(it.lat.toDouble(), it.long.toDouble()) }

        // -1 means no restaurant id was passed, which is the createIntent path.
        val restId = intent.getIntExtra("ru.cynetro.foodle.extras.restId", -1)

        if (restId != -1) {
            // Fetches restaurant info on the io scheduler and delivers it on the main thread to
            // DeliveryInfoConsumer. Errors go to the silent handler. The disposable is added to
            // presenter.disposables, so the presenter controls its lifetime.
            val disposable =
                presenter.dataManager.getRestaurantInfo(restId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        DeliveryInfoConsumer(presenter),
                        AddressSilentErrorHandler.INSTANCE
                    )
            disposable.addTo(presenter.disposables)
        }

//==========ZOOM&MOVE===================

        val bottomSheet = findViewById<ConstraintLayout>(R.id.address_bottom_sheet)
        bottomSheet.setOnClickListener(YandexMapClickListener2.INSTANCE)

        val zoomOutButton = findViewById<View>(R.id.zoom_minus_image_button)
        zoomOutButton.setOnClickListener(YandexZoomOutClickListener(this))

        val zoomInButton = findViewById<View>(R.id.zoom_plus_image_button)
        zoomInButton.setOnClickListener(ZoomInClickListener(this))


//================ADDRESS
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet) as LockableBottomSheetBehavior<ConstraintLayout>
        bottomSheetBehavior.isLocked = false
        clearButton = findViewById(R.id.clearButton)
        clearButton.setOnClickListener(EditAddressClickListener(this))

        addressEditText = findViewById(R.id.address_edit_text)
        addressEditText.onFocusChangeListener =
            AddressFocusListener(this)

        val navigationImageButton = findViewById<Button>(R.id.navigation_image_button)
        navigationImageButton.setOnClickListener(CurrentLocationClickListener(this))

        val infoButton = findViewById<View>(R.id.infoImageView)
        infoButton.setOnClickListener(LocateUserClickListener(this))

        addressesRecyclerView = findViewById(R.id.addressesRecyclerView)
        addressesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        addressesRecyclerView.adapter = addressAdapter


        // Fills the field and puts the cursor at the end. Only a streetHouse that contains a comma
        // counts as complete: "Main Street, 5" collapses the sheet, shows the detail fields and
        // centres the map, while "Main Street" leaves the sheet open for more typing.
        addressAdapter.onItemClick = { address ->
            clickedListAddress = address
            addressEditText.setText(address.streetHouse)
            addressEditText.setSelection(addressEditText.length())

            if (clickedListAddress.streetHouse.contains(",")) {
                selectedLatLng = clickedListAddress.latlng

                deliveryAddressParamsLayout.visibility = View.VISIBLE
                enterAddressInfoLayout.visibility = View.GONE
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                // If the camera reports this move as finished, onCameraPositionChanged starts a
                // reverse search, and its first valid result replaces clickedListAddress.
                moveCamera(clickedListAddress.latlng.latitude, clickedListAddress.latlng.longitude)
                (getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager).hideSoftInputFromWindow(
                    window.decorView.windowToken, 0
                )
                addressEditText.clearFocus()
            }
        }


        confirmButton = findViewById(R.id.confirmButton)
        confirmButton.isEnabled = true
        confirmButton.setOnClickListener(SubmitAddressClickListener(this))

        // Debouncing by 700 ms means a burst of keystrokes gives one search, 700 ms after the last
        // key. The flow is collected in lifecycleScope, so it ends with the activity.
        addressEditText.textChanges().debounce(700).onEach { address_entered ->

            addressesRecyclerView.removeAllViews()

            // Non-empty text shows the clear button and submits a GEO-only text search limited to
            // the visible map region. Empty text hides the button and submits nothing.
            if (address_entered.toString() != "") {
                (address_entered.toString() + " ").also { it }
                clearButton.visibility = View.VISIBLE
                val searchOptions = SearchOptions()
                searchOptions.searchTypes = SearchType.GEO.value
                searchSession = searchManager.submit(
                    address_entered.toString(),
                    VisibleRegionUtils.toPolygon(mapView.map.visibleRegion),
                    searchOptions,
                    this
                )
            } else {
                clearButton.visibility = View.GONE
            }

        }.launchIn(lifecycleScope)


        deliveryAddressParamsLayout = findViewById(R.id.linearLayoutDeliveryAddressParams)
        enterAddressInfoLayout = findViewById(R.id.enterAddressInfo)

        apartmentEditText = findViewById(R.id.textViewApartment)
        gateWayEditText = findViewById(R.id.textViewGateWay)
        doorPassEditText = findViewById(R.id.textViewDoorPass)
        levelEditText = findViewById(R.id.textViewLevel)

        // Prefills the form from the passed address. Setting the text also feeds the debounced
        // flow, so it leads to a text search as well.
        userAddress?.let {
            addressEditText.setText(it.address)
            selectedLatLng = LatLng(it.lat.toDouble(), it.long.toDouble())
            moveCamera(selectedLatLng!!.latitude, selectedLatLng!!.longitude)

            apartmentEditText.setText(it.flat)
            doorPassEditText.setText(it.intercom)
            gateWayEditText.setText(it.porch)
            levelEditText.setText(it.floor)
        }

        // Runs the current-location listener once at startup, as if the user had tapped the
        // button.
        navigationImageButton.performClick()

    }



    override fun onLocationPicked(addressName: String, location: LatLng) {}
    /**
     * The receiver is registered only between onResume and onPause, so location broadcasts sent
     * while paused are not seen.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                locationReceiver,
                IntentFilter(LocationUpdatesService.BROADCAST_ACTION)
            )
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver)
        super.onPause()
    }
    /**
     * The response handling has two modes. After a camera move, the first valid object becomes the
     * selected address and the loop breaks, so the list gets nothing. Otherwise every valid object
     * becomes a suggestion. An object without a name, description or point is skipped.
     */
    override fun onSearchResponse(response: Response) {
        addressAdapter.clear()

        // This local shadows the mapObjects field; it holds the search result children, not map
        // objects.
        val mapObjects = response.collection.children
        val yandexAddressItems = mutableListOf<YandexAddress>()

        for (geoObjectWrapper in mapObjects) {
            // These logs read obj, name-bearing fields and the first geometry point with safe
            // calls, so they run before the null check below.
            android.util.Log.v("RESPONSE_LIST", "item ${mapObjects.indexOf(geoObjectWrapper)} :${geoObjectWrapper.obj?.name}")
            android.util.Log.v("RESPONSE_LIST", "item ${mapObjects.indexOf(geoObjectWrapper)} :${geoObjectWrapper.obj?.descriptionText}")
            android.util.Log.v("RESPONSE_LIST", "item ${mapObjects.indexOf(geoObjectWrapper)} :${geoObjectWrapper.obj?.geometry?.firstOrNull()?.point?.latitude}, ${geoObjectWrapper.obj?.geometry?.firstOrNull()?.point?.longitude}") // coords

            if (geoObjectWrapper.obj != null &&
                geoObjectWrapper.obj!!.name != null &&
                geoObjectWrapper.obj!!.descriptionText != null &&
                geoObjectWrapper.obj!!.geometry.firstOrNull()?.point != null
            ) {
                if (cameraMoveSearch) {
                    cameraMoveSearch = false
                    clickedListAddress = YandexAddress(
                        geoObjectWrapper.obj!!.name!!,
                        geoObjectWrapper.obj!!.descriptionText!!,
                        LatLng(geoObjectWrapper.obj!!.geometry[0].point!!.latitude, geoObjectWrapper.obj!!.geometry[0].point!!.longitude)
                    )
                    addressEditText.setText(clickedListAddress.streetHouse)
                    addressEditText.setSelection(addressEditText.length())
                    selectedLatLng =
                        LatLng(geoObjectWrapper.obj!!.geometry[0].point!!.latitude, geoObjectWrapper.obj!!.geometry[0].point!!.longitude)

                    // Same completeness rule as a list click. The camera is not moved because it
                    // is already at this point, and the keyboard is not hidden here.
                    if (clickedListAddress.streetHouse.contains(",")) {
                        selectedLatLng = clickedListAddress.latlng

                        deliveryAddressParamsLayout.visibility = View.VISIBLE
                        enterAddressInfoLayout.visibility = View.GONE
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        addressEditText.clearFocus()
                    }
                    break
                } else {
                    yandexAddressItems.add(
                        YandexAddress(
                            geoObjectWrapper.obj!!.name!!,
                            geoObjectWrapper.obj!!.descriptionText!!,
                            LatLng(geoObjectWrapper.obj!!.geometry[0].point!!.latitude, geoObjectWrapper.obj!!.geometry[0].point!!.longitude)
                        )
                    )

                }
            } else { continue }

        }
        // In single-pick mode this passes an empty list, leaving the suggestion list blank after
        // the clear above.
        addressAdapter.setItems(yandexAddressItems)

        addressAdapter.notifyDataSetChanged()

    }


    /**
     * Errors are ignored: the field and the list keep their previous contents, and a pending
     * cameraMoveSearch stays set.
     */
    override fun onSearchError(p0: com.yandex.runtime.Error) {}


    /**
     * MapKitFactory onStart pairs with onStop below. The service is bound only when location is
     * enabled and fine location is granted; otherwise no broadcasts arrive and
     * firstLocationPending stays true.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()

        if (CoroutineUtils.isLocationEnabled(this) && permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            bindService(
                Intent(this, LocationUpdatesService::class.java), serviceConnection,
                BIND_AUTO_CREATE
            )
        }
    }

    /**
     * Stops updates and unbinds only when a connected service reference exists. The reference is
     * then cleared so the next onStart binds again.
     */
    override fun onStop() {
        super.onStop()
        MapKitFactory.getInstance().onStop()

        locationService?.stopLocationUpdates()
        if (locationService != null) {
            unbindService(serviceConnection)
            locationService = null
        }
    }


    /**
     * Each call adds a new collection. With no polygons, it draws a circle of deliveryRadius km,
     * for example 3 gives 1000 * 3 = 3000 m. Otherwise it draws one polygon per area.
     */
    override fun drawDeliveryAreas(restInfo: RestaurantInfo) {

        val mapObjects = mapView.map.mapObjects.addCollection()


        // removeRange(1..2) drops the two characters after '#': "#80FF0000" becomes "#FF0000". In
        // Android's #AARRGGBB form those are the alpha digits, so the stroke is opaque while the
        // fill keeps the alpha. parseColor throws on a string it cannot parse.
        val removeStartEndColor = restInfo.deliveryColor.removeRange(1..2).toString()
        if (restInfo.deliveryAreas.isEmpty()) {
            val geoPoint = LatLng(restInfo.lat, restInfo.long)
            // Created with zero colours and width; the apply block then sets the real style.
            mapObjects.addCircle(
                Circle(Point(geoPoint.latitude, geoPoint.longitude), 1000 * restInfo.deliveryRadius.toFloat()),
                0,
                0f,
                0
            ).apply {
                strokeColor = Color.parseColor(removeStartEndColor)
                strokeWidth = 2.0f
                fillColor = Color.parseColor(restInfo.deliveryColor)
                zIndex = 100.0f
            }

        } else {
            for (areas in restInfo.deliveryAreas) {
                val vertices = ArrayList<Point>()
                for (vertex in areas.deliveryArea) {
                    vertices.add(Point(vertex.lat.toDouble(), vertex.lng.toDouble()))
                }
                // Outer ring only, with no holes. Vertex coordinates are converted to Double
                // first.
                val polygon = Polygon(LinearRing(vertices), ArrayList<LinearRing>())
                val another_polygon = mapObjects.addPolygon(polygon)

                another_polygon.apply {
                    strokeColor = Color.parseColor(removeStartEndColor)
                    fillColor = Color.parseColor(restInfo.deliveryColor)
                    strokeWidth = 1.0f
                    zIndex = 100.0f
                }

            }
        }
    }

    inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The !! throws if the broadcast lacks the location extra.
            val location = intent.getParcelableExtra<Location>(LocationUpdatesService.LOCATION_ACTION)!!
            lastUserLocation = location
            // Only the first broadcast centres the camera here, because the flag is cleared just
            // below whatever its value was.
            if (firstLocationPending) {
                moveToNearestRestaurant(lastUserLocation.latitude, lastUserLocation.longitude)
            }
            firstLocationPending = false
            if (needsSetup) {
                if (skipCount == 0) {
                    if (awaitingInitialCenter) {
                        moveToNearestRestaurant(lastUserLocation.latitude, lastUserLocation.longitude)
                        awaitingInitialCenter = false
                        needsSetup = false
                    }
                } else {
                    skipCount--
                }
            }
            Log.v("userlocation", location.latitude.toString() + ", " + location.longitude)

        }
    }

}
