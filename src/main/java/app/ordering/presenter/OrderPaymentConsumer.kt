package app.ordering.presenter

import app.model.Order
import app.model.Profile
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.ui.ordering.OrderingActivity

/**
 * Receives a created order (paired with the profile) and pays it with the chosen method. The order
 * is kept as the presenter's saved order, so a later confirm tap pays it again instead of creating
 * another one.
 */
class OrderPaymentConsumer(
    private val presenter: OrderingPresenter,
    private val isInvitationOrder: Boolean,
    private val activity: OrderingActivity
) : Consumer<Pair<Order, Profile>> {
    /**
     * Runs for each emitted pair; the profile half is not read here.
     */
    override fun accept(result: Pair<Order, Profile>) {
        val order = result.first
        // Stored first, so the order stays saved even on the invitation path.
        presenter.savedOrder = order
        // The confirm button works again, for the saved order.
        activity.isActive = true
        // An invitation order is only shown; it is not paid here.
        if (isInvitationOrder) {
            // toInt throws NumberFormatException when the id is not a decimal integer.
            presenter.getView().showOrderId(order.id.toInt())
            return
        }
        // paymentMode 0 online, 1 cash, 2 card to the courier; any other value does nothing.
        when (presenter.paymentMode) {
            0 -> presenter.payOnline(order)
            1 -> presenter.payByCash(order)
            2 -> presenter.payByCard(order)
        }
    }
}
