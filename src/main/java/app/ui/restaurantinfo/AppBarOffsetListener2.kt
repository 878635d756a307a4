/*
 * Drives the restaurant header's collapse animation from an AppBarLayout's scroll offset, writing
 * straight into the activity's views on every offset change. Each call derives a ratio r =
 * appBarLayout.y / totalScrollRange, which moves from 0 toward -1 as the bar collapses. It fades
 * the white header controls out and their black twins in, and shifts the toolbar image and
 * toolbarView with zero-duration animations. It then restyles the toolbar, caching the last
 * computed value in the activity's selectedSectionIndex so that step runs only when the value
 * changes.
 */
package app.ui.restaurantinfo

import android.graphics.PorterDuff
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class AppBarOffsetListener2
    (private val activity: TestRestaurantInfoActivity) : AppBarLayout.OnOffsetChangedListener {

    // Factor that halves the toolbar image's computed shift.
    private val d5 = .5f

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        Log.v("collapsing_offset", "offset $verticalOffset")
        // With totalScrollRange 400 and y -100, r is -0.25, so alpha = 1 - 0.25 = 0.75; the white
        // controls below take this value and the black ones take 1 - alpha.
        val alpha = 1 - (appBarLayout.y / appBarLayout.totalScrollRange) * -1
        val alphaUp = (appBarLayout.y / appBarLayout.totalScrollRange)
        activity.toolbar_image.alpha = alpha
        activity.deliveryTimePriceLayout.alpha = (1 - (appBarLayout.y / appBarLayout.totalScrollRange) * 1.5f * -1)
        // For an image height of 200 and r of -0.25, this gives 1.25 * 200 - 200 = 50, which d5
        // halves to 25, so the image slides down as the bar collapses and sits at 0 when expanded.
        val y = (1 - alphaUp) * activity.toolbar_image.height - activity.toolbar_image.height * 1.0f
        activity.toolbar_image.animate().y(y * d5).setDuration(0).start()
        Log.v("alpha_offset", "offset $alphaUp")
        if (activity.textViewName.lineCount == 1) {
            val i = activity.restInfoDataContainer.height / 30
            val k = activity.newsLayout.height / 30
            if (verticalOffset < -d5) {
                val j = activity.restInfoDataContainer.height / 33
            }
        } else {
            if (verticalOffset < -d5) {
                val i = activity.restInfoDataContainer.height / 160
            }
        }

        // For a container height of 400, r 0 gives 360 - 342 = 18 and r -0.25 gives 450 - 342 =
        // 108.
        val y2 = (1 - alphaUp) * activity.restInfoDataContainer.height.toFloat() * 0.9f - activity.restInfoDataContainer.height * 0.855f

        activity.toolbarView.animate().y(y2).setDuration(0).start()

        activity.backButtonBackground.alpha = alpha
        activity.shareButtonBackground.alpha = alpha
        activity.likeButtonView.alpha = alpha
        activity.icArrowWhite.alpha = alpha
        activity.icShareWhite.alpha = alpha
        activity.icLikeWhite.alpha = alpha
        activity.icArrowBlack.alpha = 1 - alpha
        activity.icShareBlack.alpha = 1 - alpha
        activity.icLikeBlack.alpha = 1 - alpha
        activity.toolbarName.alpha = 1 - alpha
        // The factor -2 makes these views fade twice as fast: at r -0.25 they are at 0.5, and they
        // reach 0 halfway through the scroll.
        activity.textViewName.alpha = 1 - ((appBarLayout.y / appBarLayout.totalScrollRange) * -2)
        activity.contactInfoContainer.alpha =
            1 - ((appBarLayout.y / appBarLayout.totalScrollRange) * -2)
        activity.descritpion.alpha =
            1 - ((appBarLayout.y / appBarLayout.totalScrollRange) * -2)
        activity.ratingTimePriceLayout.alpha =
            1 - ((appBarLayout.y / appBarLayout.totalScrollRange) * -2)

        // Example: a collapsing toolbar of 600, news 100 and verticalOffset -450 give 250; with
        // minimumHeight 150 the threshold is 300, so the collapsed branch runs.
        val resolved = verticalOffset + activity.collapsingToolbarLayout.height + activity.newsLayout.height
        if (resolved != activity.selectedSectionIndex) {
            if (resolved < activity.collapsingToolbarLayout.minimumHeight * 2) {
                // Collapsed state
                activity.toolbar.navigationIcon?.setColorFilter(
                    ContextCompat.getColor(activity, R.color.greyish_brown),
                    PorterDuff.Mode.SRC_ATOP
                )

                activity.toolbar.title = activity.spacerText
                activity.toolbar.subtitle = activity.spacerTextSecond
            } else {
                // Expanded state
                activity.toolbar.navigationIcon?.setColorFilter(
                    ContextCompat.getColor(activity, R.color.white),
                    PorterDuff.Mode.SRC_ATOP
                )
                activity.toolbar.title = " "
                activity.toolbar.subtitle = " "
            }

            activity.selectedSectionIndex = resolved
        }
    }

}
