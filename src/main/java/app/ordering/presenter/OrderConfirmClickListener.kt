/*
 * Handles the order confirmation click. It builds a booking time from the chosen day and time and
 * reads the table and delivery fields. It then reports analytics and a cart event, and either
 * shows a validation error, pays an already saved order or creates a new order. All requests go
 * through activity.presenter and are added to its disposables, with network work on the io
 * scheduler and results on the main thread. Clearing isActive before submission keeps later clicks
 * from submitting again.
 */
package app.ordering.presenter

import android.text.TextUtils
import android.view.View
import app.booking.ConfigStateMapper
import app.booking.SessionTokenMapper
import app.model.BookingShortInfo
import app.model.ServiceType
import app.network.params.CartRequest
import app.network.params.MakeInvitationOrderParams
import app.network.params.TableBookingParams
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.Minutes
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class OrderConfirmClickListener(val activity: OrderingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // While the minimum cost warning is showing, a click does nothing, not even the loading
        // view.
        if (activity.minimalCostWarning.visibility != View.VISIBLE) {
            activity.loadingView.visibility = View.VISIBLE
            val instance = Calendar.getInstance()
            instance[Calendar.HOUR] = 13
            instance[Calendar.MINUTE] = 25

            // Takes the date from selectedDate and the time of day from checkedDateTime. This
            // value goes into bi, with one person and no status.
            val dateTime = DateTime().withDate(activity.selectedDate.toLocalDate()).withTime(activity.checkedDateTime.toLocalTime())
            val bi =
                BookingShortInfo(
                    "",
                    1,
                    dateTime,
                    null
                )
            // The listener switches isActive off here and never turns it back on, so only the
            // first click after it is set reaches submission.
            if (activity.isActive) {
                activity.isActive = false
                activity.onOrderSubmit()
                YandexMetrica.reportEvent("to_payment")

                val comment = activity.orderComment.text.toString()
                val tableNumber: String = activity.textViewTableNumber.text.toString()
                val invitationOrderId = ""
                val apartment: String = activity.textViewApartment.text.toString()
                val code: String = activity.textViewDoorPass.text.toString()
                val ladderNumber: String = activity.textViewGateWay.text.toString()
                val floor: String = activity.textViewLevel.text.toString()
                val address: String = activity.editTextDeliveryAddress.text.toString()
                val selectedType = activity.selectedType!!
                val email = ""

                // Maps the selected type string to a service type. Any other string gives null,
                // and that null ends submission with an exception further down, after the
                // analytics below have already been sent.
                val orderType =
                    when (selectedType) {
                        "WAITER" -> ServiceType.VISIT
                        "DELIVERY" -> ServiceType.DELIVERY
                        "PREORDER" -> ServiceType.BOOKING
                        "EXPORT" -> ServiceType.EXPORT
                        else -> null
                    }

                activity.presenter.firebase.trackToPayment()
                activity.presenter.appsFlyer.trackToPayment()
                activity.presenter.mixpanel.trackToPayment()
                activity.presenter.facebook.trackToPayment()

                // Reports the cart for the current restaurant. The restaurant must be loaded or
                // the assertion throws, and the success value is dropped by VoidResultConsumerAlt.
                activity.presenter.disposables.add(
                    activity.presenter.dataManager.logEvent(
                        CartRequest(
                            activity.presenter.dataManager.cartId,
                            restId = activity.presenter.restaurant!!.id.toString()
                        )
                    )
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VoidResultConsumerAlt, OrderingIgnoreConsumer.INSTANCE)
                )

                if (!TextUtils.isEmpty(invitationOrderId)) {
                    activity.presenter.disposables.add(
                            activity.presenter.dataManager.api.makeInvitationOrder(invitationOrderId,
                                    MakeInvitationOrderParams(bi.name ?: "", comment))
                            .map(SessionTokenMapper)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(OrderingResultConsumer.INSTANCE, SilentOrderingConsumer.INSTANCE)
                    )
                } else if (selectedType == "DELIVERY" && apartment.isEmpty()) {
                    // For delivery, an empty apartment stops submission with an error and sends no
                    // order request.
                    activity.presenter.getView().showError(activity.presenter.resourceManager.emptyDeliveryParamsError.value)
                } else {
                    if (orderType == null) {
                        throw UninitializedPropertyAccessException("lateinit property orderType has not been initialized")
                    }
                    val now = DateTime()
                    // This is the earliest accepted time: now plus bookingInterval minutes, with
                    // seconds zeroed. With a 30-minute interval and now at 12:00:40, it is
                    // 12:30:00.
                    val minCheckDate = now.plusMinutes(activity.presenter.bookingInterval).withSecondOfMinute(0)
                    var bookingDateTime = bi.visitAt
                    val isBefore = bookingDateTime.isBefore(minCheckDate)
                    // True when the booking is less than one interval before the earliest time.
                    // For example, 12:10 against 12:30 gives 20, which is less than 30.
                    val minutes = Minutes.minutesBetween(bookingDateTime, minCheckDate).minutes < activity.presenter.bookingInterval
                    // Only bookings that fall before the earliest time are adjusted. A gap of a
                    // full interval or more, such as 11:50 against 12:30, clears the order and
                    // stops. So does a shifted time that is not before openedAt. Otherwise 12:10
                    // becomes 12:40.
                    if (isBefore && orderType.equals(ServiceType.BOOKING)) {
                        if (!minutes || !bookingDateTime.plusMinutes(activity.presenter.bookingInterval).isBefore(activity.presenter.openedAt)) {
                            activity.presenter.getView().clearOrder()
                            return
                        }
                        // The shifted value is the one createOrder sends.
                        bookingDateTime = bookingDateTime.plusMinutes(activity.presenter.bookingInterval)
                    }
                    // bi is built with one person, so this branch does not run for it.
                    if (bi.persons == null) {
                        val message = activity.presenter.resourceManager.emptyPersonsError.value
                        activity.presenter.getView().showError(message)
                    } else if (orderType == ServiceType.VISIT && TextUtils.isEmpty(tableNumber)) {
                        val message = "Введите номер стола"
                        activity.presenter.getView().showError(message)
                    } else if (activity.presenter.hasSavedOrder) {
                        // A saved order is paid instead of being created again. paymentMode 0 pays
                        // online, 1 by cash and 2 by card, and any other value does nothing.
                        when (activity.presenter.paymentMode) {
                            0 -> activity.presenter.payOnline(activity.presenter.savedOrder)
                            1 -> activity.presenter.payByCash(activity.presenter.savedOrder)
                            2 -> activity.presenter.payByCard(activity.presenter.savedOrder)
                        }
                    } else {
                        // Creates the order from the service type value, the trimmed comment, the
                        // presenter's persons and payment type, and the possibly shifted time. The
                        // time is formatted with a zone offset such as +0300. The response is
                        // combined with the profile before OrderPaymentConsumer receives it, and
                        // failures go to OrderErrorConsumer.
                        activity.presenter.disposables.add(
                                activity.presenter.dataManager.api.createOrder(
                                        TableBookingParams(orderType.value, comment.trim(),
                                                bi.name, activity.presenter.persons,
                                                bookingDateTime.toString("yyyy-MM-dd'T'HH:mm:ssZ"),
                                                tableNumber, "", email,
                                                apartment, code, ladderNumber, floor, address, "", activity.presenter.paymentType).map)
                                        .map(ConfigStateMapper)
                                        .zipWith(activity.presenter.profileObservable, OrderProfileCombiner)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnEvent(OrderingBiConsumer.INSTANCE)
                                        .subscribe(OrderPaymentConsumer(activity.presenter, false, activity), OrderErrorConsumer(activity.presenter))
                        )
                    }
                }
            }
        }
    }


}
