/*
 * Lets the user choose an address on a map, with an address field in a bottom sheet and a place
 * autocomplete list. onCreate wires the views and click listeners, injects the presenter and
 * attaches this view, then requests the map asynchronously; onMapReady stores it and calls
 * presenter.onMapInit. Choosing a suggestion goes to onPlaceSelected, which fills the field and,
 * once the address has a street number, moves the camera and shows the enterAddressInfo view.
 * Location updates come from LocationUpdatesService, bound in onStart and unbound in onStop, whose
 * fixes arrive by local broadcast between onResume and onPause. The presenter ends the screen
 * through onSelectionDone or closeScreen.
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
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.model.RestaurantInfo
import app.model.RestaurantShort
import app.model.UserAddress
import app.di.address.AddressPresenter
import app.di.address.AddressView
import app.di.address.ApartmentFieldClickListener
import app.di.address.EnterAddressInfoClickListener
import app.di.address.FindAddressActivityHolder
import app.di.address.FindAddressClickListener
import app.di.address.FindMapCenterClickListener
import app.di.address.FindSheetFocusListener
import app.di.address.LocationPermissionClickListener
import app.di.address.LocationPermissionClickListener2
import app.di.address.MapCenterClickListener
import app.di.address.PlacesAutoCompleteAdapter
import app.ui.sheet.BaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tbruyelle.rxpermissions2.RxPermissions
import foodle.platform.a0d5.R
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import ru.cynetro.foodle.background.LocationUpdatesService
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.util.LockableBottomSheetBehavior
import ru.cynetro.foodle.util.ifGPSON

class FindSelectAddressActivity : BaseActivity(), AddressView, OnMapReadyCallback,
    PlacesAutoCompleteAdapter.PlaceSelectedListener {
    /**
     * Created once with the activity, so the same instance is registered in onResume and
     * unregistered in onPause.
     */
    val locationReceiver = LocationReceiver()

    /**
     * Non-null only from onServiceConnected until onServiceDisconnected or onStop; onStop uses it
     * to decide whether to unbind.
     */
    private var locationService: LocationUpdatesService? = null

    /**
     * Set by each received broadcast; it is lateinit, so reading it before the first fix arrives
     * throws.
     */
    private lateinit var lastUserLocation: Location
    /**
     * Read and cleared only by LocationReceiver, so each time it is set to true at most one fix
     * moves the camera.
     */
    private var moveCameraOnFirstFix: Boolean = false
    /**
     * Set only in onPlaceSelected, from the chosen place's location, and only when that place has
     * a street number.
     */
    private var selectedLatLng: LatLng? = null

    fun showProgress() {}

    lateinit var presenter: AddressPresenter

    /**
     * Starts true and is set to true again whenever onPlaceSelected accepts an address with a
     * street number.
     */
    var addressChanged: Boolean = true

    lateinit var enterAddressInfo: View

    lateinit var recyclerView: RecyclerView

    // Receives location updates broadcast by LocationUpdatesService.
    inner class LocationReceiver : BroadcastReceiver() {
        /**
         * The Location is read from the extra keyed by LOCATION_ACTION, and the !! throws if a
         * broadcast arrives without it. Each fix replaces lastUserLocation. Only when
         * moveCameraOnFirstFix is set does the camera animate to the fix; the flag is then cleared
         * so that later fixes leave the camera alone.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val location: Location =
                intent.getParcelableExtra(LocationUpdatesService.LOCATION_ACTION)!!
            lastUserLocation = location
            if (moveCameraOnFirstFix) {
                moveCameraToLocation(lastUserLocation)
                moveCameraOnFirstFix = false
            }
            Log.v(
                "userlocation",
                location.latitude.toString() + ", " + location.longitude.toString()
            )
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast holds only for the local binder of LocationUpdatesService. Updates start as
            // soon as the connection is made.
            val binder = service as LocationUpdatesService.LocalBinder
            locationService = binder.service
            locationService?.startLocationUpdates()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Android calls this when the service's process is lost, not on unbindService. Because
            // locationService is then null, onStop skips unbinding.
            locationService = null
        }
    }

    /**
     * Needs mMap, which is assigned only in onMapReady. Called any earlier, the lateinit access
     * throws.
     */
    private fun moveCameraToLocation(userLocation: Location) {
        val userLatLng = LatLng(userLocation.latitude, userLocation.longitude)
        val zoomLevel = 18f
        mMap.moveCamera(userLatLng, zoomLevel)
    }

    /**
     * This is a member extension, so it can only be reached inside this activity. It builds a
     * position from target and zoom alone, which leaves bearing and tilt at the builder defaults.
     * It then animates there over 1000 ms, and CameraCallback ignores both finish and cancel.
     */
    fun GoogleMap.moveCamera(latLng: LatLng, zoomLevel: Float) {
        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(zoomLevel)
            .build()
        animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition),
            1000,
            CameraCallback()
        )
    }


    /**
     * Reveals the enterAddressInfo view. onPlaceSelected calls it once an address with a street
     * number has been chosen.
     */
    override fun onLocationPicked(addressName: String, location: LatLng) {
        enterAddressInfo.visibility = View.VISIBLE
    }

    override fun onSelectionDone() {
        // finish only marks the activity to close, so the lines below still run. MainActivity is
        // started only when the presenter reports an initial load.
        finish()
        if (presenter.isInitialLoad) {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun showRestaurants(restList: ArrayList<RestaurantShort>) {}
    override fun drawDeliveryAreas(restInfo: RestaurantInfo) {}
    override fun showMessageDialog(message: String) {}

    /**
     * The address is saved for the requested restaurant, so the screen closes.
     */
    override fun closeScreen() = finish()

    /**
     * Created lazily, so nothing is built until onStart checks the location permission through
     * placesAdapter.isGranted.
     */
    val placesAdapter: RxPermissions by lazy {
        RxPermissions(
            this
        )
    }
    /**
     * Read once, on first access. The !! throws if the activity was started without extras, and
     * the result is null when the key is absent.
     */
    private val userAddress: UserAddress? by lazy {
        intent.extras!!.getParcelable<UserAddress>("ru.cynetro.foodle.extras.userAddress")
    }

    override fun onBackPressed() {
        // While the sheet is expanded, back only clears the address field's focus instead of
        // leaving the screen.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            addressEditText?.clearFocus()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Assigned in onMapReady, which arrives asynchronously after getMapAsync in onCreate; any use
     * of mMap must come after that.
     */
    lateinit var mMap: GoogleMap

    // BottomSheet
    lateinit var bottomSheetBehavior: LockableBottomSheetBehavior<ConstraintLayout>

    lateinit var addressEditText: EditText
    lateinit var clearButton: ImageView

    lateinit var addressAdapter: PlacesAutoCompleteAdapter
    lateinit var confirmButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_select_address)
        // presenter is lateinit, so it must be assigned by this point, or attachView throws.
        appComponent?.inject(this)

        presenter.attachView(this)

        // Get Ip address
        fun get(): String {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (intf in Collections.list(interfaces)) {
                val addresses = intf.inetAddresses ?: continue
                for (addr in Collections.list(addresses)) {
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        return addr.hostAddress
                    }
                }
            }
            return ""
        }
        val ip = get()
        Log.v("IPAddress", ip)


        val geocoder =
            Geocoder(this, Locale.getDefault())

        // SLIDING BOTTOM SHEET
        val bottomSheet = findViewById<ConstraintLayout>(R.id.address_bottom_sheet)

        bottomSheet.setOnClickListener(
            FindAddressClickListener.INSTANCE
        )


        findViewById<View>(R.id.zoom_minus_image_button)!!.setOnClickListener(
            FindMapCenterClickListener(
                this
            )
        )
        findViewById<View>(R.id.zoom_plus_image_button)!!.setOnClickListener(
            MapCenterClickListener(
                this
            )
        )


        // The cast requires the layout to give the sheet a LockableBottomSheetBehavior; a plain
        // BottomSheetBehavior would throw ClassCastException here. With isHideable off, the sheet
        // cannot be swiped away.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet) as LockableBottomSheetBehavior<ConstraintLayout>
        bottomSheetBehavior.isHideable = false

        clearButton = findViewById(R.id.clearButton)
        clearButton.setOnClickListener(
            EnterAddressInfoClickListener(
                this
            )
        )

        addressEditText = findViewById(R.id.address_edit_text)
        addressEditText.onFocusChangeListener = FindSheetFocusListener(
            this
        )

        val navigationButton = findViewById<Button>(R.id.navigation_image_button)
            .setOnClickListener(
                LocationPermissionClickListener(
                    this
                )
            )

        val infoImageView = findViewById<ImageView>(R.id.infoImageView)
            .setOnClickListener(
                LocationPermissionClickListener2(
                    this
                )
            )

        // The map comes back later through onMapReady, and mMap stays unset until then.
        val mapFragment = this.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // The Places SDK has to be initialized with the API key before any Places client is
        // created.
        Places.initializeWithNewPlacesApiEnabled(this, resources.getString(R.string.google_maps_key))

        confirmButton = findViewById(R.id.confirmButton)

        confirmButton.setOnClickListener(
            ApartmentFieldClickListener(this)
        )

        addressAdapter = PlacesAutoCompleteAdapter(this)

        enterAddressInfo = findViewById(R.id.enterAddressInfo)

        // recyclerView is lateinit and is not looked up in this method, so it must already be
        // assigned when this line runs.
        recyclerView.adapter = addressAdapter
    }

    /**
     * The !! on place and on its component list throws if either is null. Every type of every
     * component is checked, and a later component of the same type overwrites an earlier one.
     * locality gives city, route and street_number give street and streetNo from short names, and
     * neighborhood gives district. For example, city A, route B and number 5 set the field to "A,
     * B 5". With no route, the field becomes "A, district " with a trailing space.
     */
    override fun onPlaceSelected(place: Place?) {
        val addressComponentsList = place!!.addressComponents

        val addressComponents = addressComponentsList?.asList()
            ?.get(INITIAL_VALUE)

        var street = ""
        var streetNo = ""
        var city = ""
        var district = ""

        addressComponentsList!!.asList().forEach { addressComponent ->
            addressComponent.types.forEach { type ->
                when (type) {
                    "locality" -> {
                        city = addressComponent.name.toString()
                    }
                    "street_number" -> {
                        streetNo = "${addressComponent.shortName}"
                    }
                    "route" -> {
                        street = "${addressComponent.shortName}"
                    }
                    "neighborhood" -> {
                        district = addressComponent.name.toString()
                    }
                }
            }
        }
        // Without a city, the field text stays as it was and only the cursor moves to its end.
        if (city.isNotEmpty()) {
            if (street.isNotEmpty()) {
                addressEditText.setText("$city, $street $streetNo")
                addressEditText.setSelection(addressEditText.text.toString().length)
            } else {
                addressEditText.setText("$city, $district ")
                addressEditText.setSelection(addressEditText.text.toString().length)
            }
            // Only an address with a street number counts as picked. The keyboard is hidden, focus
            // is dropped and the camera animates to the place at zoom 18, then onLocationPicked
            // shows enterAddressInfo. place.location must be non-null here, or the !! throws.
            if (streetNo.isNotEmpty()) {
                val inputManager: InputMethodManager =
                    getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager

                inputManager.hideSoftInputFromWindow(
                    window.decorView.windowToken,
                    0
                )

                addressEditText.clearFocus()

                addressChanged = true

                selectedLatLng = place.location!!
                mMap.moveCamera(place.location!!, 18f)
                onLocationPicked(
                    "$city, $street $streetNo",
                    selectedLatLng!!
                )
            }
        } else {
            addressEditText.setSelection(addressEditText.text.toString().length)
        }
    }


    override fun onMapReady(googleMap: GoogleMap) {
        this.mMap = googleMap
        mMap.setOnCameraIdleListener(FindAddressActivityHolder(this))

        presenter.onMapInit()
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume and unregistered again in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            locationReceiver,
            IntentFilter(LocationUpdatesService.BROADCAST_ACTION)
        )
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Binds only when ifGPSON() returns true and fine location permission is already granted;
        // no permission is requested here. BIND_AUTO_CREATE creates the service if needed, and
        // updates start in onServiceConnected.
        if (ifGPSON() && placesAdapter.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            bindService(
                Intent(this, LocationUpdatesService::class.java), serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Updates are stopped before the unbind. The unbind happens only once a connection has set
        // locationService, and clearing it afterwards keeps a later onStop from unbinding twice.
        locationService?.stopLocationUpdates()
        if (locationService != null) {
            unbindService(serviceConnection)
            locationService = null
        }
    }

    companion object {
        /**
         * Index of the first address component read in onPlaceSelected.
         */
        const val INITIAL_VALUE = 0
    }
}
