/*
 * Shows a rating form in a bottom sheet: four rating rows, a comment field and a submit button,
 * plus a result view that replaces the form after submission. onCreateView binds the views and
 * hides the rating rows by setting their container's height to zero. It then posts a delayed
 * runnable and wires up the click listeners and a slide callback. The dialog field must already be
 * set by onCreateDialog when onCreateView reads its behavior. RateButtonClickListener and the
 * slide callback reach back into the fragment through its public views and getters.
 */
package app.onboarding

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.CoroutineUtils
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.foodleviews.RatingLineView

class RateOrderFragment : BottomSheetDialogFragment() {

    /**
     * Set by RateButtonClickListener on the first tap; once it is true, that listener cancels the
     * dialog instead of submitting again.
     */
    var isSubmitted = false
    lateinit var ratingLineView1: RatingLineView
    lateinit var ratingLineView2: RatingLineView
    lateinit var ratingLineView3: RatingLineView
    lateinit var ratingLineView4: RatingLineView

    private lateinit var multipleRatingLayout: RelativeLayout

    private lateinit var makeFeedbackButton: RelativeLayout
    lateinit var rateTitleView: TextView
    lateinit var rateRestNameView: TextView
    private lateinit var commentEditText: EditText
    lateinit var rateResultLayout: LinearLayoutCompat
    private lateinit var dialog: BottomSheetDialog

    private lateinit var toMainButton: RelativeLayout

    /**
     * Receives the four row ratings and the comment text. The default ignores them, so a caller
     * must assign this before submission to get the values.
     */
    var ratingCallback: ((Int, Int, Int, Int, String) -> Unit) = { _, _, _, _, _ -> }

    private lateinit var rateRestButton: RelativeLayout
    lateinit var rateButtonText: TextView
    lateinit var rateButtonTextApp: TextView

    fun getBottomSheetDialog() = dialog

    fun getToMainButton() = toMainButton

    fun getMultipleRatingLayout() = multipleRatingLayout

    fun getEditTextComment() = commentEditText

