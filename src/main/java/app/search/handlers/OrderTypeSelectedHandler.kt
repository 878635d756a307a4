/*
 * Maps a slider index to an order type by matching index.toString() against each type's type
 * field.
 */
package app.search.handlers

class OrderTypeSelectedHandler(
    private val owner: SelectBehaviourSheet
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        owner.orderTypes.forEach { orderType ->
            if (index.toString() == orderType.type) {
                owner.selectedOrderType = orderType.type
            }
        }
    }
}
