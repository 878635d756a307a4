/*
 * Drives the restaurant info header from the app bar's scroll position. On each offset change it
 * moves toolbarView, cross-fades the black icons against infoTextGinza, and switches the toolbar
 * between a collapsed look and an expanded look. The activity's selectedTab field remembers the
 * last height it styled for, so that switch runs only when the height changes.
 */
package app.ui.restaurantinfo

import android.graphics.PorterDuff
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class AppBarOffsetListener(var activity: GinzaRestaurantInfoActivity?) : AppBarLayout.OnOffsetChangedListener {


    override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
        var i = i
        Log.v("collapsing_offset", "offset $i")
        // This is float division, so a zero scroll range gives NaN or infinity instead of
        // throwing. For example, y of -150 over a range of 300 gives an offset of -0.5 and an
        // alphaOffset of 1.5.
        val offset = layout!!.y / layout.totalScrollRange.toFloat()
        Log.v("alpha_offset", "offset $offset")
        val alphaOffset = 1f - offset
        val collapsedToolbarContainterOffset =
            activity!!.restInfoDataContainer!!.height * alphaOffset * 0.4f - activity!!.contactInfoContainer!!.height * offset * 0.9f -
                    activity!!.restInfoDataContainer!!.height * 0.4f
        val y = collapsedToolbarContainterOffset + alphaOffset * activity!!.toolbarView!!.height * 0.37f
        // A zero duration applies the move at once on every callback rather than lagging behind
        // the scroll.
        activity!!.toolbarView!!.animate().y(y).duration = 0
        activity!!.toolbarView!!.animate().start()
        // With an offset of -0.5 the black icons get alpha 0.5 and infoTextGinza gets 1 - 0.5 =
        // 0.5, so one fades in as the other fades out.
        activity!!.icArrowBlack!!.alpha = -offset
        activity!!.icShareBlack!!.alpha = -offset
        activity!!.icLikeBlack.setAlpha(-offset)
        activity!!.infoTextGinza!!.alpha = 1f - -offset
        // Adds the collapsing toolbar and news heights to the raw offset. The styling below runs
        // only when this sum differs from the value stored in selectedTab.
        i = i + activity!!.collapsingToolbarLayout!!.height + activity!!.newsLayout!!.height
        if (i != activity!!.selectedTab) {
            // Below twice the minimum height the icon is tinted greyish brown and the separator
            // title and subtitle are shown. Otherwise the tint is white and the titles are
            // blanked.
            if (i < activity!!.collapsingToolbarLayout!!.minimumHeight * 2) {
                if (activity!!.toolbar.getNavigationIcon() != null) {
                    activity!!.toolbar.getNavigationIcon()!!.setColorFilter(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.greyish_brown
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                }
                activity!!.toolbar.setTitle(activity!!.titleSeparator)
                activity!!.toolbar.setSubtitle(activity!!.subtitleSeparator)
            } else {
                if (activity!!.toolbar.getNavigationIcon() != null) {
                    activity!!.toolbar.getNavigationIcon()!!.setColorFilter(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.white
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                }
                activity!!.toolbar.setTitle(" ")
                activity!!.toolbar.setSubtitle(" ")
            }
            activity!!.selectedTab = i
        }
    }

}
