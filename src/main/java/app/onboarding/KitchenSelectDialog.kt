/*
 * Shows a bottom sheet of kitchen filter buttons and reports the chosen kitchens through
 * onSelectionChanged. onCreateView builds one FilterButton per entry of allKitchens, then replays
 * clicks for kitchens already in selectedKitchens so that the buttons and the list start out
 * matching. The two bottom buttons end the dialog through CancelDialogListener and
 * ApplyFilterClickListener. SheetSlideCallback moves and fades one of them while the sheet is
 * dragged and cancels the dialog once the sheet is pulled near hidden. allKitchens,
 * selectedKitchens and onSelectionChanged must be set before the view is created.
 */
package app.onboarding

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.children
import app.model.KitchenType
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.foodleviews.FilterButton

class KitchenSelectDialog:BottomSheetDialogFragment() {

    /**
     * Receives the selectedKitchens list itself rather than a separate list, and does nothing
     * until it is replaced.
     */
    var onSelectionChanged: (ArrayList<KitchenType>)->Unit = { }
    var allKitchens: ArrayList<KitchenType> = ArrayList()
    /**
     * Holds the preselected kitchens on entry, and the button listeners change this list in place
     * afterwards.
     */
    var selectedKitchens: ArrayList<KitchenType> = ArrayList()

    private lateinit var flexBoxLayout: FlexboxLayout
    private lateinit var makeFeedbackButton: RelativeLayout
    private lateinit var toMainButton: RelativeLayout
    /**
     * Set in onCreateDialog, which the DialogFragment runs before onCreateView, so the read of its
     * behavior there finds it ready.
     */
    lateinit var dialog: BottomSheetDialog

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val viewT = inflater.inflate(
            R.layout.kitchen_select_view,
            container,
            false
        )

        flexBoxLayout = viewT.findViewById(R.id.flexBoxLayout)
        makeFeedbackButton = viewT.findViewById(R.id.makeFeedbackButton)
        toMainButton = viewT.findViewById(R.id.toMainButton)

        for (item in allKitchens) {

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the gap does not scale with screen density.
            params.setMargins(5, 5, 5, 5)
            var title = item.name
            // A trailing "кухня" is cut off and the rest trimmed, so "Итальянская кухня" shows as
            // "Итальянская".
            if (title.endsWith("кухня"))
                title = title.substring(0, title.length - "кухня".length)
            title = title.trim()
            val filterButton = FilterButton(viewT.context)
            filterButton.title = title
            filterButton.tag = item.id
            filterButton.setVisibleOpenIcon(false)
            filterButton.layoutParams = params
            filterButton.elevation = 2f
            // kitchenType is the value the restore loop below compares against selectedKitchens.
            filterButton.kitchenType = item
            filterButton.setOnClickListener(FilterButtonClickListener(filterButton, this, item))
            flexBoxLayout.addView(filterButton)

        }

        // restore the previous selection; the click adds each kitchen back
        for (element in flexBoxLayout.children) {
            val filterButton:FilterButton =
            element as FilterButton
            if (selectedKitchens.firstOrNull { it == filterButton.kitchenType } != null) {
                // Removing the entry first keeps the list from holding it twice once the click
                // adds it back.
                selectedKitchens.remove(filterButton.kitchenType)
                filterButton.performClick()
            }
        }

        // The feedback button reports the selection unchanged, while the main button clears it
        // before reporting.
        makeFeedbackButton.setOnClickListener(CancelDialogListener(this))
        toMainButton.setOnClickListener(ApplyFilterClickListener(this))

        val bottomSheet = dialog.behavior
        bottomSheet.addBottomSheetCallback(SheetSlideCallback(bottomSheet, this))

        requireDialog().setOnShowListener(BottomSheetShowListener)

        return viewT

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    /**
     * Moves the feedback button with the sheet and fades it out below the collapsed state.
     * slideOffset runs from -1 when the sheet is hidden, through 0 when it is collapsed, to 1 when
     * it is expanded.
     */
    class SheetSlideCallback(
        private val behavior: BottomSheetBehavior<FrameLayout>,
        private val fragment: KitchenSelectDialog
    ):BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(view: View, newState: Int) { }

        override fun onSlide(view: View, slideOffset: Float) {
            Log.v("rateOrderSlide", "rateOrderSlide: $slideOffset")

            // The peek height is the collapsed height in pixels and scales the button's position
            // while the sheet sinks below it.
            val collapsedOffset = with(behavior) {getPeekHeight()}

            val y = if (slideOffset <= 0.0f) {

                // For example, offset -0.5, a peek height of 400 and button height 100 give
                // -200 + 400 - 150 = 50.
                slideOffset * collapsedOffset + collapsedOffset - fragment.makeFeedbackButton.height * 1.5f

            } else {

                (view.height - fragment.makeFeedbackButton.height).toFloat()

            }

            // A zero duration applies the new position at once on every slide event.
            fragment.makeFeedbackButton.animate().y(y).setDuration(0).start()

            if (slideOffset <= -0.5f) {

                // For example, -0.6 gives an alpha of 1 - 0.6 + 0.3 = 0.7, -0.5 gives 0.8, and
                // -0.8 drops straight to 0.2 because the extra 0.3 is gone.
                val aOffset = if ((slideOffset <= -0.8f)) 0.0f else 0.3f

                fragment.makeFeedbackButton.alpha = 1 + slideOffset + aOffset

            } else {
                fragment.makeFeedbackButton.alpha = 1f
            }

            // Dragged past -0.9, close to hidden, the dialog is cancelled without going through
            // either bottom button.
            if (slideOffset < -0.9) {
                fragment.requireDialog().cancel()
            }

        }



    }

}
