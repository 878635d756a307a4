/*
 * Click handler that makes every view in the owner's modificationItemList visible and then hides
 * showAll.
 */
package app.dialog

import android.view.View

internal class ShowAllClickListener(
    private val owner: ModificationGroupView
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.modificationItemList.forEach {
            it.visibility = View.VISIBLE
        }
        owner.showAll.visibility = View.GONE
    }
}
