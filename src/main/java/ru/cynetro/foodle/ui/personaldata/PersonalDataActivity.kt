/*
 * Shows and edits the user's profile and bound payment cards as a ProfileView driven by an
 * injected ProfileEditPresenter. onCreate attaches the activity to the presenter and asks it to
 * load the profile. The presenter answers through showProfile, showCards and setProgressVisible.
 * Click handling is handed to listener objects that receive the activity itself, which is why
 * several views and the bday and sexIndex fields are public. Each onPause sends the current name,
 * email, tips, sexIndex and bday back through updateProfile, and the loading overlay blocks taps
 * and back presses while it is shown.
 */
package ru.cynetro.foodle.ui.personaldata

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import app.util.bindView
import app.util.dp2px
import com.google.android.material.textfield.TextInputLayout

import foodle.platform.a0d5.R

import app.model.BindCard
import app.model.Profile
import app.ui.sheet.BaseActivity
import app.personaldata.di.BackClickListener
import app.personaldata.di.BirthdayPickerOpener
import app.personaldata.di.LoginRedirectListener
import app.personaldata.di.PersonalDataAnimationListener
import app.personaldata.di.ProfileEditPresenter
import app.personaldata.di.ProfileView
import app.personaldata.di.SaveProfileClickListener
import app.personaldata.di.SexDialogClickListener
import app.personaldata.di.TipsDecreaseListener
import app.personaldata.di.TipsIncrementListener

class PersonalDataActivity : BaseActivity(), ProfileView {

    /**
     * GONE rather than INVISIBLE, so the overlay takes no layout space when hidden. While it is
     * VISIBLE, onBackPressed returns early and its empty click listener swallows taps.
     */
    override fun setProgressVisible(visible: Boolean) {
        when (visible) {
            true -> loadingView.visibility = View.VISIBLE
            false -> loadingView.visibility = View.GONE
        }
    }

    private val loadingView: ConstraintLayout by bindView(R.id.loadingView)
    private val ArrowBackImageView: ImageView by bindView(R.id.arrowBack)
    val editTextName: AppCompatEditText by bindView(R.id.editTextName)
    private val editTextPhone: AppCompatEditText by bindView(R.id.editTextPhone)
    val editTextEmail: AppCompatEditText by bindView(R.id.editTextEmail)
    private val changePhoneButton: Button by bindView(R.id.changePhoneButton)
    val cardsContainer: LinearLayout by bindView(R.id.cardsContainer)
    val tipsQuantity: TextView by bindView(R.id.tipsQuantity)
    private val tipsButtonMinus: ImageView by bindView(R.id.tipsButtonMinus)
    private val tipsButtonPlus: ImageView by bindView(R.id.tipsButtonPlus)
    private val saveChangesLayout: RelativeLayout by bindView(R.id.saveChangesLayout)
    val editTextSex: AppCompatEditText by bindView(R.id.editTextSex)
    private val textInputLayoutSex: TextInputLayout by bindView(R.id.textInputLayoutSex)
    private val sexLayout: RelativeLayout by bindView(R.id.sexLayout)
    private val bdayLayout: FrameLayout by bindView(R.id.bdayLayout)
    val editTextBday: AppCompatEditText by bindView(R.id.editTextBithDate)
    private val textInputLayoutBithDate: TextInputLayout by bindView(R.id.editTextBithDate)

    /**
     * Birthday string passed to updateProfile in onPause. It stays empty until a profile with a
     * non-empty bday is shown.
     */
    var bday = ""
    /**
     * Raw profile.sex value passed to updateProfile. It keeps the number even when the displayed
     * text is empty.
     */
    var sexIndex = 0
    lateinit var presenter: ProfileEditPresenter

    /*
    Работа с View
     */

