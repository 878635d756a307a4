/*
 * When the map camera stops, reverse-geocodes the centre of the visible region. If an address with
 * both a street and a house number is found, it writes that address into the activity's address
 * field, stores its coordinates and moves the camera there at the current zoom. The activity's
 * addressChanged flag guards this cycle: a successful lookup sets the flag, and the next idle
 * event only clears it instead of geocoding again.
 */
package app.di.address;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import foodle.platform.a0d5.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity;

/** Holder for FindSelectAddressActivity reference. */
public final class FindAddressActivityHolder implements GoogleMap.OnCameraIdleListener {

    public final FindSelectAddressActivity activity;

    public FindAddressActivityHolder(FindSelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraIdle() {
        if (!activity.getAddressChanged()) {
            // Cleared up front, so the field stays empty when no usable address is found.
            activity.getAddressEditText().getText().clear();
            LatLng cameraPosition = activity.getMMap().getProjection().getVisibleRegion().latLngBounds.getCenter();
            double latitude = cameraPosition.latitude;
            double longitude = cameraPosition.longitude;
            float zoom = activity.getMMap().getCameraPosition().zoom;
            List<Address> list = new ArrayList<>();
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            if (Geocoder.isPresent()) {
                try {
                    // At most five candidates are requested, though only the first two are
                    // examined below.
                    list = geocoder.getFromLocation(latitude, longitude, 5);
                } catch (IOException exception) {
                    // Geocoding failed; the address list stays empty
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.geocode_get_from_locations_exceptiont), Toast.LENGTH_SHORT).show();
            }
            if (!list.isEmpty()) {
                String city = list.get(0).getLocality();
                Address address = list.get(0);
                String street = address.getThoroughfare();
                String number = address.getSubThoroughfare();
                // Falls back to the second candidate when the first lacks a street or a number;
                // the city still comes from the first.
                if ((TextUtils.isEmpty(street) || TextUtils.isEmpty(number)) && list.size() > 1) {
                    address = list.get(1);
                    street = address.getThoroughfare();
                    number = address.getSubThoroughfare();
                }
                // Example: locality Springfield, street Main, number 5 gives Springfield, Main 5;
                // a null locality would appear as the text null.
                String fulladdress = city + ", " + street + " " + number;
                if (!TextUtils.isEmpty(street) && !TextUtils.isEmpty(number)) {
                    activity.getAddressEditText().setText(fulladdress);
                    activity.setSelectedLatLng(new LatLng(address.getLatitude(), address.getLongitude()));
                    // Set before moving the camera so the next idle event is skipped rather than
                    // geocoded.
                    activity.setAddressChanged(true);
                    activity.moveCamera(activity.getMMap(), new LatLng(address.getLatitude(), address.getLongitude()), zoom);
                }
            }
        } else {
            activity.setAddressChanged(false);
        }
    }
}
