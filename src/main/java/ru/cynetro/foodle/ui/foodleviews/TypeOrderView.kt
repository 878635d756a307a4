/*
 * A compound view that inflates a title, icon and underline into itself and restyles them from an
 * order type. The XML attributes are read once in init and passed through the `text` and
 * `typeOrder` setters, so a view inflated from layout is already styled. Assigning `typeOrder` in
 * code later restyles the same child views in place.
 */
package ru.cynetro.foodle.ui.foodleviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.sync.StyleableAttrs
import app.dialog.OrderType
import foodle.platform.a0d5.R

class TypeOrderView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0, 0) {

    /**
     * With a root and attachToRoot set to true, inflate returns the root, so inflatedView is this
     * view and the lookups below search its new children.
     */
    private val inflatedView = LayoutInflater.from(context).inflate(R.layout.view_type_order, this, true)

    private val constraintLayout: ConstraintLayout = inflatedView.findViewById(R.id.constrain_layout)
    private val titleTextView: TextView = inflatedView.findViewById(R.id.title_tv)
    private val iconImageView: ImageView = inflatedView.findViewById(R.id.icon_image_view)
    private val lineView: View = inflatedView.findViewById(R.id.line_view)

    var text: CharSequence
        get() = titleTextView.text
        set(value) {
            titleTextView.text = value
        }

    /**
     * The initializer writes the backing field without running the setter, so styling only happens
     * once init assigns a value.
     */
    var typeOrder = OrderType.DELIVERY
        set(value) {
            // WAITER shows the underline in place of the icon; INVISIBLE keeps the icon's space,
            // so the layout does not shift between types.
            if (value == OrderType.WAITER) {
                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.foodle_gray_600))
                constraintLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                iconImageView.visibility = View.INVISIBLE
                lineView.visibility = View.VISIBLE
            } else {
                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                iconImageView.visibility = View.VISIBLE
                lineView.visibility = View.INVISIBLE
            }
            // WAITER sets no drawable, so the icon keeps whatever image it had before, hidden.
            when (value) {
                OrderType.WAITER -> {
                    // this type shows the line instead of an icon
                }
                OrderType.TAKEOUT -> {
                    iconImageView.setImageResource(R.drawable.ic_takeout)
                }
                OrderType.DELIVERY -> {
                    iconImageView.setImageResource(R.drawable.ic_delivery)
                }
                OrderType.BOOKING -> {
                    iconImageView.setImageResource(R.drawable.ic_booking)
                }
            }
            // The field is stored only after the views are restyled, so the getter returns the
            // type that was last applied.
            field = value
        }

    /**
     * The view properties above are declared before this block, so they are already initialized
     * when init calls the setters.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.TYPE_ORDER_VIEW)
        // index 1 holds the title text, index 0 the order type
        text = typedArray.getString(1) ?: ""
        // A missing attribute defaults to 1, which maps to DELIVERY. For example, 3 gives BOOKING,
        // and an unknown value such as 7 also falls back to DELIVERY.
        val orderId = typedArray.getInt(0, 1)
        typeOrder = when (orderId) {
            1 -> {
                OrderType.DELIVERY
            }
            2 -> {
                OrderType.TAKEOUT
            }
            3 -> {
                OrderType.BOOKING
            }
            4 -> {
                OrderType.WAITER
            }
            else -> {
                OrderType.DELIVERY
            }
        }
        // The typed array must be recycled only after the last read from it.
        typedArray.recycle()
    }
}
