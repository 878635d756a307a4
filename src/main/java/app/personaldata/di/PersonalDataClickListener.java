/*
 * Shared stateless view click listener; onClick loads PersonalDataActivity.Companion into a local
 * and does nothing else with the view.
 */
package app.personaldata.di;

import android.view.View;

import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity;

public final class PersonalDataClickListener implements View.OnClickListener {

  public static final PersonalDataClickListener instance = new PersonalDataClickListener();

  @Override
  public final void onClick(final View view) {
    final PersonalDataActivity.Companion companion = PersonalDataActivity.Companion;
  }
}
