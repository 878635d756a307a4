/*
 * A profile menu row with an icon, a title and a count badge. Each property maps onto one view
 * inside the inflated binding. The init block fills all three from XML attributes, with defaults
 * that leave a visible badge when nothing is given.
 */
package ru.cynetro.foodle.ui.foodleviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.sync.StyleableAttrs
import app.databinding.CardItemBindingBase
import foodle.platform.a0d5.R

@SuppressLint("CustomViewStyleable")
class ItemProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0) {

    private val binding: CardItemBindingBase =
        CardItemBindingBase.inflate(LayoutInflater.from(context), this, true)

    var iconDrawable: Drawable
        get() = binding.iconView.drawable
        set(value) {
            binding.iconView.setImageDrawable(value)
        }

    var title: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    /**
     * Parsed back from the label, which the setter always fills with the decimal value.
     */
    var indicatorCount: Int
        get() = binding.indicatorText.text.toString().toInt()
        set(value) {
            binding.indicatorText.text = value.toString()
            binding.indicatorText.visibility =
                if (value > 0) {
                    View.VISIBLE
                } else if (value == 0) {
                    View.GONE
                } else {
                    throw RuntimeException("The indicatorCount must be between equals or above 0.")
                }
        }

    init {
        // Indices refer to attributes of the ItemProfileView styleable
        context.obtainStyledAttributes(attrs, StyleableAttrs.itemProfile).run {
            title = getString(2) ?: "Привет"
            // With no attribute the count defaults to 2, so the badge is shown.
            indicatorCount = getInt(1, 2)
            // The fallback is loaded even when an icon attribute exists, and the !! throws if the
            // drawable cannot be loaded.
            val defaultIcon = ContextCompat.getDrawable(context, R.drawable.bg_transient)!!
            iconDrawable = getDrawable(0) ?: defaultIcon
            recycle()
        }
    }
}
