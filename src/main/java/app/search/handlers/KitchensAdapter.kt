/*
 * A RecyclerView adapter that shows kitchen types as tags the user can toggle on and off. The
 * items come from BaseAdapter's items list and are filled through setKitchens. Selection is kept
 * on the KitchenType objects themselves, so onBindViewHolder, the click handler and
 * selectedKitchens all read the same flag. A tap flips that flag, recolours the tag at once and
 * passes every currently selected kitchen to onKitchenClick.
 */
package app.search.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.adapter.BaseAdapter
import app.model.KitchenType
import app.util.Helpers
import foodle.platform.a0d5.R

class KitchensAdapter : BaseAdapter<KitchenType>() {


    var kitchens = arrayListOf<KitchenType>()
    /**
     * Defaults to a no-op object, so a tap before a real listener is assigned does nothing beyond
     * toggling the tag.
     */
    var onKitchenClick : (List<KitchenType>) -> Unit = NoOpKitchenConsumer

    /**
     * The kitchens currently toggled on, in list order.
     */
    val selectedKitchens: List<KitchenType>
        get() = items.filter { it.isSelected }

    /**
     * Delegates to BaseAdapter.setItems, which fills the items list that getItemCount, binding and
     * selectedKitchens read.
     */
    fun setKitchens(kitchenList: List<KitchenType>) {
        setItems(kitchenList)
    }


    inner class KitchenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagName: TextView by Helpers.bindView(this, R.id.tagName)
        val root: ConstraintLayout by Helpers.bindView(this, R.id.root)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as KitchenViewHolder
        val kitchen = items[position]

        val context = holder.itemView.context

        // Text colour is set on every bind from the model's selection, and again on click.
        holder.tagName.text = kitchen.name
        if (kitchen.isSelected) {
            holder.tagName.setTextColor(context.getColor(R.color.mainColor))
        } else {
            holder.tagName.setTextColor(context.getColor(R.color.black_text_color3))
        }

        holder.root.setOnClickListener {

            // The flip changes the shared model object, so a later rebind of this row shows the
            // same colour and selectedKitchens includes or drops it.
            kitchen.isSelected = !(kitchen.isSelected)

            if (kitchen.isSelected){
                holder.tagName.setTextColor(context.getColor(R.color.mainColor))
            } else {
                holder.tagName.setTextColor(context.getColor(R.color.black_text_color3))
            }

            // The listener gets the whole selection, filtered again in list order, not just the
            // tapped kitchen; with nothing selected it gets an empty list.
            this.onKitchenClick(this.items.filter { it.isSelected })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val kitchenView = inflater.inflate(R.layout.kitchen_item_layout, parent, false)
        val holder = KitchenViewHolder(kitchenView)

        return holder
    }



    /**
     * Used as the default onKitchenClick, so the callback can be invoked without a null check.
     */
    object NoOpKitchenConsumer : Function1<List<KitchenType>, Unit>{
        override fun invoke(it: List<KitchenType>) {

        }

    }

}
