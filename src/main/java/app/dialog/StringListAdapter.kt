/*
 * Binds plain strings into rows and reports taps through onItemAction with the row's index and
 * half of its x and y position. Whenever the first row binds, it posts a callback for 100 ms
 * later. That callback reports the row width through onItemWidthChanged and fires onItemAction
 * with the position offset by 90 and 960. No flag gates this, so every rebind of row 0 repeats
 * both calls.
 */
package app.dialog

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import foodle.platform.a0d5.R
import app.util.bindView

class StringListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<String> = mutableListOf()

    /**
     * The default ignores the index and both coordinates.
     */
    var onItemAction: ((id: Int , x: Float, y: Int) -> Unit) = { id, x, y -> Unit }

    /**
     * Receives the first row's width once that row has been laid out.
     */
    var onItemWidthChanged: (width: Int) -> Unit = {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StringViewHolder).run {
            val item = items[position]
            textViewName.text = item

            itmContainer.setOnClickListener {
                // Example: a row at x=200, y=10 reports (100f, 5). With indexOf, duplicate strings
                // report the first match's index.
                val locationX = (itmContainer.x  / 2).toInt()
                val locationY = (itmContainer.y  / 2).toInt()

                onItemAction(items.indexOf(item), locationX.toFloat(), locationY)
            }

            // The first item reports itself once the layout has settled
            if (items.indexOf(item) == 0) {
                // Handler() binds to the current thread's looper; the delay gives the row its
                // laid-out position and width.
                val handler = Handler()
                handler.postDelayed(Runnable {
                    // Example: a row at x=12, y=0 reports (102f, 960).
                    val locationX = (itmContainer.x + 90).toInt()
                    val locationY = (itmContainer.y + 960).toInt()
                    onItemWidthChanged(itmContainer.width)

                    onItemAction(items.indexOf(item), locationX.toFloat(), locationY)
                }, 100)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.two_fixed_elements_slider_item, parent, false)
        return StringViewHolder(view)
    }

    inner class StringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewName: TextView by bindView(R.id.itemText)
        val itmContainer: RelativeLayout by bindView(R.id.itmContainer)
    }
}
