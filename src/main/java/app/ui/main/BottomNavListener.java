package app.ui.main;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.cynetro.foodle.ui.MainActivity;

/**
 * Holds the activity and navigator that bottom navigation events are routed to.
 */
public final class BottomNavListener implements BottomNavigationView.b_2 {
  public final MainActivity activity;

  public final h.w.c.u navigator;

  public BottomNavListener(MainActivity securedActivity, h.w.c.u navigator) {
    this.activity = securedActivity;
    this.navigator = navigator;
  }

}
