/*
 * Bottom-sheet fragment showing a restaurant's description, address, title and a slash-joined list
 * of its category names. Callers must set restInfo and categoriesList before it is shown, because
 * onCreateView reads both lateinit fields; restTitle defaults to empty. onCreateDialog keeps the
 * created dialog, so onCreateView can attach a slide callback that cancels the sheet when dragged
 * almost fully down. It also attaches the shared show listener, which makes the collapsed sheet
 * its full height.
 */
package app.ui.restaurantinfo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.ProductCategory
import app.model.RestaurantInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foodle.platform.a0d5.R

class RestaurantInfoBottomSheet : BottomSheetDialogFragment() {

    var restTitle: String = ""
    /**
     * Defaults to the no-op callback declared below.
     */
    var onItemClickCallback: (itemType: String) -> Unit = NoOpItemClickCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rest_info_bottom_sheet, container, false)
        view.findViewById<TextView>(R.id.restDescription)!!.text = restInfo.description
        view.findViewById<TextView>(R.id.restAddress)!!.text = restInfo.address
        view.findViewById<TextView>(R.id.restTitle)!!.text = restTitle
        var kitchens = "";
        categoriesList.forEach{
            // Each name gets a " / " prefix, so categories Sushi and Soup give " / Sushi / Soup"
            // with a leading separator, and an empty list leaves the text blank.
            kitchens = "$kitchens / ${it.name}"
        }
        view.findViewById<TextView>(R.id.restKitchens)!!.text = kitchens

        // Uses the dialog field stored in onCreateDialog, which the fragment lifecycle runs before
        // onCreateView.
        val behavior = dialog.behavior
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Between collapsed and hidden the offset runs from 0 to -1, so below -0.9 means
                // more than 90% of the way to hidden, and the dialog is cancelled.
                if (slideOffset < -0.9) this@RestaurantInfoBottomSheet.getDialog()!!.cancel()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {}
        })

        getDialog()!!.setOnShowListener(BottomSheetShowListener)


        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept in a field so onCreateView can reach the dialog's behavior.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    object NoOpItemClickCallback : (String) -> Unit {
        override fun invoke(p1: String) {}
    }

    lateinit var restInfo: RestaurantInfo
    lateinit var categoriesList: ArrayList<ProductCategory>
    lateinit var dialog: BottomSheetDialog
}
