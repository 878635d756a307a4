/*
 * Supplies the intro pager with one page per entry in slides, five by default. Each page is
 * inflated from a single layout and filled with its slide's image, title and description, then
 * added to the pager's container. The view itself is returned as the page key; isViewFromObject
 * compares against that key and destroyItem removes it again.
 */
package app.ui.introginza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import foodle.platform.a0d5.R

class IntroSlidesAdapter : PagerAdapter() {

    /**
     * All five slides use the same string resource for title and description, so the pages differ
     * only in their image.
     */
    var slides = listOf(
        Slide(R.drawable.ginza_onboard_1, R.string.empty_string, R.string.empty_string),
        Slide(R.drawable.ginza_onboard_2, R.string.empty_string, R.string.empty_string),
        Slide(R.drawable.ginza_onboard_3, R.string.empty_string, R.string.empty_string),
        Slide(R.drawable.ginza_onboard_4, R.string.empty_string, R.string.empty_string),
        Slide(R.drawable.ginza_onboard_5, R.string.empty_string, R.string.empty_string)
    )

    /**
     * The key returned by instantiateItem is the page view itself, so comparing view and key is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = slides.size

    /**
     * The key is always the View returned by instantiateItem, so this cast holds.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as View).let(container::removeView)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val layoutId = R.layout.item_intro_screen_ginza
        // Inflated with attachToRoot false so the container's layout params are applied, while the
        // view is added to the container explicitly below.
        val item = LayoutInflater.from(context).inflate(layoutId, container, false)

        // The pager asks only for positions from 0 until getCount(), which match the indices of
        // slides.
        val slide = slides[position]
        val imagePicture = item.findViewById<AppCompatImageView>(R.id.imagePicture)
        imagePicture.setImageDrawable(ContextCompat.getDrawable(context, slide.imageRes))
        val textTitle = item.findViewById<AppCompatTextView>(R.id.textTitle)
        textTitle.setText(slide.titleRes)
        val textDescription = item.findViewById<AppCompatTextView>(R.id.textDescription)
        textDescription.setText(slide.descriptionRes)

        // Both text views are forced visible on every page, whatever the layout declares.
        textTitle.visibility = View.VISIBLE
        textDescription.visibility = View.VISIBLE

        container.addView(item)

        return item
    }

    /**
     * Resource ids for one page; because the class is declared inner, each instance is tied to an
     * adapter.
     */
    inner class Slide(
        @DrawableRes
        var imageRes: Int,
        @StringRes
        var titleRes: Int,
        @StringRes
        var descriptionRes: Int
    )
}
