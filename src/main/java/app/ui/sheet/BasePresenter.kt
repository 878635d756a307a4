package app.ui.sheet

import f.b.p.b_2

abstract class BasePresenter<T : BaseView> {

    val disposables = b_2()
    @JvmField
    var view: T? = null

    fun attachView(view: T) {
        this.view = view
    }


    /**
     * Disposing first stops pending subscriptions from reaching a view that is being released.
     */
    open fun detachView() {
        disposables.f()
        view = null
    }

    /**
     * Throws when called before attachView or after detachView.
     */
    fun getView(): T = view ?: throw RuntimeException("need attach view to presenter")
}
