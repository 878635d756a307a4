/*
 * Binds the profile screen without any data. The constructor maps 38 slots from the view tree,
 * passes 37 of them positionally to the base constructor and keeps the root itself, then schedules
 * one pass. invalidateAll, hasPendingBindings and executeBindings share only mDirtyFlags, always
 * under the binding's lock. A pass writes nothing to the views; it only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;

import ru.cynetro.foodle.ui.foodleviews.BonusView;
import ru.cynetro.foodle.ui.foodleviews.ItemProfileView;

public class ProfileBinding extends ProfileBindingBase {

    public static final SparseIntArray sViewIds;

    static {
        // Ids map to slots 1 to 37; slot 0 is the root linear layout, found by its binding tag.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.profile_title, 1);
        sViewIds.put(R.id.linearLayout, 2);
        sViewIds.put(R.id.imageViewEmptyProfile, 3);
        sViewIds.put(R.id.log_in, 4);
        sViewIds.put(R.id.bonus, 5);
        sViewIds.put(R.id.allBonusesAmountLayout, 6);
        sViewIds.put(R.id.allBonusesAmount, 7);
        sViewIds.put(R.id.ginzaBonusIcon, 8);
        sViewIds.put(R.id.stroke1, 9);
        sViewIds.put(R.id.profile, 10);
        sViewIds.put(R.id.stroke2, 11);
        sViewIds.put(R.id.favorite, 12);
        sViewIds.put(R.id.stroke3, 13);
        sViewIds.put(R.id.orders, 14);
        sViewIds.put(R.id.bonuses, 15);
        sViewIds.put(R.id.stroke4, 16);
        sViewIds.put(R.id.bonusesLayout, 17);
        sViewIds.put(R.id.textView61, 18);
        sViewIds.put(R.id.bonusesAmountTv, 19);
        sViewIds.put(R.id.box, 20);
        sViewIds.put(R.id.bonusesInfo, 21);
        sViewIds.put(R.id.textView51, 22);
        sViewIds.put(R.id.constraintLayout2, 23);
        sViewIds.put(R.id.textView6, 24);
        sViewIds.put(R.id.promocodeTextView, 25);
        sViewIds.put(R.id.icShare, 26);
        sViewIds.put(R.id.icInfo, 27);
        sViewIds.put(R.id.textView5, 28);
        sViewIds.put(R.id.textView4, 29);
        sViewIds.put(R.id.imageViewWhatsapp, 30);
        sViewIds.put(R.id.imageViewTelegram, 31);
        sViewIds.put(R.id.imageView2, 32);
        sViewIds.put(R.id.space, 33);
        // Slots 34, 36 and 37 are the loyalty card, log out and clear data buttons, which the base
        // stores as loyaltyCardButton, logoutButton and clearDataButton.
        sViewIds.put(R.id.loyalityCardButton, 34);
        sViewIds.put(R.id.foodleLogo, 35);
        sViewIds.put(R.id.log_out, 36);
        sViewIds.put(R.id.clearUserData, 37);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots: the tagged root plus the 37 ids in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, null, sViewIds));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 37 (clearUserData) is the ninth view argument, the base's button parameter, which
        // becomes clearDataButton.
        super(bindingComponent, root, 0, (TextView) bindings[7],
                (LinearLayoutCompat) bindings[6],
                (BonusView) bindings[5],
                (ItemProfileView) bindings[15],
                (TextView) bindings[19],
                (ImageView) bindings[21],
                (ConstraintLayout) bindings[17],
                (RelativeLayout) bindings[20],
                (Button) bindings[37],
                (ConstraintLayout) bindings[23],
                (ItemProfileView) bindings[12],
                (ImageView) bindings[35],
                (ImageView) bindings[8],
                (ImageView) bindings[27],
                (ImageView) bindings[26],
                (ImageView) bindings[32],
                (ImageView) bindings[3],
                (ImageView) bindings[31],
                (ImageView) bindings[30],
                (LinearLayout) bindings[2],
                (Button) bindings[4],
                (Button) bindings[36],
                (Button) bindings[34],
                (ItemProfileView) bindings[14],
                (ItemProfileView) bindings[10],
                (TextView) bindings[1],
                (TextView) bindings[25],
                (View) bindings[33],
                (ImageView) bindings[9],
                (ImageView) bindings[11],
                (ImageView) bindings[13],
                (ImageView) bindings[16],
                (TextView) bindings[29],
                (TextView) bindings[28],
                (TextView) bindings[22],
                (TextView) bindings[24],
                (TextView) bindings[18]);

        // The root is kept here rather than passed up, and its binding tag is cleared.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        // Stores this binding on the root view for DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // One dirty bit makes requestRebind() run the first binding pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written; the pass only clears the flag so hasPendingBindings turns false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to mark a pass pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable ever reports a change here.
        switch (localFieldId) {
        }
        return false;
    }
}
