/*
 * Supplies three fixed intro pages to a ViewPager, each built from image, title and description
 * resource IDs. instantiateItem inflates a page, fills it from the IntroPage at that position,
 * attaches it and returns the View as its key; isViewFromObject compares that key by equality and
 * destroyItem removes it. getCount follows pages, so reassigning the list changes the count,
 * though the setter does not notify the pager.
 */
package app.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import foodle.platform.a0d5.R

class IntroPagerAdapter : PagerAdapter() {

    var pages: List<IntroPage> =
        listOf(
            IntroPage(R.drawable.ic_new_onboard_02, R.string.intro_title_1, R.string.intro_desc_1),
            IntroPage(R.drawable.ic_new_onboard_01, R.string.intro_title_2, R.string.intro_desc_2),
            IntroPage(R.drawable.ic_new_onboard_03, R.string.intro_title_3, R.string.intro_desc_3)
        )

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any{
        val context = container.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_intro_screen, container, false)

        // A position outside 0 until pages.size throws IndexOutOfBoundsException, so positions
        // must stay below getCount.
        val page = pages[position]

        val imagePicture = view.findViewById<AppCompatImageView>(R.id.imagePicture)
        imagePicture.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                page.imageResId
            )
        )
        val textTitle = view.findViewById<AppCompatTextView>(R.id.textTitle)
        textTitle.setText(page.titleResId)
        val textDescription = view.findViewById<AppCompatTextView>(R.id.textDescription)
        textDescription.setText(page.descriptionResId)
        // Both texts are made visible explicitly, whatever visibility the layout gives them.
        textTitle.visibility = View.VISIBLE
        textDescription.visibility = View.VISIBLE
        container.addView(view)
        return view
    }

    /**
     * Inner class, so each IntroPage keeps a reference to its adapter and must be created through
     * one.
     */
    inner class IntroPage(
            var imageResId: Int,
            var titleResId: Int,
            var descriptionResId: Int
    )
}
