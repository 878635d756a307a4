/*
 * Shared stateless click listener whose onClick reads PersonalDataActivity.Companion into a local
 * and performs no other step.
 */
package app.personaldata.di;

import android.view.View;

import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity;

public final class PersonalDataListener implements View.OnClickListener {

  public static final PersonalDataListener instance = new PersonalDataListener();

  @Override
  public final void onClick(final View view) {
    final PersonalDataActivity.Companion companion = PersonalDataActivity.Companion;
  }
}
