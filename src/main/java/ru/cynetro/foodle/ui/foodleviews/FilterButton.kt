/*
 * A selectable filter chip with a title, a count badge and an optional open icon. Selection state
 * and count interact: deselecting clears the count, which hides the badge. The init block applies
 * XML attributes in an order that lets a count attribute survive that reset.
 */
package ru.cynetro.foodle.ui.foodleviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.sync.StyleableAttrs
import app.model.KitchenType
import app.databinding.FilterItemBinding
import foodle.platform.a0d5.R

@SuppressLint("CustomViewStyleable")
class FilterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: FilterItemBinding =
        FilterItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must be assigned by the caller before it is read, because nothing in this class sets it.
     */
    lateinit var kitchenType : KitchenType

    var title: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    /**
     * The badge text always holds a number, even when hidden, so the getter's parse works after
     * any accepted set.
     */
    var countFilter: Int
        get() = binding.indicatorText.text.toString().toInt()
        set(value) {
            // A positive count shows the badge and a zero count hides it. A negative count throws
            // before either view changes.
            if (value > 0) {
                binding.indicatorText.visibility = View.VISIBLE
                binding.indicatorText.text = value.toString()
            } else if (value == 0) {
                binding.indicatorText.visibility = View.GONE
                binding.indicatorText.text = value.toString()
            } else {
                throw RuntimeException("countFilter must be between equals or above 0.")
            }

        }

    /**
     * Selecting only restyles the chip and keeps the count. Deselecting restyles it and forces the
     * count to 0.
     */
    var filterSelected: Boolean = false
        set(value) {
            if (value) {
                binding.container.setBackgroundResource(R.drawable.bg_filter_selected)
                binding.titleText.setTextColor(
                    ContextCompat.getColor(context, R.color.button_text_color)
                )
            } else {
                binding.container.setBackgroundResource(R.drawable.bg_card)
                binding.titleText.setTextColor(
                    ContextCompat.getColor(context, R.color.color_2)
                )
                countFilter = 0
            }
            // The backing field is written only after the views are restyled and any count reset
            // is done.
            field = value
        }

    init {
        // Indices refer to attributes of the FilterButton styleable
        context.obtainStyledAttributes(attrs, StyleableAttrs.filterButton).run {
            // Selection is applied before the count, so for example selected=false with count=3
            // first resets to 0 and then shows 3.
            filterSelected = getBoolean(1, false)
            title = getString(3) ?: ""
            countFilter = getInt(0, 0)
            setVisibleOpenIcon(getBoolean(2, true))
            recycle()
        }
    }

    /**
     * GONE removes the icon from the layout entirely instead of just hiding it.
     */
    fun setVisibleOpenIcon(isVisible: Boolean) {
        with(binding.filterIcon) {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
