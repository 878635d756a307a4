/*
 * Shows address suggestions in a RecyclerView: each row inflates yandex_address_item, fills its
 * two text views from a YandexAddress and reports taps through onItemClick. The backing list lives
 * in BaseAdapter's items, and clear() empties it and redraws every row.
 */
package app.di.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.adapter.BaseAdapter
import app.model.YandexAddress
import foodle.platform.a0d5.R

class AddressListAdapter: BaseAdapter<YandexAddress>() {

    /**
     * Callers replace this to react to a tapped address; the default does nothing.
     */
    var onItemClick: (YandexAddress) -> Unit = DefaultAddressItemHandler

    override fun getItemCount(): Int = items.size

    /**
     * Empties the suggestion list and redraws it.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.yandex_address_item, parent, false)
        return AddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val yandexAddress = items[position] as YandexAddress
        val addressViewHolder = holder as AddressViewHolder
        val context = addressViewHolder.itemView.context

        with(addressViewHolder) {
            // Set again on every bind so a recycled row reports the address it now shows, not an
            // earlier one.
            itemView.setOnClickListener{
                onItemClick(yandexAddress)
            }
            streetHouse.text = yandexAddress.streetHouse
            additionalData.text = yandexAddress.additionalData
        }
    }

    inner class AddressViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val streetHouse: TextView = itemView.findViewById(R.id.streetHouse)
        val additionalData: TextView = itemView.findViewById(R.id.additionalData)
    }

}
