/*
 * A horizontally scrolling strip of text items backed by a StringListAdapter, with a highlight
 * image that animates to the chosen item. setCategoriesList installs a new adapter whose item
 * callback does several things in turn: it recolours the rows, moves and resizes the highlight,
 * scrolls the chosen item toward the screen centre, and reports its index and text through
 * onItemSelected. A local flag ignores further selections for 500 ms after each one.
 */
package ru.cynetro.foodle.util

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ColorAnimationStarter
import app.dialog.StringListAdapter
import app.util.bindView
import foodle.platform.a0d5.R
import android.animation.ObjectAnimator

class TwoFixedElementsSliderView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    private val recyclerViewItems: RecyclerView by bindView(R.id.recyclerViewItems)
    private val selectedItemBackgroud: ImageView by bindView(R.id.selectedItemBackgroud)

    private val horizontalScrollView: HorizontalScrollView by bindView(R.id.horizontalScrollViewFixed)


    val ANIMATION_TIME = 200

    private lateinit var itemsAdapter: StringListAdapter

    var onItemSelected: (Int, String) -> Unit = { _, _ -> }

    init {
        View.inflate(context, R.layout.two_fixed_elements_slider_view, this)
    }

    private fun setSelectedWidth(itemWidth: Int) {
        // ширина фона выбранного элемента
        selectedItemBackgroud.measuredWidth
        val lp = selectedItemBackgroud.layoutParams
        lp.width = itemWidth
        selectedItemBackgroud.layoutParams = lp
    }

    // установи список категорий
    fun setCategoriesList(categoriesList: ArrayList<String>) {
        // The callback below captures this flag. Because it is local, each call to this method
        // gets its own lock, separate from any earlier adapter.
        var scrolled = false
        itemsAdapter = StringListAdapter()
        // теперь подключаем
        val itemsAdpt: StringListAdapter = itemsAdapter
        itemsAdpt.onItemAction =
            { index: Int, position: Float, width: Int ->
                if (!scrolled) {
                    scrolled = true
                    scrollToItem(index)
                    val screenWidth: Int = this.resources.getDisplayMetrics().widthPixels
                    val view = recyclerViewItems.getChildAt(index)
                    val location = IntArray(2)
                    // These are the window coordinates of the chosen row. For example, with a
                    // screen width of 1080, x of 700 and width of 200, the scroll below is 700 +
                    // 100 - 540 = 260 px to the right, which centres the item.
                    view.getLocationInWindow(location)
                    val animation =
                        ObjectAnimator.ofFloat(selectedItemBackgroud, "translationX", position)
                    animation.apply {
                        duration = ANIMATION_TIME.toLong()
                        start()
                    }
                    setSelectedWidth(width)
                    horizontalScrollView.smoothScrollBy(
                        location[0] + width / 2 - screenWidth / 2,
                        0
                    )
                    val scrollRunnable = Runnable { scrolled = false }
                    // The flag is released 500 ms later on the current thread's Looper, which the
                    // no-argument Handler constructor requires.
                    Handler().postDelayed(scrollRunnable, 500)
                    onItemSelected(
                        index,
                        itemsAdapter.items[index]
                    ) //обработчик выбранного айтема
                }
            }
        // The adapter can resize the highlight whenever it reports an item width, independent of
        // any selection.
        itemsAdpt.onItemWidthChanged = { width: Int ->
            val lp = selectedItemBackgroud.layoutParams
            lp.width = width
            selectedItemBackgroud.layoutParams = lp
        }


        recyclerViewItems.setAdapter(itemsAdapter)
        itemsAdapter.items.addAll(categoriesList)
        itemsAdapter.notifyDataSetChanged()

        itemsAdpt.notifyDataSetChanged()
    }

    private fun scrollToItem(selectedItemPosition: Int) {
        var i = 0;
        // This assumes each adapter position has a laid-out child at the same index. Otherwise
        // getChildAt returns null and the !! chain throws.
        val lastIndex = itemsAdapter.itemCount - 1
        while (i <= lastIndex) {
            val valueView =
                recyclerViewItems.getChildAt(i).findViewById<RelativeLayout>(R.id.itmContainer)!!.findViewById<TextView>(R.id.itemText)!!
            // Every row is first reset to grey. The chosen row is recoloured 100 ms later by
            // ColorAnimationStarter.
            valueView.setTextColor(Color.parseColor("#595959"))
            if (i == selectedItemPosition) {
                val scrolRunnable =
                    ColorAnimationStarter(i, selectedItemPosition, this, valueView)
                Handler().postDelayed(scrolRunnable, 100)
            }
            if (i == lastIndex) {
                break
            }
            i++
        }
    }

    /**
     * Returns three fixed labels in a fixed order; the first keeps its surrounding spaces.
     */
    private fun getBehavourList(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add(" Доставка ")
        list.add("Самовывоз")
        list.add("Накрыть стол")
        return list
    }

    /**
     * Builds eleven names in a fixed order. The when covers exactly 1..11, so s is reassigned
     * before every add.
     */
    private fun getMenuList(): ArrayList<String> {
        val list = ArrayList<String>()
        var s = ""
        for (i in 1..11) {
            when (i) {
                1 -> s = "Русская"
                2 -> s = "Итальянская"
                3 -> s = "Грузинская"
                4 -> s = "Азиатская"
                5 -> s = "Японская"
                6 -> s = "Европейская"
                7 -> s = "Паназиатская"
                8 -> s = "Турецкая"
                9 -> s = "Китайская"
                10 -> s = "Греческая"
                11 -> s = "Другая"
            }
            list.add(s)
        }
        return list
    }
}
