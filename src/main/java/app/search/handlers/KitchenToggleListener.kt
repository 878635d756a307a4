/*
 * Toggles one kitchen type in the adapter's shared kitchens collection on each tap and recolours
 * the holder's label: removed kitchens get color_1 and added ones get colorAccent.
 */
package app.search.handlers

import android.content.Context
import android.view.View
import app.model.KitchenType
import foodle.platform.a0d5.R

class KitchenToggleListener(
    private val adapter: KitchensAdapter,
    private val kitchen: KitchenType,
    private val holder: KitchensAdapter.KitchenViewHolder,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (adapter.kitchens.contains(kitchen)) {
            adapter.kitchens.remove(kitchen)
            holder.tagName.setTextColor(context.resources.getColor(R.color.color_1))

        } else {
            adapter.kitchens.add(kitchen)
            holder.tagName.setTextColor(context.resources.getColor(R.color.colorAccent))
        }
        // The whole current collection is passed on, not just the toggled kitchen.
        adapter.onKitchenClick(adapter.kitchens)
    }
}
