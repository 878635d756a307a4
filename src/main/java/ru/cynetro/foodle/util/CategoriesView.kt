/*
 * Horizontal strip of product-category chips inside a HorizontalScrollView. setCategoriesList must
 * run first: it builds the adapter and wires its item callback. That callback highlights the
 * chosen chip, scrolls it to the screen centre and, depending on shouldClick, reports it to
 * itemListener. selectCategoryAndNotify and selectCategorySilently find a chip by name and
 * simulate a click on its container; they differ only in whether that click reaches the listener.
 * movingToItemFlag is raised by every selection, and while it is set, selection by name does
 * nothing.
 */
package ru.cynetro.foodle.util

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ProductCategory
import app.dialog.CategoriesClickListener
import app.dialog.CategoriesResetTask
import app.dialog.CategoryLabelUpdater
import app.dialog.IntStringAction
import app.dialog.ListConsumer
import app.dialog.ProductCategoryAdapter
import foodle.platform.a0d5.R
import app.util.bindView

class CategoriesView : RelativeLayout {
    /**
     * This is the only constructor, so the view is meant to be created from XML; the layout is
     * inflated into this view.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.categories_view, this)
    }

    private val recyclerViewItems: RecyclerView by bindView(R.id.recyclerViewItems)
    private val selectedItemBackgroud: ImageView by bindView(R.id.selectedItemBackgroud)
    private val horizontalScrollView: HorizontalScrollView by bindView(R.id.horizontalScrollViewCategories)
    private val categoriesButton: RelativeLayout by bindView(R.id.categoriesButton)
    lateinit var itemsAdapter: ProductCategoryAdapter
    /**
     * Index of the highlighted chip; a name-based selection of the same index is skipped.
     */
    var selectedItem = 0
    var movingToItemFlag = false
    val ANIMATION_TIME = 200
    /**
     * When false, the next item action highlights and scrolls silently, then sets this back to
     * true.
     */
    var shouldClick = false

    var itemListener: (Int, String) -> Unit = IntStringAction

    var categoriesListener: (ArrayList<ProductCategory>) -> Unit = ListConsumer

    /**
     * Treats each child index of recyclerViewItems as the adapter position. This holds only while
     * every item is a laid-out child. The chosen chip gets the selected background and button text
     * colour plus a CategoryLabelUpdater posted after 100 ms; every other chip gets the unselected
     * background and grey text.
     */
    private fun highlightItem(itemNumber: Int) {
        for (index in 0..itemsAdapter.itemCount - 1) {
            val container = recyclerViewItems.getChildAt(index).findViewById<RelativeLayout>(R.id.itmContainer)
            val categoryName = container.findViewById<TextView>(R.id.itemText)
            if (index == itemNumber) {
                container.setBackgroundResource(R.drawable.bg_category_selected)
                categoryName.setTextColor(resources.getColor(R.color.button_text_color))
                val r: Runnable = CategoryLabelUpdater(index, itemNumber, this, categoryName)
                Handler().postDelayed(r, 100)
            } else {
                container.setBackgroundResource(R.drawable.bg_category_unselected)
                categoryName.setTextColor(Color.parseColor("#434343"))
            }
        }
    }

    fun selectCategoryAndNotify(name: String) {
        // Set to true so that the click below reaches itemListener.
        shouldClick = true
        itemsAdapter.items.forEach {
            if (it.name == name) {
                if (selectedItem != itemsAdapter.items.indexOf(it) && !movingToItemFlag) {
                    recyclerViewItems.getChildAt(itemsAdapter.items.indexOf(it))
                        .findViewById<RelativeLayout>(R.id.itmContainer)!!.performClick()
                }
            }
        }
    }

    fun selectCategorySilently(name: String) {
        itemsAdapter.items.forEach {
            if (it.name == name) {
                if (selectedItem != itemsAdapter.items.indexOf(it) && !movingToItemFlag) {
                    val container = recyclerViewItems.getChildAt(itemsAdapter.items.indexOf(it))
                        .findViewById<RelativeLayout>(R.id.itmContainer)
                    // Cleared just before the click, so the resulting item action skips
                    // itemListener once and then restores the flag.
                    shouldClick = false
                    container.performClick()
                }
            }
        }
    }

    fun setOnItemSelectedListener(listener: (Int, String) -> Unit) {
        itemListener = listener
    }

    /**
     * Each call replaces the adapter, so callbacks and items from an earlier call are dropped.
     */
    fun setCategoriesList(categoriesList: ArrayList<ProductCategory>) {
        itemsAdapter = ProductCategoryAdapter()
        itemsAdapter.onItemAction = { position, xPosition, width ->
            movingToItemFlag = true
            selectedItem = position
            highlightItem(position)

            val displayMetrics: DisplayMetrics = resources.displayMetrics
            val screenWidth: Int = displayMetrics.widthPixels
            val viewAtPosition: View = recyclerViewItems.getChildAt(position)
            val location = IntArray(2)
            viewAtPosition.getLocationInWindow(location)
            val r: Runnable = CategoriesResetTask(this)
            horizontalScrollView.smoothScrollBy(location[0] + width / 2 - screenWidth / 2, 0)
            Handler().postDelayed(r, 300)


            if (!shouldClick) {
                // Silent selection: the listener is skipped and notify mode is restored for the
                // next click.
                shouldClick = true
            } else {
                // Only notifying selections report position and name and reveal the categories
                // button.
                itemListener(position, itemsAdapter.items[position].name)
                categoriesButton.visibility = View.VISIBLE
            }
        }

        // The adapter supplies a width, and the selected-item background is resized to it.
        itemsAdapter.selectBackgroundPosition = {
            val params = selectedItemBackgroud.layoutParams
            params.width = it
            selectedItemBackgroud.layoutParams = params
        }

        recyclerViewItems.adapter = itemsAdapter
        // Items are added after the adapter is attached, so the notify call makes the RecyclerView
        // draw them.
        itemsAdapter.items.addAll(categoriesList)
        itemsAdapter.notifyDataSetChanged()
        itemsAdapter.notifyDataSetChanged()

        // The button's listener receives this view and the same list passed in here.
        categoriesButton.setOnClickListener(
            CategoriesClickListener(this, categoriesList)
        )
    }
}
