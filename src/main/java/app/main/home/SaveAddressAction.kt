/*
 * Applies a selected user address. It stores the address text and a "lat, long" line, then
 * requests the first ten restaurants with values parsed from that line, and finally writes the
 * presenter's coordinates into the location text. The request runs on the io scheduler, delivers
 * to RestaurantsLoadedHandler on the main thread, and joins the presenter's disposables.
 */
package app.main.home

import app.booking.AppRepository
import app.model.KitchenType
import app.model.SearchTagModel
import app.model.UserAddress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.ui.main.MainFragment

class SaveAddressAction(private val fragment: MainFragment) : (UserAddress) -> Unit {
    override fun invoke(it: UserAddress) {
        val mainPresenter = fragment.presenter
        // Both lists stay empty, so kitchen and tag are both passed as empty strings.
        val tagList = ArrayList<SearchTagModel>()
        val kitchensList = ArrayList<KitchenType>()

        mainPresenter.dataManager.setOrderAddress(it.address)
        mainPresenter.dataManager.setAddressLine(it.lat.toString() + ", " + it.long.toString())
        // The address line is split on commas; parts 0 and 1 are parsed as doubles, e.g. "150,30" gives
        // 150.0 and 30.0.
        val regionId = mainPresenter.dataManager.addressLine.split(",")
        // isByCity is true only when the stored order type equals DELIVERY exactly.
        val delivery =
            mainPresenter.dataManager.orderType == "DELIVERY"
        // parseDouble trims whitespace, so a part such as " 37.6" still parses; a line with fewer
        // than two parts throws IndexOutOfBoundsException.
        mainPresenter.disposables.add(
        AppRepository.getRestaurantsDefault(dataManager = mainPresenter.dataManager,
                limit = 10,
                offset = 0,
                name = null,
                kitchen = kitchensList.map { ktype -> ktype.id }.joinToString(","),
                tag = tagList.joinToString(","),
                isByCity = delivery,
                deliveryPrice = java.lang.Double.parseDouble(regionId[0]),
                deliveryTime = java.lang.Double.parseDouble(regionId[1]),
                currency = mainPresenter.dataManager.coordinates,
                rating = 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RestaurantsLoadedHandler(mainPresenter), ApiErrorHandler.INSTANCE))
        // This runs right after subscribing, before the restaurant result arrives; binding must be
        // non-null.
        fragment.binding!!.orderInfo.locationText.setText(mainPresenter.coordinates)
    }
}
