/*
 * Glide listener for a product row's image. When the image is ready, it animates the holder's
 * image view to full opacity over 250 ms, with AnimationEndListener attached.
 */
package app.order.callbacks

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProductImageLoadListener(private val holder: OrderProductAdapter.OrderProductViewHolder) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true marks the failure as handled, so Glide sets no error placeholder on the
        // target.
        return true
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        holder.productImageView.animate()
            .alpha(1f)
            .setDuration(250)
            .setListener(AnimationEndListener())
        // Returning false lets Glide set the drawable on the target as usual.
        return false
    }

}
