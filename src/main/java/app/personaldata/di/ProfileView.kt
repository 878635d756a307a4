/*
 * The view contract for showing a profile, bound cards and progress state.
 */
package app.personaldata.di

import app.model.BindCard
import app.model.Profile
import app.ui.sheet.BaseView

interface ProfileView : BaseView {
    fun showProfile(p: Profile)
    fun showCards(c: List<BindCard>)
    fun setProgressVisible(s: Boolean)
}
