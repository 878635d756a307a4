/*
 * Builds ViewPager pages from ConfigOnbording entries, giving each page a cycled background image
 * and a title and description colored by the entry. instantiateItem inflates, fills and attaches a
 * page and returns the View itself as its key, which isViewFromObject compares and destroyItem
 * removes. Reassigning pages or backgroundResIds does not notify the pager by itself.
 */
package app.intro

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.model.ConfigOnbording
import foodle.platform.a0d5.R

class DynamicIntroPagerAdapter : PagerAdapter() {

    var pages: List<ConfigOnbording> = ArrayList()
    var backgroundResIds: List<Int> =
        listOf(R.drawable.onboarding_back_1, R.drawable.onboarding_back_2, R.drawable.onboarding_back_3)


    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any{
        val context = container.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_intro_screen_dynamic, container, false)


        val page = pages[position]

        val introPageBackground = view.findViewById<AppCompatImageView>(R.id.introPageBackground)
        // With the three default backgrounds, position 4 uses index 4 % 3 = 1; an empty list would
        // make the modulo throw ArithmeticException.
        introPageBackground.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                backgroundResIds[position % backgroundResIds.size]
            )
        )
        val textTitle = view.findViewById<AppCompatTextView>(R.id.textTitle)
        val textDescription = view.findViewById<AppCompatTextView>(R.id.textDescription)
        textTitle.setText(page.configOnbordingText.title)
        // The color is stored as hex digits without '#', such as FF0000; text that
        // Color.parseColor cannot read throws IllegalArgumentException.
        textTitle.setTextColor(Color.parseColor("#" + page.configOnbordingText.color))
        textDescription.setText(page.configOnbordingText.text)
        textDescription.setTextColor(Color.parseColor("#" + page.configOnbordingText.color))
        container.addView(view)
        return view
    }
}
