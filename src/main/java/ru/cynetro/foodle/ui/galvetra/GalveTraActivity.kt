/*
 * Shows a list of bonus items. onCreate injects dependencies, attaches this view to the presenter
 * and asks it to load bonuses. The bonuses arrive through showBonuses and go into galveTraAdapter,
 * which backs a vertical list. Opening and leaving the screen use a matching pair of custom
 * transitions.
 */
package ru.cynetro.foodle.ui.galvetra

import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.BonusItem
import app.galvetra.injection.GalveTraAdapter
import app.galvetra.injection.GalveTraPresenter
import app.galvetra.injection.GalveTraView
import app.ui.sheet.BaseActivity
import foodle.platform.a0d5.R
import app.util.bindView

class GalveTraActivity : BaseActivity(), GalveTraView {

    lateinit var presenter: GalveTraPresenter

    lateinit var galveTraAdapter: GalveTraAdapter

    private val loadingView by bindView<ConstraintLayout>(R.id.loadingView)
    private val recyclerViewGalveTra by bindView<RecyclerView>(R.id.recyclerViewGalveTra)
    private val arrowBack by bindView<ImageView>(R.id.arrowBack)

    override fun showBonuses(bonusList: List<BonusItem>) {
        galveTraAdapter.setItems(bonusList)
    }

    /**
     * super.onBackPressed closes the screen first, and the override after it applies the reverse
     * animations to that close.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_exit_reverse, R.anim.activity_open_reverse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.bonus_history_activity)
        // Paired with the reverse animations in onBackPressed.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_exit)
        appComponent?.inject(this)

        // The view is attached before loadBonuses so that showBonuses has a target. The adapter is
        // set up after that call, so galveTraAdapter has to exist once injection is done.
        presenter.attachView(this)
        presenter.loadBonuses()

        recyclerViewGalveTra.apply {
            layoutManager = LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            )
            adapter = galveTraAdapter
        }

        // The arrow goes through onBackPressed, so it gets the same exit animation as the back
        // key.
        arrowBack.setOnClickListener {
            onBackPressed()
        }
    }

    companion object
}
