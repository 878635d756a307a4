/*
 * Maps a Category to its name for CartLoadConsumer's Firebase tracking.
 */
package app.cart.adapter

import app.model.Category

internal object CategoryTitleMapper : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.name
    }
}
