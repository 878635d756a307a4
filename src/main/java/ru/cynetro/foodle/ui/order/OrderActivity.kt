/*
 * Shows one order's live status screen: onCreate builds the views, attaches the injected
 * presenter, styles the map, wires click listeners and asks the presenter to load the order by the
 * id in the launching intent, plus the saved card bindings. The presenter answers through the
 * OrderPaymentView callbacks. showOrder fills the header, the delivery or pickup block and the
 * buttons from the order's type and status, and reloads the order while its status is not final.
 * showPaymentDetails lights the progress steps, builds the payment section on the third update
 * that reports "created", and for any non-final status posts another refresh five seconds later.
 * mOrder keeps the last order shown for showAddress. The presenter holds restaurantInfo, bindings,
 * paymentType and bindingId, which the payment section reads and writes.
 */
package ru.cynetro.foodle.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.bindView
import app.util.dp2px
import app.util.formatPrice
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.snackbar.Snackbar
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView
import app.model.Order
import app.dialog.NamedCount
import app.ui.sheet.BaseActivity
import app.onboarding.RateOrderFragment
import app.order.callbacks.ActivityClickListener
import app.order.callbacks.CallContactClickListener
import app.order.callbacks.CancelOrderClickListener2
import app.order.callbacks.CloseActivityClickListener
import app.order.callbacks.FilterButtonClickListener
import app.order.callbacks.ForwardClickListener
import app.order.callbacks.HideAndLoadOrderRunnable
import app.order.callbacks.MarkerMapRunnable
import app.order.callbacks.OpenPaymentClickListener
import app.order.callbacks.OpenUrlClickListener
import app.order.callbacks.OrderClickListener
import app.order.callbacks.OrderPaymentView
import app.order.callbacks.OrderPresenter
import app.order.callbacks.OrderViewClickListener
import app.order.callbacks.PayClickListener
import app.order.callbacks.RepeatOrderClickListener
import app.order.callbacks.ResetTabsRunnable
import app.order.callbacks.SecondaryClickListener
import app.order.callbacks.ShareOrderClickListener
import app.order.callbacks.ShowDialogClickListener
import app.order.callbacks.TriggerImageClickListener
import foodle.platform.a0d5.R
import javax.inject.Inject
import ru.cynetro.foodle.ui.cart.CartActivity
import ru.cynetro.foodle.ui.foodleviews.FilterButton
import ru.cynetro.foodle.ui.payment.PaymentActivity
import ru.cynetro.foodle.util.ThreePositionSliderView

