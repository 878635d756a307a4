/*
 * An address-picking screen: text typed into the address field is debounced and sent to a MapKit
 * suggest session, and each response refills a list with up to 30 suggestion strings. When a
 * location is picked through the AddressView callback, the info block gives way to the
 * delivery-parameter fields and the address text is filled, with the intent's UserAddress taking
 * priority. Between onStart and onStop the activity binds LocationUpdatesService, if location is
 * enabled and fine-location permission is granted. Between onResume and onPause it receives that
 * service's location broadcasts through a local receiver, which can recenter the map. The confirm
 * button's enabled state is set both by the address flow and by the apartment field, so whichever
 * changed last wins.
 */
package ru.cynetro.foodle.ui.findselectaddress

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestSession
import com.yandex.mapkit.search.SuggestType
import app.model.RestaurantInfo
import app.model.RestaurantShort
import app.model.UserAddress
import app.di.address.AddressPresenter
import app.di.address.AddressView
import app.di.address.ShowAddressInputClickListener
import app.di.address.YandexApartmentClickListener
import app.di.address.YandexFindAddressClickListener
import app.di.address.YandexLocationClickListener
import app.di.address.YandexMapClickListener
import app.di.address.YandexMapViewClickListener
import app.di.address.YandexPermissionClickListener
import app.di.address.YandexSheetFocusListener
import app.util.textChanges
import app.ui.sheet.BaseActivity
import foodle.platform.a0d5.R
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.cynetro.foodle.background.LocationUpdatesService
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.util.LockableBottomSheetBehavior
import app.util.CoroutineUtils

/**
 * Acts as the presenter's AddressView and as the listener for its own suggest requests, so
 * onResponse and onError are called back on this instance.
 */
