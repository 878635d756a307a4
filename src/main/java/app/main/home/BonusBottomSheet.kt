/*
 * Bottom sheet that shows the user's bonus balance and loyalty level, taken from its arguments.
 * onCreateView inflates the binding. onViewCreated reads four argument keys, colors the amount
 * inside a formatted title, tints four level views and marks one as active. onDestroyView clears
 * the binding, so the binding is usable only while the view exists. The keys it reads must match
 * the ones the caller puts into the Bundle.
 */
package app.main.home

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.databinding.BonusBinding
import app.ui.sheet.SheetDialogFragment
import foodle.platform.a0d5.R

class BonusBottomSheet : SheetDialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! below relies on
     * that window.
     */
    private var binding: BonusBinding? = null
    /**
     * A value of -1, or an empty string for the text fields, means the value has not been read
     * from the arguments.
     */
    private var bonusAmount = -1
    private var bonusLevel = -1
    private var bonusLevelName = ""
    private var bonusLevelColor = ""
    /**
     * Handler for the history label, which only shows a toast.
     */
    private var clickListener: (View)->Unit = {
        Toast.makeText(requireContext(), "History pressed", Toast.LENGTH_LONG).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the framework adds the returned view to container.
        binding = BonusBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0, not null, when a key is missing from a Bundle that exists, so
        // -1 remains only when there are no arguments at all.
        bonusAmount = arguments?.getInt("bonus_amount") ?: -1
        bonusLevel = arguments?.getInt("bonus_level") ?: -1
        bonusLevelName = arguments?.getString("bonus_name") ?: ""
        bonusLevelColor = arguments?.getString("bonus_color") ?: ""

        // Преобразуем bonusAmount в строку
        val bonusAmountString = bonusAmount.toString()
        // Получаем строку из ресурсов
        val descriptionsText = resources.getString(R.string.bonus_text_title)
        // Встраиваем bonusAmountString в отформатированную строку
        val formattedText = String.format(descriptionsText, bonusAmountString)
        // Находим позицию bonusAmountString в отформатированной строке
        val startIndex = formattedText.indexOf(bonusAmountString)
        // indexOf finds the first match of the amount in the formatted text. For example, amount
        // 50 inside "Earn 50 points" gives a start of 5 and an end of 7.
        val endIndex = startIndex + bonusAmountString.length
        // Получаем цвет из resources
        val color = ContextCompat.getColor(requireContext(), R.color.color_5)
        // Создаем SpannableString и задаем цвет
        val spannableString = SpannableString(formattedText)
        spannableString.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Устанавливаем текст в TextView
        binding!!.descriptions.text = spannableString

        // The color argument is read as hex digits without the '#', so "FFAA00" becomes "#FFAA00".
        // Color.parseColor throws IllegalArgumentException on an empty or malformed value.
        val progressTintColor = Color.parseColor("#" + bonusLevelColor)

        binding!!.apply {
            // The percent labels are fixed for each view rather than taken from the arguments, and
            // all four views share the current level's tint.
            bronzBv.percent = 4
            bronzBv.setProgressTintColor(progressTintColor)
            silverBv.percent = 6
            silverBv.setProgressTintColor(progressTintColor)
            goldBv.percent = 8
            goldBv.setProgressTintColor(progressTintColor)
            platinumBv.percent = 12
            platinumBv.setProgressTintColor(progressTintColor)
            // Exactly one view is marked active for levels 1 to 4. Any other level, including the
            // -1 default, leaves the active state of all views unchanged.
            when (bonusLevel) {
                1 -> {
                    bronzBv.setActive(true)
                    silverBv.setActive(false)
                    goldBv.setActive(false)
                    platinumBv.setActive(false)
                }
                2 -> {
                    bronzBv.setActive(false)
                    silverBv.setActive(true)
                    goldBv.setActive(false)
                    platinumBv.setActive(false)
                }
                3 -> {
                    bronzBv.setActive(false)
                    silverBv.setActive(false)
                    goldBv.setActive(true)
                    platinumBv.setActive(false)
                }
                4 -> {
                    bronzBv.setActive(false)
                    silverBv.setActive(false)
                    goldBv.setActive(false)
                    platinumBv.setActive(true)
                }
            }
        }

        // Wraps the lambda so it can serve as a View.OnClickListener.
        binding!!.historyTv.setOnClickListener(ClickFunctionListener(clickListener))

        Log.d(
            "bonus",
            "Бонусы: $bonusAmount, Уровень: $bonusLevel, Имя: $bonusLevelName, Цвет: $bonusLevelColor"
        )
    }
}
