/*
 * Base presenter that holds a nullable view and a CompositeDisposable. detachView cancels the
 * subscriptions and drops the view, and getView throws while no view is attached.
 */
package app.ui.sheet

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<T : BaseView> {

    val disposables = CompositeDisposable()
    @JvmField
    var view: T? = null

    fun attachView(view: T) {
        this.view = view
    }


    open fun detachView() {
        disposables.clear()
        view = null
    }

    fun getView(): T = view ?: throw RuntimeException("need attach view to presenter")
}
