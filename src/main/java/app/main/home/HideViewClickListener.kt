/*
 * On click, it hides the fragment's header layout with GONE, so the header also stops taking
 * layout space; binding must be non-null.
 */
package app.main.home

import android.view.View
import ru.cynetro.foodle.ui.main.MainFragment

class HideViewClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding!!.headerLayout.visibility = View.GONE
    }
}
