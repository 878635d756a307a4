/*
 * Turns a Boolean delete result into view updates: true hides the loading state, false shows a
 * fixed error message. The presenter's view must be a SearchResultsView or the cast throws.
 */
package app.search.handlers

class DeleteAddressConsumer(private val fragment: SearchPresenter) : io.reactivex.functions.Consumer<Boolean> {
        override fun accept(t: Boolean) {
            if (t) {
                (fragment.view as SearchResultsView).hideLoading()
            } else {
                (fragment.view as SearchResultsView).showError("Нельзя удалить последний используемый адрес")
            }
        }
}
