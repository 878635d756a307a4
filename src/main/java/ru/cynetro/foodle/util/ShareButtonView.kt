/*
 * A share button that runs onShareClick once per tap and fades its circle icon out while a
 * progress spinner fades in, until setProgressInvisible reverses both fades. The progress bar's
 * alpha is the only busy flag shared between these methods.
 */
package ru.cynetro.foodle.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.util.bindView
import foodle.platform.a0d5.R

class ShareButtonView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    var onShareClick: () -> Unit = {}

    private val rootLayout: RelativeLayout by bindView(R.id.rootLayout)
    private val progressBar: ProgressBar by bindView(R.id.progressBar)
    private val shareButtonCircle: ImageView by bindView(R.id.shareButtonCircle)

    init {
        View.inflate(context, R.layout.share_button_layout, this)

        rootLayout.setOnClickListener {
            onClickAction()
        }
    }

    private fun onClickAction() {
        // Only an alpha of exactly 0 counts as idle, so taps while the spinner is shown, or while
        // either fade is still running, are ignored.
        if (progressBar.alpha == 0f) {
            onShareClick()
            setProgressVisible()
        }
    }

    private fun setProgressVisible() {
        progressBar.animate().alpha(1f).duration = 150
        shareButtonCircle.animate().alpha(0f).duration = 150
    }

    fun setProgressInvisible() {
        post {
            progressBar.animate().alpha(0f).duration = 250
            shareButtonCircle.animate().alpha(1f).duration = 250
        }
    }

}
