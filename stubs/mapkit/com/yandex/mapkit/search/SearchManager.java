// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Search looks places up in a small gazetteer, /mapkit-places.json on the classpath (from
// stubs/mapkit/data: invented addresses in Demo City), read once on the first search; no network.
// A text search gives the places whose name and description hold every word of the query, ignoring
// case, in the file's order; a point search gives the nearest place within 300 m. Each answer
// comes on the main thread, after the call has returned.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SearchManager {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final double NEAREST_METRES = 300;
    private static List<GeoObject> places;

    SearchManager() {}

    /** Reverse geocoding of a point: the nearest place within 300 m, or nothing. */
    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        GeoObject nearest = null;
        double best = NEAREST_METRES;
        for (GeoObject place : places()) {
            double metres = metres(point, place.getGeometry().get(0).getPoint());
            if (metres <= best) {
                best = metres;
                nearest = place;
            }
        }
        return answer(listener, nearest == null ? Collections.emptyList() : Collections.singletonList(nearest));
    }

    /** A text search; the area is not used, as the gazetteer is one small town. */
    public Session submit(String text, Geometry geometry, SearchOptions options, Session.SearchListener listener) {
        return answer(listener, find(text));
    }

    public SuggestSession createSuggestSession() {
        return new SuggestSession();
    }

    /** The places holding every word of the text, in the file's order; none for a blank text. */
    static List<GeoObject> find(String text) {
        List<String> query = words(text);
        List<GeoObject> found = new ArrayList<>();
        if (query.isEmpty()) return found;
        for (GeoObject place : places()) {
            String all = (place.getName() + " " + place.getDescriptionText()).toLowerCase(Locale.ROOT);
            if (query.stream().allMatch(all::contains)) found.add(place);
        }
        return found;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[\\s,]+")));
        words.removeIf(String::isEmpty);
        return words;
    }

    /** Flat-earth distance, close enough over a town. */
    private static double metres(Point a, Point b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude())
                * Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
        return 6_371_000 * Math.hypot(dLat, dLon);
    }

    private static synchronized List<GeoObject> places() {
        if (places != null) return places;
        try (InputStream in = SearchManager.class.getResourceAsStream("/mapkit-places.json")) {
            // A missing or unreadable file throws here, on the caller's thread, where MapKit would
            // report a failed search through onSearchError.
            if (in == null) throw new IllegalStateException("mapkit-places.json is not on the classpath");
            JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("places");
            List<GeoObject> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject place = array.getJSONObject(i);
                Point point = new Point(place.getDouble("lat"), place.getDouble("long"));
                list.add(new GeoObject(place.getString("name"), place.getString("description"),
                        Collections.singletonList(Geometry.fromPoint(point))));
            }
            places = Collections.unmodifiableList(list);
            return places;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("mapkit-places.json can't be read", e);
        }
    }

    private static Session answer(Session.SearchListener listener, List<GeoObject> found) {
        List<GeoObjectCollection.Item> items = new ArrayList<>();
        for (GeoObject place : found) items.add(new GeoObjectCollection.Item(place));
        MAIN.post(() -> listener.onSearchResponse(new Response(new GeoObjectCollection(items))));
        return new Session();
    }
}
