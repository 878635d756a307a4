package app.search.handlers

import ru.cynetro.foodle.ui.search.SearchFragment

/**
 * Order-mode sheet result: the type code is turned back into its order type, which is stored, and
 * the list is reloaded for it. An unknown code keeps the current type.
 */
class DeliveryTypeHandler(private val fragment: SearchFragment) : (String) -> Unit {
    override fun invoke(typeCode: String) {
        // Example: "40" stores DELIVERY; "99" stores the current type again and still reloads.
        val orderType = when (typeCode) {
            "40" -> "DELIVERY"
            "20" -> "EXPORT"
            "10" -> "PREORDER"
            else -> fragment.presenter.getOrderType()
        }
        // The type is stored before the reload starts.
        fragment.presenter.dataManager.setTypeOfOrder(orderType)
        fragment.reloadResults()
    }
}
