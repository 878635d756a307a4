/*
 * Builds the ordering screen from the combined init data. It stores the restaurant, booking
 * interval and openedAt on the presenter. It pushes payment methods, bonus balance, cart, tips,
 * promo code and cards to the view. The earliest order time comes from the opening hours and
 * interval, and delivery carts then replace it by comparing minutes of day against the delivery
 * ordering window. That time, cut to whole minutes, is sent as the booking request.
 */
package app.ordering.presenter

import android.util.Log
import io.reactivex.functions.Consumer
import java.sql.Time
import java.util.ArrayList
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import app.model.BookingShortInfo
import app.model.BindCard
import app.model.Cart
import app.model.Profile
import app.model.Restaurant
import app.util.Helpers

class OrderingDataConsumer(private val presenter: OrderingPresenter) : Consumer<Any> {
    override fun accept(data: Any) {
        val initData: OrderingPresenter.InitScreenData = data as OrderingPresenter.InitScreenData
        // Each field is forced with !!, so a missing restaurant, profile, cart or card list throws
        // before anything reaches the view.
        val restaurant: Restaurant = initData.restaurant!!
        val profile: Profile = initData.profile!!
        val cart: Cart = initData.cart!!
        val cards: List<BindCard> = initData.cards!!
        presenter.restaurant = restaurant
        presenter.getView().setPaymentMethods(restaurant.payCash, restaurant.payCard)
        presenter.bookingInterval = restaurant.bookingInterval
        restaurant.exportInterval
        // openedAt is the kitchen closing time pulled back by one booking interval, e.g. closing
        // 23:00 with a 30-minute interval gives 22:30.
        presenter.openedAt = restaurant.kitchenClosingTime.minusMinutes(restaurant.bookingInterval)
        presenter.getView().setBonusAmount(profile.bonusAmount)
        // Only cart type 40 takes the delivery path; every other type uses the export interval and
        // skips the delivery block below.
        val isDelivery1 = cart.cartType == 40
        var orderingStartTime: LocalDateTime
        val slotRestaurant: Restaurant = presenter.restaurant!!
        // delivery orders use the delivery interval, pickup orders the export interval
        var deliveryIntervalMinutes: Int =
            if (isDelivery1) slotRestaurant.deliveryIntegval else slotRestaurant.exportInterval
        // A restaurant open all day starts the interval plus 2 minutes from now, e.g. a 45-minute
        // interval gives now + 47.
        if (presenter.timeManager.isOpenAllDay(slotRestaurant)) {
            deliveryIntervalMinutes += 2
            orderingStartTime = LocalDateTime().plusMinutes(deliveryIntervalMinutes)
        } else {
            deliveryIntervalMinutes += 2
            // closingActual is first set to the start time plus the interval, which is the first
            // reachable slot of the day.
            var closingActual: LocalTime = slotRestaurant.startTime.plusMinutes(
                deliveryIntervalMinutes
            ).toLocalTime()
            // closingTime is the last slot: kitchen closing time minus the same padded interval.
            val closingTime: LocalTime =
                slotRestaurant.kitchenClosingTime.minusMinutes(deliveryIntervalMinutes).toLocalTime()
            // isBeforeNow holds when the slots lie within one day and the current time falls
            // between them, e.g. slots 10:47–22:13 at 15:00.
            val isBeforeNow =
                closingActual.isBefore(closingTime) && closingActual
                    .isBefore(LocalDateTime().toLocalTime()) && closingTime
                    .isAfter(
                        LocalDateTime().toLocalTime()
                    )
            // isAfterNow holds when the first slot is after the last, so the window wraps past
            // midnight, and now lies inside it, e.g. 18:47–01:13 at 23:00 or at 00:30.
            val isAfterNow =
                closingActual.isAfter(closingTime) && (closingActual
                    .isBefore(LocalDateTime().toLocalTime()) || closingTime
                    .isAfter(LocalDateTime().toLocalTime()))
            // For delivery, the first slot becomes now plus the delivery time, and the checks
            // below may move it to the ordering start plus the delivery time.
            if (isDelivery1) {
                closingActual = LocalDateTime().plusMinutes(slotRestaurant.deliveryTime).toLocalTime()
                val deliveryLastActual: LocalTime =
                    slotRestaurant.deliveryOrderingFinishTime.plusMinutes(slotRestaurant.maxDeliveryTime)
                        .toLocalTime()
                // When the finish instant has passed, the start instant is still ahead and the
                // last delivery ends after 23:00, the slot moves to the ordering start plus the
                // delivery time.
                if (slotRestaurant.deliveryOrderingFinishTime.isBeforeNow && slotRestaurant
                        .deliveryOrderingStartTime.isAfterNow
                    && deliveryLastActual.isAfter(
                        DateTime().withHourOfDay(23).withMinuteOfHour(
                            0
                        ).toLocalTime()
                    )
                ) {
                    closingActual = slotRestaurant.deliveryOrderingStartTime
                        .plusMinutes(slotRestaurant.deliveryTime).toLocalTime()
                }
                // Once the current time of day is past the finish time of day, the slot also moves
                // to the ordering start plus the delivery time.
                if (LocalDateTime().toLocalTime()
                        .isAfter(slotRestaurant.deliveryOrderingFinishTime.toLocalTime())
                ) {
                    closingActual = slotRestaurant.deliveryOrderingStartTime
                        .plusMinutes(slotRestaurant.deliveryTime).toLocalTime()
                }
            }
            // Outside the window, ordering starts at the next occurrence of the slot's hour and
            // minute: today if it is still ahead, otherwise tomorrow, e.g. slot 10:47 at 23:00
            // gives 10:47 the next day.
            if (!isAfterNow && !isBeforeNow) {
                val prolong: LocalDateTime =
                    LocalDateTime().withHourOfDay(closingActual.hourOfDay)
                        .withMinuteOfHour(closingActual.minuteOfHour)
                orderingStartTime =
                    if (LocalDateTime().toLocalTime().isAfter(prolong.toLocalTime())) prolong.plusDays(1) else prolong
            } else {
                // Inside the window, ordering starts the padded interval from now.
                orderingStartTime = LocalDateTime().plusMinutes(deliveryIntervalMinutes)
            }
        }
        val isDelivery: Boolean = isDelivery1
        // For delivery carts, every branch below replaces the time above with a value from
        // Helpers.deliveryTimeFrom.
        if (isDelivery) {
            val restaurantInfo: Restaurant = presenter.restaurant!!
            // Current time of day in minutes after midnight, e.g. 14:30 gives 870.
            val currentMinutes: Int =
                Time(System.currentTimeMillis()).minutes + Time(System.currentTimeMillis()).hours * 60

            // Время доступности
            val accessTime: Int =
                restaurantInfo.deliveryOrderingStartTime.get(DateTimeFieldType.hourOfDay()) * 60 +
                        restaurantInfo.deliveryOrderingStartTime.get(DateTimeFieldType.minuteOfHour())
            // startTime is the first delivery minute: ordering start plus delivery time, e.g.
            // 10:00 with 60 minutes gives 660.
            val startTime: Int = accessTime + restaurantInfo.deliveryTime

            // Время недоступности
            var unAccessTime: Int =
                restaurantInfo.deliveryOrderingFinishTime.get(DateTimeFieldType.hourOfDay()) * 60 +
                        restaurantInfo.deliveryOrderingFinishTime.get(DateTimeFieldType.minuteOfHour())
            // The end is pushed out by the maximum delivery time, e.g. finish 23:30 plus 90 gives
            // 1500, which lies past midnight.
            unAccessTime += restaurantInfo.maxDeliveryTime
            Log.v("TIME_MANAGER", "restTimeMinutes: " + unAccessTime)

            // before 6:00 the current time is also compared as a time of the previous day (+1440 minutes)
            if (currentMinutes < 6 * 60) {
                // E.g. 00:30 becomes 1470, which lies in 660–1500, so ordering starts from the
                // ordering start time.
                if (startTime <= (currentMinutes + 1440) && (currentMinutes + 1440) < unAccessTime) {
                    orderingStartTime = Helpers.deliveryTimeFrom(
                        restaurantInfo,
                        restaurantInfo.deliveryOrderingStartTime
                    )
                } else {
                    // A window whose end is numerically before its start is moved a day later so
                    // that the comparisons stay linear.
                    if (startTime > unAccessTime) {
                        unAccessTime += 1440
                    }
                    // If now plus the maximum delivery time lands inside the window, the time is
                    // counted from now.
                    if ((currentMinutes + restaurantInfo.maxDeliveryTime) < unAccessTime && (currentMinutes + restaurantInfo.maxDeliveryTime) > startTime) {
                        orderingStartTime = Helpers.deliveryTimeFrom(
                            restaurantInfo,
                            DateTime.now()
                        )
                        // For a window that crosses midnight, once now plus the maximum delivery
                        // time passes the end's minute of the next day, the time falls back to the
                        // ordering start.
                        if (unAccessTime > 1440 && (currentMinutes + restaurantInfo.maxDeliveryTime) > (unAccessTime - 1440)) {
                            orderingStartTime = Helpers.deliveryTimeFrom(
                                restaurantInfo,
                                restaurantInfo.deliveryOrderingStartTime
                            )
                        }
                    } else {
                        orderingStartTime = Helpers.deliveryTimeFrom(
                            restaurantInfo,
                            restaurantInfo.deliveryOrderingStartTime
                        )
                    }
                }
            } else {
                // delivery window that ends after midnight
                if (startTime > unAccessTime) {
                    // Same shift as above, so a window ending after midnight compares against
                    // values above 1440.
                    unAccessTime += 1440
                }
                // Before the end, the result depends on whether now plus the delivery time has
                // reached the start; past the end, the next day's ordering start is used.
                if (currentMinutes < unAccessTime) {
                    // This check adds deliveryTime, while the end check below adds
                    // maxDeliveryTime.
                    if (currentMinutes + restaurantInfo.deliveryTime > startTime) {
                        if (currentMinutes + restaurantInfo.maxDeliveryTime < unAccessTime) {
                            orderingStartTime =
                                Helpers.deliveryTimeFrom(
                                    restaurantInfo,
                                    DateTime.now()
                                )
                        } else {
                            orderingStartTime =
                                Helpers.deliveryTimeFrom(
                                    restaurantInfo,
                                    restaurantInfo.deliveryOrderingStartTime
                                        .plusDays(1)
                                )
                        }
                    } else {
                        orderingStartTime =
                            Helpers.deliveryTimeFrom(
                                restaurantInfo,
                                restaurantInfo.deliveryOrderingStartTime
                            )
                    }
                } else {
                    // Past today's window end, ordering starts from the next day's ordering start.
                    orderingStartTime = Helpers.deliveryTimeFrom(
                        restaurantInfo,
                        restaurantInfo.deliveryOrderingStartTime
                            .plusDays(1)
                    )
                }
            }
            DateTime.now().toLocalDate().equals(orderingStartTime.toLocalDate())
        }
        val time1: LocalTime = orderingStartTime.toLocalTime()
        val bookingTime: LocalDate = orderingStartTime.toLocalDate()
        // Rebuilt as a DateTime in the default zone with seconds and milliseconds dropped, e.g.
        // 14:47:23.5 becomes 14:47.
        val d = DateTime(
            bookingTime.year,
            bookingTime.monthOfYear,
            bookingTime.dayOfMonth,
            time1.hourOfDay,
            time1.minuteOfHour
        )

        // The booking request carries the profile name, 1, the computed time and null.
        presenter.getView().setOrderRequest(BookingShortInfo(profile.name, 1, d, null))
        presenter.getView().setCart(cart)
        presenter.getView().setTips(cart.tipsPercent, cart.tipsCost)
        //promo code
        if (cart.promocodeMessage.length > 0) {
            // Only called for a non-empty message, so an empty one leaves the view's current
            // message as it is.
            presenter.getView().setPromocodeMessage(cart.promocodeMessage)
        }
        // promoCode is forced non-null, so a cart without one throws here after the cart and tips
        // were already shown.
        presenter.getView().setPromoCode((cart.promoCode)!!)

        // The cast list is the init data's own list, so the extra entry is added to it in place; a
        // list that is not an ArrayList throws ClassCastException.
        val cardList: ArrayList<BindCard> = cards as ArrayList<BindCard>
        // The entry with empty id fields is added only when saved cards exist; with none, the
        // empty list is passed as it is.
        if (!cards.isEmpty()) {
            cardList.add(BindCard("", "новой картой", ""))
        }
        presenter.getView().setPaymentTypes(cardList)
        restaurant.id.toString()
        presenter.dataManager.restaurantObservable()
        if (presenter.dataManager.restaurantObservable().equals(restaurant.id.toString())) {
            presenter.dataManager.orderObservable().length
        }
    }
}
