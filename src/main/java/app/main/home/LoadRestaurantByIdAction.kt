/*
 * Given a user address, it asks the repository to delete that address by its id on the io
 * scheduler. DeleteAddressResultHandler then receives the Boolean result on the main thread, and
 * that handler either refreshes the view or shows an error.
 */
package app.main.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model.UserAddress
import ru.cynetro.foodle.ui.main.MainFragment

class LoadRestaurantByIdAction(private val fragment: MainFragment) : (UserAddress) -> Unit {
    override fun invoke(p1: UserAddress) {
        val presenter = fragment.presenter
        val addressId = p1.id
        // The subscription joins the presenter's disposables; errors are passed to
        // NoOpErrorHandler.
        presenter.disposables.add(
            presenter.dataManager.deleteAddress(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteAddressResultHandler(presenter), NoOpErrorHandler.INSTANCE))
    }
}
