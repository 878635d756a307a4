/*
 * Back button click handler that delegates to the activity's standard back handling.
 */
package ru.cynetro.foodle.ui.liked

import android.view.View

class LikedBackListener(private val activity: LikedActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        activity.onBackPressed()
    }
}
