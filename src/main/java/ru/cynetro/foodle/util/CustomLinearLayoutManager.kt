/*
 * LinearLayoutManager whose horizontal scrolling can be turned off at runtime through
 * scrollEnabled; while it is enabled, the base class decides as usual.
 */
package ru.cynetro.foodle.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    var scrollEnabled = true //Whether the RecyclerView will scroll or not

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

}
