/*
 * Screen contract for a screen that shows one block of legal text.
 */
package app.di.termsofuse

import app.ui.sheet.BaseView

interface TextView2 : BaseView {
    fun showText(text: String)
}
