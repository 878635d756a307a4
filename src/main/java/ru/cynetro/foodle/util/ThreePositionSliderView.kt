/*
 * A row of equally weighted text labels built from NamedCount items, with a highlight image that
 * slides under the tapped label and colours that mark the selected one. setTypesList must run
 * first, and updateSelectedWidth only after layout, because it sizes the highlight from the first
 * label. A tap normally reports the item's type as an Int and moves the highlight. With inCart
 * set, a type-40 label instead only reports its x through onBackgroundMoved, leaving the caller to
 * move the highlight with moveSelection.
 */
package ru.cynetro.foodle.util

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import app.dialog.NamedCount
import app.util.bindView
import foodle.platform.a0d5.R

class ThreePositionSliderView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val selectedItemBackground: ImageView by bindView(R.id.selectedItemBackground)
    private val typesContainer: LinearLayoutCompat by bindView(R.id.typesContainer)

    val ANIMATION_TIME = 200
    var list: ArrayList<NamedCount> = arrayListOf()

    private var onPositionSelected: (Int) -> Unit = {}
    var onBackgroundMoved: (Float, TextView) -> Unit = { _, _ -> }
    var inCart = false
    var textColorBlock = false

    init {
        View.inflate(context, R.layout.three_position_slider_view, this)
    }

    private fun onTypeClick(typeItem: NamedCount, itemButton: TextView) {
        if (inCart) {
            if (typeItem.type.toInt() == 40) {
                onBackgroundMoved(itemButton.x, itemButton)
                setTextColors(itemButton)
                return
            }
        }
        onPositionSelected(typeItem.type.toInt())
        setBackgroundItemPosition(itemButton.x)
        setTextColors(itemButton)
    }

    private fun setBackgroundItemPosition(pos: Float) {
        val animation = ObjectAnimator.ofFloat(
            selectedItemBackground,
            "translationX",
            pos
        )

        animation.apply {
            duration = ANIMATION_TIME.toLong()
            start()
        }
    }
    fun setOnPositionSelected(listener: (Int) -> Unit) {
        onPositionSelected = listener
    }

    fun updateSelectedWidth() {
        // This needs at least one laid-out label. Before layout the width is 0, and with no
        // children getChildAt returns null and the call throws.
        val elementWidth = typesContainer.getChildAt(0).width
        val lp = selectedItemBackground.layoutParams as LayoutParams
        lp.width = elementWidth
        selectedItemBackground.layoutParams = lp
    }

    fun moveSelection(pos: Float, textView: TextView) {
        setBackgroundItemPosition(pos)
        setTextColors(textView)
    }

    fun setTextColors(textView: TextView) {
        // A pending reverse colouring uses up exactly one call. The flag is cleared and the
        // colours stay as setTextColorsReverse left them.
        if (textColorBlock) {
            textColorBlock = false
        } else {
            // Labels are matched by text, so two items with the same name would both get the
            // selected colour.
            for (itemTextView in typesContainer.children) {
                (itemTextView as TextView).setTextColor(
                    if (itemTextView.text == textView.text) {
                        resources.getColor(R.color.slider_text_color_selected)
                    } else {
                        resources.getColor(R.color.slider_text_color_unselected)
                    }
                )
            }
        }
    }

    fun setTextColorsReverse(textView: TextView) {
        // This inverts the normal scheme and arms textColorBlock so that the next setTextColors
        // call is skipped.
        textColorBlock = true
        for (itemTextView in typesContainer.children) {
            (itemTextView as TextView).setTextColor(
                if (itemTextView.text == textView.text) {
                    resources.getColor(R.color.slider_text_color_unselected)
                } else {
                    resources.getColor(R.color.slider_text_color_selected)
                }
            )
        }
    }


    fun setTypesList(typesList: ArrayList<NamedCount>) {
        this.list = typesList
        // Labels are appended, not replaced, so a second call keeps the earlier labels while list
        // points only at the new items.
        for (typeItem in typesList) {
            val textView = TextView(context)
            // Weight 1 splits the row evenly, which is why updateSelectedWidth can use the first
            // label's width for every position.
            val params = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                1f
            )
            params.gravity = Gravity.CENTER_VERTICAL
            params.setMargins(10,10,10,10)
            textView.layoutParams = params
            textView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER

            textView.text = typeItem.name
            typesContainer.addView(textView)

            textView.setOnClickListener {
                onTypeClick(typeItem, textView)
            }
        }
    }

    fun clickMatchingTypes() {
        for (typeItem in list) {
            // Every label whose text equals the name of a type "40" item is clicked, so it goes
            // through onTypeClick exactly like a user tap.
            if (typeItem.type == "40") {
                for (itemTextView in typesContainer.children) {
                    if ((itemTextView as TextView).text == typeItem.name) {
                        itemTextView.performClick()
                    }
                }
            }
        }
    }

    fun selectIndex(i: Int) {
        // The index follows the order in which setTypesList added the labels. An out-of-range
        // index yields null and throws.
        typesContainer.getChildAt(i).performClick()
    }
}
