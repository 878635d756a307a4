/*
 * Builds order-type choices for a bottom sheet from data-manager flags and sorts them when there
 * is more than one. It then preselects the entry matching the presenter's current order type and
 * shows the sheet, with DeliveryTypeHandler receiving the choice.
 */
package app.search.handlers

import android.view.View
import app.dialog.NamedCount
import ru.cynetro.foodle.ui.search.SearchFragment

class SortSheetClickListener(val fragment: SearchFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        val lst = arrayListOf<NamedCount>()
        val dm = fragment.presenter.dataManager
        if(dm.isOrderPending){
            lst.add(NamedCount("10", dm.cartId, dm.paymentType))
        }

        if(dm.isAddressSelected){
            lst.add(NamedCount("40", dm.timeZone, dm.cartType))
        }

        if(dm.isCartLocked){
            lst.add(NamedCount("20", dm.cityName, dm.cartQuantity))
        }

        if (lst.size > 1) {
            lst.sortWith(AddressComparator())
        }

        val sb = SelectBehaviourSheet()
        sb.orderTypes = lst
        sb.message = dm.v3Text10
        // Map the current order type to its behaviour code
        val selType = when(fragment.presenter.getOrderType()){
            "DELIVERY" -> "40"
            "EXPORT" -> "20"
            "PREORDER" -> "10"
            else -> ""
        }
        // Stays 0 when nothing matches, which includes unknown order types mapped to "", so the
        // first choice is preselected.
        var selectedIndex = 0
        for(i in lst){
            if(i.type == selType){
                // For example, with pending and locked flags set, the list holds types 10 and 20,
                // and order type EXPORT selects the entry of type 20.
                selectedIndex = lst.indexOf(i)
                break
            }
        }
        sb.onSelected = DeliveryTypeHandler(fragment)
        sb.selectedIndex = selectedIndex
        sb.show(fragment.requireActivity().supportFragmentManager, "SelectBehavourBottomSheet")
    }
}
