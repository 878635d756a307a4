/*
 * Picks a message from the ApiException kind, or uses the network-error text for any other
 * throwable, and shows it in a confirm dialog. The dialog's action replays the same modification
 * through submitOrder. Each retry object captures all six order values. On the conflict path,
 * CartUpdateConsumer later reads the parked values and resubmits.
 */
package app.cart.order

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

/**
 * Turns a failed order modification into a retry dialog, or into saved state when the HTTP status
 * equals `conflictCode`.
 */
class ModifyOrderErrorConsumer(
    private val presenter: CartPresenter,
    private val tips: Int,
    private val cartId: Int,
    private val pendingCount: Int,
    private val arrayList: ArrayList<Int>,
    private val orderType: Int,
    private val invitationOrderId: String,
) :
    Consumer<Throwable> {

    override fun accept(th: Throwable) {
        if (th is ApiException) {
            // The branch follows the enum constant's position, so reordering that enum changes
            // which message appears. A position other than 0, 1 or 2 shows nothing and offers no
            // retry.
            when (th.kind.ordinal) {
                2 -> {
                    // Retry classes take orderType and invitationOrderId before the item list and
                    // pending count, which differs from this class's constructor order.
                    presenter.getView().showConfirmDialog(
                        presenter.resourceManager.getNoInternetError(),
                        RetryOrderModificationC(
                            presenter,
                            tips,
                            cartId,
                            orderType,
                            invitationOrderId,
                            arrayList,
                            pendingCount
                        )
                    )
                }
                1 -> {
                    // Because response is nullable, a missing response compares null with
                    // conflictCode, which is false, so control falls to the else branch.
                    if(th.response?.code()==presenter.conflictCode){
                        // Only tips, cart id, pending count and item ids are parked; orderType and
                        // invitationOrderId are dropped on this path.
                        presenter.apply {
                            this.lastTipsMax = tips
                            lastCartId = cartId
                            this.pendingCount = this@ModifyOrderErrorConsumer.pendingCount
                            this.itemIds = arrayList
                        }
                        presenter.getView().showMessage(presenter.resourceManager.getCartClearConfirm())
                    }
                    else{
                        // Any other status shows the server response message, which can be
                        // null, and offers the same retry.
                        presenter.getView().showConfirmDialog(
                            th.response?.message(),
                            RetryOrderModificationA(
                                presenter,
                                tips,
                                cartId,
                                orderType,
                                invitationOrderId,
                                arrayList,
                                pendingCount
                            )
                        )
                    }

                }
                0 -> {
                    presenter.getView().showConfirmDialog(
                        presenter.resourceManager.getUnexpectedError(),
                        RetryOrderModificationB(
                            presenter,
                            tips,
                            cartId,
                            orderType,
                            invitationOrderId,
                            arrayList,
                            pendingCount
                        )
                    )
                }
            }
        } else {
            // Any throwable that is not an ApiException is treated like a lost connection and gets
            // the same text as position 2.
            presenter.getView().showConfirmDialog(
                presenter.resourceManager.getNoInternetError(),
                RetryOrderModificationD(
                    presenter,
                    tips,
                    cartId,
                    orderType,
                    invitationOrderId,
                    arrayList,
                    pendingCount
                )
            )
        }
    }
}
