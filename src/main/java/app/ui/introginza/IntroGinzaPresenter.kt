/*
 * Intro presenter that exposes the repository through which the done listener records that the
 * intro was shown.
 */
package app.ui.introginza

import app.booking.AppRepository
import app.ui.sheet.BasePresenter

class IntroGinzaPresenter(
    val dataManager: AppRepository
) : BasePresenter<IntroGinzaView>()
