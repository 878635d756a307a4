package app.order.callbacks

import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.YandexMetricaTracker
import app.booking.AppRepository
import app.booking.StringResources
import app.dialog.ResourceHolder
import app.di.api.PaymentRepository
import app.model.BindCard
import app.model.RestaurantInfo
import app.network.params.FeedbackParams
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderPresenter(
    val dataManager: AppRepository,
    val resourceManager: StringResources,
    errorHandler: ResourceHolder,
    val acquiringRepository: PaymentRepository,
    appsFlyer: AppsFlyerTracker,
    val yandexMetricaAnalytics: YandexMetricaTracker
) : BasePresenter<OrderPaymentView>() {

    /**
     * Values used by PayClickListener: 0 card, 1 cash, 2 courier.
     */
    var paymentType: Int = 0
    var restaurantInfo: RestaurantInfo? = null
    /**
     * Binding of the saved card chosen on the order screen; empty until set; forwarded to
     * preAuthorize.
     */
    var bindingId: String = ""
    /**
     * May end with a placeholder new-card entry added by CardsObserver.
     */
    var bindings: ArrayList<BindCard> = arrayListOf()

    fun loadOrder(orderId: String) {
        disposables.add(
            dataManager
            .getOrderInfo(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ShowOrderConsumer(this),
                FailureConsumer.INSTANCE
            ))
    }

    /**
     * First load of the screen: shows the order and stores its restaurant info for the payment
     * and contact sections.
     */
    fun loadId(orderId: String) {
        disposables.add(
            dataManager
            .getOrderInfo(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                OrderLoadedObserver(this),
                InstanceOfErrorConsumer.INSTANCE
            ))
    }

    /**
     * Loads the saved cards into bindings for the payment section.
     */
    fun loadBindings() {
        disposables.add(
            acquiringRepository
            .loadBindings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CardsObserver(this),
                IgnoreErrorConsumer.INSTANCE
            ))
    }

    /**
     * Sends the four ratings and the comment as the review of the order.
     */
    fun sendReview(orderId: Int, generalRate: Int, speedRate: Int, personalRate: Int, quantityRate: Int, text: String) {
        disposables.add(
            dataManager.api
            .sendReview(orderId.toString(), FeedbackParams(generalRate, speedRate, personalRate, quantityRate, text))
            .map { it.data!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEvent(NoOpReviewResponseBiConsumer.INSTANCE)
            .subscribe(
                NoOpOrderingPresenterConsumer.INSTANCE,
                NoOpErrorConsumer.INSTANCE
            ))
    }

    fun getSavedPaymentType(): Int = dataManager.preferences.loadPaymentType()

    fun getAddress(): String {
        // Saved type 0 reads the stored link; otherwise the restaurant's address, falling back to
        // the stored link while restaurantInfo is not loaded.
        if (getSavedPaymentType() == 0)
            return dataManager.preferences.loadTgUrl()
        else
            return restaurantInfo?.tgAddress ?: dataManager.preferences.loadTgUrl()
    }

    fun getPhone(): String {
        // Same rule as getAddress, with the stored number while restaurantInfo is not loaded.
        if (getSavedPaymentType() == 0)
            return dataManager.preferences.loadWhatsappUrl()
        else
            return restaurantInfo?.waPhone ?: dataManager.preferences.loadWhatsappUrl()
    }
}
