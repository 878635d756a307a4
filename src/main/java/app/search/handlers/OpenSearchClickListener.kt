/*
 * A click listener through which the search fragment starts SearchContentActivity with an explicit
 * intent.
 */
package app.search.handlers

import android.content.Intent
import android.view.View
import ru.cynetro.foodle.ui.search.SearchFragment
import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity

/**
 * Opens the dish and restaurant search screen.
 */
class OpenSearchClickListener(private val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        fragment.startActivity(Intent(fragment.requireContext(),
            SearchContentActivity::class.java))
    }
}
