package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class CartFetchClickListener(private val activity: CartActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.presenter.run {
            // The request is added to disposables so it can be cleared with the presenter; results
            // go to ShareLinkConsumer.
            disposables.b(dataManager.w0("cart", "")
                    .k()
                    .p(f.b.v.a.b)
                    .m(f.b.o.a.a.a())
                    .n(ShareLinkConsumer(this), ShareLinkErrorConsumer.INSTANCE, f.b.s.b.a.c, f.b.s.b.a.d_4))
        }
    }
}