    fun getMakeFeedbackButton() = makeFeedbackButton


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.rate_order_view, container, false)
        ratingLineView1 = view.findViewById(R.id.ratingLineView1)
        ratingLineView2 = view.findViewById(R.id.ratingLineView2)
        ratingLineView3 = view.findViewById(R.id.ratingLineView3)
        ratingLineView4 = view.findViewById(R.id.ratingLineView4)

        ratingLineView1.apply {
            val ratingTitle = findViewById<TextView>(R.id.ratingTitle)
            // Every row has a view with the id ratingTitle, so the lookup runs inside each row to
            // set that row's own label.
            ratingTitle.text = "Общее впечатление"
        }
        ratingLineView2.apply {
            val ratingTitle = findViewById<TextView>(R.id.ratingTitle)
            ratingTitle.text = "Скорость доставки"
        }
        ratingLineView3.apply {
            val ratingTitle = findViewById<TextView>(R.id.ratingTitle)
            ratingTitle.text = "Сервис"
        }
        ratingLineView4.apply {
            val ratingTitle = findViewById<TextView>(R.id.ratingTitle)
            ratingTitle.text = "Качество еды"
        }


        multipleRatingLayout = view.findViewById(R.id.multipleRatingLayout)
        makeFeedbackButton = view.findViewById(R.id.makeFeedbackButton)
        rateTitleView = view.findViewById(R.id.rateTitle)
        rateRestNameView = view.findViewById(R.id.rateRestName)
        commentEditText = view.findViewById(R.id.editTextComment)
        getEditTextComment().setText("")
        rateResultLayout = view.findViewById(R.id.rateResultLayout)
        toMainButton = view.findViewById(R.id.toMainButton)
        rateRestButton = view.findViewById(R.id.rateRestButton)
        rateButtonText = view.findViewById(R.id.rateRateButtonText)
        rateButtonTextApp = view.findViewById(R.id.rateRateButtonTextApp)


        // The rating rows start collapsed to zero height, and animateRatingLayout(true) grows them
        // later.
        getMultipleRatingLayout().apply {
            val layoutParams = layoutParams
            layoutParams.height = 0
            setLayoutParams(layoutParams)
        }

        // Runs ShowFiltersRunnable on this thread's looper about 100 ms later, after this method
        // has returned.
        Handler().postDelayed(ShowFiltersRunnable(this), 100)

        rateRestButton.setOnClickListener(RateButtonClickListener(this))

        toMainButton.setOnClickListener(DismissFilterClickListener(this))

        // dialog is already set here because DialogFragment calls onCreateDialog before
        // onCreateView.
        val bottomSheetBehavior = dialog.behavior

        bottomSheetBehavior.addBottomSheetCallback(RateOrderSlideCallback(bottomSheetBehavior, this))
        // Replaces any earlier show listener on the dialog with PeekHeightOnShowListener.
        getDialog()!!.setOnShowListener(PeekHeightOnShowListener)
        return view
    }


    /**
     * Animates the rating container's height over 300 ms. Expanding goes from 0 to 360 dp
     * converted to pixels, and collapsing runs the reverse. Each frame writes the animated value
     * into the container's layout params.
     */
    fun animateRatingLayout(expand: Boolean) {
        val start: Int
        val end: Int
        if (expand) {
            end = CoroutineUtils.dpToPx(360)
            start = 0
        } else {
            end = 0
            start = CoroutineUtils.dpToPx(360)
        }

        ValueAnimator.ofInt(start, end).apply {
            addUpdateListener {
                val v = getMultipleRatingLayout()
                val layoutParams = v.layoutParams
                layoutParams.height = it.animatedValue as Int
                it.animatedValue as Int
                v.setLayoutParams(layoutParams)
            }
            duration = 300
            this.start()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Keeps the created dialog so that getBottomSheetDialog and onCreateView can reach it. The
        // cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
    }

    /**
     * Moves and fades the feedback button while the sheet is dragged, and cancels the dialog once
     * the sheet is dragged far toward hidden.
     */
    class RateOrderSlideCallback(
            private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>,
            private val fragment: RateOrderFragment
    ) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

            Log.v("rateOrderSlide", "rateOrderSlide: $slideOffset")
            var desiredYPosition: Float
            // BottomSheetBehavior reports offsets from -1 (hidden) to 0 (collapsed) below the
            // peek, and from 0 to 1 (expanded) above it.
            if (slideOffset <= 0) {
                val nextLayoutTopPoint = bottomSheet.y
                val nextLayoutHeight = bottomSheet.height
                val fromIntToFloat = bottomSheetBehavior.getPeekHeight()
                // This equals the peek height * (1 + slideOffset). For example, a peek height of 800
                // and offset -0.5 give 400, then 1.5 button heights are subtracted.
                desiredYPosition = fromIntToFloat * slideOffset + fromIntToFloat
                desiredYPosition -= fragment.getMakeFeedbackButton().height * 1.5f
            } else {
                // Above the collapsed state, the button is placed one button height short of the
                // sheet's full height.
                desiredYPosition = (bottomSheet.height - fragment.getMakeFeedbackButton().height).toFloat()
            }


            // A zero duration makes the button jump to the new position on each slide event, so it
            // does not lag behind the drag.
            val refreshDistanceAnimationOnScrollValue = 0L

            fragment.getMakeFeedbackButton().animate().apply {
                y(desiredYPosition.toFloat())
                setDuration(refreshDistanceAnimationOnScrollValue)
            }.start()

            // Alpha stays 1 down to an offset of -0.5, then equals 1.3 + offset (-0.6 gives 0.7).
            // Below -0.8 it becomes 1 + offset (-0.85 gives 0.15).
            if (slideOffset <= -0.5f) {
                if (slideOffset <= -0.8f) {
                    fragment.getMakeFeedbackButton().alpha = (1 + slideOffset)
                } else {
                    fragment.getMakeFeedbackButton().alpha = (1 + slideOffset + 0.3f)
                }
            } else {
                fragment.getMakeFeedbackButton().alpha = 1f
            }

            // Dragging past -0.9 cancels the dialog before the sheet reaches the hidden state.
            if (slideOffset < -0.9)
                fragment.getDialog()!!.cancel()

        }


        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

    }

}
