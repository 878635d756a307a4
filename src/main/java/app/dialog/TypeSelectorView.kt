/*
 * A custom ConstraintLayout that shows one clickable cell per NamedCount inside itemsContainer,
 * with a shadow image marking the selected cell. A tap, or setSelectedChild, resizes and moves the
 * shadow to match the tapped cell and then reports type.type through onTypeSelected.
 * onTypeSelected must be assigned before any click, or the lateinit access throws.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.bind
import foodle.platform.a0d5.R

class TypeSelectorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    lateinit var onTypeSelected: (String) -> Unit

    private val itemsContainer: LinearLayout by bind(R.id.itemsContainer)
    val selectedShadowImageView: ImageView by bind(R.id.selectedShadowImageView)

    val ANIMATION_TIME = 0

    /**
     * The click is delayed 100 ms and goes through performClick, so it takes the same path as a
     * tap. The index must be within the cells added by setupBehavourList, or getChildAt returns
     * null and the call throws.
     */
    fun setSelectedChild(index: Int) {
        val runnable = Runnable { itemsContainer.getChildAt(index).performClick() }

        val handler = Handler()
        handler.postDelayed(runnable, 100)
    }

    fun setupBehavourList(list: ArrayList<NamedCount>) {
        // Every cell shares this single LayoutParams instance with weight 1. Its margins are in
        // pixels, while textSize 16f is in sp.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        params.setMarginStart(15)
        params.setMarginEnd(15)
        params.topMargin = 15
        params.bottomMargin = 15
        for(type in list) {
            val relativeLayout = RelativeLayout(context)
            relativeLayout.layoutParams = params
            val relParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            relParams.leftMargin = 20
            relParams.rightMargin = 20


            val textView = TextView(context)
            textView.layoutParams = relParams
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            textView.textSize = 16f
            textView.maxLines = 1
            textView.text = type.name
            relativeLayout.setOnClickListener {
                val width = relativeLayout.width
                // Both animations take zero time, so the shadow jumps at once. For example,
                // tapping a cell at x 300 that is 180 wide makes the shadow 180 wide with
                // translationX 300.
                val animator = ValueAnimator.ofInt(selectedShadowImageView.measuredWidth, width)
                animator.addUpdateListener {
                    val layoutParams = selectedShadowImageView.layoutParams
                    layoutParams.width = (it.animatedValue as Int)
                    selectedShadowImageView.layoutParams = layoutParams
                }
                animator.duration = 0
                animator.start()


                val animator2 = ObjectAnimator.ofFloat(selectedShadowImageView, "translationX", relativeLayout.x)
                animator2.duration = ANIMATION_TIME.toLong()
                animator2.start()

                onTypeSelected.invoke(type.type)
            }
            relativeLayout.addView(textView)
            itemsContainer.addView(relativeLayout)
        }
    }
}
