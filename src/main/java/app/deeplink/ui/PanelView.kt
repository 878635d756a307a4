/*
 * Screen contract the panel presenter drives: panel list, progress indicator or empty state.
 */
package app.deeplink.ui

import app.model.ConfigOnbording
import app.ui.sheet.BaseView

interface PanelView : BaseView {
    fun showPanels(panels: List<ConfigOnbording>)
    fun showProgress()
    fun showEmpty()
}
