/*
 * Bottom sheet for picking one of three sex codes: 0 for none, 1 and 2. The caller sets
 * selectedSex and onSexSelected before showing it. onCreateView paints the matching option and
 * attaches the three option listeners, which write selectedSex, swap the visible background and
 * dismiss. When the view is destroyed, onDestroyView passes a label and the code to onSexSelected.
 */
package app.personaldata.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foodle.platform.a0d5.R

class SexBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Code for no choice. The male and female listeners add 1 or 2 to it.
         */
        const val DEFAULT_SEX = 0
    }

    /**
     * Receives the label and code from onDestroyView, and by default does nothing.
     */
    var onSexSelected: (String, Int) -> Unit = { _, _ -> }

    lateinit var notSelectedContainer: RelativeLayout
    lateinit var maleContainer: RelativeLayout
    lateinit var femaleContainer: RelativeLayout
    lateinit var notSelectedBackground: ImageView
    lateinit var maleBackground: ImageView
    lateinit var femaleBackground: ImageView
    lateinit var notSelectedText: TextView
    lateinit var maleText: TextView
    lateinit var femaleText: TextView

    /**
     * Set this before show, because onCreateView reads it once to paint the options. Values
     * outside 0..2 match no branch, so colors and backgrounds stay as inflated.
     */
    var selectedSex: Int = DEFAULT_SEX

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sex_bottom_sheet, container, false)
        notSelectedContainer = view.findViewById(R.id.container0)
        maleContainer = view.findViewById(R.id.container1)
        femaleContainer = view.findViewById(R.id.container2)
        notSelectedBackground = view.findViewById(R.id.selectedBackground0)
        maleBackground = view.findViewById(R.id.selectedBackground1)
        femaleBackground = view.findViewById(R.id.selectedBackground2)
        notSelectedText = view.findViewById(R.id.textViewNotSelected)
        maleText = view.findViewById(R.id.textViewMale)
        femaleText = view.findViewById(R.id.textViewFemale)
        // The selected option gets white text and a visible background, and the other two get dark
        // gray text and hidden backgrounds.
        when (selectedSex) {
            0 -> {
                notSelectedText.setTextColor(resources.getColor(R.color.white))
                maleText.setTextColor(resources.getColor(R.color.dark_gray))
                femaleText.setTextColor(resources.getColor(R.color.dark_gray))
                notSelectedBackground.visibility = View.VISIBLE
                maleBackground.visibility = View.INVISIBLE
                femaleBackground.visibility = View.INVISIBLE
            }
            1 -> {
                notSelectedText.setTextColor(resources.getColor(R.color.dark_gray))
                maleText.setTextColor(resources.getColor(R.color.white))
                femaleText.setTextColor(resources.getColor(R.color.dark_gray))
                notSelectedBackground.visibility = View.INVISIBLE
                maleBackground.visibility = View.VISIBLE
                femaleBackground.visibility = View.INVISIBLE
            }
            2 -> {
                notSelectedText.setTextColor(resources.getColor(R.color.dark_gray))
                maleText.setTextColor(resources.getColor(R.color.dark_gray))
                femaleText.setTextColor(resources.getColor(R.color.white))
                notSelectedBackground.visibility = View.INVISIBLE
                maleBackground.visibility = View.INVISIBLE
                femaleBackground.visibility = View.VISIBLE
            }
        }
        // These listeners change only the backgrounds, not the text colors, before dismissing.
        notSelectedContainer.setOnClickListener(NotSelectedOptionListener(this))
        maleContainer.setOnClickListener(MaleOptionListener(this))
        femaleContainer.setOnClickListener(FemaleOptionListener(this))
        return view
    }

    override fun onDestroyView() {
        // Runs on any teardown of the view, so the current code is reported even if no option was
        // tapped. For example, if the sheet opens with 2 and is closed without a tap, the callback
        // gets the female label and 2.
        onSexSelected(when(selectedSex) {
            0 -> "не выбран"
            1 -> "мужской"
            2 -> "женский"
            else -> ""
        }, selectedSex)
        super.onDestroyView()
    }
}
