/*
 * View contract the presenter calls to leave the intro for main.
 */
package app.intro

import app.ui.sheet.BaseView

interface IntroView : BaseView {
    fun navigateToMain()
}
