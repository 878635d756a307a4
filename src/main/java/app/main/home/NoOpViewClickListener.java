/*
 * Single shared click listener whose onClick ignores the view and has no effect.
 */
package app.main.home;

import android.view.View;

public final class NoOpViewClickListener implements View.OnClickListener {
  public static final NoOpViewClickListener INSTANCE = new NoOpViewClickListener();

  @Override
  public void onClick(View v) {

  }
}
