// Stand-in for luizgrp's SectionedRecyclerViewAdapter library (not served by any registry here):
// one section of a SectionedRecyclerViewAdapter, an optional header and its items. Subclasses
// give the item count and bind the view holders, as the app's sections do.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class Section(val sectionParameters: SectionParameters) {

    var isVisible = true

    val hasHeader: Boolean get() = sectionParameters.headerResourceId != null

    abstract fun getContentItemsTotal(): Int

    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    open fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("This section has no header view holder")

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {}

    /** Rows this section takes in the adapter: its header, if any, and its items. */
    fun getSectionItemsTotal(): Int = if (!isVisible) 0 else (if (hasHeader) 1 else 0) + getContentItemsTotal()
}
