/*
 * Opens the map address activity for the given UserAddress, which requires the fragment to be
 * attached, since requireContext throws otherwise.
 */
package app.search.handlers

import app.model.UserAddress
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import ru.cynetro.foodle.ui.search.SearchFragment

class PickAddressLambda(val fragment: SearchFragment) : (UserAddress)->Unit {
    override fun invoke(m: UserAddress) {
        fragment.startActivity(YandexMapAddressActivity.createIntent(fragment.requireContext(), m))
    }
}
