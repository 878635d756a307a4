/*
 * Promo handler for a News item that ignores it and does nothing.
 */
package app.onboarding

import app.model.News

object PromoDefaultHandler:(News) -> Unit {
    override fun invoke(news: News) {  }
}
