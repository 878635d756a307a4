/*
 * View contract for the intro screen; the done listener calls finishIntro after saving the shown
 * flag.
 */
package app.ui.introginza

import app.ui.sheet.BaseView

interface IntroGinzaView : BaseView {

    fun finishIntro()
}
