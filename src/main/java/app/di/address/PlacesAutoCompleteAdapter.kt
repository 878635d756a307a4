/*
 * Shows place autocomplete suggestions in a RecyclerView and reports the place the user taps. Text
 * reaches getFilter, whose performFiltering runs on the Filter's worker thread. There,
 * queryPredictions asks the Places client for predictions limited to Russia and then fetches each
 * predicted place, blocking on every task. publishResults then swaps the list on the UI thread and
 * redraws it. A tap fetches the chosen place again and hands it to placeSelectedListener, and
 * PlaceFetchFailureListener shows a toast for API failures.
 */
package app.di.address

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import foodle.platform.a0d5.R
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PlacesAutoCompleteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, Filterable {
    val context: Context
    /**
     * Replaced as a whole by publishResults and read by binding, counting and clicks, so positions
     * always refer to the last published list.
     */
    private var predictions = ArrayList<PlacePrediction>()
    /**
     * If this is left null, a tapped place is still fetched but the result is dropped.
     */
    var placeSelectedListener: PlaceSelectedListener? = null
    val placesClient: PlacesClient
    /**
     * These callbacks run after each query on the filter's worker thread, not the UI thread; the
     * defaults do nothing.
     */
    var onEmptyResults: () -> Unit = {}
    var onNonEmptyResults: () -> Unit = {}


    constructor(mContext: Context) : super() {
        this.context = mContext
        // One client is made per adapter and reused for every query and tap; Places must already
        // be initialised, or createClient throws.
        this.placesClient = Places.createClient(mContext)
    }


    interface PlaceSelectedListener {
        fun onPlaceSelected(place: Place?)
    }

    /**
     * Blocks its caller, first for up to 60 seconds on the prediction task and then for up to 60
     * seconds on each place fetch in turn, so a single query can wait for minutes. Each call makes
     * a new session token. The result holds only the places whose fetch succeeded, in prediction
     * order. For example, three predictions where the second fetch fails give a list of two, and a
     * failed or timed-out prediction task gives an empty list.
     */
    private fun queryPredictions(constraint: CharSequence?): ArrayList<PlacePrediction> {
        val resultList: ArrayList<PlacePrediction> = ArrayList()

        // Create a new session token.
        val token: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

        // Use the builder to create a FindAutocompletePredictionsRequest.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries("RU")
            .setSessionToken(token)
            .setQuery(constraint.toString())
            .build()

        //Predictions Query Task and executing
        val autocompletePredictions: Task<FindAutocompletePredictionsResponse> =
            placesClient.findAutocompletePredictions(request)
        // Exceptions are only logged here; the isSuccessful check below decides what is used, and
        // a task still pending after the timeout does not count as successful.
        try {
            Tasks.await(autocompletePredictions, 60L, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
        if (autocompletePredictions.isSuccessful) {
            val findAutocompletePredictionsResponse = autocompletePredictions.result
            if (findAutocompletePredictionsResponse != null) {
                for (prediction: AutocompletePrediction in findAutocompletePredictionsResponse.autocompletePredictions) {
                    Log.i("PlacesAutoAdapter", prediction.placeId)

                    // Asks for the name, location and address components, but only displayName is
                    // read below.
                    val areaPlace = FetchPlaceRequest.builder(
                        prediction.placeId.toString(),
                        listOf(
                            Place.Field.ID,
                            Place.Field.DISPLAY_NAME,
                            Place.Field.LOCATION,
                            Place.Field.ADDRESS_COMPONENTS
                        )
                    ).build()

                    // Each place fetch is awaited here, so results are added before the list is returned.
                    val fetchTask = placesClient.fetchPlace(areaPlace)
                        .addOnFailureListener(
                            PlaceFetchFailureListener
                                (this)
                        )
                    try {
                        Tasks.await(fetchTask, 60L, TimeUnit.SECONDS)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (fetchTask.isSuccessful) {
                        // area gets the place's display name and address gets the prediction's
                        // secondary text; onBindViewHolder uses that text to choose the row
                        // layout.
                        resultList.add(
                            PlacePrediction(
                                prediction.placeId,
                                fetchTask.result.place.displayName.toString(),
                                prediction.getSecondaryText(StyleSpan(Typeface.NORMAL)) as CharSequence
                            )
                        )
                    }
                }
            }
        }
        // Returned after the per-place fetches finish or time out.
        return resultList
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * This runs on the Filter's background thread, which keeps the blocking Tasks.await
             * calls in queryPredictions off the UI thread.
             */
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                val results = Filter.FilterResults()
                // The new list is handed to publishResults, which replaces the shown list.
                val newPredictions = queryPredictions(constraint)
                queryPredictions(constraint)
                // Emptiness is checked once all places have been fetched.
                if (newPredictions.isEmpty()) {
                    onEmptyResults()
                } else {
                    onNonEmptyResults()
                }
                results.values = newPredictions
                results.count = newPredictions.size
                return results
            }

            /**
             * Runs on the UI thread; the cast depends on performFiltering storing an ArrayList of
             * PlacePrediction in values.
             */
            override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
                // Always redraws the whole list, because the list is replaced here.
                @Suppress("UNCHECKED_CAST")
                predictions = results.values as ArrayList<PlacePrediction>
                this@PlacesAutoCompleteAdapter.notifyDataSetChanged()
                val count: Int = results.count
            }
        }
    }

    override fun getItemCount(): Int {
        return predictions.size
    }



    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder creates only PlaceViewHolder rows.
        val placeHolder = holder as PlaceViewHolder
        placeHolder.addressText.text = predictions[position].address
        placeHolder.areaText.text = predictions[position].area
        placeHolder.grandAreaText.text = predictions[position].area
        // A row with secondary text shows the name and that text; a row without it shows only
        // grandAreaText, which also holds the name. INVISIBLE keeps each hidden view's space in
        // the row.
        if (predictions[position].address.length > 0) {
            placeHolder.addressText.visibility = View.VISIBLE
            placeHolder.areaText.visibility = View.VISIBLE
            placeHolder.grandAreaText.visibility = View.INVISIBLE
        } else {
            placeHolder.addressText.visibility = View.INVISIBLE
            placeHolder.areaText.visibility = View.INVISIBLE
            placeHolder.grandAreaText.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the row itself, and viewGroup is
        // passed so the layout params from the XML still apply.
        val v: View = inflater.inflate(R.layout.place_recycler_item_layout, viewGroup, false)
        val viewHolder = PlaceViewHolder(v)
        return viewHolder
    }

    /**
     * placeId is the key for the fetch on tap, and toString returns area, which is the display
     * name.
     */
    inner class PlacePrediction {
        var placeId: CharSequence
        var area: CharSequence
        var address: CharSequence

        constructor(placeId: CharSequence, area: CharSequence, address: CharSequence) {
            this.placeId = placeId
            this.area = area
            this.address = address
        }

        override fun toString(): String {
            return area.toString()
        }
    }

    inner class PlaceViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        val areaText: TextView
        val addressText: TextView
        val grandAreaText: TextView

        constructor(itemView: View) : super(itemView) {
            areaText = itemView.findViewById(R.id.place_area)
            addressText = itemView.findViewById(R.id.place_address)
            val llPlaceItem: LinearLayout = itemView.findViewById(R.id.place_item_view)
            grandAreaText = itemView.findViewById(R.id.place_grand_area)

            // The whole row view sends its clicks to this holder.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition can be NO_POSITION (-1) while the list is changing; such clicks are ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val prediction = predictions[position]
            val areaPlace = FetchPlaceRequest.builder(
                    prediction.placeId.toString(),
                    listOf(
                            Place.Field.ID,
                            Place.Field.DISPLAY_NAME,
                            Place.Field.LOCATION,
                            Place.Field.ADDRESS_COMPONENTS
                    )
            ).build()
            // The place is fetched again on every tap, because queryPredictions kept only the
            // name; the success callback runs on the main thread.
            val placeResult = placesClient.fetchPlace(areaPlace)
            placeResult.addOnSuccessListener { x ->
                if (placeSelectedListener != null) {
                    placeSelectedListener!!.onPlaceSelected(x.place)
                }
            }.addOnFailureListener(
                    PlaceFetchFailureListener
                        (this@PlacesAutoCompleteAdapter)
            )
        }
    }
}
