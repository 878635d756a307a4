package app.ui.main;

import android.content.DialogInterface;

/**
 * Shared listener that deliberately takes no action on dismiss.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
  public static final DismissListener INSTANCE = new DismissListener();

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Nothing to do when the dialog is dismissed.
  }
}
