package ru.cynetro.foodle.ui.ordering

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.NamedCount
import app.flow.prefs.SlotGenerator
import app.model.BindCard
import app.model.BookingShortInfo
import app.model.Cart
import app.model.PriceInfo
import app.model.PromoCode
import app.model.UserAddress
import app.ordering.presenter.AddressListConsumer2
import app.ordering.presenter.AddressSheetClickListener
import app.ordering.presenter.ApiErrorConsumer
import app.ordering.presenter.BonusClickListener
import app.ordering.presenter.BookingInfoClickListener
import app.ordering.presenter.CartConsumer
import app.ordering.presenter.DateFilterClickListener
import app.ordering.presenter.DeliveryTabRunnable
import app.ordering.presenter.ErrorConsumer
import app.ordering.presenter.FilterButtonClickListener
import app.ordering.presenter.HideProgressRunnable
import app.ordering.presenter.OrderConfirmClickListener
import app.ordering.presenter.OrderingPresenter
import app.ordering.presenter.OrderingView
import app.ui.sheet.BaseActivity
import app.util.bindView
import app.util.dp2px
import app.util.formatPrice
import com.google.android.material.snackbar.Snackbar
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import foodle.platform.a0d5.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import ru.cynetro.foodle.ui.foodleviews.FilterButton
import ru.cynetro.foodle.ui.order.OrderActivity
import ru.cynetro.foodle.util.ThreePositionSliderView
import ru.cynetro.foodle.util.TwoPositionSliderView

/**
 * Checkout: delivery address, date and time, comment, promo code or bonus points and payment
 * method; the confirm button (OrderConfirmClickListener) places the order and pays it. Started by
 * the cart and the login screen with the restaurant id, the order type and the persons count.
 */
class OrderingActivity : BaseActivity(), OrderingView {

    /**
     * Filled by appComponent inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: OrderingPresenter

    /**
     * Set by the injector; the time slots themselves come through the presenter.
     */
    @Inject
    lateinit var dataSource: SlotGenerator

    val orderingLayout2: View by bindView(R.id.orderingLayout)
    val loadingView: View by bindView(R.id.loadingView)
    val minimalCostWarning: TextView by bindView(R.id.minimalCostWarning)
    val editTextDeliveryAddress: EditText by bindView(R.id.editTextDeliveryAddress)
    val textViewApartment: EditText by bindView(R.id.textViewApartment)
    val textViewDoorPass: EditText by bindView(R.id.textViewDoorPass)
    val textViewGateWay: EditText by bindView(R.id.textViewGateWay)
    val textViewLevel: EditText by bindView(R.id.textViewLevel)
    val textViewTableNumber: EditText by bindView(R.id.textViewTableNumber)
    val orderComment: EditText by bindView(R.id.orderComment)
    val promocodeEdittext2: EditText by bindView(R.id.promocodeEdittext)
    val bonusesEdittext2: EditText by bindView(R.id.bonusesEdittext)
    val twoPositionSliderViewTime2: TwoPositionSliderView by bindView(R.id.twoPositionSliderViewTime)
    private val closeButton: View by bindView(R.id.closeButton)
    private val deliveryLayout: View by bindView(R.id.deliveryLayout)
    private val tableNumberLayout: View by bindView(R.id.tableNumberLayout)
    private val dateTimeLayout: View by bindView(R.id.dateTimeLayout)
    private val daysContainer: LinearLayout by bindView(R.id.daysContainer)
    private val timeTextView: TextView by bindView(R.id.timeTextView)
    private val contactInfoTextView: TextView by bindView(R.id.contactInfoTextView)
    private val promocodeMessageTextView: TextView by bindView(R.id.promocodeMessageTextView)
    private val bonusAmountTextView: TextView by bindView(R.id.bonusAmountTextView)
    private val bonusButton: View by bindView(R.id.bonusButton)
    private val paymentSlider: ThreePositionSliderView by bindView(R.id.paymentSlider)
    private val paymentCardsContainer: LinearLayout by bindView(R.id.paymentCardsContainer)
    private val tipsCostTextView: TextView by bindView(R.id.tipsCostTextView)
    private val cartCostTextView: TextView by bindView(R.id.cartCostTextView)
    private val confirmButton: View by bindView(R.id.confirmButton)

    /**
     * True until a time request starts (BookingInfoClickListener) and again once its slots are
     * shown (HideProgressRunnable); the map screens set it before leaving, so the next resume
     * loads the addresses and the cart again.
     */
    var isFirstLoad = true