class OrderActivity : BaseActivity(), OrderPaymentView, OnMapReadyCallback {
    /**
     * Counts the showPaymentDetails calls whose status was "created". It is never reset, so it
     * counts all such updates, not only consecutive ones.
     */
    private var createdCount = 0
    /**
     * Set to true at the start of onDestroy, before super.onDestroy runs, and never set back to
     * false.
     */
    var destroyed = false
    /**
     * Rating dialog kept for the whole activity; onCreate sets its ratingCallback to send the
     * review through the presenter.
     */
    var feedbackView: RateOrderFragment = RateOrderFragment()
    private val closeButton: RelativeLayout by bindView(R.id.closeButton)
    private val cancelOrderButton: Button by bindView(R.id.cancelOrderButton)
    private val repeatOrderButton: Button by bindView(R.id.repeatOrderButton)
    private val orderDetailsButton: Button by bindView(R.id.orderDetailsButton)
    private val deliveryDataLayout: ConstraintLayout by bindView(R.id.deliveryDataLayout)
    private val noDeliveryDataLayout: ConstraintLayout by bindView(R.id.noDeliveryDataLayout)
    private val restAddressTextView: TextView by bindView(R.id.restAddressTextView)
    private val noDeliveryTitle: TextView by bindView(R.id.noDeliveryTitle)
    private val orderStatusTitle: TextView by bindView(R.id.orderStatusTitle)
    private val step1Selected: RelativeLayout by bindView(R.id.step1Selected)
    private val step2Selected: RelativeLayout by bindView(R.id.step2Selected)
    private val step3Selected: RelativeLayout by bindView(R.id.step3Selected)
    private val step4Selected: RelativeLayout by bindView(R.id.step4Selected)
    private val step3Stroke: ImageView by bindView(R.id.step3Stroke)
    private val step3Container: RelativeLayout by bindView(R.id.step3Container)
    private val makeFeedbackButton: Button by bindView(R.id.makeFeedbackButton)
    private val payOrderButton: Button by bindView(R.id.payOrderButton)
    private val rootLayout: ConstraintLayout by bindView(R.id.rootLayout)
    private val paymentLayout: RelativeLayout by bindView(R.id.paymentLayout)
    private val blurImageView: ImageView by bindView(R.id.blurImageView)
    private val mapScreenshot: ImageView by bindView(R.id.mapScreenshot)
    /**
     * Public slider for choosing the payment type. Its options are set only in bindPaymentCards.
     */
    val threePositionSliderViewPayment: ThreePositionSliderView by bindView(
        R.id.threePositionSliderView
    )
    private val googlePayment: RelativeLayout by bindView(R.id.googlePayment)
    private val cardPayment: RelativeLayout by bindView(R.id.cardPayment)
    val loadingView: ConstraintLayout by bindView(R.id.loadingView)
    private val cardsLayout: HorizontalScrollView by bindView(R.id.cardsLayout)
    private val paymentCardsContainer: LinearLayout by bindView(R.id.paymentCardsContainer)
    private val cartCost: TextView by bindView(R.id.cartCost)
    private val deliveryCostLayout: ConstraintLayout by bindView(R.id.deliveryCostLayout)
    private val deliveryCost: TextView by bindView(R.id.deliveryCost)
    private val tipsCostLayout: ConstraintLayout by bindView(R.id.tipsCostLayout)
    private val tipsCost: TextView by bindView(R.id.tipsCost)
    private val bonusesCostLayout: ConstraintLayout by bindView(R.id.bonusesCostLayout)
    private val bonusesCost: TextView by bindView(R.id.bonusesCost)
    private val fullCost: TextView by bindView(R.id.fullCost)
    private val orderNumber: TextView by bindView(R.id.orderNumber)
    val imageViewWhatsapp: ImageView by bindView(R.id.imageViewWhatsapp)
    private val imageViewWhatsappCopy: ImageView by bindView(R.id.imageViewWhatsappCopy)
    val imageViewTelegram: ImageView by bindView(R.id.imageViewTelegram)
    private val imageViewTelegramCopy: ImageView by bindView(R.id.imageViewTelegramCopy)
    val imageViewPhone: ImageView by bindView(R.id.imageView2)
    private val imageViewPhoneCopy: ImageView by bindView(R.id.imageView2Copy)
    private val feedbackLayout: RelativeLayout by bindView(R.id.feedbackLayout)
    private val progressBarLayout: RelativeLayout by bindView(R.id.progressBarLayout)
    private val mapClickBlocker: RelativeLayout by bindView(R.id.mapClickBlocker)
    /**
     * Read once, on first access, from the launching intent's extras under ORDER_ID. It throws if
     * the activity was started with no extras at all; getInt gives 0 when only the key is missing.
     * Launch through createIntent so the key is set.
     */
    val restId: Int by lazy {
        intent.extras!!.getInt(ORDER_ID)
    }
    private val deliveryTimeTextView: TextView by bindView(R.id.deliveryTimeTextView)
    /**
     * Set by both showOrder and showPaymentDetails. showAddress reads it, so calling that earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mOrder: Order
    /**
     * MapKit view, assigned in onCreate from R.id.map before its style is applied.
     */
    lateinit var mMap: MapView

    /**
     * Filled by appComponent in onCreate. If appComponent is null the inject is skipped and the
     * first use of presenter throws.
     */
    @Inject
    lateinit var presenter: OrderPresenter

