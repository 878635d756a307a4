package app.search.handlers

import app.booking.AppRepository
import app.model.UserAddress
import ru.cynetro.foodle.ui.search.SearchFragment

/**
 * Stores the picked address, then reloads restaurants using the current tags and kitchens.
 */
class OnAddressSelectedLambda(val fragment: SearchFragment) : (UserAddress)->Unit {
    override fun invoke(m: UserAddress) {
        fragment.setEmptyMessage(fragment.presenter.dataManager.v3Text6)
        val presenter = fragment.presenter
        val tags = fragment.recyclerMorphView.selectedTags
        val restaurantTypes = fragment.selectedKitchens
        presenter.dataManager.orderAddress = m.address
        // Stored as "lat, long", for example "55.7, 37.6".
        presenter.dataManager.addressLine = "${m.lat}, ${m.long}"
        // Coordinates come from phoneNumber, split on commas; indexes 0 and 1 must parse as
        // doubles or this throws.
        val arr = presenter.dataManager.phoneNumber.split(",")
        // The flag is true only for order type DELIVERY.
        val transDis = presenter.dataManager.orderType == "DELIVERY"
        presenter.disposables.b(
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
                        .j(f.b.v.a.b).g(f.b.o.a.a.a()).h(RestaurantsConsumer(presenter), SearchErrorConsumer)
        )
        // Runs right after subscribing, before results arrive.
        fragment.textToolbarTextView.text = fragment.presenter.searchTags()
    }
}
