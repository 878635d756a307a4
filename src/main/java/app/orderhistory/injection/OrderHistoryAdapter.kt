/*
 * Binds order history items, kept in the items list inherited from BaseAdapter, to restaurant rows
 * in a RecyclerView. Each row shows the restaurant image loaded with Glide, its name, an order
 * type label and a status description in either a red or a gray marker. Type labels come from
 * strings given through setTypeNames, so they stay empty strings until it is called. Row clicks go
 * through OrderClickListener back to onOrderClick, which does nothing until
 * setOnOrderClickListener replaces it.
 */
package app.orderhistory.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.paging.BaseAdapter
import app.model.OrderListItem
import app.util.bindView
import com.bumptech.glide.Glide
import foodle.platform.a0d5.R

class OrderHistoryAdapter : BaseAdapter<OrderListItem>() {
    /**
     * Starts as a no-op, so clicks that arrive before a listener is set are ignored.
     */
    var onOrderClick: (OrderListItem) -> Unit = IgnoreOrderAction
    private var preorderTypeName = ""
    private var deliveryTypeName = ""
    private var takeoutTypeName = ""
    private var waiterTypeName = ""

    object IgnoreOrderAction : (OrderListItem) -> Unit {
        override fun invoke(order: OrderListItem) {}
    }

    object IgnoreStringAction : (String) -> Unit {
        override fun invoke(name: String) {}
    }

    object IgnoreTextAction : (String) -> Unit {
        override fun invoke(text: String) {}
    }

    fun setOnOrderClickListener(listener: (OrderListItem) -> Unit) {
        onOrderClick = listener
    }

    fun setTypeNames(preorderTypeName: String, deliveryTypeName: String, takeoutTypeName: String, waiterTypeName: String) {
        this.preorderTypeName = preorderTypeName
        this.deliveryTypeName = deliveryTypeName
        this.takeoutTypeName = takeoutTypeName
        this.waiterTypeName = waiterTypeName
    }

    public override fun getItemCount(): Int {
        return items.size
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RestaurantViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.order_history_rest_item,
                parent,
                false
            )
        )
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as RestaurantViewHolder
        val rest = items[position]
        val context = item.itemView.context
        // A new listener on every bind ties the click to the item now at this position, since
        // recycled holders are rebound with other items.
        item.itemView.setOnClickListener(OrderClickListener(this, rest))
        Glide.with(context).load(rest.restaurant.image).into(item.imagViewItemOrderRestaurantImage)
        item.textViewItemOrderRestaurantName.text = rest.restaurant.name
        val constraintParams = item.textViewItemOrderRestaurantName.layoutParams as ConstraintLayout.LayoutParams
        // Names longer than 34 characters, such as one of 35, get a zero top margin; shorter names
        // leave the layout's margin as it is.
        if (rest.restaurant.name.length > 34) {
            constraintParams.topMargin = 0
            item.textViewItemOrderRestaurantName.layoutParams = constraintParams
        }
        // Order type by its position in the type enum
        when (rest.type.ordinal) {
            // The ordinal order is preorder, takeout, waiter, delivery, which differs from the
            // setTypeNames parameter order; for example, ordinal 1 shows takeoutTypeName.
            0 -> item.orderTypeTextView.text = preorderTypeName
            1 -> item.orderTypeTextView.text = takeoutTypeName
            2 -> item.orderTypeTextView.text = waiterTypeName
            3 -> item.orderTypeTextView.text = deliveryTypeName
        }
        // These status positions are shown with the red marker, all others with the gray one
        when (rest.status.ordinal) {
            // For example, status ordinal 5 hides the gray marker and shows the description in the
            // red one.
            4, 5, 8, 10, 11 -> {
                item.grayStatus.visibility = View.GONE
                item.redStatus.visibility = View.VISIBLE
                item.redTv.text = rest.statusDescription
            }
            else -> {
                // 0 is the value of View.VISIBLE, so the gray marker is shown.
                item.grayStatus.visibility = 0
                item.redStatus.visibility = View.GONE
                item.grayTv.text = rest.statusDescription
            }
        }
    }

    /**
     * Looks up the row's views by id through bindView delegates on the inflated
     * order_history_rest_item layout.
     */
    inner class RestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewItemOrderRestaurantName: TextView by bindView(R.id.restaurant_name)
        val imagViewItemOrderRestaurantImage: ImageView by bindView(R.id.image_view)
        val orderTypeTextView: TextView by bindView(R.id.order_type)
        val grayStatus: RelativeLayout by bindView(R.id.grayStatus)
        val redStatus: RelativeLayout by bindView(R.id.redStatus)
        val grayTv: TextView by bindView(R.id.grayTv)
        val redTv: TextView by bindView(R.id.redTv)
    }
}
