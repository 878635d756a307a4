/*
 * Shows a title, a progress bar and a percent label as one row, with each property reading and
 * writing its view directly so the view holds no separate state. The init block takes XML
 * attributes and routes them through the same setters, so their checks also apply at inflation
 * time.
 */
package ru.cynetro.foodle.ui.foodleviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.sync.StyleableAttrs
import app.databinding.ProgressItemBinding

@SuppressLint("CustomViewStyleable")
class BonusView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0) {

    private val binding: ProgressItemBinding =
        ProgressItemBinding.inflate(LayoutInflater.from(context), this, true)

    var text: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    var progress: Int
        get() = binding.progressBar.progress
        set(value) {
            // Anything outside 0..100 throws, for example 101 or -1, and a bad progress attribute
            // in XML makes inflation fail.
            if (value !in 0..100) throw RuntimeException("The percentage must be between 0 and 100.")
            binding.progressBar.progress = value
        }

    /**
     * Kept only as label text: setting 25 shows "25%", and the getter strips "%" and parses the 25
     * back.
     */
    var percent: Int
        get() = binding.percentText.text.toString().removeSuffix("%").toInt()
        set(value) {
            binding.percentText.text = "$value%"
        }


    init {
        // Indices refer to attributes of the BonusView styleable
        context.obtainStyledAttributes(attrs, StyleableAttrs.bonusView).run {
            text = getString(3) ?: ""
            progress = getInt(1, 0)
            setActive(getBoolean(0, true))
            // The percent label is set separately from progress and is not derived from it, so the
            // two can disagree.
            percent = getInt(2, 6)
            recycle()
        }
    }

    fun setActive(active: Boolean) {
        // An inactive view stays visible and clickable, only faded to 0.9 alpha.
        binding.root.alpha = if (active) 1F else 0.9F
    }

    fun setProgressTintColor(color: Int) {
        binding.progressBar.progressTintList = ColorStateList.valueOf(color)
    }
}
