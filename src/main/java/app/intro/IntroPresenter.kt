/*
 * Ends the intro: sets the shouldShowIntro preference to true, then tells the view to open main.
 */
package app.intro

import app.booking.AppRepository
import app.ui.sheet.BasePresenter

class IntroPresenter(val dataManager: AppRepository) :
    BasePresenter<IntroView>() {

    fun finishIntro() {
        dataManager.preferences.shouldShowIntro = true
        getView().navigateToMain()
    }
}
