package app.cart.adapter

import kotlin.jvm.internal.Ref

// The first emission is skipped; later ones report the changed quantity.
fun quantityUpdate(
        flag: Ref.BooleanRef,
        adapter: CartProductAdapter,
        holder: CartProductAdapter.ProductViewHolder,
        quantities: Ref.ObjectRef<ArrayList<Int>>
) {
    // The first call only sets the flag, so the starting value is not reported as a change.
    if (flag.element) {
        adapter.onModificationsChanged(adapter.products[holder.position], adapter.products[holder.position].quantity, quantities.element)
    } else {
        flag.element = true
    }
}
