/*
 * Maps a Category to its name for CartLoadConsumer's Facebook tracking.
 */
package app.cart.adapter

import app.model.Category

internal object CategoryLabelMapper : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.name
    }
}
