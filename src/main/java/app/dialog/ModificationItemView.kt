/*
 * A single selectable row made of a card with text and a checkbox. Tapping the checkbox toggles
 * modItemSelected. onCheckedChange fires only on the switch to selected, while onClick fires on
 * every tap. setItemSelected lets a parent change the state without firing either callback.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.bindView
import com.google.android.material.checkbox.MaterialCheckBox
import foodle.platform.a0d5.R

class ModificationItemView(context: Context) : ConstraintLayout(context) {

    private val itemCardView: CardView by bindView(R.id.modificationItemCard)

    private val itemTextView: TextView by bindView(R.id.modificationItemText)

    private val checkBox: MaterialCheckBox by bindView(R.id.checkBox)

    var modItemId: Int = 0

    var modItemSelected = false

    var onCheckedChange: (Boolean) -> Unit = {}

    var onClick: () -> Unit = {}

    init {
        View.inflate(context, R.layout.modification_item_wide, this)
        checkBox.setOnClickListener { onCheckBoxClicked(it) }
    }

    var itemText: String
        set(value) {
            itemTextView.text = value
        }
        get() = itemTextView.text.toString()

    /**
     * Unlike a tap, this writes isChecked explicitly, because no click on the checkbox is involved
     * here.
     */
    fun setItemSelected(value: Boolean) {
        modItemSelected = value
        checkBox.isChecked = value
        if (value) {
            checkBox.isSelected = true
        } else {
            checkBox.isSelected = false
        }
    }

    fun setModificationItemId(i: Int){
        modItemId = i
    }

    /**
     * Toggles from the stored modItemSelected flag rather than from the checkbox's checked state.
     * Deselecting does not call onCheckedChange.
     */
    private fun onCheckBoxClicked(view: View) {
        if (!modItemSelected) {
            modItemSelected = true
            checkBox.isSelected = modItemSelected
            onCheckedChange(modItemSelected)
        } else {
            modItemSelected = false
            checkBox.isSelected = modItemSelected
        }
        onClick()
    }

}
