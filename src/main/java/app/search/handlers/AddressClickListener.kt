/*
 * Click handler that passes the address at its fixed position to the adapter's selection callback.
 */
package app.search.handlers

import android.view.View

class AddressClickListener(
    private val owner: AddressAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) = owner.onAddressSelected(owner.addressList[position])
}
