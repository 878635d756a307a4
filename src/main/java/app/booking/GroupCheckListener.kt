/*
 * Rx consumer that calls setTermsAccepted(false) only when the profile group is 30, and
 * setTermsAccepted(true) for every other group.
 */
package app.booking

import app.model.Profile
import io.reactivex.functions.Consumer

class GroupCheckListener(val screen: AppRepository) : Consumer<Profile> {
    override fun accept(profile: Profile) {
        if (profile.group != 30) {
            screen.setTermsAccepted(true)
        } else {
            screen.setTermsAccepted(false)
        }
    }
}
