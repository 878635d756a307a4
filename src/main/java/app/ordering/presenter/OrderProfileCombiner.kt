/*
 * Pairs an order with a profile unchanged, for zipping two reactive sources into one value.
 */
package app.ordering.presenter

import app.model.Order
import app.model.Profile
import io.reactivex.functions.BiFunction

object OrderProfileCombiner : BiFunction<Order, Profile, Pair<Order, Profile>> {
    override fun apply(order: Order, profile: Profile): Pair<Order, Profile> =
        Pair(order, profile)
}
