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


    fun getSearchTags(): String {
        // The split result is discarded; the raw comma-separated string is returned.
        dataManager.getSavedTags().split(",")
        return dataManager.getSavedTags()
    }

    fun loadRestaurants(tagList: List<String>, kitchensList: List<KitchenType>) {

            // Stored value is read as "lat,lon"; fewer than two parts or non-numeric text throws
            // before the request starts.
            val phoneNumberPair = dataManager.getPhoneNumber().split(",");
            val withDelivery = dataManager.getOrderType() == "DELIVERY";

            // Kitchen ids become one comma-separated string, e.g. ids 3 and 7 give "3,7"; an empty
            // list gives "".
            val k = kitchensList.map { k -> k.id }.joinToString(",");

            // Disposable is kept so the request is cleared along with the presenter.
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
                            dataManager.getSavedTags()
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RestaurantsUpdateConsumer(this), SearchErrorConsumer)
            )


        }


    fun getOrderType(): String {
        return dataManager.getOrderType()
    }

    fun getOrderAddress():String {
        val orderType=dataManager.getOrderType();


        // Each order type reads a different stored value; any other type yields "".
        when (orderType) {
            "PREORDER" -> {
                return dataManager.getCartId();
            }
            "DELIVERY" -> {
                return dataManager.getTimeZone();
            }
            "EXPORT" -> {
                return dataManager.getCityName()

            }
            else -> {
                return ""

            }
        }

    }

}
