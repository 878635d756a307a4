/*
 * On click, it opens SearchContentActivity with an explicit intent built from the fragment's
 * context and ignores the clicked view.
 */
package app.main.home

import android.content.Intent
import android.view.View
import ru.cynetro.foodle.ui.main.MainFragment
import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity

class SearchClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startActivity(Intent(fragment.requireContext(),
            SearchContentActivity::class.java))
    }
}
