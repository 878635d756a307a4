package ru.cynetro.foodle.ui.intro

import android.view.MotionEvent
import android.view.View

/**
 * A touch listener used for the dynamic pages that passes each event to the touched view's own
 * onTouchEvent and reports the event as consumed when there is no view.
 */
class ListLastPageTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN)
            event.toString()
        return v?.onTouchEvent(event) ?: true
    }
}