    /**
     * Only hides the overlay; it does not touch the progress bar or any other layout.
     */
    override fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /**
     * The order of steps matters: the layout must be set before any bound view or findViewById is
     * used, and injection must come before attachView. attachView must also precede loadId, so
     * that the presenter's callbacks have a view to reach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_activity)
        appComponent?.inject(this)
        presenter.attachView(this)
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen edges, so content can
        // extend under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        mMap = findViewById(R.id.map)
        // A JSON array holding one MapKit style rule for polygon features tagged "poi".
        // setMapStyle applies it to this map.
        val mapStyle = "[" +
                "        {" +
                "            \"types\": \"polygon\"," +
                "            \"tags\": {" +
                "                \"all\": [" +
                "                    \"poi\"" +
                "                ]" +
                "            }," +
                "            \"stylers\": {" +
                "                \"color\": \"fff\"" +
                "            }" +
                "        }" +
                "    ]"
        mMap.map.setMapStyle(mapStyle)
        // Each listener receives this activity, so it can act on the screen's views and presenter.
        cancelOrderButton.setOnClickListener(CancelOrderClickListener2(this))
        repeatOrderButton.setOnClickListener(RepeatOrderClickListener(this))
        // Giving the loading overlay a click listener makes it clickable, so taps on it are
        // consumed instead of reaching the views beneath.
        loadingView.setOnClickListener(OrderClickListener.INSTANCE)
        closeButton.setOnClickListener(CloseActivityClickListener(this))
        // The intent id is passed as a string. loadBindings fills presenter.bindings, which
        // bindPaymentCards later turns into card buttons.
        presenter.loadId(restId.toString())
        presenter.loadBindings()
        makeFeedbackButton.setOnClickListener(ShowDialogClickListener(this))
        // Forwards the four ratings and the text to the presenter together with restId as the
        // review target.
        feedbackView.ratingCallback = { generalRate: Int, speedRate: Int, personalRate: Int, quantityRate: Int, text: String ->
            presenter.sendReview(
                restId,
                generalRate,
                speedRate,
                personalRate,
                quantityRate,
                text
            )
        }
        payOrderButton.setOnClickListener(ActivityClickListener(this))
        cardPayment.setOnClickListener(PayClickListener(this))
        // Like the loading overlay, this layer consumes taps over the map area.
        mapClickBlocker.setOnClickListener(OrderViewClickListener.INSTANCE)
        // The Whatsapp icons get visibility and listeners only when this preference flag is true.
        // Otherwise they keep their layout visibility and have no listener.
        if (presenter.dataManager.preferences.isSupportWhatsappAvailable) {
            // Support Whatsapp is available
            imageViewWhatsapp.visibility = View.VISIBLE
            imageViewWhatsappCopy.visibility = View.VISIBLE
            imageViewWhatsapp.setOnClickListener(ShareOrderClickListener(this))
            imageViewWhatsappCopy.setOnClickListener(SecondaryClickListener(this))
        }
        if (presenter.dataManager.preferences.isSupportTelegramAvailable) {
            // Support Telegram is available
            imageViewTelegram.visibility = View.VISIBLE
            imageViewTelegramCopy.visibility = View.VISIBLE
            imageViewTelegram.setOnClickListener(OpenUrlClickListener(this))
            imageViewTelegramCopy.setOnClickListener(ForwardClickListener(this))
        }
        //Setup phone links
        imageViewPhone.setOnClickListener(CallContactClickListener(this))
        imageViewPhoneCopy.setOnClickListener(TriggerImageClickListener(this))
    }

    /**
     * Called by the presenter with a loaded order. Changes of visibility stack in sequence, so the
     * status checks after the type branch can override what the branch set.
     */
    override fun showOrder(order: Order) {
        this.mOrder = order
        // The header text is "Заказ № " followed by the order number.
        orderNumber.text = "Заказ № ${order.orderNumber}"
        // The feedback block shows only for completed orders that have no feedbackParams yet. For
        // other statuses its visibility is left as it was.
        if (order.status.name.lowercase() == "completed") {
            // Show feedback
            if (order.feedbackParams == null) {
                feedbackLayout.visibility = View.VISIBLE
            } else {
                feedbackLayout.visibility = View.GONE
            }
        }
        // Picks one of three layouts by order.type.value: "delivery", "visit", or anything else,
        // which gets the wait-for-you block with the restaurant address.
        if (order.type.value == "delivery") {
            deliveryDataLayout.visibility = View.VISIBLE
            noDeliveryDataLayout.visibility = View.GONE
            // Hour and minute are zero-padded by hand, e.g. hour 9 and minute 5 give "09" and
            // "05". With day "07" and a month name, the text reads "09:05 07 <month>".
            val hourNumber = order.visitAt.toLocalTime().hourOfDay.toString()
            val hour: String = if (Integer.parseInt(hourNumber) < 10) {
                "0$hourNumber"
            } else {
                hourNumber
            }

            val minuteNumber = order.visitAt.toLocalTime().minuteOfHour.toString()
            val minute: String = if (Integer.parseInt(minuteNumber) < 10) {
                "0$minuteNumber"
            } else {
                minuteNumber
            }
            val monthFormat = order.visitAt.toDate()
            val dateFormat = order.visitAt.toDate()

            // "MMMM" yields the full month name in the device locale; "dd" yields a two-digit day.
            val typeMonth = DateFormat.format("MMMM", monthFormat)
            val typeDay = DateFormat.format("dd", dateFormat) as String
            deliveryTimeTextView.text = "$hour:$minute $typeDay $typeMonth"

        } else if (order.type.value == "visit") {
            deliveryDataLayout.visibility = View.VISIBLE
            noDeliveryDataLayout.visibility = View.GONE
            step3Stroke.visibility = View.GONE
            step3Container.visibility = View.GONE
        } else {
            // Any other type shows the restaurant address and a title such as "Мы ждем вас \n07
            // <month> в 09:05", built with the same padding as above.
            deliveryDataLayout.visibility = View.GONE
            noDeliveryDataLayout.visibility = View.VISIBLE
            restAddressTextView.text = order.restaurant.address

            val dateFormat = order.visitAt.toDate()
            val dateFormatDay = order.visitAt.toDate()

            val month = DateFormat.format("MMMM", dateFormat)
            val day = DateFormat.format("dd", dateFormatDay)
            val hourNumber = order.visitAt.toLocalTime().hourOfDay.toString()
            val hour: String = if (Integer.parseInt(hourNumber) < 10) {
                "0$hourNumber"
            } else {
                hourNumber
            }

            val minuteNumber = order.visitAt.toLocalTime().minuteOfHour.toString()
            val minute: String = if (Integer.parseInt(minuteNumber) < 10) {
                "0$minuteNumber"
            } else {
                minuteNumber
            }
            val typeDay = day as String
            noDeliveryTitle.text = "Мы ждем вас \n$typeDay $month в $hour:$minute"
        }
        // The listener gets this order, so the details button acts on the order just shown.
        orderDetailsButton.setOnClickListener(OpenPaymentClickListener(order, this))
        // Seven statuses count as final here. For them the cancel button is replaced by repeat,
        // and the delivery block and progress bar are hidden, overriding the type branch above.
        if (order.status.name.lowercase() == "rejected"
            || order.status.name.lowercase() == "auto_rejected"
            || order.status.name.lowercase() == "completed"
            || order.status.name.lowercase() == "canceled_by_user"
            || order.status.name.lowercase() == "canceled_by_user_without_payment"
            || order.status.name.lowercase() == "canceled_by_system"
            || order.status.name.lowercase() == "canceled_by_restaurant") {
            cancelOrderButton.visibility = View.GONE
            repeatOrderButton.visibility = View.VISIBLE
            deliveryDataLayout.visibility = View.GONE
            progressBarLayout.visibility = View.GONE
        }

        // An approved order can no longer be cancelled from here, and its delivery block is forced
        // visible.
        if (order.status.name.lowercase() == "approved") {
            cancelOrderButton.visibility = View.GONE
            deliveryDataLayout.visibility = View.VISIBLE
        }

        // The exact negation of the final-status check above: only active orders are fetched
        // again.
        if (order.status.name.lowercase() != "rejected"
            && order.status.name.lowercase() != "auto_rejected"
            && order.status.name.lowercase() != "completed"
            && order.status.name.lowercase() != "canceled_by_user"
            && order.status.name.lowercase() != "canceled_by_user_without_payment"
            && order.status.name.lowercase() != "canceled_by_system"
            && order.status.name.lowercase() != "canceled_by_restaurant") {
            presenter.loadOrder(order.id)
        }
        // Posts MarkerMapRunnable once, one second later, on the handler of the thread running
        // showOrder.
        val markerMapRunnable = MarkerMapRunnable(this)
        val delay: Long = 1000
        Handler().postDelayed(markerMapRunnable, delay)

    }

