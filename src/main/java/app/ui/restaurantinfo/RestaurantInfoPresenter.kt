/*
 * The presenter for the restaurant screen: it loads restaurant data and sends like, favorite and
 * share requests through the repository. Each request runs on the io scheduler, delivers on the
 * main thread and is added to the inherited disposables. Loading hands the result to
 * RestaurantInfoLoadObserver, which fills restaurantInfo, categories and the outstanding-load
 * counter.
 */
package app.ui.restaurantinfo

import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.booking.AppRepository
import app.booking.LikeMapper
import app.booking.StringResources
import app.model.ProductCategoryWithProducts
import app.model.RestaurantInfo
import app.network.params.ProductLikeParams
import app.dialog.NamedCount
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class RestaurantInfoPresenter(
    val dataManager: AppRepository,
    val panelApi: PanelApiService,
    firebase: FirebaseTracker,
    val appsFlyer: AppsFlyerTracker,
    val mixpanel: MixpanelTracker,
    val facebook: FacebookTracker,
    val resourceManager: StringResources
) : BasePresenter<CategoryProductsView>() {

    // Number of categories whose products are still being loaded
    var asynchronousCategoriesLeftReference: Int = -1
    /**
     * Category names with their positions, appended by RestaurantInfoLoadObserver on each load;
     * nothing here clears it.
     */
    var categories: MutableList<NamedCount> = ArrayList()
    var categoriesArrived: MutableList<ProductCategoryWithProducts> = ArrayList()
    /**
     * This stays null until a load arrives, and setFavorite depends on it.
     */
    var restaurantInfo: RestaurantInfo? = null

    fun loadRestaurantInfo(restaurantId: Int) {
        dataManager.getRestaurantInfo(restaurantId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RestaurantInfoLoadObserver(this, restaurantId), SilentErrorConsumer.INSTANCE)
            .addTo(disposables)
    }

    /**
     * Sends a like or unlike for one product; the mapped response goes to BooleanConsumer, and
     * nothing is passed back to the view here.
     */
    fun likeProduct(likeProduct: Int, shouldLike: Boolean) {
        disposables.add(
            dataManager.api
                .likeProduct(likeProduct, ProductLikeParams(shouldLike))
                .map(LikeMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BooleanConsumer.INSTANCE, IgnoredErrorConsumer.INSTANCE)
        )
    }

    /**
     * Precondition: restaurantInfo must already be loaded, otherwise the !! throws
     * NullPointerException on the calling thread before any request starts.
     */
    fun setFavorite(isFavorite: Boolean) {
        val restaurantInfo = restaurantInfo
        disposables.add(
            dataManager.likeRestaurant(restaurantInfo!!.id, isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RestaurantLikedConsumer(this), SkippedErrorConsumer.INSTANCE)
        )
    }

    /**
     * Requests a share link for the given target type and the id as text, converted to an
     * Observable to fit the scheduler chain; both outcomes go to consumers built with this
     * presenter.
     */
    fun shareRestaurant(target: String, id: Int) {
        disposables.add(
            dataManager.shareContent(target, id.toString())
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShortlinkErrorConsumer(this), ErrorMessageConsumer(this))
        )
    }
}
