/*
 * Pushes a Profile's amount string and bonus-level name into two TextViews. A 64-bit dirtyFlags
 * word, guarded by synchronized(this), records what changed: setBonusItem sets bit 0x1, while
 * construction and invalidateAll set bit 0x2. requestRebind then schedules a pass in which
 * executeBindings snapshots and clears the word and writes both texts if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import foodle.platform.a0d5.R;

import app.model.Profile;

public class BallBonusBindingImpl extends BallBonusBinding {

    // Views With IDs
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 6 are found by id. Slots 0 to 2 (the root, ballSymbolText and titleText) are
        // not listed here, which is why the constructor clears the tags on those three views.
        sViewsWithIds.put(R.id.ball_symbole, 3);
        sViewsWithIds.put(R.id.percent_tv, 4);
        sViewsWithIds.put(R.id.jump_icon, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    // Dirty Flag
    public long dirtyFlags = -1;

    /**
     * mapBindings fills an array of 7 slots, one for each index 0 to 6 read by the private
     * constructor.
     */
    public BallBonusBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BallBonusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow BallBonusBinding's parameter order: slot 3 to ballSymbol, 1 to
        // ballSymbolText, 0 to the root container, 5 to jumpIcon, 4 to percentText, 6 to
        // progressBar and 2 to titleText.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[5],
                (TextView) bindings[4],
                (ProgressBar) bindings[6],
                (TextView) bindings[2]);
        this.ballSymbolText.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 is the initial-bind bit, separate from bit 0x1 (bonusItem) in the flag
            // mapping below. Either bit triggers the update in executeBindings().
            this.dirtyFlags = 0x2L;
        }
        // Schedules the first pass even if setBonusItem is never called; with a null bonusItem
        // that pass sets both texts to null.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setBonusItem(Profile bonusItem) {
        // The field is assigned before the flag is set under the lock, so a pass that reads bit
        // 0x1 under the same lock also sees this value.
        this.bonusItem = bonusItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        synchronized(this) {
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example: after setBonusItem the word is 0x1. It is copied into this local and zeroed
        // under the lock, so a setBonusItem arriving mid-pass sets a fresh bit and causes another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bonusItemBonusLevelName = null;
        String bonusItemAmountStr = null;
        Profile bonusItem = this.bonusItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bonusItem both locals stay null, so the two TextViews are cleared
                // rather than left with old text.
                if (bonusItem != null) {
                    // read bonusItem.amountStr
                    bonusItemAmountStr = bonusItem.getAmountStr();
                    // read bonusItem.bonusLevelName
                    bonusItemBonusLevelName = bonusItem.getBonusLevelName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The amount string goes to ballSymbolText and the level name to titleText;
            // percentText and progressBar are not written here.
            TextViewBindingAdapter.setText(this.ballSymbolText, bonusItemAmountStr);
            TextViewBindingAdapter.setText(this.titleText, bonusItemBonusLevelName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): bonusItem
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole word instead of OR-ing into it; 0x2 alone still passes the 0x3
            // mask, so both texts are rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered (localFieldCount is 0), so there is never a field
        // change to handle.
        return false;
    }
}
