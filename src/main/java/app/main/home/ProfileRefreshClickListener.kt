/*
 * On click, it reloads the profile only when the fragment's bonusRefreshNeeded flag is set.
 * ProfileConsumer handles the result on the main thread, and ErrorMessageLogger handles errors.
 */
package app.main.home

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.ui.main.MainFragment

class ProfileRefreshClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.bonusRefreshNeeded) {
            // The flag is cleared before the request starts, so later clicks do nothing until
            // something sets it again, even if this request fails.
            fragment.bonusRefreshNeeded = false
            val presenter = fragment.presenter
            presenter.dataManager.loadProfile()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileConsumer(presenter), ErrorMessageLogger.INSTANCE)
        }
    }

}