    /**
     * Builds the payment section once. The visibility check makes later calls return early, and
     * each "created" update after the third calls this again.
     */
    fun bindPaymentCards() {
        if (paymentLayout.visibility == View.VISIBLE) return
        paymentLayout.visibility = View.VISIBLE
        val typesList = ArrayList<NamedCount>()
        typesList.add(NamedCount("0", "Картой", 0))
        // restaurantInfo is asserted non-null here, so this must only be reached after the
        // presenter has stored the order's restaurant; the card option "0" is always offered,
        // while cash and card-to-courier are added only when their flags are non-zero.
        if (presenter.restaurantInfo!!.payCash != 0) {
            typesList.add(NamedCount("1", "Наличными", 1))
        }
        if (presenter.restaurantInfo!!.payCard != 0) {
            typesList.add(NamedCount("2", "Картой курьеру", 2))
        }
        threePositionSliderViewPayment.setTypesList(typesList)
        // Each slider selection is written straight to presenter.paymentType.
        threePositionSliderViewPayment.setOnPositionSelected {
            presenter.paymentType = it
        }
        // ResetTabsRunnable runs 200 ms later, after the slider has received its type list.
        val resetTabsRunnable = ResetTabsRunnable(this)
        val delay: Long = 200
        Handler().postDelayed(resetTabsRunnable, delay)
        // The container is cleared before buttons are added, so a rebuild does not duplicate
        // cards.
        val cards = presenter.bindings
        val views = arrayListOf<FilterButton>()
        paymentCardsContainer.removeAllViews()
        for (card in cards) {
            val binding = card.bindingId
            val maskedPan = card.maskedPan
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Margins are given in dp and converted to pixels: 9 dp above each button and 15 dp at
            // its start.
            params.topMargin = dp2px(9)
            params.marginStart = dp2px(15)
            val view = FilterButton(this).apply {
                layoutParams = params
                setVisibleOpenIcon(false)
                // For a card with a binding, the title is "* " plus the part of maskedPan after
                // "XXXXXX", e.g. "123456XXXXXX7890" gives "* 7890". maskedPan must contain that
                // marker, or index 1 is out of range. Cards without a binding show maskedPan as
                // is.
                if (binding.isNotEmpty()) {
                    val parsedPan = maskedPan.split("XXXXXX")[1]
                    val pan = "* $parsedPan"
                    title = pan
                } else {
                    title = maskedPan
                }
                // tag holds the card's position from indexOf. The card at position 0 starts
                // selected, and its bindingId goes to presenter.bindingId, so a card is chosen
                // even with no tap.
                tag = cards.indexOf(card)
                if (tag == 0) {
                    filterSelected = true
                    presenter.bindingId = binding
                }
            }
            // Every listener shares the same views list. The list fills as the loop runs, so by
            // the time of any click it holds all the card buttons.
            view.setOnClickListener(
                FilterButtonClickListener(
                    views,
                    view,
                    this,
                    card
                )
            )
            views.add(view)
            paymentCardsContainer.addView(view)
        }
    }

