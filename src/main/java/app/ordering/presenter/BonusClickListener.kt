/*
 * Applies bonus points to the cart when the bonus button is clicked. It clears the promo code
 * field, refreshes tips, reports an analytics event and hides the keyboard before it reads the
 * amount. An empty field only shows a snackbar. Otherwise the amount goes to activateBonus and is
 * mapped by CartDataMapper. The cart or the error is delivered on the main thread to CartConsumer
 * or ErrorConsumer.
 */
package app.ordering.presenter

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.booking.CartDataMapper
import app.model.BonusParams
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class BonusClickListener(private val activity: OrderingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.promocodeEdittext2.getText().clear()
        activity.updateTipsForCart()
        YandexMetrica.reportEvent("bonuspoint_use")
        // requireNonNull throws NullPointerException when the service is missing, so that throws
        // before the !! below is reached.
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        Objects.requireNonNull(inputMethodManager)
        inputMethodManager!!.hideSoftInputFromWindow(
            activity.getWindow().decorView.windowToken,
            0
        )
        if (activity.bonusesEdittext2.getText().toString().equals("")) {
            activity.showSnackbar(activity.orderingLayout2, "введите число баллов для списания")
        } else {
            val presenter: OrderingPresenter = activity.presenter
            val amount: String = activity.bonusesEdittext2.getText().toString()
            // Always true here, because the empty text was handled by the snackbar branch.
            if (amount.length > 0) {
                presenter.disposables.add(
                    presenter.dataManager.api.activateBonus(BonusParams(amount))
                        .map(CartDataMapper)
                        .toObservable().subscribeOn(
                            Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            CartConsumer(
                                presenter
                            ),
                            ErrorConsumer(
                                presenter
                            )
                        )
                )
            }
            // The loading indicator is shown for any non-empty input, even text the request may
            // reject.
            activity.loadingView.setVisibility(View.VISIBLE)
        }
    }
}
