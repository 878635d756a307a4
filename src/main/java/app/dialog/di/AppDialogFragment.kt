package app.dialog.di

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ProfileBinding
import app.dialog.ConfirmDialog
import app.ui.sheet.BaseActivity
import foodle.platform.a0d5.R
import javax.inject.Inject
import ru.cynetro.foodle.ui.galvetra.GalveTraActivity
import ru.cynetro.foodle.ui.liked.LikedActivity

/**
 * The profile tab of the main screen: bonus level, loyalty card, the personal promo code to copy
 * or share, links to personal data, favourites, order history and bonus history, login or logout,
 * deleting the profile, and the support contacts.
 */
class AppDialogFragment : Fragment(), DialogView, ShortlinkView {

    companion object {
        /**
         * Read by the shared dialog listeners of this tab; nothing assigns it.
         */
        @JvmField
        var dialogId = 0
    }

    @Inject
    lateinit var presenter: DialogPresenter

    lateinit var binding: ProfileBinding

    /**
     * The code of the profile's promo code, empty when the profile has none.
     */
    var promoCode = ""

    /**
     * The short link shared with the promo code; empty until the presenter has received it.
     */
    var shareLink = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment adds the returned view itself. binding must
        // exist before updateAddress at the end of this method.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        (activity as BaseActivity).appComponent?.dialogFragmentMembersInjector?.injectMembers(this)
        // Injection must have run first: if the activity has no component, presenter is still
        // unset and this throws.
        presenter.attachView(this)

        binding.loginButton.setOnClickListener(LoginClick(this))
        binding.logoutButton.setOnClickListener(LogoutClick(this))
        binding.clearDataButton.setOnClickListener {
            val dialog = ConfirmDialog(
                requireContext(),
                getString(R.string.profile_confirm_delete_title),
                getString(R.string.profile_confirm_delete_message)
            )
            // The profile is deleted only after the user confirms in the dialog.
            dialog.setOnPositiveClick(DeleteProfileAction(this))
            dialog.show()
        }
        binding.bonusView.setOnClickListener(BonusClickListener(this))
        binding.bonusIcon.setOnClickListener(BonusDialogClick(this))
        binding.promoCodeText.setOnClickListener(CopyPromoClick(this))
        binding.infoIcon.setOnClickListener(PromoCodeDialogClick(this))
        binding.profileItem.setOnClickListener(PersonalDataClickListener(this))
        binding.favoriteItem.setOnClickListener {
            startActivity(Intent(requireContext(), LikedActivity::class.java))
        }
        binding.ordersItem.setOnClickListener(OrderHistoryClick(this))
        binding.bonusesItem.setOnClickListener {
            startActivity(Intent(requireContext(), GalveTraActivity::class.java))
        }
        binding.whatsappIcon.setOnClickListener(WhatsAppShareClick(this))
        binding.telegramIcon.setOnClickListener(OpenLinkClickListener(this))
        binding.foodleLogo.setOnClickListener(WebsiteClick(this))

        // The first draw uses whatever profile the presenter holds; with none yet, the logged-out
        // state is shown.
        updateAddress()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Back from login or personal data while this tab is shown; a tab switch refreshes
        // through the bottom navigation instead.
        if (!isHidden) {
            presenter.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * Shows the presenter's profile. Without a profile, or with one that has no phone (a guest),
     * only the login block and the links open to everyone are shown.
     */
    override fun updateAddress() {
        val profile = presenter.profile
        // An empty phone marks a guest, and a guest counts as logged out on this tab.
        val loggedIn = profile != null && profile.phone.isNotEmpty()
        val loggedInVisibility = if (loggedIn) View.VISIBLE else View.GONE
        // The login block is shown exactly when the logged-in rows are hidden.
        binding.profileLayout.visibility = if (loggedIn) View.GONE else View.VISIBLE
        listOf(
            binding.bonusView, binding.allBonusesLayout, binding.bonusesLayout, binding.profileItem,
            binding.bonusesItem, binding.logoutButton, binding.clearDataButton
        ).forEach { it.visibility = loggedInVisibility }

        // A guest's promo code is never shown, even when the profile carries one.
        val promo = if (loggedIn) profile!!.promoCode else null
        // promoCode is "" whenever no code is shown, so the copy action never keeps a code from an
        // earlier profile.
        promoCode = promo?.code ?: ""
        binding.promoCodeText.text = promoCode
        // With no code the share icon is hidden too; its click listener is set only further down,
        // for logged-in profiles.
        val promoVisibility = if (promo != null) View.VISIBLE else View.GONE
        listOf(binding.bonusesTitleText, binding.promoCodeText, binding.shareIcon, binding.infoIcon)
            .forEach { it.visibility = promoVisibility }

        binding.loyaltyCardButton.visibility =
            if (loggedIn && presenter.dataManager.preferences.showLoyalty) View.VISIBLE else View.GONE

        // The logged-out path stops here. The bonus text and the share and loyalty listeners keep
        // what an earlier logged-in call set; their views are hidden above.
        if (!loggedIn) {
            return
        }
        val shownProfile = profile!!
        binding.bonusView.text = shownProfile.bonusLevelName
        // The color comes as hex without "#", as on the home screen.
        binding.bonusView.setProgressTintColor(Color.parseColor("#" + shownProfile.bonusLevelColor))
        binding.allBonusesAmount.text = shownProfile.getAmountStr()
        binding.bonusesAmountText.text = shownProfile.getAmountStr()
        // The listener captures this profile; the next redraw replaces it with the newer one.
        binding.shareIcon.setOnClickListener(SharePromoClick(this, shownProfile))
        binding.loyaltyCardButton.setOnClickListener {
            val sheet = LoyaltyCardBottomSheet()
            sheet.profile = shownProfile
            // Shown on the activity's fragment manager, under this tag.
            sheet.show(requireActivity().supportFragmentManager, "LoyaltyCardBottomSheet")
        }
    }

    override fun showShortlink(link: String) {
        shareLink = link
    }
}
