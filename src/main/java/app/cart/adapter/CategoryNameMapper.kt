/*
 * Maps a Category to its name for CartLoadConsumer's Mixpanel tracking.
 */
package app.cart.adapter

import app.model.Category

internal object CategoryNameMapper : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.name
    }
}
