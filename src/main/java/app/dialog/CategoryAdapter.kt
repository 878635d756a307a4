/*
 * RecyclerView adapter that fills one bonus_account_item row per entry in the mutable items list,
 * showing the account name and amount. Callers change items directly; nothing in this adapter
 * sends change notifications. The two action callbacks start as lambdas that do nothing and are
 * only stored here.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.BonusAccount
import app.util.bindView
import foodle.platform.a0d5.R

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    var categoryAction: (Int, Float, Int) -> Unit = { position, x, width -> }
    var scrollAction: (Int) -> Unit = { position -> }
    var items: MutableList<BonusAccount> = mutableListOf()

    /**
     * Child views are looked up through bindView delegates tied to this holder.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bonusAccountName: TextView by bindView(this, R.id.bonusAccountName)
        val bonusAccountValue: TextView by bindView(this, R.id.bonusAccountValue)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bonusAccountName.text = item.name
        // The amount is shown in its default string form, with no number formatting applied.
        holder.bonusAccountValue.text = item.amount.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.bonus_account_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size
}
