/*
 * Receives a WhiteLabelConfig from an RxJava stream and copies its values into the presenter's
 * preferences: feature flags, support contacts, ordering modes and localized texts. The onboarding
 * panels are stored on the presenter itself, because the closing branch reads them back from
 * there. After storing everything, it checks introShown and authChecked to decide whether to show
 * the panels on the presenter's view or call showEmpty. Every write goes through
 * owner.dataManager.preferences, so the presenter's data manager must be ready before the first
 * emission.
 */
package app.deeplink.ui

import android.util.Log
import com.yandex.metrica.YandexMetrica
import io.reactivex.functions.Consumer
import app.model.WhiteLabelConfig

class ConfigConsumer(val owner: PanelPresenter) : Consumer<WhiteLabelConfig> {
    override fun accept(config: WhiteLabelConfig) {
        // Assigned first because the showPanels call at the end passes owner.panels, not
        // config.onbordings.
        owner.panels = config.onbordings

        owner.dataManager.preferences.whiteLabelDelivery = config.delivery
        owner.dataManager.preferences.whiteLabelPreorder = config.preorder
        owner.dataManager.preferences.whiteLabelMenuBonus = config.bonuspoints
        owner.dataManager.preferences.whiteLabelMenuPromoCode = config.promocode

        // A null firstWindow or userChoice throws NullPointerException here. The writes above stay
        // stored and everything below is skipped. The same holds for the four help texts further
        // down.
        owner.dataManager.preferences.whiteLabelFirstWindow = config.firstWindow!!
        owner.dataManager.preferences.whiteLabelUserChoice = config.userChoice!!

        // restaurantId is saved in its string form, while cityId is stored unchanged.
        owner.dataManager.preferences.whiteLabelRestaurantId = config.restaurantId.toString()
        owner.dataManager.preferences.whiteLabelCityId = config.cityId

        owner.dataManager.preferences.infoProfileText = config.helpProfile!!
        owner.dataManager.preferences.infoBonusesText = config.helpPoints!!
        owner.dataManager.preferences.helpOrderPromocode = config.helpOrderPromocode!!
        owner.dataManager.preferences.infoOrderingBonusesText = config.helpOrderPoints!!

        // Each of the four modes supplies active, name, redirect and order; takeout is stored
        // under the togo keys.
        owner.dataManager.preferences.preorderAvailable = config.mods.preorder.active
        owner.dataManager.preferences.deliveryAvailable = config.mods.delivery.active
        owner.dataManager.preferences.togoAvailable = config.mods.takeout.active
        owner.dataManager.preferences.waiterAvailable = config.mods.waiter.active

        owner.dataManager.preferences.preorderName = config.mods.preorder.name
        owner.dataManager.preferences.deliveryName = config.mods.delivery.name
        owner.dataManager.preferences.togoName = config.mods.takeout.name
        owner.dataManager.preferences.waiterName = config.mods.waiter.name

        owner.dataManager.preferences.preorderRedirect = config.mods.preorder.redirect
        owner.dataManager.preferences.deliveryRedirect = config.mods.delivery.redirect
        owner.dataManager.preferences.togoRedirect = config.mods.takeout.redirect
        owner.dataManager.preferences.waiterRedirect = config.mods.waiter.redirect

        owner.dataManager.preferences.preorderOrder = config.mods.preorder.order
        owner.dataManager.preferences.deliveryOrder = config.mods.delivery.order
        owner.dataManager.preferences.togoOrder = config.mods.takeout.order
        owner.dataManager.preferences.waiterOrder = config.mods.waiter.order

        owner.dataManager.preferences.promoCodeInfoText = config.configLocalization.promocodeInfoText

        owner.dataManager.preferences.sourceOfSupport = config.sourceOfSupport
        owner.dataManager.preferences.servicePhone = config.phone
        // Only 0 disables the channel, and any other value, such as 2 or -1, enables it. The same
        // rule applies to waAccess below.
        if (config.tgAccess == 0) {
            owner.dataManager.preferences.supportTelegramAvailable = false
        } else {
            owner.dataManager.preferences.supportTelegramAvailable = true
        }
        if (config.waAccess == 0) {
            owner.dataManager.preferences.supportWhatsappAvailable = false
        } else {
            owner.dataManager.preferences.supportWhatsappAvailable = true
        }
        // Every "@" is removed, so "@help" is stored as "help".
        owner.dataManager.preferences.supportTelegramLink = config.tgAddress.replace("@", "")
        owner.dataManager.preferences.supportWhatsappLink = config.waPhone

        owner.dataManager.preferences.ginzaCoinHeader = config.configLocalization.ginzaCoinHeader
        owner.dataManager.preferences.ginzaCoinText = config.configLocalization.ginzaCoinText

        owner.dataManager.preferences.showLoyalty = config.loyality

        owner.dataManager.preferences.v3RestaurantsText = config.configLocalization.v3text_restaurants
        owner.dataManager.preferences.v3AboutRestaurantsText =
            config.configLocalization.v3text_about_restaurants
        owner.dataManager.preferences.v3PartnerLkText = config.configLocalization.v3text_partner_lk
        owner.dataManager.preferences.v3Text1 = config.configLocalization.v3text_text1
        owner.dataManager.preferences.v3Text2 = config.configLocalization.v3text_text2
        owner.dataManager.preferences.v3Text3 = config.configLocalization.v3text_text3
        owner.dataManager.preferences.v3Text4 = config.configLocalization.v3text_text4
        owner.dataManager.preferences.v3Text5 = config.configLocalization.v3text_text5
        owner.dataManager.preferences.v3Text6 = config.configLocalization.v3text_text6
        owner.dataManager.preferences.v3Text7 = config.configLocalization.v3text_text7
        owner.dataManager.preferences.v3Text8 = config.configLocalization.v3text_text8
        owner.dataManager.preferences.v3Text9 = config.configLocalization.v3text_text9
        owner.dataManager.preferences.v3Text10 = config.configLocalization.v3text_text10

        // Only a value of 1 writes true. Any other value leaves the stored flag as it was, so a
        // true saved from an earlier config is not cleared here.
        if (config.isStore == 1) {
            owner.dataManager.preferences.isStore = true
        }

        // Same one-way rule as isStore: 1 sets true, and anything else keeps the previous value.
        if (config.considerDeliveryPriceWhileOrdering == 1) {
            owner.dataManager.preferences.considerDeliveryPrice = true
        }

        // Logs the raw numbers behind the two support flags at verbose level.
        Log.v("wl_config ", config.tgAccess.toString())
        Log.v("wl_config ", config.waAccess.toString())

        // Once the intro has been shown, the panels are skipped; showEmpty is also withheld while
        // authChecked is set.
        if (owner.dataManager.preferences.introShown) {
            // With the intro already shown, the empty view is shown only when authChecked is
            // false; otherwise nothing is shown from here.
            if (!owner.authChecked) {
                owner.getView().showEmpty()
            }
        } else {

            // This branch runs, and reports the event, on each config received while introShown is
            // false; this consumer never sets introShown itself.
            YandexMetrica.reportEvent("first_open")

            (owner.view as PanelView).showPanels(owner.panels)
        }
    }
}
