/*
 * Drives cart changes from the liked screen. addToCart first records the requested quantity in
 * orderItems. It then sends the add request on the IO scheduler and delivers the result on the
 * main thread, either to AddToCartConsumer or, on failure, to ModificationErrorHandler. Those
 * consumers read and write this presenter's public fields and reach the view and trackers through
 * it, so the fields are state shared with them.
 */
package ru.cynetro.foodle.ui.liked

import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.client.core.storage.YandexMetricaTracker
import app.booking.AppRepository
import app.booking.StringResources
import app.di.api.PaymentRepository
import app.flow.prefs.SlotGenerator
import app.model.Cart
import app.model.CartCacheValue
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CartPresenter(
    val dataManager: AppRepository,
    val resourceManager: StringResources,
    acquiringRepository: PaymentRepository,
    timeManager: SlotGenerator,
    val appsFlyer: AppsFlyerTracker,
    val firebase: FirebaseTracker,
    val mixpanel: MixpanelTracker,
    val facebook: FacebookTracker,
    val yandexMetricaAnalytics: YandexMetricaTracker
) : BasePresenter<CartView>() {

    /**
     * Local quantities per product id for requests sent since the last successful add;
     * AddToCartConsumer clears this list.
     */
    var orderItems = mutableListOf<CartCacheValue>()
    /**
     * productId, quantity, categoryId and selectedIds are read by OrderCreatedConsumer to replay
     * an add; it passes categoryId there as the sourceId.
     */
    var productId = 0
    var quantity = 0
    var categoryId = 0
    var selectedIds = arrayListOf<Int>()
    /**
     * Latest cart from the server, set by the add, create and load consumers; it is null until one
     * of them runs.
     */
    var order: Cart? = null

    fun addToCart(
        productId: Int,
        quantity: Int,
        categoryId: Int,
        invitationOrderId: String = "",
        arrayList: ArrayList<Int> = arrayListOf(),
        sourceId: Int = 0
    ) {
        // Updated before the request is sent, so the local quantity reflects the change while the
        // request is still in flight.
        setProductQuantity(productId, quantity)

        // The order type drives two arguments: DELIVERY sends flag 1 and code 40, PREORDER sends 0
        // and 10, EXPORT sends 0 and 20, and any other type sends 0 and 0.
        disposables.add(dataManager
            .addProductToCart(
                productId,
                quantity,
                categoryId,
                invitationOrderId,
                if (dataManager.orderType == "DELIVERY") 1 else 0,
                arrayList,
                sourceId,
                when (dataManager.orderType) {
                    "PREORDER" -> 10
                    "EXPORT" -> 20
                    "DELIVERY" -> 40
                    else -> 0
                }
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddToCartConsumer(this, productId, quantity),
                ModificationErrorHandler(
                    this,
                    productId,
                    quantity,
                    sourceId,
                    arrayList,
                    categoryId,
                    invitationOrderId
                )
            ))

    }

    /**
     * Updates every entry with this id, so duplicates stay in step, and appends a new entry only
     * when none matched. Example: [(5,1)] with (5,3) becomes [(5,3)], and with (7,2) becomes
     * [(5,1),(7,2)].
     */
    fun setProductQuantity(productId: Int, quantity: Int) {
        var replaced = false
        orderItems.forEach {
            if (it.id == productId) {
                it.quantity = quantity
                replaced = true
            }
        }
        if (!replaced) {
            orderItems.add(CartCacheValue(productId, quantity))
        }
    }

    val requestCode = 409
}
