/*
 * One shared instance dismisses the dialog on any button click, without reading the button index.
 */
package app.main.home;

import android.content.DialogInterface;

public final class DialogDismissHandler implements DialogInterface.OnClickListener {
  public static final DialogDismissHandler INSTANCE = new DialogDismissHandler();

  @Override
  public void onClick(DialogInterface p0, int p1) {
    p0.dismiss();
  }
}
