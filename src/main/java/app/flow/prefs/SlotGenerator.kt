/*
 * Builds the list of selectable order times for a restaurant, one Timepoint per minute.
 * generateTimeSlots picks a start and finish moment from RestaurantInfo, using isOpenAllDay to
 * choose a full-day window. For delivery it then replaces both ends with the delivery ordering
 * window, and finally steps minute by minute from start to finish inclusive.
 */
package app.flow.prefs

import android.util.Log
import com.wdullaer.materialdatetimepicker.time.Timepoint
import app.model.RestaurantInfo
import java.sql.Time
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.LocalDateTime
import org.joda.time.Minutes

class SlotGenerator {

    fun generateTimeSlots(
        restaurantInfo: RestaurantInfo,
        isDelivery: Boolean,
        dateTime: DateTime
    ): List<Timepoint> {
        var startTime: DateTime
        var finishTime: DateTime
        if (isOpenAllDay(restaurantInfo)) {
            // Full day on today's date: 00:00 to 23:59 yields 1440 slots.
            startTime = DateTime().withHourOfDay(0).withMinuteOfHour(0)
            finishTime = DateTime().withHourOfDay(23).withMinuteOfHour(59)
        } else {
            // Trims the opening window inward by exportInterval plus 2 minutes at each end; e.g.
            // start 10:00 with exportInterval 15 gives a first slot of 10:17.
            startTime =
                restaurantInfo.startTime.plusMinutes(restaurantInfo.exportInterval + 2)
            finishTime =
                restaurantInfo.kitchenClosingTime.minusMinutes(restaurantInfo.exportInterval + 2)
        }

         if (isDelivery) {
            val currentTime = DateTime.now().plusMinutes(restaurantInfo.deliveryTime)
            // Delivery overrides the window from the branch above: it ends at the ordering finish
            // time plus maxDeliveryTime and starts, below, at the ordering start time plus
            // deliveryTime.
            finishTime = restaurantInfo.deliveryOrderingFinishTime.plusMinutes(restaurantInfo.maxDeliveryTime)
            val currentDate = DateTime.now().toLocalDate()
            val startDeliveryDate = dateTime.toLocalDate()
            val currentTimeMinutes = Time(System.currentTimeMillis()).minutes
            val currentTimeHours = Time(System.currentTimeMillis()).hours
            // Ordering finish time as minutes since midnight, used only for the log line; e.g.
            // 22:30 gives 1350.
            val restaurantDeliveryFinishTimeInMinutes =
                (restaurantInfo.deliveryOrderingFinishTime.get(DateTimeFieldType.hourOfDay()) * 60) + (restaurantInfo.deliveryOrderingFinishTime.get(
                    DateTimeFieldType.minuteOfHour()
                ))
            Log.v(
                "TIME_MANAGER",
                "restTimeMinutes: ${restaurantInfo.maxDeliveryTime + restaurantDeliveryFinishTimeInMinutes}"
            )
            val restaurantBusyTime = restaurantInfo.deliveryTime
            if (currentDate == startDeliveryDate) {
                if (LocalDateTime().toLocalTime()
                        .isAfter((DateTime().withHourOfDay(23).withMinuteOfHour(0)).toLocalTime())
                ) {
                    startTime =
                        restaurantInfo.deliveryOrderingStartTime.plusMinutes(restaurantInfo.deliveryTime)
                } else {
                    startTime =
                        restaurantInfo.deliveryOrderingStartTime.plusMinutes(restaurantInfo.deliveryTime)
                }
            } else {
                startTime =
                    restaurantInfo.deliveryOrderingStartTime.plusMinutes(restaurantInfo.deliveryTime)
            }
        }
        val time = ArrayList<Timepoint>()
        // Compares full instants, so the date parts count too; a start later than finish returns
        // an empty list.
        while (startTime.isBefore(finishTime) || startTime.isEqual(finishTime)) {
            time.add(Timepoint(startTime.hourOfDay, startTime.minuteOfHour, 0))
            startTime = startTime.plusMinutes(1)
        }
        return time
    }


    // Start and kitchen closing time within a minute of each other (either way round the clock) mean the restaurant works all day
    fun isOpenAllDay(restaurantInfo: RestaurantInfo): Boolean {
        val start = restaurantInfo.startTime.toLocalTime()
        val finish = restaurantInfo.kitchenClosingTime.toLocalTime()

        val minutes =
            Math.abs(Minutes.minutesBetween(finish, start).minutes)

        // E.g. start 00:00 and closing 23:59 give an absolute gap of 1439, which counts as all
        // day.
        return minutes <= 1 || minutes == 1439
    }
}
