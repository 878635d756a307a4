/*
 * Function object that takes a UserAddress and starts YandexMapAddressActivity, using the
 * fragment's context and an intent built for that address.
 */
package app.main.home

import app.model.UserAddress
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import ru.cynetro.foodle.ui.main.MainFragment

class AddressPickerFunction(
    private val fragment: MainFragment
) : (UserAddress) -> Unit {
    override fun invoke(o: UserAddress) {
        val m = o
        val context = fragment.requireContext()
        fragment.startActivity(YandexMapAddressActivity.createIntent(context, m))
    }
}
