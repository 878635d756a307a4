/*
 * Declares the callbacks that the ordering consumers and listeners call on the screen. They cover
 * cart and promo state, tips, bonus balance, payment methods and cards, the booking request,
 * address fields, and the final order id or error message.
 */
package app.ordering.presenter

import app.model.BindCard
import app.model.BookingShortInfo
import app.model.Cart
import app.model.PriceInfo
import app.model.PromoCode
import app.model.UserAddress
import app.ui.sheet.BaseView
import com.wdullaer.materialdatetimepicker.time.Timepoint
import org.joda.time.DateTime

interface OrderingView : BaseView {
    abstract fun setCart(cart: Cart)
    fun setPromocodeMessage(message: String)
    fun setPromoCode(view: PromoCode)

    fun setContactInfo(name: String, phone: String)
    fun setDeliveryTimes(cost: DateTime, slots: List<Timepoint>)

    fun setTips(tipsPercent: Int, tipsCost: PriceInfo)
    fun setOrderRequest(orderRequest: BookingShortInfo)

    fun setBonusAmount(bonusAmount: Int)

    /**
     * Both flags are Ints, passed straight from the restaurant's payCash and payCard.
     */
    fun setPaymentMethods(isCashAvailable: Int, isCardAvaliable: Int)
    fun setComment(value: String)

    fun setFlat(flat: String)
    fun setAddress(userAddress: UserAddress)
    fun showOrderId(orderId: Int)
    fun showError(message: String)
    fun setPaymentTypes(cards: List<BindCard>)
    fun clearOrder()
}