    /**
     * Opens the cart screen and closes this one.
     */
    override fun showProgress() {
        startActivity(CartActivity.createIntent(this))
        finish()
    }

    /**
     * Opens a fresh OrderActivity for the same restId, then finishes this instance.
     */
    override fun openPayment(id: Int) {
        startActivity(createIntent(baseContext, restId))
        finish()
    }

    /**
     * The Snackbar is anchored to paymentLayout, and its text may wrap to three lines. The !!
     * throws if the layout has no R.id.snackbar_text view.
     */
    override fun showError(error: String) {
        Snackbar.make(paymentLayout, error, Snackbar.LENGTH_LONG).apply {
            (view.findViewById<TextView>(
                R.id.snackbar_text
            ))!!.maxLines = 3
        }.show()
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onMapReady(googleMap: GoogleMap) {

    }

    /**
     * MapKit's onStart and onStop follow the activity's own lifecycle, as MapKit expects.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * Hides the loading overlay and opens the payment page for paymentUrl, passing mOrder's id as
     * an Int and its cost value. mOrder must already be set.
     */
    override fun showAddress(paymentUrl: String) {
        loadingView.visibility = View.GONE
        startActivity(
            PaymentActivity.createIntent(
                this,
                paymentUrl, mOrder.id.toInt(), mOrder.cost.value
            )
        )
    }

    /**
     * Handles each refreshed order: progress steps, final-status buttons, the payment offer and
     * scheduling of the next refresh. It also replaces mOrder.
     */
    override fun showPaymentDetails(order: Order) {
        this.mOrder = order
        val hourNumber = order.visitAt.toLocalTime().hourOfDay.toString()
        val hour: String = if (Integer.parseInt(hourNumber) < 10) {
            "0$hourNumber"
        } else {
            hourNumber
        }

        val minuteNumber = order.visitAt.toLocalTime().minuteOfHour.toString()
        val minute: String = if (Integer.parseInt(minuteNumber) < 10) {
            "0$minuteNumber"
        } else {
            minuteNumber
        }

        // Maps appStatus to lit steps: "approved" lights 1, "cooking" lights 1–2,
        // "delivery_or_pickup" lights 1–3 and "completed" lights 1–4. Steps are only ever made
        // visible, never hidden, and any other value leaves them unchanged.
        when (order.appStatus) {
            "approved" -> {
                step1Selected.visibility = View.VISIBLE
                cancelOrderButton.visibility = View.GONE
                progressBarLayout.visibility = View.GONE
                deliveryTimeTextView.text = "$hour:$minute"
            }
            "cooking" -> {
                step1Selected.visibility = View.VISIBLE
                step2Selected.visibility = View.VISIBLE
                orderStatusTitle.text = "Готовится"
                progressBarLayout.visibility = View.GONE
                deliveryTimeTextView.text = "$hour:$minute"
            }
            "delivery_or_pickup" -> {
                step1Selected.visibility = View.VISIBLE
                step2Selected.visibility = View.VISIBLE
                step3Selected.visibility = View.VISIBLE
                orderStatusTitle.text = "В пути"
                progressBarLayout.visibility = View.GONE
                deliveryTimeTextView.text = "$hour:$minute"
            }
            "completed" -> {
                step1Selected.visibility = View.VISIBLE
                step2Selected.visibility = View.VISIBLE
                step3Selected.visibility = View.VISIBLE
                step4Selected.visibility = View.VISIBLE
                progressBarLayout.visibility = View.GONE
                deliveryTimeTextView.text = ""
                makeFeedbackButton.visibility = View.VISIBLE
                orderStatusTitle.text = "Доставлено"
                repeatOrderButton.visibility = View.VISIBLE
            }
        }
        // Same final-status set as in showOrder, except that a completed order keeps its delivery
        // block visible.
        if (order.status.name.lowercase() == "rejected"
            || order.status.name.lowercase() == "auto_rejected"
            || order.status.name.lowercase() == "completed"
            || order.status.name.lowercase() == "canceled_by_user"
            || order.status.name.lowercase() == "canceled_by_user_without_payment"
            || order.status.name.lowercase() == "canceled_by_system"
            || order.status.name.lowercase() == "canceled_by_restaurant"
        ) {
            cancelOrderButton.visibility = View.GONE
            repeatOrderButton.visibility = View.VISIBLE
            if (order.status.name.lowercase() != "completed") {
                deliveryDataLayout.visibility = View.GONE
            }
            progressBarLayout.visibility = View.GONE
        }
        if (order.status.name.lowercase() == "created") {
            // Payment is offered once the order has stayed created for three updates
            if (++createdCount >= 3) {
                payOrderButton.visibility = View.VISIBLE
                bindPaymentCards()
                progressBarLayout.visibility = View.GONE
            }
        } else {
            // Any status other than "created" hides the pay button, even one shown earlier.
            payOrderButton.visibility = View.GONE
            progressBarLayout.visibility = View.GONE
        }

        // "validation" only changes the title and hides the progress bar; the step indicators are
        // left to the appStatus branch above.
        if (order.status.name.lowercase() == "validation") {
            progressBarLayout.visibility = View.GONE
            orderStatusTitle.text = "Ожидает подтверждения"
        }
        if (order.status.name.lowercase() != "rejected"
            && order.status.name.lowercase() != "auto_rejected"
            && order.status.name.lowercase() != "completed"
            && order.status.name.lowercase() != "canceled_by_user"
            && order.status.name.lowercase() != "canceled_by_user_without_payment"
            && order.status.name.lowercase() != "canceled_by_system"
            && order.status.name.lowercase() != "canceled_by_restaurant"
        ) {
            // The order is still active, so it is refreshed again later
            val hideAndLoadOrderRunnable = HideAndLoadOrderRunnable(this, order)
            // Each showPaymentDetails call for an active order posts one HideAndLoadOrderRunnable
            // for 5000 ms later, holding both this activity and the order.
            Handler().postDelayed(hideAndLoadOrderRunnable, 5000)
        }

        // The cart cost is formatted from order.cost with this activity's resources on every
        // update.
        cartCost.text = formatPrice(order.cost, resources)
    }

    /**
     * createIntent stores restId under ORDER_ID, the same key the lazy restId property reads back.
     */
    companion object Launcher {
        private const val ORDER_ID = "ru.cynetro.foodle.extras.restID"

        /**
         * The given context is used only to build the explicit Intent for OrderActivity.
         */
        fun createIntent(context: Context, restId: Int): Intent {
            return Intent(context, OrderActivity::class.java)
                .putExtra(ORDER_ID, restId)
        }
    }
}
