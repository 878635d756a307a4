/*
 * Handles bottom navigation selections for MainActivity. For the main, profile and search tabs it
 * records the tab on the activity and runs one fragment transaction with fade animations. That
 * transaction hides the fragment held in navigator.element and shows the chosen one;
 * navigator.element then points to it, that tab's data is refreshed, and a YandexMetrica event is
 * reported. The cart tab instead flags a pending tab switch and launches CartActivity. navigator
 * is a Kotlin ObjectRef, shared with whoever created this listener.
 */
package app.ui.main;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yandex.metrica.YandexMetrica;

import foodle.platform.a0d5.R;
import ru.cynetro.foodle.ui.MainActivity;
import ru.cynetro.foodle.ui.cart.CartActivity;
import ru.cynetro.foodle.ui.main.MainFragment;
import ru.cynetro.foodle.ui.search.SearchFragment;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  public final MainActivity activity;

  /**
   * Mutable box passed by reference, so writes to element here are seen by every holder of the
   * same ObjectRef.
   */
  public final kotlin.jvm.internal.Ref.ObjectRef navigator;

  public BottomNavListener(MainActivity securedActivity, kotlin.jvm.internal.Ref.ObjectRef navigator) {
    this.activity = securedActivity;
    this.navigator = navigator;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Ids are compared branch by branch; an id matching none of the four leaves the screen and
    // navigator unchanged.
    if (item.getItemId() == R.id.main_dest) {
      activity.setCurrentTab(item.getItemId());
      // Each tab switch starts from navigator.element, so that field must always name the
      // fragment now on screen.
      activity.getSupportFragmentManager().beginTransaction()
          .hide((Fragment) navigator.element)
          .setCustomAnimations(R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out,
              R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out)
          .show(activity.getMainFragment())
          .commit();
      MainFragment mainFragment = activity.getMainFragment();
      // commit only schedules the transaction, so element already names the new fragment before
      // the show actually happens.
      navigator.element = mainFragment;
      // The main tab's order info is refreshed every time the tab is chosen, not only on first
      // display.
      mainFragment.updateOrderInfo();
      activity.getYandexMetricaAnalytics();
      // Each branch reports a distinct event: bottom_main, bottom_profile, bottom_search or
      // bottom_cart.
      YandexMetrica.reportEvent("bottom_main");
    } else if (item.getItemId() == R.id.profile_dest) {
      activity.setCurrentTab(item.getItemId());
      activity.getSupportFragmentManager().beginTransaction()
          .hide((Fragment) navigator.element)
          .setCustomAnimations(R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out,
              R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out)
          .show(activity.getProfileFragment())
          .commit();
      // The stored reference must be the same instance that was just shown, because the next
      // switch hides whatever element holds.
      navigator.element = activity.getProfileFragment();
      // Two refreshes run: the profile fragment's presenter refreshes, then the activity presenter
      // reloads the profile.
      activity.getProfileFragment().getPresenter().refresh();
      activity.getPresenter().loadProfile();
      activity.getYandexMetricaAnalytics();
      YandexMetrica.reportEvent("bottom_profile");
    } else if (item.getItemId() == R.id.search_dest) {
      activity.setCurrentTab(item.getItemId());
      activity.getSupportFragmentManager().beginTransaction()
          .hide((Fragment) navigator.element)
          .setCustomAnimations(R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out,
              R.anim.com_mixpanel_android_fade_in, R.anim.com_mixpanel_android_fade_out)
          .show(activity.getSearchFragment())
          .commit();
      SearchFragment searchFragment = activity.getSearchFragment();
      navigator.element = searchFragment;
      // Both toolbar texts are read from the search presenter at selection time, so they show the
      // address and tags current when the tab opens.
      searchFragment.getBehavourToolbarTextView().setText(searchFragment.getPresenter().getOrderAddress());
      searchFragment.getTextToolbarTextView().setText(searchFragment.getPresenter().getSearchTags());
      activity.getYandexMetricaAnalytics();
      YandexMetrica.reportEvent("bottom_search");
    } else if (item.getItemId() == R.id.cart_dest) {
      // The cart opens as a separate activity, so currentTab and navigator.element keep the
      // previous tab; onResume selects that tab again.
      activity.setTabSwitchPending(true);
      // The intent is built from the application context but started from the activity.
      activity.startActivity(CartActivity.Companion.createIntent(activity.getApplicationContext()));
      activity.getYandexMetricaAnalytics();
      YandexMetrica.reportEvent("bottom_cart");
    }
    // Every tab, handled or not, is shown as selected.
    return true;
  }
}
