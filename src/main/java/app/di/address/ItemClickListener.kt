/*
 * Forwards a click on a list row to the adapter's onItemClick, passing the address bound when the
 * listener was made.
 */
package app.di.address

import android.view.View
import app.model.YandexAddress

class ItemClickListener(
        private val host: AddressListAdapter,
        private val responseItem: YandexAddress
):View.OnClickListener {

    override fun onClick(v: View?) {

        host.onItemClick(responseItem)

    }

}
