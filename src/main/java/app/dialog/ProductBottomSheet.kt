/*
 * Shows one product in a bottom sheet: its name, ingredients, extra fields, weight, image, price,
 * a quantity stepper and one selectable view per modification group. The caller first passes the
 * product and cart state through setProductData and the listener setters, then shows the fragment;
 * onCreateView reads that state to bind the views and wire the buttons. Quantity changes and
 * modification picks all end in updateTotalPrice, which recomputes the line total from the product
 * price, the selected modification prices and the quantity label. Cart effects leave the sheet
 * only through the stored callbacks.
 */
package app.dialog

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import app.model.PriceInfo
import app.model.Product
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.CoroutineUtils
import foodle.platform.a0d5.R
import ru.cynetro.foodle.util.ShareButtonView

class ProductBottomSheet: BottomSheetDialogFragment() {

    lateinit var productImage: ImageView
    lateinit var textViewProductName: TextView
    lateinit var textViewFooterDescription: TextView
    lateinit var modificationsContainer: LinearLayoutCompat

    lateinit var productItem: Product
    /**
     * Starting quantity from setProductData; it is raised only by the first add tap, while plus
     * and minus change the quantity label alone, so updateTotalPrice reads the label rather than
     * this field.
     */
    var qunatity = 0
    /**
     * When false, plus and minus only recompute the price; when true, they also change the
     * displayed count and report it through onQuantityChanged.
     */
    var inCart = false
    var addButtonVisibility = 1



    lateinit var buttonMinus: ImageView
    lateinit var buttonPlus: ImageView
    lateinit var product_price_tv: TextView
    lateinit var bju: TextView
    lateinit var productFullCost: TextView
    lateinit var footerButtonAdd: CardView
    lateinit var footerButtonTextView: TextView
    lateinit var textViewQuantity: TextView
    lateinit var footerLayout: RelativeLayout
    lateinit var shareButtonViewProduct: ShareButtonView


    lateinit var originalPriceWithNoDiscount : TextView
    lateinit var textViewWeight: TextView

    /**
     * Filled in the same order as productItem.modifications; updateTotalPrice relies on that
     * positional match.
     */
    val modificationViews = ArrayList<ModificationGroupView>()

    /**
     * Each callback defaults to a do-nothing object, so invoking it before a setter is called has
     * no effect.
     */
    var onModificationsChanged: ((Int, Int, Int, ArrayList<Int>) -> Unit) =
            ModificationsChangedListener

    private object ModificationsChangedListener : (Int, Int, Int, ArrayList<Int>) -> Unit {
        override fun invoke(newtotal: Int, productId: Int, qty: Int, selectedModifications:ArrayList<Int>) {}
    }


    var onQuantityChanged: ((Int, Int) -> Unit) = QuantityChangedListener

    private object QuantityChangedListener : (Int, Int) -> Unit {
        override fun invoke(newValue: Int, productId: Int) {}
    }


    private var onAddClick: ((Int) -> Unit) = AddClickListener

    private object AddClickListener : (Int) -> Unit {
        override fun invoke(productId: Int) {}
    }

