package ru.cynetro.foodle.ui

import app.client.core.storage.MixpanelTracker
import app.deeplink.ui.ConfigConsumer
import app.deeplink.ui.PanelPresenter
import ru.cynetro.foodle.BackendSession

/**
 * Brings the app to the state a user has on reaching the home screen: the white-label config
 * applied through the start screen's own consumer, signed in, and a delivery address saved the
 * way the address map saves it (on the backend, then as the stored address and "lat, long").
 */
fun BackendSession.reachHome(phone: String = "79990001122") {
    // Signed in first, so the address below is saved to the account.
    signIn(phone)
    val c = app.appComponent
    val start = PanelPresenter(repository, c.getPanelRepository(), c.getContextProvider(), c.getContextHelper(),
        MixpanelTracker(app), c.getAuthHelper(), c.getContextWrapper())
    start.authChecked = true
    // Both flags are set before the config is applied, as for a returning user.
    prefs.introShown = true
    ConfigConsumer(start).accept(repository.loadConfig("3.0.2").blockingGet())
    // The same point is saved on the backend, then as the stored address, then as "lat, long"
    // text.
    repository.addAddress(55.7558, 37.6173, "", "", "", "", "1 Central Square", 0).blockingGet()
    repository.setOrderAddress("1 Central Square")
    repository.setAddressLine("55.7558, 37.6173")
}
