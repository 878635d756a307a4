// Stand-in for luizgrp's SectionedRecyclerViewAdapter library (not served by any registry here):
// a RecyclerView adapter that lays out Sections one after another. As in the library, the view
// type of a row is sectionIndex * 6 + 0 for a header and + 2 for an item, which the app reads.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = ArrayList<Section>()

    fun addSection(section: Section) {
        sections.add(section)
    }

    fun getSection(index: Int): Section = sections[index]

    fun getSectionCount(): Int = sections.size

    fun getSectionForPosition(position: Int): Section = sections[locate(position).first]

    override fun getItemCount(): Int = sections.sumOf { it.getSectionItemsTotal() }

    override fun getItemViewType(position: Int): Int {
        val (index, row) = locate(position)
        val header = sections[index].hasHeader && row == 0
        return index * VIEW_TYPE_QTY + if (header) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / VIEW_TYPE_QTY]
        val inflater = LayoutInflater.from(parent.context)
        // Every type but a header inflates the item layout here; the library also has footer,
        // loading, failed and empty types.
        return if (viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER) {
            section.getHeaderViewHolder(inflater.inflate(section.sectionParameters.headerResourceId!!, parent, false))
        } else {
            section.getItemViewHolder(inflater.inflate(section.sectionParameters.itemResourceId, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, row) = locate(position)
        val section = sections[index]
        if (section.hasHeader) {
            if (row == 0) section.onBindHeaderViewHolder(holder) else section.onBindItemViewHolder(holder, row - 1)
        } else {
            section.onBindItemViewHolder(holder, row)
        }
    }

    /** The index of the section that holds [position], and the row within that section. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for ((index, section) in sections.withIndex()) {
            val size = section.getSectionItemsTotal()
            if (position < start + size) return index to position - start
            start += size
        }
        throw IndexOutOfBoundsException("Invalid position $position")
    }

    private companion object {
        const val VIEW_TYPE_QTY = 6
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 2
    }
}
