package app.ui.main;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Shared stateless reselection listener with no behaviour of its own.
 */
public final class EmptyNavListener implements BottomNavigationView.a {
  public static final EmptyNavListener INSTANCE = new EmptyNavListener();
}
