/*
 * A bottom sheet that lists bonus accounts, with one inflated row for each entry of bonuses, under
 * a title, a subtitle and a total line. The text fields are plain properties that are copied into
 * views in onCreateView, so they must be set before the view is created. showBonuses also
 * schedules onDismiss to run two seconds later.
 */
package app.personaldata.di

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.model.BonusAccount
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foodle.platform.a0d5.R

class BonusesSheet(

) : BottomSheetDialogFragment() {

    lateinit var closeButton: ImageView
    lateinit var bonusesContainer: LinearLayoutCompat
    var bonuses = arrayListOf<BonusAccount>()
    var title = ""
    var subtitle = ""
    var amountText = ""
    /**
     * DelayedDismissTask calls this. It defaults to a no-op, so the delayed call does nothing when
     * no handler is assigned.
     */
    var onDismiss: () -> Unit = NoopAction

    lateinit var titleView: TextView
    lateinit var amountView: TextView
    lateinit var subtitleView: TextView

    fun showBonuses(title: String, subtitle: String, amount: Int) {
        amountText = "Всего бонусов  $amount"
        this.title = title
        this.subtitle = subtitle

        // Handler() binds to the calling thread's looper. After 2000 ms, DelayedDismissTask runs
        // onDismiss rather than dismissing the dialog itself.
        Handler().postDelayed(DelayedDismissTask(this), 2000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ginza_bonuses_accounts_layout, container, false)
        titleView = view.findViewById(R.id.titleBunuses)
        amountView = view.findViewById(R.id.allBonusesAmount)
        subtitleView = view.findViewById(R.id.subtitleBunuses)
        closeButton = view.findViewById(R.id.closeBonusAccountsButton)
        // The close button dismisses the dialog directly instead of going through onDismiss.
        closeButton.setOnClickListener(DismissDialogClickListener(this))
        bonusesContainer = view.findViewById(R.id.bonusesContainer)
        // Rows are added in list order. An empty list leaves the container empty, so only the
        // header texts are shown.
        bonuses.forEach {

            var bonusView = inflater.inflate(R.layout.bonus_account_item, bonusesContainer, false)
            var name: TextView = bonusView.findViewById(R.id.bonusAccountName)
            var value: TextView = bonusView.findViewById(R.id.bonusAccountValue)

            name.text = it.name
            value.text = it.amount.toString()
            bonusesContainer.addView(bonusView)
        }

        titleView.setText(title)
        subtitleView.setText(subtitle)
        amountView.setText(amountText)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object NoopAction : () -> Unit {
        override fun invoke() {

        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
