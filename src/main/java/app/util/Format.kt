package app.util

import android.content.res.Resources
import app.model.PriceInfo
import foodle.platform.a0d5.R
import java.text.DecimalFormat

/**
 * Puts the value into the currency's format string: "#.##" keeps at most two decimals and drops
 * trailing zeros, so 7.5 shows as "7.5" and 7.0 as "7". An unknown currency gives an empty format
 * string, so the text ends up empty.
 */
fun formatPrice(price: PriceInfo, resources: Resources): String {
    val priceFormat = when (price.currency) {
        "BYN" -> resources.getString(R.string.price_byn)
        "EUR" -> resources.getString(R.string.price_euro)
        "RUB" -> resources.getString(R.string.price_rub)
        "USD" -> resources.getString(R.string.price_usd)
        else -> ""
    }
    // Both DecimalFormat and String.format use the default locale, so 7.5 may show as "7,5".
    return String.format(priceFormat, DecimalFormat("#.##").format(price.value))
}

/** The same price text, called on the price. */
@JvmName("formatPriceOf")
fun PriceInfo.formatPrice(resources: Resources): String = formatPrice(this, resources)

/**
 * This, toRubles and getNormalizedCurrencyPrint all return formatPrice's text, and no currency is
 * converted.
 */
fun PriceInfo.formatString(resources: Resources): String = formatPrice(this, resources)

fun PriceInfo.toRubles(resources: Resources): String = formatPrice(this, resources)

fun PriceInfo.getNormalizedCurrencyPrint(resources: Resources): String = formatPrice(this, resources)

/** The weight comes from the server as display text and is shown as it is. */
fun String.formatWeightString(resources: Resources): String = this

/** The message is passed on as it is; the screens later use it as a format string. */
fun formatMessage(message: String): String = message

/** dp to px with the system display density, rounded down: 10 dp at density 2.75 gives 27 px. */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * This also treats the number as dp, so it gives the same value as px.
 */
val Int.dp: Int
    get() = px

val Int.toPx: Int
    get() = px

fun dp2px(dp: Int): Int = dp.px
