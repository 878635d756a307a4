/*
 * After each text change, sets the phone mask's affinity strategy on the given formatter to
 * PREFIX.
 */
package app.ui.login

import android.text.Editable
import android.text.TextWatcher
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import ru.cynetro.foodle.ui.login.LoginActivity

class MaskTextWatcher(val activity: LoginActivity, val maskFormatter: MaskedTextChangedListener) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
        // The non-null assertion throws if Android passes null. An emptied field is refilled with
        // an opening bracket before the strategy is set.
        if (p0!!.isEmpty()) {
            activity.phoneEdittext.setText("(")
            maskFormatter.affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX
        } else {
            maskFormatter.affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
