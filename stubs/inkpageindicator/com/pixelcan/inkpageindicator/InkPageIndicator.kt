// Stand-in for the InkPageIndicator library (com.pixelcan), which no registry here serves. Only
// what the app calls: it is placed in a layout and bound with setViewPager(ViewPager). It draws
// one dot per page and fills the dot of the current page.
package com.pixelcan.inkpageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class InkPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private var pageCount = 0
    private var currentPage = 0
    /**
     * Fixed dot size, gap and colours: the library takes dot diameter, gap and colours from its
     * own XML attributes, which this stub ignores.
     */
    private val radius = 4f * resources.displayMetrics.density
    private val gap = 8f * resources.displayMetrics.density
    private val unselected = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val selected = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }

    fun setViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(this)
        pageCount = viewPager.adapter?.count ?: 0
        currentPage = viewPager.currentItem
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (pageCount * 2 * radius + (pageCount - 1).coerceAtLeast(0) * gap).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cy = paddingTop + radius
        for (page in 0 until pageCount) {
            val cx = paddingLeft + radius + page * (2 * radius + gap)
            canvas.drawCircle(cx, cy, radius, if (page == currentPage) selected else unselected)
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    /**
     * Empty here, so the filled dot jumps on selection instead of following the library's ink
     * animation while the pager scrolls.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
