/*
 * Runnable that fades a text view's colour from one fixed colour to another over 300 ms. It does
 * this only when the two positions it was built with are equal. The colours are blended channel by
 * channel in HSV space rather than in RGB.
 */
package app.dialog

import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.TextView
import ru.cynetro.foodle.util.TwoFixedElementsSliderView

class ColorAnimationStarter(private val currentPosition: Int,
                            private val selectedPosition: Int,
                            private val sliderView: TwoFixedElementsSliderView,
                            private val textView: TextView): Runnable {

    override fun run() {
        if (currentPosition == selectedPosition) {
            val colorIs = Color.parseColor("#595959")
            val colorShouldBe = Color.parseColor("#222222")

            val hsvIs = FloatArray(3)
            val hsvShouldBe = FloatArray(3)
            Color.colorToHSV(colorIs, hsvIs)
            Color.colorToHSV(colorShouldBe, hsvShouldBe)

            // The animator yields a fraction from 0 to 1, and each frame uses it to blend the
            // start and end HSV values.
            val valueAnimator = ValueAnimator.ofFloat(0F, 1F)

            valueAnimator.duration = 300L

            val hsv = FloatArray(3)
            // Each channel is blended linearly: at fraction 0.5, a value of 0.2 moving to 0.6
            // gives 0.4. A single hsv array is reused on every frame and fully rewritten before
            // setTextColor reads it.
            valueAnimator.addUpdateListener { animation ->
                hsv[0] = (hsvIs[0] + (hsvShouldBe[0] - hsvIs[0]) * animation.animatedFraction)
                hsv[1] = (hsvIs[1] + (hsvShouldBe[1] - hsvIs[1]) * animation.animatedFraction)
                hsv[2] = (hsvIs[2] + (hsvShouldBe[2] - hsvIs[2]) * animation.animatedFraction)

                textView.setTextColor(Color.HSVToColor(hsv))
            }

            valueAnimator.start()

        }
    }

}
