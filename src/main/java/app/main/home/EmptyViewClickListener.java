/*
 * Shared view click listener whose onClick does nothing, so clicks have no effect.
 */
package app.main.home;

import android.view.View;

public final class EmptyViewClickListener implements View.OnClickListener {
  public static final EmptyViewClickListener INSTANCE = new EmptyViewClickListener();

  @Override
  public void onClick(View it) {

  }
}
