/*
 * Bottom sheet that shows one Order's name, phone, person count, cost and product list. The caller
 * must assign order before the view is created, because onCreateView reads it directly.
 * onCreateView looks up the view references and fills the product list through a new
 * OrderProductAdapter laid out vertically.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Order
import app.order.callbacks.OrderProductAdapter
import app.util.formatPrice
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foodle.platform.a0d5.R

class OrderDetailsSheet : BottomSheetDialogFragment() {
    lateinit var nameTextView: TextView
    lateinit var phoneTextView: TextView
    lateinit var personsTextView: TextView
    lateinit var priceTextView: TextView
    lateinit var tipsTextView: TextView
    lateinit var productsRecyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val v = inflater.inflate(R.layout.order_details_bottom_sheet, container, false)

        nameTextView = v.findViewById(R.id.nameTextView)
        phoneTextView = v.findViewById(R.id.phoneTextView)
        personsTextView = v.findViewById(R.id.personsTextView)
        priceTextView = v.findViewById(R.id.priceTextView)
        tipsTextView = v.findViewById(R.id.tipsTextView)
        productsRecyclerView = v.findViewById(R.id.productsRecyclerView)

        nameTextView.text = order.name
        phoneTextView.text = order.phone
        personsTextView.text = order.persons.toString()
        priceTextView.text = formatPrice(order.cost, resources)
        // adapter is assigned only here, so reading it before onCreateView has run throws.
        adapter = OrderProductAdapter().also { adapter ->
            val layoutM = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            productsRecyclerView.layoutManager = layoutM
            productsRecyclerView.adapter = adapter

            adapter.setItems(order.items)
        }

        return v
    }

    lateinit var adapter: OrderProductAdapter

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Being lateinit, reading it in onCreateView before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var order: Order

}
