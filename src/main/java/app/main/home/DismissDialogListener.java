/*
 * Dialog button listener, used through its single INSTANCE, that dismisses dialog p0 regardless of
 * the pressed button p1.
 */
package app.main.home;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener INSTANCE = new DismissDialogListener();

  @Override
  public void onClick(DialogInterface p0, int p1) {
    p0.dismiss();
  }
}
