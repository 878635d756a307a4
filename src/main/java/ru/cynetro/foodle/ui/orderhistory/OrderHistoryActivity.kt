/*
 * Shows two order lists: one paged through scroll events on recyclerViewOrdersHistory, and one
 * loaded once from the presenter's dataManager.getActiveOrders() into recyclerViewActiveOrders.
 * onCreate injects the dependencies, attaches this view to the presenter, builds both Rx
 * subscriptions and parks them in the presenter's disposables. Batches come back through
 * showOrders and appendOrders, which refresh an adapter's type names, insert the items and reveal
 * the matching header.
 */
package ru.cynetro.foodle.ui.orderhistory

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.OrderListItem
import app.di.component.AppComponent2
import app.ui.sheet.BaseActivity
import app.orderhistory.injection.ActiveOrdersListSubscriber
import app.orderhistory.injection.IgnoreErrorConsumer
import app.orderhistory.injection.NoOpErrorConsumer
import app.orderhistory.injection.OrderHistoryAdapter
import app.orderhistory.injection.OrderHistoryBackListener
import app.orderhistory.injection.FormalizedOrdersSubscriber
import app.orderhistory.injection.OrderHistoryPageSource
import app.orderhistory.injection.OrderHistoryPresenter
import app.orderhistory.injection.OrderHistoryView
import app.client.core.ui.orderhistory.PagingEventConsumer
import app.client.core.util.paging.PagingConfig
import app.client.core.util.paging.PagingException
import app.client.core.util.paging.PagingTransformer
import app.client.core.util.paging.ScrollSource
import foodle.platform.a0d5.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.util.bindView
import ru.cynetro.foodle.ui.order.OrderActivity

/**
 * Implements OrderHistoryView so the presenter can push order batches back into this screen.
 */
class OrderHistoryActivity : BaseActivity(), OrderHistoryView {

    companion object

    /**
     * presenter and both adapters are lateinit, so every use must come after the injection in
     * onCreate.
     */
    @Inject internal lateinit var presenter: OrderHistoryPresenter

    /**
     * Backs recyclerViewOrdersHistory and only receives items through showOrders.
     */
    @Inject internal lateinit var orderHistoryAdapter: OrderHistoryAdapter

    /**
     * Backs recyclerViewActiveOrders and only receives items through appendOrders.
     */
    @Inject internal lateinit var activeOrdersAdapter: OrderHistoryAdapter

    /**
     * Hidden by whichever of showOrders or appendOrders runs first, and never shown again here.
     */
    private val loadingView: ConstraintLayout by bindView(R.id.loadingView)

    private val recyclerViewActiveOrders: RecyclerView by bindView(R.id.recyclerViewActiveOrders)

    private val recyclerViewOrdersHistory: RecyclerView by bindView(R.id.recyclerViewOrdersHistory)

    private val arrowBack: ImageView by bindView(R.id.arrowBack)

    private val activeOrdersTv: TextView by bindView(R.id.activeOrdersTv)

    private val completedOrdersTv: TextView by bindView(R.id.completedOrdersTv)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_history)
        overridePendingTransition(R.anim.activity_open, R.anim.activity_exit)
        // Must run before attachView and the adapter calls below, because they read lateinit
        // fields. The cast assumes the component is an AppComponent2.
        appComponent?.let { (it as AppComponent2).orderHistoryMembersInjector.injectMembers(this) }
        presenter.attachView(this)

        // Integer.valueOf converts the tapped item's id for the intent.
        orderHistoryAdapter.setOnOrderClickListener { it: OrderListItem ->
            startActivity(OrderActivity.createIntent(this, Integer.valueOf(it.id)))
        }

        // Uses the same action as the history list, so a tap in either list opens the same order
        // screen.
        activeOrdersAdapter.setOnOrderClickListener { it: OrderListItem ->
            startActivity(OrderActivity.createIntent(this, Integer.valueOf(it.id)))
        }

        recyclerViewOrdersHistory.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewOrdersHistory.adapter = orderHistoryAdapter

        val pagingPresenter = presenter
        val recyclerView = recyclerViewOrdersHistory
        val disposables = pagingPresenter.disposables
        val pagingConfig = PagingConfig()
        val pagingListener = OrderHistoryPageSource(pagingPresenter)
        // Passes only because the adapter was assigned just above, so that assignment must stay
        // first.
        if (recyclerView.adapter == null) {
            throw PagingException("null recyclerView adapter")
        }
        // Set before the config is handed to ScrollSource and PagingTransformer below.
        pagingConfig.limit = 1000
        // Drops any scroll listeners already on the list before the paging stream is built on it.
        recyclerView.clearOnScrollListeners()
        // Emits the next page number once the list is scrolled close to its end
        val pagingObservable = Observable.create(ScrollSource(recyclerView, pagingConfig, 0, 1000))
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .observeOn(Schedulers.newThread())
            .switchMap(PagingTransformer(pagingConfig, recyclerView, pagingListener, 0, 3))
        // Page results arrive off the main thread; observing on the main thread lets
        // ActiveOrdersListSubscriber touch views. The disposable is held by the presenter, so its
        // lifetime follows the presenter's disposables rather than this activity.
        disposables.add(
            pagingObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(PagingEventConsumer)
                .subscribe(ActiveOrdersListSubscriber(pagingPresenter), IgnoreErrorConsumer.INSTANCE)
        )
        arrowBack.setOnClickListener(OrderHistoryBackListener(this))
        recyclerViewActiveOrders.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewActiveOrders.adapter = activeOrdersAdapter
        // Both subscriptions share the presenter's disposables. Errors from this one go to
        // NoOpErrorConsumer.
        val activePresenter = presenter
        activePresenter.disposables.add(
            activePresenter.dataManager.getActiveOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FormalizedOrdersSubscriber(activePresenter), NoOpErrorConsumer.INSTANCE)
        )
    }

    /**
     * Type names are reset before each insert, so every batch is rendered with the current lookups
     * from dataManager. An empty batch still hides loading but never hides completedOrdersTv once
     * it is shown.
     */
    override fun showOrders(activeOrdersList: List<OrderListItem>) {
        orderHistoryAdapter.setTypeNames(
            presenter.dataManager.legalEntityTypes(),
            presenter.dataManager.cartStatuses(),
            presenter.dataManager.orderStatuses(),
            presenter.dataManager.paymentTypes()
        )
        orderHistoryAdapter.insertItems(activeOrdersList)
        loadingView.visibility = View.GONE
        if (!activeOrdersList.isEmpty()) completedOrdersTv.visibility = View.VISIBLE
    }

    /**
     * Mirrors showOrders for the active list. It fills activeOrdersAdapter and reveals
     * activeOrdersTv only for a non-empty batch.
     */
    override fun appendOrders(activeOrdersList: List<OrderListItem>) {
        activeOrdersAdapter.setTypeNames(
            presenter.dataManager.legalEntityTypes(),
            presenter.dataManager.cartStatuses(),
            presenter.dataManager.orderStatuses(),
            presenter.dataManager.paymentTypes()
        )
        activeOrdersAdapter.insertItems(activeOrdersList)
        loadingView.visibility = View.GONE
        if (!activeOrdersList.isEmpty()) activeOrdersTv.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the reverse of the transition pair set in onCreate.
        overridePendingTransition(R.anim.activity_exit_reverse, R.anim.activity_open_reverse)
    }
}
