/*
 * Shows sort and cost options in a bottom sheet dialog. onCreateDialog stores the created dialog
 * in a field. onCreateView then inflates the layout, stores each view in a public field and gives
 * each control a listener that holds this fragment, and those listeners read and change the
 * fields. A sort already in force is shown by replaying a click on its row. A slide callback moves
 * and fades the feedback button as the sheet is dragged and cancels the dialog near the hidden
 * end. On confirm, the chosen sort reaches the caller through onSortSelected.
 */
package app.onboarding

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.SortType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.foodleviews.FilterButton

class OnboardingFragment : BottomSheetDialogFragment() {
    /**
     * Public lateinit view fields are set in onCreateView, and the separate listener classes read
     * and write them. Reading any of them before that throws.
     */
    lateinit var confirmButton: RelativeLayout
    lateinit var sortingByLiked: ConstraintLayout
    lateinit var sortingBySpecial: ConstraintLayout
    lateinit var sortingByDeliverySpeed: ConstraintLayout
    lateinit var sortingByDistance: ConstraintLayout
    lateinit var sortingByRating: ConstraintLayout
    lateinit var costButton1: FilterButton
    lateinit var costButton2: FilterButton
    lateinit var costButton3: FilterButton
    lateinit var costButton4: FilterButton
    lateinit var selectedFilterLiked: ImageView
    lateinit var selectedFilterSpecial: ImageView
    lateinit var selectedFilterDeliverySpeed: ImageView
    lateinit var selectedFilterDistance: ImageView
    lateinit var selectedFilterRating: ImageView
    lateinit var makeFeedbackButton: RelativeLayout
    /**
     * Set in onCreateDialog. onCreateView reads its behavior, so it relies on DialogFragment
     * creating the dialog before the view.
     */
    lateinit var dialog: BottomSheetDialog
    /**
     * Sort value to show as selected when the view is built. It is matched against SortType values
     * in onCreateView.
     */
    var initialSort: String = ""
    /**
     * Receives the SortType value chosen on confirm. The default lambda ignores it.
     */
    var onSortSelected: (String) -> Unit = { }
    /**
     * Order mode of the list being sorted, as the search tab passes it.
     */
    var orderType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.rest_list_sorting_view, container, false)
        confirmButton = view.findViewById(R.id.confirmButton)
        sortingByLiked = view.findViewById(R.id.sortingByLiked)
        sortingBySpecial = view.findViewById(R.id.sortingBySpecial)
        sortingByDeliverySpeed = view.findViewById(R.id.sortingByDeliverySpeed)
        sortingByDistance = view.findViewById(R.id.sortingByDistance)
        sortingByRating = view.findViewById(R.id.sortingByRating)
        selectedFilterLiked = view.findViewById(R.id.selectedFilterLiked)
        selectedFilterSpecial = view.findViewById(R.id.selectedFilterSpecial)
        selectedFilterDeliverySpeed = view.findViewById(R.id.selectedFilterDeliverySpeed)
        selectedFilterDistance = view.findViewById(R.id.selectedFilterDistance)
        selectedFilterRating = view.findViewById(R.id.selectedFilterRating)
        makeFeedbackButton = view.findViewById(R.id.makeFeedbackButton)
        makeFeedbackButton.setOnClickListener(CancelDialogClickListener(this))
        costButton1 = view.findViewById(R.id.costButton1)
        costButton2 = view.findViewById(R.id.costButton2)
        costButton3 = view.findViewById(R.id.costButton3)
        costButton4 = view.findViewById(R.id.costButton4)

        // Each sort row and cost button gets a listener holding this fragment. The sort listeners
        // shown here keep only their own check mark visible.
        sortingByLiked.setOnClickListener(ToggleViewsClickListener(this))
        sortingBySpecial.setOnClickListener(SpecialSortClickListener(this))
        sortingByDeliverySpeed.setOnClickListener(DeliverySpeedSortClickListener(this))
        sortingByDistance.setOnClickListener(DistanceSortClickListener(this))
        sortingByRating.setOnClickListener(RatingSortClickListener(this))
        costButton1.setOnClickListener(CostLevel1ClickListener(this))
        costButton2.setOnClickListener(CostLevel2ClickListener(this))
        costButton3.setOnClickListener(FirstFilterTabListener(this))
        costButton4.setOnClickListener(SecondFilterTabListener(this))
        confirmButton.setOnClickListener(ConfirmSortClickListener(this))

        // Replays a click so that the matching row's listener runs. This works only because the
        // listeners are attached above. Any other value leaves the marks as laid out.
        when (initialSort) {
            SortType.FAVORITE.value ->
                sortingByLiked.performClick()
            SortType.DISTANCE.value ->
                sortingByDistance.performClick()
            SortType.RATING.value  ->
                sortingByRating.performClick()
        }

        // Per BottomSheetBehavior, slideOffset runs from -1 when hidden to 0 when collapsed, and
        // up to 1 when expanded.
        val sheetSheetBehavior = dialog.behavior
        sheetSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.v("rateOrderSlide", "rateOrderSlide: $slideOffset")

                // Moves the feedback button along with the sheet and fades it out while the sheet is dragged down
                makeFeedbackButton.animate().y(
                    if (slideOffset <= 0) {
                        val sheetBottom = bottomSheet.y + bottomSheet.height
                        val expandedOffset = sheetSheetBehavior.expandedOffset.toFloat()
                        // Below collapsed, y follows the offset. With expandedOffset 100 and a
                        // 40-pixel button, slideOffset 0 gives 100 - 60 = 40, and -0.5 gives 50 -
                        // 60 = -10.
                        expandedOffset * slideOffset + expandedOffset - (makeFeedbackButton.height * 1.5f)
                    } else {
                        (bottomSheet.height - makeFeedbackButton.height).toFloat()
                    }
                ).setDuration(0).start()
                // Fading happens only in the lower half of the range. For example, -0.6 gives 1 -
                // 0.6 + 0.3 = 0.7. From -0.8 down the extra 0.3 is dropped, so -0.85 gives 0.15.
                if (slideOffset <= -0.5f) {
                    makeFeedbackButton.alpha = 1 + slideOffset + if (slideOffset <= -0.8f) 0f else 0.3f
                } else {
                    makeFeedbackButton.alpha = 1f
                }
                // Once the offset drops below -0.9, the sheet counts as dismissed and the dialog
                // is cancelled.
                if (slideOffset < -0.9) {
                    getDialog()!!.cancel()
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {}

        })
        // Registered after the dialog exists, so the first show sets the peek height to the
        // sheet's height.
        getDialog()!!.setOnShowListener(SortingPeekOnShowListener)


        return view
    }

    /**
     * Keeps the created dialog as a BottomSheetDialog so onCreateView can reach its behavior. The
     * cast throws if another dialog type comes back.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        return dialog
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
