/*
 * Shared stateless click listener for dialog buttons; onClick reads AppDialogFragment.dialogId and
 * dismisses the dialog whatever button index arrives.
 */
package app.dialog.di;

import android.content.DialogInterface;

public final class DismissClickHandler implements DialogInterface.OnClickListener {

  public static final DismissClickHandler instance = new DismissClickHandler();

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int which) {
    final int dialogId = AppDialogFragment.dialogId;
    dialogInterface.dismiss();
  }
}
