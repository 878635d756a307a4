package ru.cynetro.foodle.ui.termsofuse

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class InteractiveScrollView(context: Context, attrs: AttributeSet): NestedScrollView(context, attrs) {

    var onBottomReachedListener: () -> Unit = {}
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // The last child is taken as the scrolled content.
        val view = getChildAt(childCount - 1) as View
        // Distance between the bottom of the content and the bottom of the visible area
        val diff: Int = view.bottom - (height + scrollY)
        // Counts as the bottom within 10 pixels, so the listener can fire repeatedly while
        // scrolling near the end.
        if (diff <= 10) {
            onBottomReachedListener()
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

}
