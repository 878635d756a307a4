/*
 * A five-star rating row where tapping star n shows the filled images for stars 1 through n, hides
 * the rest and records n. The listener for each star sets every filled image explicitly, so moving
 * from a higher to a lower rating also clears the stars above it. The chosen value is read back
 * from selectedRating, which is the only state the row keeps.
 */
package ru.cynetro.foodle.ui.foodleviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.inject
import foodle.platform.a0d5.R

class RatingLineView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    ConstraintLayout(context!!, attrs) {

    /**
     * Each of these fields looks up its view by ID through the inject delegate, so that lookup
     * needs the layout inflated into this view first.
     */
    private val ratingTitle: TextView by inject(R.id.ratingTitle)
    private val starContainer1: RelativeLayout by inject(R.id.starContainer1)
    private val starContainer2: RelativeLayout by inject(R.id.starContainer2)
    private val starContainer3: RelativeLayout by inject(R.id.starContainer3)
    private val starContainer4: RelativeLayout by inject(R.id.starContainer4)
    private val starContainer5: RelativeLayout by inject(R.id.starContainer5)
    private val imageStarEnabled1: ImageView by inject(R.id.imageStarEnabled1)
    private val imageStarEnabled2: ImageView by inject(R.id.imageStarEnabled2)
    private val imageStarEnabled3: ImageView by inject(R.id.imageStarEnabled3)
    private val imageStarEnabled4: ImageView by inject(R.id.imageStarEnabled4)
    private val imageStarEnabled5: ImageView by inject(R.id.imageStarEnabled5)

    /**
     * Starts at 0 when no star has been tapped. Assigning it directly changes only this number and
     * does not redraw the stars.
     */
    var selectedRating: Int = 0

    init {
        // The layout is inflated before the star containers are used below, so their ID lookups
        // have views to find.
        View.inflate(getContext(), R.layout.rate_order_line_item_view, this)
        // Each listener sets all five filled images, not just the one tapped, so the result never
        // depends on the previous rating. For example, tapping star 4 and then star 2 hides stars
        // 3 and 4.
        starContainer1.setOnClickListener {
            imageStarEnabled1.visibility = View.VISIBLE
            imageStarEnabled2.visibility = View.GONE
            imageStarEnabled3.visibility = View.GONE
            imageStarEnabled4.visibility = View.GONE
            imageStarEnabled5.visibility = View.GONE
            selectedRating = 1
        }
        starContainer2.setOnClickListener {
            imageStarEnabled1.visibility = View.VISIBLE
            imageStarEnabled2.visibility = View.VISIBLE
            imageStarEnabled3.visibility = View.GONE
            imageStarEnabled4.visibility = View.GONE
            imageStarEnabled5.visibility = View.GONE
            selectedRating = 2
        }
        starContainer3.setOnClickListener {
            imageStarEnabled1.visibility = View.VISIBLE
            imageStarEnabled2.visibility = View.VISIBLE
            imageStarEnabled3.visibility = View.VISIBLE
            imageStarEnabled4.visibility = View.GONE
            imageStarEnabled5.visibility = View.GONE
            selectedRating = 3
        }
        // With a rating of 4, filled images 1 to 4 are shown and only the fifth stays hidden.
        starContainer4.setOnClickListener {
            imageStarEnabled1.visibility = View.VISIBLE
            imageStarEnabled2.visibility = View.VISIBLE
            imageStarEnabled3.visibility = View.VISIBLE
            imageStarEnabled4.visibility = View.VISIBLE
            imageStarEnabled5.visibility = View.GONE
            selectedRating = 4
        }
        // The highest rating shows all five filled images and records 5.
        starContainer5.setOnClickListener {
            imageStarEnabled1.visibility = View.VISIBLE
            imageStarEnabled2.visibility = View.VISIBLE
            imageStarEnabled3.visibility = View.VISIBLE
            imageStarEnabled4.visibility = View.VISIBLE
            imageStarEnabled5.visibility = View.VISIBLE
            selectedRating = 5
        }

    }
}
