/*
 * A two-option toggle: tapping a label reports its index to positionListener, slides the highlight
 * image to that label's x and swaps the two text colors. setTexts installs these click listeners,
 * so it must run before selectPosition, which only simulates a tap.
 */
package ru.cynetro.foodle.util

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.binding
import foodle.platform.a0d5.R

class TwoPositionSliderView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val textView0 by binding<TextView>(R.id.textView0)
    private val textView1 by binding<TextView>(R.id.textView1)

    private val selectedItemBackground by binding<ImageView>(R.id.selectedItemBackground)

    val ANIMATION_TIME = 200

    // Called with the index (0 or 1) of the item the user selected
    var positionListener: (Int) -> Unit = {}

    init {
        View.inflate(context, R.layout.two_position_slider_view, this)
    }

    /**
     * Only 0 and 1 act; any other value is ignored, and nothing visible happens before setTexts
     * has set the listeners.
     */
    fun selectPosition(position: Int) {
        when (position) {
            0 -> textView0.performClick()
            1 -> textView1.performClick()
        }
    }

    /**
     * Only textView0's width is copied, and it is 0 until that view has been laid out, so call
     * this after layout.
     */
    fun updateBackgroundWidth() {
        val width = textView0.width
        val layoutParams = selectedItemBackground.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = width
        selectedItemBackground.layoutParams = layoutParams
    }

    fun setTexts(name0: String, name1: String) {
        // An empty second name hides that label; nothing here makes it visible again.
        if (name1.isEmpty())
            textView1.visibility = View.GONE
        textView0.text = name0
        textView1.text = name1

        textView0.setOnClickListener {
            positionListener(0)
            setBackgroundItemPosition(textView0.x)
            textView0.setTextColor(resources.getColor(R.color.slider_text_color_selected))
            textView1.setTextColor(resources.getColor(R.color.slider_text_color_unselected))
        }
        textView1.setOnClickListener {
            positionListener(1)
            setBackgroundItemPosition(textView1.x)
            textView1.setTextColor(resources.getColor(R.color.slider_text_color_selected))
            textView0.setTextColor(resources.getColor(R.color.slider_text_color_unselected))
        }
    }

    private fun setBackgroundItemPosition(position: Float) {
        // The animation starts from the current translationX, so the highlight slides from
        // wherever it is to the label's x over ANIMATION_TIME milliseconds.
        val animator = ObjectAnimator.ofFloat(selectedItemBackground, "translationX", position)
        animator.duration = ANIMATION_TIME.toLong()
        animator.start()
    }

}
