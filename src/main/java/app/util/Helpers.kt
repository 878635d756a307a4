/*
 * Gathers small stateless helpers used across the app: filling a map, building strings with
 * StringBuilder or plus, inflating layouts behind Kotlin null checks, integer and float arithmetic
 * for offsets and hashes, and reading order, cart and restaurant data. The functions share no
 * state. The Helpers object forwards each call to a package-level function of the same name, and
 * its deliveryTimeFrom supplies the text of the checked expression as the failure message.
 */
package app.util

import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.util.JsonReader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import app.client.core.storage.FirebaseTracker
import app.model.Cart
import app.model.Order
import app.model.PriceInfo
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.cart.CartActivity

/**
 * Entries are written in the order key, key1, key2, key3, so on a duplicate key the later value
 * wins; with key equal to key3, the map ends up holding value3 for it.
 */
fun putIntEntries(value: Int, map: HashMap<String, Int>, key: String, value1: Int, key1: String, value2: Int, key2: String, value3: Int, key3: String) {
    map[key] = value
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
}

/**
 * A null value or value1 is appended as the text "null", so appendSeparated(b, null, ':', "x")
 * adds "null:x".
 */
fun appendSeparated(builder: StringBuilder, value: String?, separator: Char, value1: String?) {
    builder.append(value)
    builder.append(separator)
    builder.append(value1)
}

fun appendAll(builder: StringBuilder, value: String?, value1: String?, value2: String?, value3: String?) {
    builder.append(value)
    builder.append(value1)
    builder.append(value2)
    builder.append(value3)
}

/**
 * The callback runs first with value, then the presenter shows the empty cart, and only then is
 * the activity finished, so the callback still sees a live activity.
 */
fun invokeAndFinish(function: Function1<String, Unit>, value: String, activity: CartActivity) {
    function(value)
    activity.presenter.showEmptyCart()
    activity.finish()
}

fun navigateTo(tracker: FirebaseTracker, screen: String) {
    tracker.logEvent(screen, Bundle())
}

/**
 * The enum name is lowercased before the comparison, so expected must be lowercase: a status named
 * DELIVERED matches "delivered" but not "Delivered".
 */
fun hasStatus(obj: Order, message: String, expected: String): Boolean {
    val status = obj.status.name.lowercase(Locale.getDefault())
    Intrinsics.checkNotNullExpressionValue(status, message)
    return status == expected
}

/**
 * The null check applies to the inflated view rather than the parent, and message is the text it
 * reports.
 */
fun inflateView(parent: ViewGroup, layout: Int, container: ViewGroup?, attachToRoot: Boolean, message: String): View {
    val view = LayoutInflater.from(parent.context).inflate(layout, container, attachToRoot)
    Intrinsics.checkNotNullExpressionValue(view, message)
    return view
}

/**
 * When parent is null, the Kotlin parameter check fails and names message in the error, before any
 * inflation happens.
 */
fun inflateChecked(parent: ViewGroup?, message: String, layout: Int, container: ViewGroup?, attachToRoot: Boolean): View {
    Intrinsics.checkNotNullParameter(parent, message)
    return LayoutInflater.from(parent!!.context).inflate(layout, container, attachToRoot)
}

/**
 * JsonReader throws if the next token is not a property name, so callers must be positioned inside
 * an object.
 */
fun readName(reader: JsonReader): String {
    return reader.nextName()
}

/**
 * The class's simple name is written twice, once before value and once after it, and value1 comes
 * last; the returned string includes anything the builder already held.
 */
fun appendSimpleNames(holder: Class<*>, builder: StringBuilder, value: String?, value1: String?): String {
    builder.append(holder.simpleName)
    builder.append(value)
    builder.append(holder.simpleName)
    builder.append(value1)
    return builder.toString()
}

/**
 * Subtracts padding before scaling and adds base after: (10 - 2) * 1.5 + 4 gives 16.
 */
fun scaleOffset(receiver: Float, padding: Float, scale: Float, base: Float): Float = (receiver - padding) * scale + base

/**
 * The sum is taken before the multiply, and Int overflow wraps silently; hashCombine(5, 2, 31)
 * gives 217.
 */
fun hashCombine(hash: Int, h: Int, mod: Int): Int = mod * (hash + h)

/**
 * With a null value the result starts with "null", as it does in the other concat helpers below.
 */
fun concatChar(value: String?, c: Char): String = value + c

fun concatInt(value: String?, number: Int): String = value + number

fun concatIntPair(value: String?, number: Int, value1: String?, number1: Int): String = value + number + value1 + number1

fun concatLong(value: String?, number: Long): String = value + number

