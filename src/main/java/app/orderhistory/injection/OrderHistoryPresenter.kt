/*
 * Declares the presenter for the order history screen, typed to OrderHistoryView through
 * BasePresenter. Only dataManager is a property, and OrderHistoryPageSource reads it to call the
 * API; the other constructor parameters are not kept as fields.
 */
package app.orderhistory.injection

import app.booking.AppRepository
import app.booking.StringResources
import app.di.api.PaymentRepository
import app.flow.prefs.SlotGenerator
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.ui.sheet.BasePresenter

class OrderHistoryPresenter(val dataManager: AppRepository, resourceManager: StringResources, acquiringRepository: PaymentRepository, timeManager: SlotGenerator, appsFlyer: AppsFlyerTracker, firebase: FirebaseTracker, mixpanel: MixpanelTracker, facebook: FacebookTracker) : BasePresenter<OrderHistoryView>()
