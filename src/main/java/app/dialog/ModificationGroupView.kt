/*
 * Custom view that shows one modification group as a title, a column of ModificationItemView rows
 * and a show-all link. setModificationGroup rebuilds the rows from scratch and leaves all but the
 * first three hidden until showAll is tapped. In single-choice groups it wires each row so that
 * checking it unchecks the others. Every row tap is forwarded to onChangedCallback, and
 * getSelectedItems reads back the ids of the rows currently checked.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.ModificationGroup
import app.util.bindView
import app.util.formatPrice
import foodle.platform.a0d5.R

class ModificationGroupView(context: Context) : ConstraintLayout(context) {

    val modificationName: TextView by bindView(R.id.modificationName)

    val showAll: TextView by bindView(R.id.showAll)

    private val modifItemsContainer: LinearLayout by bindView(R.id.modifItemsContainer)

    /**
     * Items are cleared and rebuilt on each setModificationGroup call, so this list holds only the
     * current group's views.
     */
    var modificationItemList: ArrayList<ModificationItemView> = arrayListOf()

    /**
     * Id of the group last passed to setModificationGroup; it stays 0 until then.
     */
    var groupId: Int = 0

    /**
     * Invoked after any row tap, whether that tap checked or unchecked the row.
     */
    var onChangedCallback: () -> Unit = {}

    init {
        View.inflate(context, R.layout.modification_layout_vertical, this)
        showAll.setOnClickListener { onShowAllClick() }
    }

    fun setModificationGroup(modificationGroup: ModificationGroup) {
        groupId = modificationGroup.id
        modifItemsContainer.removeAllViews()
        modificationItemList.clear()
        // A single LayoutParams instance is shared by every row of the group.
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.rightMargin = 20
        layoutParams.bottomMargin = 10
        modificationName.text = modificationGroup.name
        var index = 0
        modificationGroup.items.forEach {
            val modificationItemView = ModificationItemView(context)
            modificationItemView.layoutParams = layoutParams
            // index counts from 1, so with 5 items the 4th and 5th rows start as GONE.
            index++
            if (index > 3) {
                modificationItemView.visibility = GONE
            }
            modificationItemList.add(modificationItemView)
            if (it.price.value == 0f) {
                modificationItemView.itemText = it.name
            } else {
                modificationItemView.itemText = it.name + "    " + formatPrice(it.price, resources)
            }

            modificationItemView.modItemId = it.id
            modificationItemView.onCheckedChange = { _ ->
                // Single-choice groups: deselect every other item
                if (!modificationGroup.multipleChoice) {
                    // Other rows are matched by their display text, not by id, so a row whose name
                    // and price text equal this one's is left selected.
                    var string = modificationItemView.itemText
                    for (item in modificationItemList) {
                        if (item.itemText != string) {
                            item.setItemSelected(false)
                        }
                    }
                }
            }
            modificationItemView.onClick = {
                onChangedCallback()
            }
            modifItemsContainer.addView(modificationItemView)
            if (it.selected) modificationItemView.performClick()
        }
        // Three or fewer items means no row was hidden, so the link has nothing to reveal.
        if (modificationGroup.items.size <= 3) {
            showAll.visibility = GONE
        }
    }

    /**
     * Returns ids in row order; the list is empty when nothing is checked or before any group has
     * been set.
     */
    fun getSelectedItems(): ArrayList<Int> {
        val selected: ArrayList<Int> = arrayListOf()
        for (x in modificationItemList) {
            if (x.modItemSelected) {
                selected.add(x.modItemId)
            }
        }
        return selected
    }

    /**
     * Reveals rows from index 3 onward, which are the ones setModificationGroup hid, then hides
     * the link; with three or fewer rows it does nothing.
     */
    private fun onShowAllClick() {
        if (modificationItemList.size > 3) {
            for (i in 3 until modificationItemList.size) {
                modificationItemList[i].visibility = VISIBLE
            }
            showAll.visibility = GONE
        }
    }

}
