/*
 * Shows a bottom sheet listing product categories, and reports a tapped row through
 * onCategorySelected before cancelling the dialog. The host must assign categoriesList before the
 * view is created, because onCreateView hands it straight to the adapter. onCreateDialog stores
 * the dialog, and onCreateView reads it to attach a slide callback, so it depends on
 * DialogFragment calling onCreateDialog first. The sheet also cancels itself when dragged nearly
 * to the hidden position.
 */
package app.ui.restaurantinfo

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ProductCategoryWithProducts
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foodle.platform.a0d5.R

class CategoryBottomSheet : BottomSheetDialogFragment () {
    private var onClose: (categories: ArrayList<ProductCategoryWithProducts>) -> Unit = {}
    /**
     * Receives whatever the adapter reports as the row position (passed in as categoryId) and the
     * category name; defaults to doing nothing.
     */
    var onCategorySelected: (categoryId: Int, categoryName: String) -> Unit = { _: Int, _: String -> }
    lateinit var categoriesListView: RecyclerView
    /**
     * Must be set before the view is created; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoriesList: ArrayList<ProductCategoryWithProducts>
    /**
     * Assigned in onCreateDialog, which runs before onCreateView, so the behavior lookup there
     * finds it set.
     */
    private lateinit var dialog: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rest_menu_layout, container, false)
        categoriesListView = view.findViewById<RecyclerView>(R.id.categoriesListView)
        var layoutManager = LinearLayoutManager(context)
        categoriesListView.layoutManager = layoutManager

        var adapter = RestaurantCategoryAdapter()
        categoriesListView.adapter = adapter
        adapter.productCategories = categoriesList

        // The choice is reported before the dialog is cancelled, so the host sees the selection
        // while the sheet is still attached.
        adapter.itemClickCallback = {
            position: Int, name: String ->
            onCategorySelected(position, name)
            requireDialog().cancel()
        }

        var behavior = dialog.behavior
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {

            }

            // slideOffset runs from -1 when hidden to 0 at the collapsed height, so below -0.9
            // means the sheet is within the last tenth of the way to hidden.
            override fun onSlide(view: View, slideOffset: Float) {
                // close the sheet once it is dragged almost fully down
                if (slideOffset < -0.9) {
                    requireDialog().cancel()
                }
            }
        })

        requireDialog().setOnShowListener { d: DialogInterface? ->
            kotlin.run {
                print("tut tut")
            }
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog by default;
        // it is kept here so onCreateView can reach its behavior.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }



    companion object {
        const val INITIAL_STATE = 0
    }
}
