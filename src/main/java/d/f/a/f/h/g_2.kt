/*
 * Dispatches bottom navigation selections for the main screen. A reselection of the current item
 * is swallowed, and other items go to the activity held by the NavItemSelectedListener. For the
 * main, profile and search tabs, the code records the tab id, builds a fragment transaction from
 * the active fragment to the target with fade animation resources, updates the shared active
 * holder, refreshes the target and reports an analytics event. The cart item instead opens
 * CartActivity.
 */
package d.f.a.f.h

import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.ui.main.EmptyNavListener
import app.ui.main.NavItemSelectedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yandex.metrica.YandexMetrica
import foodle.platform.a0d5.R
import java.util.Objects
import ru.cynetro.foodle.ui.cart.CartActivity

class g_2(@JvmField val a: BottomNavigationView) : b.b.g.i.g_2.a {
    override fun a(menuBuilder: b.b.g.i.g_2, menuItem: MenuItem): Boolean {
        // A reselection is only swallowed when a reselect listener is set; without one, the same
        // item falls through and is handled as a fresh selection.
        if (a.g != null && menuItem.itemId == a.selectedItemId) {
            // Reselecting the current item does nothing
            Objects.requireNonNull(a.g as EmptyNavListener)
            return true
        }
        val selectedListener = a.f
        if (selectedListener != null) {
            // active holds the fragment currently shown; each tab branch reads it before the
            // switch and writes it after, so the next switch starts from the right fragment.
            val listener = selectedListener as NavItemSelectedListener
            val activity = listener.activity
            val active = listener.active
            when (menuItem.itemId) {
                R.id.main_dest -> {
                    activity.selectedTabId = menuItem.itemId
                    val transaction = b.l.b.a(activity.supportFragmentManager)
                    // The outgoing fragment comes from active.element, so that holder must already
                    // point to a fragment or the cast fails.
                    transaction.m(active.element as Fragment)
                    transaction.d(R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out,
                            R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out)
                    transaction.r(activity.mainFragment)
                    transaction.c()
                    val mainFragment = activity.mainFragment
                    active.element = mainFragment
                    // The order info is refreshed every time the main tab is selected.
                    mainFragment.updateOrderInfo()
                    activity.onNavigated()
                    YandexMetrica.reportEvent("bottom_main")
                }
                R.id.profile_dest -> {
                    activity.selectedTabId = menuItem.itemId
                    val transaction2 = b.l.b.a(activity.supportFragmentManager)
                    transaction2.m(active.element as Fragment)
                    transaction2.d(R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out,
                            R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out)
                    transaction2.r(activity.profileFragment)
                    transaction2.c()
                    val profileFragment = activity.profileFragment
                    active.element = profileFragment
                    profileFragment.presenter.refresh()
                    // Besides reloading the fragment's presenter, the code tells the activity's
                    // presenter that the profile tab was chosen.
                    activity.presenter.onProfileTabSelected()
                    activity.onNavigated()
                    YandexMetrica.reportEvent("bottom_profile")
                }
                R.id.search_dest -> {
                    activity.selectedTabId = menuItem.itemId
                    val transaction3 = b.l.b.a(activity.supportFragmentManager)
                    transaction3.m(active.element as Fragment)
                    transaction3.d(R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out,
                            R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out)
                    transaction3.r(activity.searchFragment)
                    transaction3.c()
                    val searchFragment = activity.searchFragment
                    active.element = searchFragment
                    // Both toolbar texts are reset from the presenter on every switch to search.
                    searchFragment.behavourToolbarTextView.setText(searchFragment.presenter.getBehaviourTitle())
                    searchFragment.textToolbarTextView.setText(searchFragment.presenter.getToolbarTitle())
                    activity.onNavigated()
                    YandexMetrica.reportEvent("bottom_search")
                }
                R.id.cart_dest -> {
                    // The cart is a separate activity, so selectedTabId and active stay unchanged
                    // and no fragment transaction runs.
                    activity.cartOpened = true
                    activity.startActivity(CartActivity.createIntent(activity.applicationContext))
                    activity.onNavigated()
                    YandexMetrica.reportEvent("bottom_cart")
                }
                else -> {
                }
            }
        }
        // Returns false after any dispatch, including unknown item ids or a missing listener,
        // unlike the true returned for a swallowed reselection.
        return false
    }

    override fun b(menuBuilder: b.b.g.i.g_2) {}
}
