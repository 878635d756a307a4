/*
 * Flow body that emits the EditText's present text once, not its later changes.
 */
package app.di.address

import android.text.Editable
import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

class YandexMapTextChangesSuspend(val editText: EditText): suspend (FlowCollector<Editable?>) -> Unit {
    override suspend fun invoke(it: FlowCollector<Editable?>) {
        it.emit(editText.text)
    }
}