/**
 * Throws if value is null, before the parcel is read, and throws again if the parcel yields a null
 * string.
 */
fun readStringChecked(value: String?, parcel: Parcel): String {
    value!!
    return parcel.readString()!!
}

fun concatFragment(value: String?, fragment: Fragment?, value1: String?): String = value + fragment + value1

fun concatTwo(value: String?, value1: String?): String = value + value1

fun concatThree(value: String?, value1: String?, value2: String?): String = value + value1 + value2

fun concatType(value: String?, type: Type?): String = value + type

fun appendIntChar(builder: StringBuilder, value: Int, value1: Char): String {
    builder.append(value)
    builder.append(value1)
    return builder.toString()
}

/**
 * Multiplies before dividing, and the division truncates: with index 3, receiver 10, recycler 4
 * and padding 8, the result is 8 + 30 / 4 = 15; a recycler of 0 throws ArithmeticException.
 */
fun scaleDivide(index: Int, receiver: Int, recycler: Int, padding: Int): Int = padding + index * receiver / recycler

fun appendIntString(builder: StringBuilder, value: Int, value1: String?): String {
    builder.append(value)
    builder.append(value1)
    return builder.toString()
}

fun appendStringChar(builder: StringBuilder, value: String?, value1: Char): String {
    builder.append(value)
    builder.append(value1)
    return builder.toString()
}

fun appendTwo(builder: StringBuilder, value: String?, value1: String?): String {
    builder.append(value)
    builder.append(value1)
    return builder.toString()
}

fun appendThreeStrings(builder: StringBuilder, value: String?, value1: String?, value2: String?): String {
    builder.append(value)
    builder.append(value1)
    builder.append(value2)
    return builder.toString()
}

fun appendListChar(builder: StringBuilder, list: List<*>?, value1: Char): String {
    builder.append(list)
    builder.append(value1)
    return builder.toString()
}

/**
 * Returns the builder itself rather than a string so the caller can keep appending; the same holds
 * for the newBuilder variants below.
 */
fun newBuilder(value: String?): StringBuilder {
    val builder = StringBuilder()
    builder.append(value)
    return builder
}

fun newBuilderWithInt(value: String?, value1: Int, value2: String?): StringBuilder {
    val builder = StringBuilder()
    builder.append(value)
    builder.append(value1)
    builder.append(value2)
    return builder
}

fun newBuilderTwo(value: String?, value1: String?): StringBuilder {
    val builder = StringBuilder()
    builder.append(value)
    builder.append(value1)
    return builder
}

fun newBuilderThree(value: String?, value1: String?, value2: String?): StringBuilder {
    val builder = StringBuilder()
    builder.append(value)
    builder.append(value1)
    builder.append(value2)
    return builder
}

/**
 * Uses the same scheme as hashCombine, seeded with the string's hashCode.
 */
fun hashStringScale(value: String, h: Int, mod: Int): Int = mod * (value.hashCode() + h)

/**
 * Throws on a null cart instead of yielding an empty iterator.
 */
fun getProductIterator(cart: Cart?): Iterator<*> = cart!!.products.iterator()

/**
 * Copies the map first, so later changes to the source do not show through, and the returned view
 * rejects writes.
 */
fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> = Collections.unmodifiableMap(HashMap(map))

/**
 * Adds the restaurant's delivery time in minutes and then drops the zone: 12:40 plus 30 gives
 * 13:10 local time.
 */
fun deliveryTimeFrom(info: RestaurantInfo, time: DateTime, message: String): LocalDateTime {
    val localTime = time.plusMinutes(info.deliveryTime).toLocalDateTime()
    Intrinsics.checkNotNullExpressionValue(localTime, message)
    return localTime
}

/**
 * The helpers that callers reach as Helpers.name(...).
 */
object Helpers {
    /**
     * Passes the text of the checked expression, so a failing check names the expression.
     */
    fun deliveryTimeFrom(info: RestaurantInfo, time: DateTime): LocalDateTime =
        app.util.deliveryTimeFrom(info, time, "time.plusMinutes(info.deliveryTime).toLocalDateTime()")

    fun invokeAndFinish(function: Function1<String, Unit>, value: String, activity: CartActivity) =
        app.util.invokeAndFinish(function, value, activity)

    fun navigateTo(tracker: FirebaseTracker, screen: String) = app.util.navigateTo(tracker, screen)

    fun <V : View> bindView(holder: RecyclerView.ViewHolder, id: Int) = app.util.bindView<V>(holder, id)

    fun formatPrice(price: PriceInfo, resources: Resources) = app.util.formatPrice(price, resources)
}
