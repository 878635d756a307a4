package app.dialog.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter: subclasses bind rows from [items]; setItems replaces the rows and redraws.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = ArrayList()

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        // Redraws everything: no insert or remove animations run, and every visible row is bound
        // again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
