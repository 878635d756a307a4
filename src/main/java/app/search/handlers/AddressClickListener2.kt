package app.search.handlers

import android.view.View

/**
 * The delete icon of an address row. The position is fixed at creation, so the address is read
 * from addressList at click time.
 */
class AddressClickListener2(
    private val owner: AddressAdapter,
    private val position: Int
) : View.OnClickListener {
    /**
     * Throws IndexOutOfBoundsException if addressList has shrunk below position since creation.
     */
    override fun onClick(view: View?) = owner.onAddressDeleted(owner.addressList[position])
}
