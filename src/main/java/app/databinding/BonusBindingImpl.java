/*
 * Concrete binding for the bonus bottom sheet. mapBindings fills an eight-slot array, the root
 * plus the seven ids in sViewsWithIds, and the constructor casts each slot to its widget type for
 * the base class. State is a single dirty flag: the constructor and invalidateAll set it,
 * executeBindings clears it, and no variable or observable is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;

import ru.cynetro.foodle.ui.foodleviews.BonusView;

public class BonusBindingImpl extends BonusBinding  {
  /**
   * Static table giving each view id its slot number; slot 0 is taken as the root FrameLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.history_tv, 2);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.descriptions, 3);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.bronz_bv, 4);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.silver_bv, 5);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.gold_bv, 6);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.platinum_bv, 7);
  }

  // dirty flag
  public long mDirtyFlags = -1L;

  /**
   * The size 8 must stay equal to one more than the highest slot number in sViewsWithIds, here 7.
   */
  public BonusBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private BonusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are mapped by position, for example slot 4 to the bronze view and slot 7 to platinum;
    // a wrong index causes a ClassCastException or a mismatched view.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (BonusView) bindings[4]
        , (TextView) bindings[3]
        , (BonusView) bindings[6]
        , (TextView) bindings[2]
        , (BonusView) bindings[7]
        , (BonusView) bindings[5]
        , (TextView) bindings[1]
        );
    // this.root is the FrameLayout stored by the base class; its tag is cleared before the binding
    // is attached to the root parameter.
    this.root.setTag(null);
    root.setTag(foodle.platform.a0d5.R.id.dataBinding, this);
    synchronized(this) {
        // Marks the binding dirty so the requestRebind call runs one initial bind pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    return false;
  }
}
