/*
 * Handles the Boolean result of an address deletion. True refreshes the presenter's view, and
 * false shows a fixed error message in the view.
 */
package app.main.home

import io.reactivex.functions.Consumer

class DeleteAddressResultHandler(private val presenter: MainPresenter) : Consumer<Any?> {
    override fun accept(t1: Any?) {
        if (t1 as Boolean) {
            presenter.getView().refresh()
        } else {
            presenter.getView().showError("Нельзя удалить последний используемый адрес")
        }
    }

}
