/*
 * Reacts to a chosen address by saving it as the order address and its coordinates as the address
 * line. It then requests restaurants near those coordinates, filtered by the selected kitchens and
 * tags. Results reach RestaurantsConsumer on the main thread, while failures hide the loading
 * state and show the error text.
 */
package app.search.handlers

import app.booking.AppRepository
import app.model.UserAddress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.ui.search.SearchFragment

class OnAddressSelectedLambda(val fragment: SearchFragment) : (UserAddress)->Unit {
    override fun invoke(m: UserAddress) {
        fragment.emptyMessage = fragment.presenter.dataManager.v3Text6
        val presenter = fragment.presenter
        val tags = fragment.recyclerMorphView.getSelectedTags()
        val restaurantTypes = fragment.selectedKitchens
        presenter.dataManager.setOrderAddress(m.address)
        // Stores "lat, long", so 55.75 and 37.61 become "55.75, 37.61", which the split below
        // turns back into two parts.
        presenter.dataManager.setAddressLine("${m.lat}, ${m.long}")
        // Coordinates come from the address line, split on commas; indexes 0 and 1 must parse as
        // doubles or this throws.
        val arr = presenter.dataManager.addressLine.split(",")
        // True only for the exact string DELIVERY.
        val transDis = presenter.dataManager.orderType == "DELIVERY"
        presenter.disposables.add(
                AppRepository.getRestaurantsDefault(presenter.dataManager,
                        10,
                        0,
                        null,
                        restaurantTypes.map { it.id }.joinToString(","),
                        tags.joinToString(","),
                        transDis,
                        arr.get(0).toDouble(),
                        arr.get(1).toDouble(),
                        presenter.dataManager.searchFilter,
                        6)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RestaurantsConsumer(presenter), {
                            presenter.getView().hideLoading()
                            presenter.getView().showError(it.message.orEmpty())
                        })
        )
        // Runs right after subscribing, so the toolbar updates before the request finishes.
        fragment.textToolbarTextView.text = fragment.presenter.searchTags()
    }
}
