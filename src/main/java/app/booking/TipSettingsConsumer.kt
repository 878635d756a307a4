/*
 * Applies a received profile to the repository: terms are marked accepted for any group other than
 * 30 and rejected for 30, then the profile's tipsDefault and tipsMax are copied into preferences.
 * A null profile throws at the !! before any of this runs.
 */
package app.booking

import app.model.Profile
import io.reactivex.functions.Consumer

class TipSettingsConsumer(
    private val presenter: AppRepository
) : Consumer<Profile?> {
    override fun accept(t: Profile?) = with(presenter) {
        val payload = t!!
        if (payload.group != 30) {
            setTermsAccepted(true)
        } else {
            setTermsAccepted(false)
        }
        val tipsDefault = payload.tipsDefault
        preferences.tipsDefault = tipsDefault
        val tipsMax = payload.tipsMax
        preferences.tipsMax = tipsMax
        val city = payload.city
    }
}