    /**
     * Cleared by the confirm click before its requests; set again when an error is shown or an
     * order has been created, so the next tap can retry.
     */
    var isActive = true

    /**
     * "DELIVERY", "EXPORT", "PREORDER" or "WAITER", from the launch intent.
     */
    var selectedType: String = ""

    /**
     * Day buttons: index 0 is today, 1 tomorrow and so on; the tag is the index.
     */
    val dayButtons = ArrayList<FilterButton>()

    /**
     * The order's date; only its date part is sent.
     */
    var selectedDate: DateTime = DateTime()

    /**
     * The order's time of day; only its time part is sent.
     */
    var checkedDateTime: DateTime = DateTime()

    /**
     * The earliest order time worked out from the restaurant, used by the "nearest time" choice.
     */
    private var nearestDateTime: DateTime = DateTime()

    /**
     * The last percent reported by setTips. It stays 0 until the cart reports tips, so an earlier
     * updateTipsForCart sends 0.
     */
    private var tipsPercent = 0

    /**
     * Read lazily from the launch intent; starting without the extra makes the assertion throw.
     */
    private val restId: Int by lazy { intent.extras!!.getInt(EXTRA_REST_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ordering)
        // Injection must come before attachView, because presenter is lateinit until then.
        appComponent?.inject(this)
        presenter.attachView(this)

        // Both extras are required. A missing one throws NullPointerException here, before any
        // loading starts.
        selectedType = intent.getStringExtra(EXTRA_SELECTED_TYPE)!!
        presenter.persons = intent.getStringExtra(EXTRA_PERSONS_QUANTITY)!!

        // The address block is only for delivery, the table number only for a waiter order.
        deliveryLayout.visibility = if (selectedType == "DELIVERY") View.VISIBLE else View.GONE
        tableNumberLayout.visibility = if (selectedType == "WAITER") View.VISIBLE else View.GONE

        closeButton.setOnClickListener { finish() }
        editTextDeliveryAddress.setOnClickListener(AddressSheetClickListener(this))
        bonusButton.setOnClickListener(BonusClickListener(this))
        confirmButton.setOnClickListener(OrderConfirmClickListener(this))

        // Builds DAYS_COUNT buttons: today, tomorrow, then dated ones. On 5 March, for example,
        // the third reads "07.03".
        for (index in 0 until DAYS_COUNT) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.marginEnd = dp2px(8)
            val button = FilterButton(this).apply {
                layoutParams = params
                setVisibleOpenIcon(false)
                title = when (index) {
                    0 -> presenter.resourceManager.bookingToday.value
                    1 -> presenter.resourceManager.bookingTomorrow.value
                    else -> DateTime().plusDays(index).toString("dd.MM")
                }
                // setOrderRequest compares this tag by equals with an Int day offset, so it has to
                // stay an Int.
                tag = index
                // Today starts selected, and setOrderRequest later moves the selection to the
                // nearest time's day.
                filterSelected = index == 0
            }
            button.setOnClickListener(DateFilterClickListener(this, button))
            dayButtons.add(button)
            daysContainer.addView(button)
        }

        // Position 0 orders for the nearest time, position 1 shows the day and time choice.
        twoPositionSliderViewTime2.setTexts(
            getString(R.string.ordering_time_nearest),
            getString(R.string.ordering_time_scheduled)
        )
        // Going back to position 0 drops any scheduled date and time in favour of the nearest one.
        // Position 1 keeps the current values until a new time is picked.
        twoPositionSliderViewTime2.positionListener = { position ->
            if (position == 0) {
                dateTimeLayout.visibility = View.GONE
                selectedDate = nearestDateTime
                checkedDateTime = nearestDateTime
            } else {
                dateTimeLayout.visibility = View.VISIBLE
            }
        }
        // The slider is set after it has been laid out.
        Handler().postDelayed(DeliveryTabRunnable(this), 200)