class YandexFindSelectAddressActivity : BaseActivity(), AddressView, SuggestSession.SuggestListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Filled by appComponent.inject in onCreate, which runs before attachView and before the
     * presenter's preferences are read for the info text.
     */
    @Inject
    lateinit var presenter: AddressPresenter

    /**
     * Parcelable with user address. Supplied by intent
     */
    val userAddress: UserAddress? by lazy { intent.extras!!.getParcelable<UserAddress>("ru.cynetro.foodle.extras.userAddress") }
    /**
     * Lazy, so RxPermissions is created on first use; onStart uses it only to query whether fine
     * location is already granted, never to request it.
     */
    val permissionChecker by lazy { RxPermissions(this) }

    /**
     * Created in onCreate from the COMBINED search manager; the suggest session below comes from
     * it and must exist before the first debounced query fires.
     */
    private lateinit var searchManager: SearchManager
    private lateinit var suggestSession: SuggestSession
    /**
     * for displaying suggestions below autocomplete box
     */
    private var suggestAdapter: ArrayAdapter<*>? = null
    /**
     * Read by moveCamera and showUserLocationOnMap, so it has to be assigned before either is
     * called.
     */
    lateinit var mapView: MapView

    /**
     * Non-null only from onServiceConnected until onServiceDisconnected or onStop; onStop uses
     * this to decide whether to unbind.
     */
    var locationService: LocationUpdatesService? = null

    /**
     * whether incoming location updates should move the map to the user
     */
    var shouldCenterOnLocation = false
    /**
     * for displaying suggestions
     */
    private var suggestions: ArrayList<String>? = ArrayList()

    /**
     * The suggest area is this point plus or minus searchRadius degrees on both axes, giving
     * latitude 55.55 to 55.95 and longitude 37.42 to 37.82.
     */
    private val defaultCenter: Point = Point(55.75, 37.62)
    private val searchRadius = 0.20
    /**
     * bounding box around the default center used for suggest requests
     */
    private val searchBoundingBox = BoundingBox(
        Point(defaultCenter.latitude - searchRadius, defaultCenter.longitude - searchRadius),
        Point(defaultCenter.latitude + searchRadius, defaultCenter.longitude + searchRadius)
    )
    /**
     * options for suggest requests, geo objects only
     */
    private val suggestOptions = SuggestOptions().setSuggestTypes(SuggestType.GEO.value)
    /**
     * bottom sheet behavior
     */
    lateinit var bottomSheetBehavior: LockableBottomSheetBehavior<ConstraintLayout>
    /**
     * clear text button
     */
    private lateinit var clearButton: ImageView
    /**
     * suggestions list
     */
    lateinit var recyclerView: ListView

    /**
     * edittext for entering an address to find
     */
    lateinit var addressEditText: EditText
    /**
     * confirm button, enabled only while the entered text is not empty
     */
    lateinit var confirmButton: Button
    /**
     * collection of address parameters that are shown once an address is selected
     */
    lateinit var linearLayoutDeliveryAddressParams: LinearLayoutCompat
    /**
     * info block that is hidden once an address is selected
     */
    lateinit var enterAddressInfo: View
    /**
     * edittext with apartment number param
     */
    lateinit var textViewApartment: AppCompatEditText
    /**
     * Set only by LocationReceiver, so reading it before the first broadcast arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastUserLocation: Location
    /**
     * Stays null until onLocationPicked runs.
     */
    var selectedLatLng: LatLng? = null
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts arriving while the
     * activity is paused are not delivered to it.
     */
    private val locationReceiver = LocationReceiver()
    /**
     *  connection to service that provides location updates
     */
    val locationServiceConnection = object : ServiceConnection {
        // The cast holds only for an in-process binder from LocationUpdatesService; updates start
        // as soon as the connection is made.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as LocationUpdatesService.LocalBinder
            locationService = binder.service
            locationService?.startLocationUpdates()
        }

        // Called only when the service connection is lost unexpectedly; a normal unbind in onStop
        // clears the field itself.
        override fun onServiceDisconnected(name: ComponentName) {
            locationService = null
        }
    }

    /**
     * Order matters: injection and attachView come before any use of presenter, and MapKit and
     * Search are initialized before the search manager is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_select_address)

        appComponent?.inject(this)

        presenter.attachView(this)

        //initialize maps, search and geocoder
        MapKitFactory.setApiKey("YOUR_YANDEX_MAPKIT_API_KEY")
        // SearchFactory.getInstance below depends on both factories being initialized here first.
        MapKitFactory.initialize(this)
        SearchFactory.initialize(this)

        searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED)
        suggestSession = searchManager.createSuggestSession()

        // first non-loopback IPv4 address of the device, or empty if there is none
        val ip = run {
            NetworkInterface.getNetworkInterfaces()?.toList()?.map { netint ->
                netint.inetAddresses?.toList()?.find {
                    !it.isLoopbackAddress && it is Inet4Address
                }?.let { return@run it.hostAddress }
            }
            ""
        }

        Log.v("IPAddress", ip)

        val locale = Locale.getDefault()

        val geoCoder = Geocoder(this, locale)

        //initialize bottom sheet and lock it against swiping
        bottomSheetBehavior = findViewById<ConstraintLayout>(R.id.address_bottom_sheet)!!.let {
            it.setOnClickListener(YandexFindAddressClickListener.INSTANCE)

            findViewById<View>(R.id.zoom_minus_image_button)!!.apply {
                setOnClickListener(YandexMapViewClickListener(this@YandexFindSelectAddressActivity))
            }

            findViewById<View>(R.id.zoom_plus_image_button)!!.apply {
                setOnClickListener(YandexMapClickListener(this@YandexFindSelectAddressActivity))
            }

            findViewById<TextView>(R.id.enterAddressInfo)!!.apply {
                text = presenter.dataManager.preferences.addressFindInfo
            }

            BottomSheetBehavior.from(it) as LockableBottomSheetBehavior<ConstraintLayout>
        }
        // With swiping off, the sheet's state changes only through code, for example through the
        // listeners attached here.
        bottomSheetBehavior.swipeEnabled = false

        //clear text button and click listener
        clearButton = (findViewById<ImageView>(R.id.clearButton))!!.apply {
            setOnClickListener(ShowAddressInputClickListener(this@YandexFindSelectAddressActivity))
        }

        addressEditText = findViewById<EditText>(R.id.address_edit_text)!!.apply {
            onFocusChangeListener = YandexSheetFocusListener(this@YandexFindSelectAddressActivity)
        }

        findViewById<Button>(R.id.navigation_image_button)!!.apply {
            setOnClickListener(YandexPermissionClickListener(this@YandexFindSelectAddressActivity))
        }

        findViewById<ImageView>(R.id.infoImageView)!!.apply {
            setOnClickListener(YandexLocationClickListener(this@YandexFindSelectAddressActivity))
        }

        //initialize list view and confirm button
        recyclerView = findViewById(R.id.list_view)
        confirmButton = findViewById<Button>(R.id.confirmButton)!!.apply {
            setOnClickListener(YandexApartmentClickListener(this@YandexFindSelectAddressActivity))
        }

        //initialize adapter for autocomplete suggestions
        suggestions = arrayListOf()
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_2, android.R.id.text1, suggestions!!)
        suggestAdapter = adapter

        // Each row uses simple_list_item_2 but binds only text1, showing one suggestion string per
        // row.
        recyclerView.apply { setAdapter(adapter) }

        //get searched query
        addressEditText.textChanges()
            .debounce(300).onEach {
                // async for getting search results
                if (it.toString() != "") {
                    // debounce(300) sends one request per 300 ms pause in typing, so typing
                    // several letters quickly makes only the final text a query. The text goes out
                    // with a trailing space, and results come back to onResponse or onError. The
                    // flow runs in lifecycleScope and stops when the activity is destroyed.
                    suggestSession.suggest(
                        "$it ", searchBoundingBox,
                        suggestOptions, this@YandexFindSelectAddressActivity
                    )
                    // The clear button and the confirm button follow the debounced text, so both
                    // can lag behind the typing by up to 300 ms.
                    clearButton.visibility = View.VISIBLE
                    //confirm button clickable only while the query is not empty
                    confirmButton.isEnabled = true
                } else {
                    clearButton.visibility = View.GONE
                    confirmButton.isEnabled = false
                }
            }.launchIn(lifecycleScope)

        linearLayoutDeliveryAddressParams = findViewById(R.id.linearLayoutDeliveryAddressParams)
        enterAddressInfo = findViewById(R.id.enterAddressInfo)
        //fields with additional address data about chosen address to deliver
        textViewApartment = findViewById<AppCompatEditText>(R.id.textViewApartment)!!.apply {
            // This watcher also sets confirmButton, so typing into the apartment field can
            // override the state that the address flow set.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}

                // The check runs on every edit of the apartment field: an empty field disables
                // confirm and any text enables it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString().isEmpty()) {
                        confirmButton.isEnabled = false
                    } else {
                        confirmButton.isEnabled = true
                    }
                }
            })
        }

        val textViewGateWay = findViewById<AppCompatEditText>(R.id.textViewGateWay)
        val textViewDoorPass = findViewById<AppCompatEditText>(R.id.textViewDoorPass)
        val textViewInterCom = findViewById<AppCompatEditText>(R.id.textViewLevel)
    }

    /**
     * hides the info block, shows the address parameter fields and fills in the address
     */
    override fun onLocationPicked(addressName: String, location: LatLng) {
        // Switches the sheet from the info block to the parameter fields before filling in the
        // address.
        enterAddressInfo.visibility = View.GONE
        linearLayoutDeliveryAddressParams.visibility = View.VISIBLE
        if (userAddress == null) {
            addressEditText.setText(addressName)
            selectedLatLng = location
        } else {
            userAddress?.let {
                addressEditText.setText(it.address)
                selectedLatLng = LatLng(it.lat.toDouble(), it.long.toDouble())
            }
        }
    }

    /**
     *  updates list view using API response
     */
    override fun onResponse(suggest: List<SuggestItem>) {
        // The old suggestions are cleared first, so each response replaces the whole list instead
        // of appending to it.
        suggestions!!.clear()

        // At most 30 items are shown: a 45-item response adds suggest[0] through suggest[29]. The
        // !! on displayText throws if an item has none.
        for (i in 0 until suggest.size.coerceAtMost(30)) {
            suggestions!!.add(suggest[i].displayText!!)
        }

        suggestAdapter!!.notifyDataSetChanged()
    }

    /**
     * Errors are ignored, so the list keeps whatever the last successful response put in it.
     */
    override fun onError(p0: com.yandex.runtime.Error) {}

    override fun showRestaurants(restList: ArrayList<RestaurantShort>) {
    }

    override fun drawDeliveryAreas(restInfo: RestaurantInfo) {
    }

    /**
     * finish does not stop this method, so on the initial load MainActivity is still started after
     * the screen is marked to close.
     */
    override fun closeScreen() {
        finish()

        if(presenter.isInitialLoad){
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    /**
     * The selection ends the same way as a save for a restaurant: the screen closes, and on the
     * initial load MainActivity opens.
     */
    override fun onSelectionDone() = closeScreen()

    /**
     * Moves the camera to the point at the given zoom, with azimuth and tilt reset to zero.
     */
    fun moveCamera(point: Point, zoom: Float) {
        // Jumps to the point without animation.
        mapView.map.move(CameraPosition(point, zoom, 0f, 0f))
    }

    fun showUserLocationOnMap(userLocation: Location) {
        // Keeps the current zoom and resets azimuth and tilt; the linear animation has zero
        // duration, so the move is effectively instant.
        mapView.map.move(CameraPosition(Point(userLocation.latitude, userLocation.longitude), mapView.map.cameraPosition.zoom, 0f, 0f), Animation(Animation.Type.LINEAR, 0f), null)
    }

    fun showLoading() {

    }

    /**
     * handles back press event
     */
    override fun onBackPressed() {
        //if the sheet is expanded, clear focus on the address field instead of exiting
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) addressEditText.clearFocus()
        else super.onBackPressed()
    }

    override fun showMessageDialog(message: String) {

    }

    override fun onResume() {
        // Paired with onPause below, so the receiver is registered only while the activity is
        // resumed.
        super.onResume()
        // The receiver is registered in onResume and unregistered in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            locationReceiver, IntentFilter(
                LocationUpdatesService.BROADCAST_ACTION
            )
        )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver)
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        // The service is bound only when device location is on and fine-location permission is
        // already granted; otherwise no location broadcasts arrive.
        if(CoroutineUtils.isLocationEnabled(this) && permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            bindService(Intent(this, LocationUpdatesService::class.java), locationServiceConnection, BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()
        MapKitFactory.getInstance().onStop()
        // Updates are stopped before unbinding, and the unbind happens only if a connection was
        // made, which is shown by locationService being non-null.
        locationService?.stopLocationUpdates()
        if (locationService != null) {
            unbindService(locationServiceConnection)
            locationService = null
        }
    }

    /**
     * Reads the Location stored under LOCATION_ACTION (the !! throws if it is missing), records
     * it, and moves the map to it only while shouldCenterOnLocation is true; otherwise it just
     * logs the coordinates.
     */
    private inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val location = intent.getParcelableExtra<Location>(LocationUpdatesService.LOCATION_ACTION)!!
            lastUserLocation = location

            if (shouldCenterOnLocation) {
                showUserLocationOnMap(lastUserLocation)
            } else {
                Log.v("userlocation", "${location.latitude}, ${location.longitude}")
            }
        }
    }

}
