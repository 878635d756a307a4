/*
 * Shows a list of user addresses in a RecyclerView, with one row marked by a checked checkbox. A
 * tap on a row's checkbox, street or apartment text moves the mark: the holder stores its position
 * in selectedPosition and rebinds every row, and onBindViewHolder then checks only the row whose
 * index matches. Each row's delete and settings icons get listeners built from the adapter and
 * that row's index. The two address callbacks start as do-nothing objects until a host assigns its
 * own.
 */
package app.search.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddressItemBinding
import app.model.UserAddress
import foodle.platform.a0d5.R

class AddressAdapter(
        var addressList: ArrayList<UserAddress>
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    /**
     * A do-nothing default, so the callback can be invoked before a host has assigned one.
     */
    object NoOpAdapterSelectCallback : (UserAddress) -> Unit {
        override fun invoke(p1: UserAddress) {}
    }

    object NoOpAdapterDeleteCallback : (UserAddress) -> Unit {
        override fun invoke(p1: UserAddress) {}
    }

    var onAddressSelected: (UserAddress) -> Unit = NoOpAdapterSelectCallback
    var onAddressDeleted: (UserAddress) -> Unit = NoOpAdapterDeleteCallback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: AddressItemBinding = DataBindingUtil.inflate<AddressItemBinding>(inflater, R.layout.my_address_item, parent, false)
        return AddressViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return addressList.size
    }

    /**
     * Index into addressList of the checked row. It starts at 0, so the first address shows as
     * checked on the first bind. If the list is empty or shorter than this index, no row matches
     * and none is checked.
     */
    var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val binding = holder.binding
        binding.address = addressList[position]
        // Each bind recomputes the check from selectedPosition, so a recycled view never keeps the
        // check of the row it showed before.
        binding.checkBox.isChecked = position == selectedPosition
        // The position is captured when the row is bound, so this listener keeps that index until
        // the row is bound again.
        binding.deleteIcon.setOnClickListener(
                AddressClickListener2(
                        this,
                        position
                )
        )
        binding.settingsIcon.setOnClickListener(
                AddressClickListener(
                        this,
                        position
                )
        )
    }











    inner class AddressViewHolder(val binding: AddressItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Checks the box at once, stores adapterPosition, then rebinds all rows so the previously
         * checked row is cleared. While the holder is being removed, adapterPosition is
         * RecyclerView.NO_POSITION (-1), and then no row ends up checked.
         */
        override fun onClick(v: View) {
            binding.checkBox.isChecked = true
            selectedPosition = adapterPosition
            notifyDataSetChanged()
        }

        /**
         * The holder is the click listener for three of its views, and it registers itself once,
         * when it is created, not on every bind.
         */
        init {
            binding.checkBox.setOnClickListener(this)
            binding.streetText.setOnClickListener(this)
            binding.apartmentText.setOnClickListener(this)
        }
    }
}
