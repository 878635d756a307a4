/*
 * Holds the views of the profile screen for callers to reach directly. The constructor receives
 * the views positionally from the subclass and stores them in final fields, several under names
 * that differ from their parameters. No binding logic lives here; each field is set once and never
 * changes.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.cynetro.foodle.ui.foodleviews.BonusView;
import ru.cynetro.foodle.ui.foodleviews.ItemProfileView;

public abstract class ProfileBindingBase extends ViewDataBinding {

    public static final int sNoFlags = 0;

    public ProfileBindingBase(Object bindingComponent, View root,
            int localFieldCount, TextView allBonusesAmount, LinearLayoutCompat allBonusesLayout,
            BonusView bonusView, ItemProfileView bonusesItem, TextView bonusesAmountText,
            ImageView bonusesInfo, ConstraintLayout bonusesLayout, RelativeLayout box,
            Button button, ConstraintLayout constraintLayout2, ItemProfileView favoriteItem,
            ImageView foodleLogo, ImageView ginzaBonusIcon, ImageView icInfo, ImageView icShare,
            ImageView imageView2, ImageView imageViewEmptyProfile, ImageView imageViewTelegram,
            ImageView imageViewWhatsapp, LinearLayout linearLayout5, Button logIn, Button logOut,
            Button loyalityCardButton, ItemProfileView orders, ItemProfileView profileItem,
            TextView profileTitle, TextView promocodeTextView, View space, ImageView stroke1,
            ImageView stroke2, ImageView stroke3, ImageView stroke4, TextView textView4,
            TextView textView5, TextView textView51, TextView textView6, TextView textView61) {
        // The subclass passes localFieldCount 0, so no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.allBonusesAmount = allBonusesAmount;
        this.allBonusesLayout = allBonusesLayout;
        this.bonusView = bonusView;
        this.bonusesItem = bonusesItem;
        this.bonusesAmountText = bonusesAmountText;
        // Renamed on the way in: bonusesInfo becomes bonusIcon, constraintLayout2 becomes
        // profileLayout and imageView2 becomes orderIcon.
        this.bonusIcon = bonusesInfo;
        this.bonusesLayout = bonusesLayout;
        this.loginButton = logIn;
        this.profileLayout = constraintLayout2;
        this.favoriteItem = favoriteItem;
        this.foodleLogo = foodleLogo;
        this.infoIcon = icInfo;
        this.shareIcon = icShare;
        this.whatsappIcon = imageViewWhatsapp;
        this.telegramIcon = imageViewTelegram;
        this.emptyProfileIcon = imageViewEmptyProfile;
        this.orderIcon = imageView2;
        this.logoutButton = logOut;
        // The parameter named button is stored as clearDataButton.
        this.clearDataButton = button;
        this.loyaltyCardButton = loyalityCardButton;
        this.ordersItem = orders;
        this.profileItem = profileItem;
        this.promoCodeText = promocodeTextView;
        // stroke1 to stroke4 become socialIcon1 to socialIcon4, in the same order.
        this.socialIcon1 = stroke1;
        this.socialIcon2 = stroke2;
        this.socialIcon3 = stroke3;
        this.socialIcon4 = stroke4;
        // textView6, slot 24 in the subclass, becomes bonusesTitleText.
        this.bonusesTitleText = textView6;
    }

    @NonNull
    public final BonusView bonusView;

    @NonNull
    public final TextView allBonusesAmount;

    @NonNull
    public final LinearLayoutCompat allBonusesLayout;

    @NonNull
    public final ItemProfileView ordersItem;

    @NonNull
    public final ImageView shareIcon;

    /**
     * Slot 37, the view with id clearUserData.
     */
    @NonNull
    public final Button clearDataButton;

    @NonNull
    public final ImageView foodleLogo;

    @NonNull
    public final ImageView telegramIcon;

    @NonNull
    public final TextView bonusesTitleText;

    @NonNull
    public final ImageView emptyProfileIcon;

    /**
     * Slot 23, the view with id constraintLayout2.
     */
    @NonNull
    public final ConstraintLayout profileLayout;

    /**
     * Slot 4, the view with id log_in.
     */
    @NonNull
    public final Button loginButton;

    @NonNull
    public final ImageView socialIcon4;

    @NonNull
    public final TextView promoCodeText;

    @NonNull
    public final ConstraintLayout bonusesLayout;

    @NonNull
    public final Button loyaltyCardButton;

    @NonNull
    public final ItemProfileView favoriteItem;

    /**
     * Slot 32, the view with id imageView2.
     */
    @NonNull
    public final ImageView orderIcon;

    @NonNull
    public final ImageView socialIcon1;

    @NonNull
    public final ItemProfileView bonusesItem;

    @NonNull
    public final ImageView socialIcon2;

    @NonNull
    public final TextView bonusesAmountText;

    @NonNull
    public final ImageView socialIcon3;

    @NonNull
    public final ImageView whatsappIcon;

    /**
     * Slot 21, the view with id bonusesInfo.
     */
    @NonNull
    public final ImageView bonusIcon;

    /**
     * Slot 36, the view with id log_out.
     */
    @NonNull
    public final Button logoutButton;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final ItemProfileView profileItem;

}