    override fun showProfile(profile: Profile) {
        editTextName.setText(profile.name)
        editTextPhone.setText(profile.phone)
        editTextEmail.setText(profile.email)
        // The shown tips value is the larger of tipsDefault and tipsMin. For example, default 5
        // and min 10 show "10", while default 15 and min 10 show "15".
        if (profile.tipsDefault < profile.tipsMin) tipsQuantity.text = profile.tipsMin.toString()
        else tipsQuantity.text = profile.tipsDefault.toString()
        tipsButtonMinus.setOnClickListener(TipsDecreaseListener(this, profile))
        tipsButtonPlus.setOnClickListener(TipsIncrementListener(this, profile))
        sexIndex = profile.sex
        // Only 0, 1 and 2 have labels. Any other index clears the field's text, but sexIndex still
        // holds that value.
        editTextSex.setText(
            when (profile.sex) {
                0 -> "не выбран"
                1 -> "мужской"
                2 -> "женский"
                else -> ""
            }
        )
        editTextSex.setOnClickListener(SexDialogClickListener(this))
        // An empty bday leaves both the field and the bday property unchanged rather than clearing
        // them.
        if (profile.bday.isNotEmpty()) {
            bday = profile.bday
            editTextBday.setText(bday)
        }
        editTextBday.setOnClickListener(BirthdayPickerOpener(this))
    }

    override fun showCards(cardssss: List<BindCard>) {
        // Works on a copy of the passed list. Items are appended after any views already in
        // cardsContainer.
        val cardsList = ArrayList<BindCard>()
        cardsList.addAll(cardssss)
        cardsList.forEach { card ->
            val item = layoutInflater.inflate(R.layout.payment_card_layout, cardsContainer, false)
            val cardNumberView = item.findViewById<TextView>(R.id.cardNumberTv)
            item.findViewById<ImageView>(R.id.removeCardButton)!!.setOnClickListener { }
            var newMaskedPan = ""
            // Inserts a space before every character whose index is a multiple of 4, index 0
            // included. So "1234567890" becomes " 1234 5678 90", with a leading space.
            card.maskedPan.forEachIndexed { index, c ->
                newMaskedPan += if (index % 4 == 0) " $c" else "$c"
            }
            cardNumberView.text = newMaskedPan
            cardsContainer.addView(item)
        }
        // Animates from 0 to cardsList.size * dp2px(55) over 300 ms. Three cards run from 0 to 3 *
        // dp2px(55), and an empty list animates from 0 to 0.
        val valueAnimator =
            ValueAnimator.ofInt(0, cardsList.size * dp2px(55))
        valueAnimator.addUpdateListener(PersonalDataAnimationListener(this))
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    override fun onBackPressed() {
        if (loadingView.visibility == View.VISIBLE) return
        super.onBackPressed()
        // Swaps in the reverse animations after finishing, mirroring the pair set in onCreate.
        overridePendingTransition(R.anim.activity_exit_reverse, R.anim.activity_open_reverse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any bound view is touched below.
        setContentView(R.layout.personaldata_activity)
        overridePendingTransition(R.anim.activity_open, R.anim.activity_exit)
        // presenter is lateinit and is set here by injection. It must be assigned before
        // attachView, or reading it throws.
        appComponent?.inject(this)

        presenter.attachView(this)

        presenter.loadProfile()

        // перехватывает нажатия, пока показан индикатор загрузки
        loadingView.setOnClickListener { }
        ArrowBackImageView.setOnClickListener(BackClickListener(this))
        changePhoneButton.setOnClickListener(LoginRedirectListener(this))
        saveChangesLayout.setOnClickListener(SaveProfileClickListener(this))
    }

    override fun onPause() {
        // tipsQuantity holds a decimal integer once showProfile has set it; before that (a load
        // that failed) nothing is saved, as with the save button.
        val tipsValue = tipsQuantity.text.toString().toIntOrNull() ?: return super.onPause()
        // Sends the sex and birthday held in sexIndex and bday, not the text of editTextSex or
        // editTextBday.
        presenter.updateProfile(
            editTextName.text.toString(),
            editTextEmail.text.toString(),
            tipsValue,
            sexIndex,
            bday
        )
        super.onPause()
    }

    companion object

}
