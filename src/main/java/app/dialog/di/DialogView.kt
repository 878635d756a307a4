package app.dialog.di

import app.ui.sheet.BaseView

/**
 * The profile tab as its presenter sees it; the tab reads what it shows from the presenter.
 */
interface DialogView : BaseView {

    /**
     * Shows the presenter's current profile again, after a load, a logout or a saved address.
     */
    fun updateAddress()
}
