/*
 * Marks the feature intro as shown in the stored preferences, then asks the presenter's view to
 * finish the intro.
 */
package app.ui.introginza

import android.view.View
import ru.cynetro.foodle.ui.introginza.IntroGinzaActivity

class IntroGinzaDoneListener(private val activity: IntroGinzaActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = activity.presenter
        presenter.dataManager.preferences.featureIntroShown2 = true
        presenter.getView().finishIntro()
    }
}
