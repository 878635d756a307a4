/*
 * Finds a view by ID under a RecyclerView holder's itemView, and returns null when it is absent.
 */
package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal object ViewHolderViewFinder : (RecyclerView.ViewHolder, Int) -> View? {
    override fun invoke(thisRef: RecyclerView.ViewHolder, viewId: Int): View? = thisRef.itemView.findViewById(viewId)
}
