package app.cart.adapter

import kotlin.jvm.internal.Ref

// Passes the holder's product, its quantity and the selected ids to the adapter's callback; the first call only sets the flag
class GiftProductBindCoroutine(
    private val firstCall: Ref.BooleanRef,
    private val adapter: GiftAdapter,
    private val holder: GiftAdapter.GiftViewHolder,
    private val selectedIds: Ref.ObjectRef<java.util.ArrayList<Int>>,
) {
    fun run() {
        // The first run only flips the flag, so the callback fires from the second run on; this
        // skips the run that comes from the initial bind.
        if (firstCall.element) {
            adapter.onModificationsChanged(adapter.products[holder.getPosition()], adapter.products[holder.getPosition()].quantity, selectedIds.element)
        } else {
            firstCall.element = true
        }
    }
}
