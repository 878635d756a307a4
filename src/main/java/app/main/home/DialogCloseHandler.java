/*
 * Single shared click listener: any button press dismisses dialog p0, and the button index p1 is
 * ignored.
 */
package app.main.home;

import android.content.DialogInterface;

public final class DialogCloseHandler implements DialogInterface.OnClickListener {
  public static final DialogCloseHandler INSTANCE = new DialogCloseHandler();

  @Override
  public void onClick(DialogInterface p0, int p1) {
    p0.dismiss();
  }
}
