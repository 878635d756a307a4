package ru.cynetro.foodle.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behaviour whose dragging can be switched off: while locked, touches and nested
 * scrolls are ignored and the sheet's state changes only from code. Declared in the layouts with
 * app:layout_behavior, hence the (Context, AttributeSet) constructor.
 */
class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * Starts unlocked, so the sheet drags normally until code locks it.
     */
    var isLocked = false

    /**
     * The same lock seen the other way round: swiping works while the sheet is not locked.
     */
    var swipeEnabled: Boolean
        get() = !isLocked
        set(value) {
            isLocked = !value
        }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Not intercepting lets touches reach the sheet's children, so its content still scrolls
        // and takes clicks while locked.
        return if (isLocked) false else super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (isLocked) false else super.onTouchEvent(parent, child, event)
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View,
                                     target: View, axes: Int, type: Int): Boolean {
        // Refusing the start keeps the later nested callbacks of that gesture away from the sheet.
        // The checks below cover a lock set mid-gesture.
        return if (isLocked) false else super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int,
                                   consumed: IntArray, type: Int) {
        if (!isLocked) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (!isLocked) super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View,
                                  velocityX: Float, velocityY: Float): Boolean {
        // Returning false leaves the fling to the scrolling child instead of the sheet.
        return if (isLocked) false else super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }
}
