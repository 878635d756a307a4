/*
 * Opens YandexMapAddressActivity from the fragment's context, passing null as the second
 * createIntent argument.
 */
package app.main.home

import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import ru.cynetro.foodle.ui.main.MainFragment

class OpenMapAddressAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        fragment.startActivity(YandexMapAddressActivity.createIntent(context, null));
    }
}
