package app.booking

import android.content.res.Resources
import foodle.platform.a0d5.R

/**
 * Loads user-facing message strings from the given Resources on demand. Each property holds a Lazy
 * that calls getString the first time its value is read and then keeps the result. Callers read
 * most messages through the Lazy properties themselves, but six of them also have plain getters
 * that return the loaded String directly. Those six Lazy properties carry renamed JVM getters, so
 * the plain getters own the get-prefixed names that Java code sees. Nothing is read at
 * construction, so any getString failure surfaces at the first read of that message, not when the
 * object is built.
 */
class StringResources(val resources: Resources) {
    /**
     * These getters unwrap the Lazy fields declared below (whose own getters are renamed for the
     * JVM so that Java callers reach these); properties are initialized in
     * declaration order, so calling them during construction would hit still-null fields. They are
     * safe only once construction has finished.
     */
    fun getErrorMessage() = errorMessage.value
    /**
     * Each plain getter forces its Lazy, so the first call does the resource lookup and later
     * calls return the cached String.
     */
    fun getSuccessMessage() = successMessage.value
    fun getPromocodeSuccessMessage() = promocodeSuccessMessage.value
    fun getNoInternetError() = noInternetError.value
    fun getUnexpectedError() = unexpectedError.value
    fun getCartClearConfirm() = cartClearConfirm.value

    /**
     * lazy without a mode argument is synchronized, so concurrent first reads still call getString
     * only once and every caller gets the same String instance.
     */
    val rejectReasonStandard : Lazy<String> = lazy { resources.getString(R.string.making_order_reject_standart_reason) }
    val orderAutoRejected : Lazy<String> = lazy { resources.getString(R.string.making_order_auto_rejected) }
    val paymentErrorReason : Lazy<String> = lazy { resources.getString(R.string.making_order_payment_error_reason) }
    val tooManyTimesError : Lazy<String> = lazy { resources.getString(R.string.booking_to_many_time_error) }
    val userCancelMessage : Lazy<String> = lazy { resources.getString(R.string.making_order_user_cancel) }
    val restaurantCancelMessage : Lazy<String> = lazy { resources.getString(R.string.making_order_restaurant_cancel) }

    val invalidEmailError: Lazy<String> = lazy { resources.getString(R.string.error_not_valid_email) }
    val largeImageError: Lazy<String> = lazy { resources.getString(R.string.profile_edit_to_large_image_error) }
    /**
     * Renamed so that getCartClearConfirm belongs to the String getter above. Java code reaches
     * this Lazy as cartClearConfirmLazy, and cartClearConfirmShort below has no plain getter.
     */
    @get:JvmName("cartClearConfirmLazy")
    val cartClearConfirm : Lazy<String> = lazy { resources.getString(R.string.cart_clear_confirm_message) }
    val cartClearConfirmShort : Lazy<String> = lazy { resources.getString(R.string.cart_clear_confirm_short_message) }
    val allFoods: Lazy<String> = lazy { resources.getString(R.string.all_foods) }

    val loginAgreement : Lazy<String> = lazy { resources.getString(R.string.login_agreement) }
    val termsOfUse : Lazy<String> = lazy { resources.getString(R.string.terms_of_use) }
    val promocodeSelfError : Lazy<String> = lazy { resources.getString(R.string.promocode_order_error_self) }
    val promocodeShareMessage : Lazy<String> = lazy { resources.getString(R.string.promocode_profile_share_message) }
    val promocodeActivated : Lazy<String> = lazy { resources.getString(R.string.promocode_order_activated) }

    val emailHint : Lazy<String> = lazy { resources.getString(R.string.profile_email_hint) }
    val emptyDeliveryParamsError : Lazy<String> = lazy { resources.getString(R.string.ordering_delivery_empty_parameters_error) }
    val loginSubtitleFromCart : Lazy<String> = lazy { resources.getString(R.string.login_subtitle_from_cart) }
    val mapAddressLabel : Lazy<String> = lazy { resources.getString(R.string.map_delivery_address_label) }
    /**
     * This rename and the next four follow the same scheme: Java reaches the Lazy as nameLazy,
     * which leaves getName to the String getter.
     */
    @get:JvmName("errorMessageLazy")
    val errorMessage: Lazy<String> =
        lazy { resources.getString(R.string.error) }
    @get:JvmName("successMessageLazy")
    val successMessage: Lazy<String> =
        lazy { resources.getString(R.string.success) }
    @get:JvmName("promocodeSuccessMessageLazy")
    val promocodeSuccessMessage: Lazy<String> =
        lazy { resources.getString(R.string.promocode_success_message) }
    @get:JvmName("noInternetErrorLazy")
    val noInternetError: Lazy<String> =
        lazy { resources.getString(R.string.error_no_internet) }
    @get:JvmName("unexpectedErrorLazy")
    val unexpectedError: Lazy<String> =
        lazy { resources.getString(R.string.error_unexpected) }

    val selectCityPrompt: Lazy<String> =
        lazy { resources.getString(R.string.select_location_need_select_city) }

    /**
     * As with every property here, the text is read once per instance and then kept, so it does
     * not follow a later locale change; only a new instance rereads it.
     */
    val bookingToday: Lazy<String> =
        lazy { resources.getString(R.string.booking_today) }
    val bookingTomorrow: Lazy<String> =
        lazy { resources.getString(R.string.booking_tomorrow) }

    val profileValidationFailure: Lazy<String> =
        lazy { resources.getString(R.string.profile_edit_validation_failure) }
    val bookingError: Lazy<String> =
        lazy { resources.getString(R.string.booking_error) }
    val bookingRejected: Lazy<String> =
        lazy { resources.getString(R.string.booking_rejected) }
    val bookingAutoRejected: Lazy<String> =
        lazy { resources.getString(R.string.booking_auto_rejected) }
    val bookingRestaurantClosed: Lazy<String> =
        lazy { resources.getString(R.string.booking_restaurant_closed) }
    val proceedLabel: Lazy<String> =
        lazy { resources.getString(R.string.proceed) }

    val emptyBookingError : Lazy<String> = lazy { resources.getString(R.string.ordering_error_empty_booking) }
    /**
     * Reads the same resource as emptyTableNumberMessage at the end, so both properties yield
     * equal text and a change to that string affects both.
     */
    val emptyTableNumberError : Lazy<String> = lazy { resources.getString(R.string.empty_table_number_error) }
    val wrongTimeError : Lazy<String> = lazy { resources.getString(R.string.ordering_error_wrong_time) }
    val emptyNameError : Lazy<String> = lazy { resources.getString(R.string.ordering_error_empty_name) }
    val emptyPersonsError : Lazy<String> = lazy { resources.getString(R.string.ordering_error_empty_persons) }
    val emptyTableNumberMessage : Lazy<String> = lazy { resources.getString(R.string.empty_table_number_error) }
}
