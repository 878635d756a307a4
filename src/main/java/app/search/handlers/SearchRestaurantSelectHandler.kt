/*
 * Given a UserAddress, asks the fragment's presenter to delete the address with that id.
 */
package app.search.handlers

import app.model.UserAddress
import ru.cynetro.foodle.ui.search.SearchFragment

class SearchRestaurantSelectHandler(private val fragment: SearchFragment) : Function1<UserAddress, Unit> {
    override fun invoke(address: UserAddress) {
        fragment.presenter.deleteAddress(address.id)

    }

}
