/*
 * Handles a picked saved address. It copies the address into the form fields and moves it to the
 * front of the presenter's items. It then asks getRestaurantsDefault about the address's
 * coordinates. The request runs on the IO scheduler and is added to the presenter's disposables.
 * Results reach SaveAddressConsumer on the main thread, and errors go to OrderingIgnoreConsumer.
 */
package app.ordering.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import app.model.UserAddress
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class AddressSelectedFunction(private val activity: OrderingActivity) : Lambda<Unit>(1),
    Function1<UserAddress, Unit> {
    override fun invoke(userAddress: UserAddress) {
        activity.textViewApartment.setText(userAddress.flat)
        activity.textViewDoorPass.setText(userAddress.intercom)
        activity.textViewGateWay.setText(userAddress.porch)
        activity.textViewLevel.setText(userAddress.floor)
        activity.editTextDeliveryAddress.setText(userAddress.address)
        val presenter: OrderingPresenter = activity.presenter
        // Rebuilds the list with the selected address first, e.g. items [A, B, C] with B selected
        // becomes [B, A, C]; remove matches by equals, so an address not yet in items just gains
        // the front slot.
        val list: ArrayList<UserAddress> =
            java.util.ArrayList<UserAddress>()
        list.add(userAddress)
        presenter.items.remove(userAddress)
        list.addAll(presenter.items)
        presenter.items = list
        val lat: Double = userAddress.lat.toDouble()
        val lng: Double = userAddress.`long`.toDouble()
        // Kotlin's toString on a nullable value yields the text "null" for null, so these captured
        // strings are never null.
        val flat: String = userAddress.flat.toString()
        val intercom: String = userAddress.intercom.toString()
        val porch: String = userAddress.porch.toString()
        val floor: String = userAddress.floor.toString()
        val address: String = userAddress.address
        val id: Int = userAddress.id
        // The value is unused, but the !! makes a missing restaurant throw before any request is
        // sent.
        presenter.restaurant!!.id
        // The address values are captured in locals above and passed to SaveAddressConsumer with
        // the lookup result.
        presenter.disposables.add(
            presenter.dataManager.getRestaurantsDefault(
                10, 0, null, null, null, true, lat, lng, address, 30
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SaveAddressConsumer(
                        presenter,
                        lat,
                        lng,
                        flat,
                        intercom,
                        porch,
                        floor,
                        address,
                        id
                    ),
                    OrderingIgnoreConsumer.INSTANCE
                )
        )
    }
}