    companion object {}


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.product_bottom_sheet, container, false)

        buttonMinus = rootView.findViewById<ImageView>(R.id.minus_btn_b)
        buttonPlus = rootView.findViewById<ImageView>(R.id.plus_btn)
        product_price_tv = rootView.findViewById<TextView>(R.id.product_price_tv)
        productFullCost = rootView.findViewById<TextView>(R.id.productFullCost)
        footerButtonAdd = rootView.findViewById<CardView>(R.id.confirmCardView)
        footerButtonTextView =
            rootView.findViewById<TextView>(R.id.footerButtonTextView)
        textViewQuantity = rootView.findViewById<TextView>(R.id.quantity_tv)
        bju = rootView.findViewById<TextView>(R.id.bju)
        productImage = rootView.findViewById(R.id.productImage)
        textViewProductName = rootView.findViewById(R.id.product_name_tv)
        textViewFooterDescription = rootView.findViewById(R.id.product_description_tv)
        modificationsContainer = rootView.findViewById(R.id.modificationsContainer)
        val scrollView = rootView.findViewById<NestedScrollView>(R.id.scrollView)
        footerLayout = rootView.findViewById(R.id.footerLayout)
        shareButtonViewProduct = rootView.findViewById(R.id.shareButtonViewProduct)


        originalPriceWithNoDiscount= rootView.findViewById<TextView>(R.id.originalPriceWithNoDiscount)
        originalPriceWithNoDiscount.setText("1000P")
        // The strike-through flag is ORed into the existing paint flags so the others stay set;
        // the text is replaced later by updateTotalPrice when a different base price exists.
        originalPriceWithNoDiscount.setPaintFlags(originalPriceWithNoDiscount.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

        textViewWeight = rootView.findViewById<TextView>(R.id.textViewWeight)



        this.dialog!!.setOnShowListener { dialog ->
        }


        // Tapping share also fires the add callback with the product id, and the button's progress
        // is hidden 2000 ms later by a Handler bound to the looper of the thread that builds the
        // view.
        shareButtonViewProduct.onShareClick = {
            onAddClick.invoke(productItem.id)
            Handler().postDelayed({
                shareButtonViewProduct.setProgressInvisible()

            }, 2000)

        }



        // productItem is lateinit, so setProductData must run before the view is created or this
        // access throws UninitializedPropertyAccessException.
        textViewProductName.text = productItem.name
        textViewFooterDescription.text = productItem.ingredients
        bju.text = productItem.additionalFields


        // No ingredients means the description line is removed from the layout entirely, not left
        // as a blank gap.
        if (textViewFooterDescription.text.isEmpty()) {
            textViewFooterDescription.visibility = View.GONE
        }

        val price = CoroutineUtils.formatPrice(productItem.price, resources)
        product_price_tv.text = price


        textViewWeight.text = CoroutineUtils.formatWeight(productItem.weight, requireContext().resources)

        // Glide loads the image asynchronously, and the view fades to full opacity over 200 ms; an
        // empty image string hides the view instead.
        if (productItem.image.length > 0) {
            Glide.with(rootView.context)
                .load(productItem.image)
                .into(productImage)
            productImage.animate().alpha(1f).setDuration(200)
        } else {
            productImage.visibility = View.GONE
        }




        footerButtonTextView.text = if (inCart) getString(R.string.footer_ok) else getString(R.string.footer_add)

        // At zero the minus button is disabled and drawn at half opacity, and the quantity label
        // keeps whatever text it already has.
        if (qunatity != 0) {
            textViewQuantity.text = qunatity.toString()
            buttonMinus.isClickable = true
            buttonMinus.alpha = 1f
        } else {
            buttonMinus.isClickable = false
            buttonMinus.alpha = 0.5f
        }

        buttonPlus.setOnClickListener {
            if (inCart) {
                var count = textViewQuantity.text.toString().toInt()
                count++
                textViewQuantity.text = count.toString()

                onQuantityChanged.invoke(qunatity, productItem.id)
            }
            updateTotalPrice()
        }
        // Reaching zero or below disables minus and closes the sheet, and the total is still
        // recomputed afterwards.
        buttonMinus.setOnClickListener {
            if (inCart) {
                var count = textViewQuantity.text.toString().toInt()
                count--
                textViewQuantity.text = count.toString()
                onQuantityChanged.invoke(-1, productItem.id)
                if (count <= 0) {
                    buttonMinus.isClickable = false
                    buttonMinus.alpha = 0.5f
                    this.dismiss()
                }
            }
            updateTotalPrice()
        }



        footerButtonAdd.setOnClickListener {
            if (inCart) {
                this@ProductBottomSheet.dismiss()
            } else {
                inCart = true
                onAddClick.invoke(productItem.id)
                qunatity++
                textViewQuantity.text = qunatity.toString()
                buttonMinus.isClickable = true
                buttonMinus.alpha = 1f
                footerButtonTextView.text =  "Ok"
                updateTotalPrice()
            }
        }
        // The footer ends on AddToCartClickListener, which replaces the handler above: it checks
        // the mandatory groups and sends the chosen modifications.
        footerButtonAdd.setOnClickListener(AddToCartClickListener(this))

        // Cleared before rebuilding so that a recreated view does not keep group views from an
        // earlier layout.
        modificationViews.clear()
        val p = productItem
        if (p.modifications.isNotEmpty()) {
            modificationsContainer.removeAllViews()
            // One params object is shared by every group view, and the bottom margin of 20 is in
            // raw pixels, not dp.
            val layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            layoutParams.bottomMargin = 20

            p.modifications.forEach {
                val view = ModificationGroupView(requireContext())
                view.layoutParams = layoutParams
                view.setModificationGroup(it)
                modificationsContainer.addView(view)
                modificationViews.add(view)

                // Any selection change in a group recomputes the total straight away.
                view.onChangedCallback = { updateTotalPrice() }
            }
        } else {
            modificationsContainer.visibility = View.GONE
        }

        // Sets the initial total once all group views exist, so preselected items are already
        // counted.
        updateTotalPrice()

        return rootView
    }




    /**
     * Only stores state for onCreateView; it does not touch views, so calling it after the view
     * exists does not refresh the screen.
     */
    fun setProductData(product: Product, inCart: Boolean, qunatity: Int){
        this.productItem = product
        this.qunatity = qunatity
        this.inCart = inCart
        if (qunatity != 0)
            addButtonVisibility = 0
    }

    /**
     * These setters replace the no-op defaults; they should be called before the user interacts
     * with the sheet, because handlers read the fields when they run.
     */
    fun setAddClickListener(listener: (Int) -> Unit) {
        onAddClick = listener
    }


    fun setQuantityChangedListener(listener: (Int, Int) -> Unit) {
        onQuantityChanged = listener
    }


    fun setModificationsChangedListener(listener: (Int, Int, Int, ArrayList<Int>) -> Unit) {
        onModificationsChanged = listener
    }

    /**
     * Sums the prices of selected items in every group, adds the product price and multiplies by
     * the quantity label, e.g. price 250 with items at 30 and 20 and quantity 2 gives (250 + 50) ×
     * 2 = 600.
     */
    fun updateTotalPrice() {
        var priceOfModifications = 0.0
        modificationViews.forEach { modificationView ->
            val selectedIds = modificationView.getSelectedItems()

            // The group shown by this view is the one at the same position in the product
            val group = productItem.modifications.find {
                // The group is taken from the product list at this view's index and then looked up
                // again by id, so with duplicate ids the first matching group is used.
                it.id == productItem.modifications[modificationViews.indexOf(modificationView)].id
            }
            group!!.let {
                it.items.forEach(fun(modificationItem) {
                    if (selectedIds.contains(modificationItem.id))
                        priceOfModifications += modificationItem.price.value;
                })
            }
        }

        // The label must hold a plain integer whenever this runs, because toInt throws
        // NumberFormatException on any other text.
        val quantity = textViewQuantity.text.toString().toInt().toDouble()
        val priceInfo = PriceInfo(((productItem.price.value + priceOfModifications) * quantity).toFloat(), productItem.price.currency)
        productFullCost.text =
            CoroutineUtils.formatPrice(priceInfo, resources)


        val discountPrice = productItem.productPrice
        // The second price is shown only when it is non-zero and differs from price, e.g. price
        // 200 with productPrice 250 shows 250 struck through.
        if (discountPrice.value != 0.0f && discountPrice.value != productItem.price.value){
            originalPriceWithNoDiscount.text =
                CoroutineUtils.formatPrice(discountPrice, resources)
            originalPriceWithNoDiscount.visibility = View.VISIBLE

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
