/*
 * Shared stateless view click listener whose onClick only reads AppDialogFragment.dialogId and
 * then returns.
 */
package app.dialog.di;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {

  public static final FragmentClickListener instance = new FragmentClickListener();

  @Override
  public final void onClick(final View view) {
    final int dialogId = AppDialogFragment.dialogId;
  }
}
