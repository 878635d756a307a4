/*
 * Used as a flow body: emits the EditText's current Editable once, then completes.
 */
package app.di.address

import android.text.Editable
import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

class YandexFindTextChangesCoroutine(val editText: EditText): suspend (FlowCollector<Editable?>) -> Unit {
    override suspend fun invoke(it: FlowCollector<Editable?>) {
        it.emit(editText.text)
    }
}
