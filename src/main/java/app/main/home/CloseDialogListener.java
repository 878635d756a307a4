/*
 * Shared listener that dismisses the clicked dialog p0, whatever button index p1 carries.
 */
package app.main.home;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
  public static final CloseDialogListener INSTANCE = new CloseDialogListener();

  @Override
  public void onClick(DialogInterface p0, int p1) {
    p0.dismiss();
  }
}
