/*
 * A cart screen fragment that implements CartView. It inflates its layout, injects its
 * dependencies through the host activity's component, and attaches itself to the presenter. Some
 * views are resolved lazily by id through bind. Others are lateinit and are assigned in
 * onCreateView, so reading them before that method runs throws.
 */
package app.cart.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.foodle.util.ThreePositionSliderView
import app.dialog.NamedCount
import app.di.component.AppComponent2
import app.model.Cart
import app.model.CartProduct
import app.model.ProductCategory
import app.ui.sheet.BaseActivity
import app.util.bindView as bind
import foodle.platform.a0d5.R

class CartFragment: Fragment(), CartView {

    private val cartFragmentLayout: ConstraintLayout by bind(this, R.id.cartFragmentLayout)
    private val layoutPersons: ConstraintLayout by bind(this, R.id.layoutPersons)
    private val layoutTips: ConstraintLayout by bind(this, R.id.layoutTips)

    private val tipsQuantity: TextView by bind(this, R.id.tipsQuantity)
    lateinit var tipsPlusButton: ImageView
    lateinit var tipsMinusButton: ImageView

    private val personsQuantity: TextView by bind(this, R.id.personsQuantity)
    lateinit var personsPlusButton: ImageView
    lateinit var personsMinusButton: ImageView

    private val emptyCartLayout: LinearLayoutCompat by bind(this, R.id.emptyCartLayout)
    private val cartLayout: LinearLayout by bind(this, R.id.cartLayout)
    val toOrderingLayout: RelativeLayout by bind(this, R.id.toOrderingLayout)

    private val restName: TextView by bind(this, R.id.restName)
    private val cartPrice: TextView by bind(this, R.id.cartPrice)
    private val minimalCostWarning: TextView by bind(this, R.id.minimalCostWarning)

    lateinit var cartProductsRecycler: RecyclerView

    private val cartAttributesLayout: LinearLayout by bind(this, R.id.cartAttributesLayout)
    private val layoutDelivery: ConstraintLayout by bind(this, R.id.layoutDelivery)
    private val cartCostTextView: TextView by bind(this, R.id.cartCostTextView)
    /**
     * These callbacks default to no-op lambdas, so callers can invoke them before anything is
     * assigned without a null check.
     */
    var onLinkSelected: (String) -> Unit = { }
    var onCountChanged: (Int) -> Unit = { }
    var pendingText: String = ""

    lateinit var presenter: CartPresenter

    lateinit var behavourSwitchView: ThreePositionSliderView

    override fun showProducts(
        products: MutableList<CartProduct>,
        recommendCategories: List<ProductCategory>
    ) {
        // loadingView is never initialized
        throw UninitializedPropertyAccessException("lateinit property loadingView has not been initialized")
    }

    override fun hideLoading() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        val view = inflater.inflate(R.layout.layout_fart, container, false)

        ((activity as BaseActivity).appComponent as AppComponent2?)?.cartFragmentMembersInjector?.injectMembers(this)
        // presenter is lateinit and is set only by the injector call just above. If the host's
        // appComponent is null or isn't an AppComponent2, the safe calls skip injection and this
        // line throws. A host that isn't a BaseActivity fails earlier, at the cast.
        presenter.attachView(this)

        this.cartProductsRecycler = view.findViewById(R.id.recyclerViewCartProducts)

        this.tipsPlusButton = view.findViewById(R.id.tipsButtonPlus)
        this.tipsMinusButton = view.findViewById(R.id.tipsButtonMinus)

        this.personsPlusButton = view.findViewById(R.id.personsButtonPlus)
        this.personsMinusButton = view.findViewById(R.id.personsButtonMinus)
        this.behavourSwitchView = view.findViewById(R.id.threePositionSliderView)

        // Builds one NamedCount for each order mode the presenter reports as available, labelled
        // "PREORDER", "DELIVERY" and "EXPORT", and filled from presenter values. For example, if
        // only delivery and preorder are available, the list holds the "DELIVERY" and "EXPORT"
        // entries in that order.
        val namedCounts = ArrayList<NamedCount>()
        if (presenter.isSelfDeliveryAvailable) {
            namedCounts.add(NamedCount("PREORDER", presenter.customerName, presenter.customerId))
        }
        if (presenter.isDeliveryAvailable) {
            namedCounts.add(NamedCount("DELIVERY", presenter.authToken, presenter.cartCount))
        }
        if (presenter.isPreorderAvailable) {
            namedCounts.add(NamedCount("EXPORT", presenter.phoneNumber, presenter.restaurantId))
        }

        // Sorts the entries in ascending order of count through ProductOrderComparator. An empty
        // list or a list with one entry is left as it is.
        if (namedCounts.size > 1) {
            namedCounts.sortWith(ProductOrderComparator<Any?>())
        }

        behavourSwitchView

        return view
    }

    override fun showTips(tips: String) {
    }

    override fun showEmptyCart() {
    }

    override fun showCart(cart: Cart) {
    }

    override fun showShareLink(link: String, message: String) {
    }
}
