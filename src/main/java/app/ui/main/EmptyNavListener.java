/*
 * Singleton reselection listener with an empty body. Tapping the tab already selected does
 * nothing, and the selected listener is not called for that tap.
 */
package app.ui.main;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class EmptyNavListener implements BottomNavigationView.OnNavigationItemReselectedListener {
  public static final EmptyNavListener INSTANCE = new EmptyNavListener();

  @Override
  public void onNavigationItemReselected(MenuItem item) {}
}
