/*
 * Glide request listener for a product row's image: on success it fades productImageView to full
 * opacity over 250 ms, and on failure it takes over Glide's handling.
 */
package app.cart.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProductImageLoadListener(
    private val holder: ProductAdapter.ProductViewHolder,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        feedback: GlideException?,
        item: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning true tells Glide the failure is handled, so no error drawable is set on the
        // target.
        return true
    }

    override fun onResourceReady(
        result: Drawable?,
        model: Any?,
        source: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        with(holder) {
            productImageView.animate()
                .alpha(1f)
                .setDuration(250)
                .setListener(EmptyAnimatorListener())
        }
        // Returning false lets Glide put the drawable into the view as usual while the fade runs.
        return false
    }
}
