/*
 * Opens the map address activity from the fragment, passing null where PickAddressLambda passes a
 * chosen UserAddress.
 */
package app.search.handlers

import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import ru.cynetro.foodle.ui.search.SearchFragment

class OpenMapLambda(val fragment: SearchFragment): ()->Unit {
    override fun invoke() {
        fragment.startActivity(YandexMapAddressActivity.createIntent(fragment.requireContext(), null))
    }
}
