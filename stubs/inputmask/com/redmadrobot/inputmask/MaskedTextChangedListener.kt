// Stand-in for redmadrobot's input-mask library (not served by any registry here), with only the
// members the login screen calls. It formats what is typed into an EditText by a mask such as
// "([000]) [000]-[00]-[00]": `0` in brackets is a required digit, `9` an optional one, anything
// outside brackets is a literal that the listener inserts itself. It reports the extracted digits,
// the formatted text and whether the mask is filled to its ValueListener.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

/**
 * Only primaryFormat is parsed; affineFormats, customNotations, autoskip and the affinity strategy
 * are ignored, whereas the library chooses among the primary and affine masks by affinity.
 */
class MaskedTextChangedListener(
    primaryFormat: String,
    affineFormats: List<String>,
    customNotations: List<Any>,
    var affinityCalculationStrategy: AffinityCalculationStrategy,
    private val autocomplete: Boolean,
    private val autoskip: Boolean,
    private val field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    /** A mask element: a literal character, or a digit slot that may be optional. */
    private class Slot(val literal: Char?, val optional: Boolean)

    private val slots: List<Slot> = parse(primaryFormat)
    private var selfChange = false
    private var deleting = false

    private fun parse(format: String): List<Slot> {
        val result = ArrayList<Slot>()
        var inBrackets = false
        for (c in format) {
            when {
                c == '[' -> inBrackets = true
                c == ']' -> inBrackets = false
                inBrackets && (c == '0' || c == '9') -> result.add(Slot(null, c == '9'))
                else -> result.add(Slot(c, false))
            }
        }
        return result
    }

    /**
     * Formats [text] by the mask: returns the formatted text, the digits placed, and whether every
     * required slot got one. Literals after the last digit are added only while typing forward.
     */
    private fun apply(text: String, completeLiterals: Boolean): Triple<String, String, Boolean> {
        val digits = text.filter { it.isDigit() }
        val formatted = StringBuilder()
        var next = 0
        var filled = true
        for (slot in slots) {
            if (slot.literal != null) {
                if (next < digits.length || completeLiterals) formatted.append(slot.literal) else break
            } else if (next < digits.length) {
                formatted.append(digits[next++])
            } else {
                if (!slot.optional) filled = false
                break
            }
        }
        return Triple(formatted.toString(), digits.take(next), filled)
    }

    override fun afterTextChanged(edit: Editable?) {
        if (selfChange) return
        val (formatted, extracted, filled) = apply(edit?.toString() ?: "", autocomplete && !deleting)
        if (formatted != edit?.toString()) {
            selfChange = true
            field.setText(formatted)
            field.setSelection(formatted.length)
            selfChange = false
        }
        valueListener?.onTextChanged(filled, extracted, formatted)
        listener?.afterTextChanged(field.text)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!selfChange) deleting = before > count
        listener?.onTextChanged(s, start, before, count)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && autocomplete && field.text.isEmpty()) {
            field.setText(apply("", true).first)
            field.setSelection(field.text.length)
        }
    }
}
