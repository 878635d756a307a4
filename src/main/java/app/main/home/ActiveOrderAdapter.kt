/*
 * Shows a list of orders in a RecyclerView, one row per order, with a status title and, for some
 * statuses, a zero-padded visit time. onCreateViewHolder inflates the row layout into a holder
 * that caches the two text views. onBindViewHolder picks the title and time from the order's
 * appStatus, or from its status name when appStatus is empty. A tap on a row passes that order to
 * onItemClick, which does nothing until a caller assigns it.
 */
package app.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.OrderListItem
import foodle.platform.a0d5.R
import java.util.Locale

class ActiveOrderAdapter(val orders: List<OrderListItem>): RecyclerView.Adapter<ActiveOrderAdapter.ActiveOrderViewHolder>() {

    /**
     * These are the appStatus values matched in onBindViewHolder; created is also compared against
     * the lowercased status name.
     */
    companion object {
        const val created = "created"
        const val completed = "completed"
        const val cooking = "cooking"
        const val delivery_or_pickup = "delivery_or_pickup"
        const val approved = "approved"
    }

    class ActiveOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title_tv)
        val timeView: TextView = view.findViewById(R.id.time_tv)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: ActiveOrderViewHolder, position: Int) {
        holder.titleView.text = orders[position].appStatus
        // The time is cleared first because holders are reused, so a branch that sets no time
        // leaves the field empty instead of showing an earlier row's time.
        holder.timeView.text = ""

        var hours = orders[position].visitAt.toLocalTime().hourOfDay.toString()
        // Single digits get a leading zero, so 9 hours and 5 minutes show as "09:05".
        if (hours.toInt() < 10) hours = "0$hours"

        var minutes = orders[position].visitAt.toLocalTime().minuteOfHour.toString()
        if (minutes.toInt() < 10) minutes = "0$minutes"

        // The title already holds the empty appStatus from above, so a status that is neither
        // created nor validation leaves the title blank.
        if (orders[position].appStatus.isEmpty()) {
            if (orders[position].status.name.lowercase(Locale.getDefault()) == created) {
                holder.titleView.text = "Ожидает оплаты"
            }
            // Only this branch sets the time; otherwise timeView stays empty.
            if (orders[position].status.name.lowercase(Locale.getDefault()) == "validation") {
                holder.titleView.text = "Ожидает подтверждения"
                holder.timeView.text = "$hours:$minutes"
            }
        } else {
            // An appStatus that matches no branch, and created itself, keeps the raw appStatus
            // text as the title with an empty time.
            when(orders[position].appStatus) {
                created -> {}
                completed -> {
                    holder.titleView.text = "Доставлено"
                    holder.timeView.text = ""
                }
                cooking -> {
                    holder.titleView.text = "Готовится"
                    holder.timeView.text = "$hours:$minutes"
                }
                delivery_or_pickup -> {
                    holder.titleView.text = "В пути"
                    holder.timeView.text = "$hours:$minutes"
                }
                approved -> {
                    holder.titleView.text = "Оплачено"
                    holder.timeView.text = "$hours:$minutes"
                }
            }
        }

        // The lambda captures the position this row was bound at.
        holder.itemView.setOnClickListener {
            onItemClick(orders[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveOrderViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_active_order, parent, false)
        return ActiveOrderViewHolder(inflatedView)
    }

    var onItemClick: (OrderListItem) -> Unit = {}

}
