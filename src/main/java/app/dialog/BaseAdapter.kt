package app.dialog

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T : BaseViewHolder> : RecyclerView.Adapter<T>() {

    override fun onViewAttachedToWindow(holder: T) {
        super.onViewAttachedToWindow(holder)
        // Each holder's lifecycle follows window attachment: CREATED while attached, DESTROYED
        // once detached.
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onViewDetachedFromWindow(holder: T) {
        super.onViewDetachedFromWindow(holder)
        holder.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // A destroyed holder's lifecycleScope stays cancelled, so it is not put back in the pool.
        holder.setIsRecyclable(false)
    }
}