        // This is the first read of restId, so a launch without the extra fails here.
        presenter.loadScreenData(restId)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first load happens here while
        // isFirstLoad is still true.
        if (isFirstLoad) {
            // Delivery first loads the saved addresses, which then reload the cart; other types
            // load the cart directly.
            if (selectedType == "DELIVERY") {
                presenter.disposables.add(
                    presenter.dataManager.getAddresses(restId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AddressListConsumer2(presenter), ApiErrorConsumer(presenter))
                )
            } else {
                presenter.loadInitialData()
            }
        }
    }

    override fun onDestroy() {
        // The presenter lets go of this view before the activity is torn down.
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Called by the confirm click before the order requests start.
     */
    fun onOrderSubmit() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window's token, so the keyboard closes whichever field has focus.
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Sends the cart's current tips percent again, so the cart comes back recounted.
     */
    fun updateTipsForCart() {
        presenter.disposables.add(
            presenter.dataManager.updateTipsForCart(tipsPercent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CartConsumer(presenter), ErrorConsumer(presenter))
        )
    }

    fun showSnackbar(view: View, text: String) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
    }

    override fun setCart(cart: Cart) {
        loadingView.visibility = View.GONE
        cartCostTextView.text = formatPrice(cart.cost, resources)
        // Delivery carts (type 40) are held to the restaurant's delivery minimum, the others to
        // its plain minimum; the warning blocks the confirm click.
        val restaurant = cart.restaurant
        // With no restaurant in the cart, the warning keeps whatever visibility it had before.
        if (restaurant != null) {
            val minOrder = if (cart.cartType == 40) restaurant.deliveryMinOrder else restaurant.minOrder
            // Strictly less than, so a cost equal to the minimum shows no warning.
            if (cart.cost.value < minOrder.value) {
                // Uses the cart's currency. For example, a cost of 320 against a minimum of 500
                // shows 180.
                val sumToMinOrder = PriceInfo(minOrder.value - cart.cost.value, cart.cost.currency)
                minimalCostWarning.text =
                    getString(R.string.ordering_minimal_cost_warning, formatPrice(sumToMinOrder, resources))
                minimalCostWarning.visibility = View.VISIBLE
            } else {
                minimalCostWarning.visibility = View.GONE
            }
        }
    }

    override fun setPromocodeMessage(message: String) {
        promocodeMessageTextView.text = message
        // Once shown, the message stays visible; nothing here hides it again.
        promocodeMessageTextView.visibility = View.VISIBLE
    }

    override fun setPromoCode(view: PromoCode) {
        promocodeEdittext2.setText(view.code)
    }

    override fun setContactInfo(name: String, phone: String) {
        contactInfoTextView.text = getString(R.string.ordering_contact_info, name, phone)
    }

    /**
     * Opens the time picker limited to the given slots, starting at dateTime's time of day.
     */
    override fun setDeliveryTimes(cost: DateTime, slots: List<Timepoint>) {
        // Posted, so progress is hidden on the next main-loop pass, even when there are no slots.
        Handler().post(HideProgressRunnable(this))
        if (slots.isEmpty()) {
            showSnackbar(orderingLayout2, getString(R.string.ordering_no_time_slots))
            return
        }
        val dialog = TimePickerDialog.newInstance(
            { _, hourOfDay, minute, _ ->
                checkedDateTime = selectedDate.withTime(hourOfDay, minute, 0, 0)
                timeTextView.text = checkedDateTime.toString("HH:mm")
            },
            cost.hourOfDay,
            cost.minuteOfHour,
            true
        )
        // Only the given slots can be picked. The 24-hour flag above matches the "HH:mm" display.
        dialog.setSelectableTimes(slots.toTypedArray())
        dialog.show(supportFragmentManager, "TimePickerDialog")
    }

    override fun setTips(tipsPercent: Int, tipsCost: PriceInfo) {
        this.tipsPercent = tipsPercent
        tipsCostTextView.text = formatPrice(tipsCost, resources)
    }

    /**
     * Takes the earliest order time: it becomes the chosen date and time, and its day is selected.
     */
    override fun setOrderRequest(orderRequest: BookingShortInfo) {
        nearestDateTime = orderRequest.visitAt
        selectedDate = orderRequest.visitAt
        checkedDateTime = orderRequest.visitAt
        timeTextView.text = orderRequest.visitAt.toString("HH:mm")
        timeTextView.setOnClickListener(BookingInfoClickListener(this, orderRequest))
        // Today is 0 and tomorrow 1. A date three or more days away, or in the past, matches no
        // button, so none ends up selected.
        val dayIndex = Days.daysBetween(LocalDate.now(), orderRequest.visitAt.toLocalDate()).days
        for (button in dayButtons) {
            button.filterSelected = button.tag == dayIndex
        }
    }

    override fun setBonusAmount(bonusAmount: Int) {
        bonusAmountTextView.text = getString(R.string.ordering_bonus_amount, bonusAmount)
    }

    /**
     * Online payment ("0") is always offered; cash ("1") and card to the courier ("2") only when
     * their flags are non-zero. The chosen type is both sent with the order and used to pay it.
     */
    override fun setPaymentMethods(isCashAvailable: Int, isCardAvaliable: Int) {
        val typesList = ArrayList<NamedCount>()
        typesList.add(NamedCount("0", getString(R.string.ordering_payment_online), 0))
        if (isCashAvailable != 0) {
            typesList.add(NamedCount("1", getString(R.string.ordering_payment_cash), 1))
        }
        if (isCardAvaliable != 0) {
            typesList.add(NamedCount("2", getString(R.string.ordering_payment_card), 2))
        }
        paymentSlider.setTypesList(typesList)
        paymentSlider.setOnPositionSelected {
            presenter.paymentMode = it
            presenter.paymentType = it
            // Saved cards only matter for online payment.
            paymentCardsContainer.visibility = if (it == 0) View.VISIBLE else View.GONE
        }
        // The first type is selected once the slider has been laid out.
        Handler().postDelayed({
            paymentSlider.updateSelectedWidth()
            paymentSlider.selectIndex(0)
        }, 200)
    }

    override fun setComment(value: String) {
        orderComment.setText(value)
    }

    override fun setFlat(flat: String) {
        textViewApartment.setText(flat)
    }

    override fun setAddress(userAddress: UserAddress) {
        editTextDeliveryAddress.setText(userAddress.address)
        // All five fields are overwritten, so values the user typed are replaced by the saved
        // address's ones.
        textViewApartment.setText(userAddress.flat)
        textViewDoorPass.setText(userAddress.intercom)
        textViewGateWay.setText(userAddress.porch)
        textViewLevel.setText(userAddress.floor)
    }

    /**
     * The order is placed: its screen takes over.
     */
    override fun showOrderId(orderId: Int) {
        startActivity(OrderActivity.createIntent(this, orderId))
        // Finishing here means Back from the order screen does not return to checkout.
        finish()
    }

    override fun showError(message: String) {
        loadingView.visibility = View.GONE
        isActive = true
        showSnackbar(orderingLayout2, message)
    }

    /**
     * One button per saved card; the first starts selected, and a click selects that card.
     */
    override fun setPaymentTypes(cards: List<BindCard>) {
        // Clears earlier buttons, so repeated calls do not stack them.
        paymentCardsContainer.removeAllViews()
        // The Refs let each click listener share this list and its own button. The list is filled
        // during the loop, so every listener sees all buttons once the loop ends.
        val buttons = Ref.ObjectRef<ArrayList<FilterButton>>()
        buttons.element = ArrayList()
        for (card in cards) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.marginEnd = dp2px(8)
            val button = Ref.ObjectRef<FilterButton>()
            button.element = FilterButton(this).apply {
                layoutParams = params
                setVisibleOpenIcon(false)
                title = card.maskedPan
                // indexOf returns the first equal card, so equal duplicates share that card's
                // index.
                tag = cards.indexOf(card)
                if (tag == 0) {
                    filterSelected = true
                    // The first card's bindingId is the default choice. With no cards, nothing is
                    // stored and the container stays empty.
                    presenter.comment = card.bindingId
                }
            }
            button.element.setOnClickListener(FilterButtonClickListener(buttons, button, this, card))
            buttons.element.add(button.element)
            paymentCardsContainer.addView(button.element)
        }
    }

    /**
     * The chosen time is no longer available: the screen data is loaded again, which resets the
     * order time to the nearest one.
     */
    override fun clearOrder() {
        loadingView.visibility = View.GONE
        isActive = true
        // Reloads for the same restaurant, which brings back the nearest time.
        presenter.loadScreenData(restId)
    }

    companion object Launcher {
        /**
         * These keys are both written by createIntent and read in onCreate and restId, so they
         * must stay identical.
         */
        private const val EXTRA_REST_ID = "ru.cynetro.foodle.extras.restID"
        private const val EXTRA_SELECTED_TYPE = "ru.cynetro.foodle.extras.selectedType"
        private const val EXTRA_PERSONS_QUANTITY = "ru.cynetro.foodle.extras.personsQuantity"
        /**
         * Three day buttons: today, tomorrow and the day after.
         */
        private const val DAYS_COUNT = 3

        /**
         * The companion itself, as Java and LoginActivity read it.
         */
        @JvmField
        val launcher: Launcher = this

        /**
         * personsQuantity travels as a String and goes unchanged to presenter.persons.
         */
        fun createIntent(context: Context, restId: Int, selectedType: String, personsQuantity: String): Intent {
            return Intent(context, OrderingActivity::class.java)
                .putExtra(EXTRA_REST_ID, restId)
                .putExtra(EXTRA_SELECTED_TYPE, selectedType)
                .putExtra(EXTRA_PERSONS_QUANTITY, personsQuantity)
        }
    }
}
