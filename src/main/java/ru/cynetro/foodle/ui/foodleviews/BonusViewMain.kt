/*
 * Binds a Profile into the inflated layout and exposes a progress bar plus a separate percent
 * label. Both properties live in the views themselves, and the init block applies the XML
 * attributes through the same setters. Callers set the profile and the tint after construction.
 */
package ru.cynetro.foodle.ui.foodleviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.sync.StyleableAttrs
import app.model.Profile
import app.databinding.BallBonusBinding

@SuppressLint("CustomViewStyleable")
class BonusViewMain @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs, 0, 0) {

    private val binding: BallBonusBinding =
        BallBonusBinding.inflate(LayoutInflater.from(context), this, true)

    var progress: Int
        get() = binding.progressBar.progress
        set(value) {
            // Values outside 0..100 throw, including ones coming from the progress attribute
            // during init.
            if (value !in 0..100) throw RuntimeException("The percentage must be between 0 and 100.")
            binding.progressBar.progress = value
        }

    /**
     * Writing 40 displays "40%", and reading strips the suffix and parses the digits back.
     * Progress does not update it.
     */
    var percent: Int
        get() = binding.percentText.text.toString().removeSuffix("%").toInt()
        set(value) {
            binding.percentText.text = "$value%"
        }


    init {
        // Indices refer to attributes of the BonusViewMain styleable
        context.obtainStyledAttributes(attrs, StyleableAttrs.bonusViewMain).run {
            progress = getInt(0, 0)
            // Without the attribute the label starts at "4%" while progress starts at 0.
            percent = getInt(2, 4)
            recycle()
        }
    }

    fun setProfile(profile: Profile) {
        // Hands the profile to the layout's binding, which fills its bound views.
        binding.setBonusItem(profile)
    }

    fun setProgressTintColor(color: Int) {
        binding.progressBar.progressTintList = ColorStateList.valueOf(color)
    }
}
