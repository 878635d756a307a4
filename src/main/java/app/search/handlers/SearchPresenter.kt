/*
 * Loads restaurants for the search screen from the repository, reports them to a
 * SearchResultsView, and deletes saved addresses. Repository calls run on the io scheduler and
 * deliver results on the main thread, and every subscription is added to the disposables inherited
 * from BasePresenter. The user's coordinates come from dataManager.addressLine, read as
 * "latitude,longitude" text. The order-type string decides whether delivery is requested and which
 * stored value getOrderAddress returns.
 */
package app.search.handlers

import app.booking.AppRepository
import app.model.KitchenType
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class SearchPresenter(
    val dataManager: AppRepository,
    val panelApi: PanelApiService,
    firebase: FirebaseTracker,
    appsFlyer: AppsFlyerTracker,
    mixpanel: MixpanelTracker,
    facebook: FacebookTracker
) :
    BasePresenter<SearchResultsView>() {


    /**
     * Returns the stored search filter text as it is; searchTags and getToolbarTitle both return
     * this value.
     */
    fun getSearchTags(): String {
        dataManager.searchFilter.split(",")
        return dataManager.searchFilter
    }

    fun loadRestaurants(tagList: List<String>, kitchensList: List<KitchenType>) {

            // addressLine must hold two comma-separated numbers. Fewer parts throw
            // IndexOutOfBoundsException and a non-numeric part throws NumberFormatException, both
            // on the calling thread before any request starts.
            val phoneNumberPair = dataManager.addressLine.split(",");
            // Only the exact string "DELIVERY" turns delivery on. Every other order type,
            // including "PREORDER" and "EXPORT", sends false.
            val withDelivery = dataManager.orderType == "DELIVERY";

            // Kitchen ids become one comma-separated string, so ids 3 and 7 give "3,7" and an
            // empty list gives "".
            val k = kitchensList.map { k -> k.id }.joinToString(",");

            // Tags are joined the same way as kitchen ids. The coordinates follow in
            // latitude-then-longitude order, with the raw search filter last.
            disposables.add(
                    dataManager.getRestaurants(
                            10,
                            1,
                            "",
                            k,

                            tagList.joinToString(","),
                            withDelivery,
                            phoneNumberPair[0].toDouble(),
                            phoneNumberPair[1].toDouble(),
                            dataManager.searchFilter
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RestaurantsUpdateConsumer(this), {
                                getView().hideLoading()
                                getView().showError(it.message.orEmpty())
                            })
            )


        }


    /**
     * Tag search started from the home screen: the same load as a tag change on this screen.
     */
    fun searchByTags(tagList: List<String>, kitchensList: List<KitchenType>) {
        loadRestaurants(tagList, kitchensList)
    }

    /**
     * Deletes a saved address; the consumer hides loading, or tells the user the address is the
     * last one in use.
     */
    fun deleteAddress(id: Int) {
        // On success DeleteAddressConsumer receives this presenter. The call uses the same
        // io-then-main-thread hop as the restaurant load.
        disposables.add(
                dataManager.deleteAddress(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeleteAddressConsumer(this), NoOpSearchErrorConsumer.INSTANCE)
        )
    }

    fun searchTags(): String {
        return getSearchTags()
    }

    /**
     * Toolbar texts for the search tab: the upper line is the order address, the lower one the
     * saved search string, as the fragment shows them.
     */
    fun getBehaviourTitle(): String {
        return getOrderAddress()
    }

    fun getToolbarTitle(): String {
        return getSearchTags()
    }

    /**
     * Returns the raw order-type string, which the fragment also passes to the restaurant list and
     * the search button.
     */
    fun getOrderType(): String {
        return dataManager.orderType
    }

    fun getOrderAddress():String {
        val orderType=dataManager.orderType;


        // The match is exact: "PREORDER" returns cartId, "DELIVERY" returns timeZone and "EXPORT"
        // returns cityName. Any other string, lowercase forms included, gives "".
        when (orderType) {
            "PREORDER" -> {
                return dataManager.cartId;
            }
            "DELIVERY" -> {
                return dataManager.timeZone;
            }
            "EXPORT" -> {
                return dataManager.cityName

            }
            else -> {
                return ""

            }
        }

    }

}
