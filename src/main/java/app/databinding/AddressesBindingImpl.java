/*
 * Concrete binding for the addresses layout. mapBindings fills a four-slot view array indexed by
 * sViewsWithIds, and slots one to three go to the base class as typed views. With no variables or
 * observables, its only state is mDirtyFlags: the constructor and invalidateAll set it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import foodle.platform.a0d5.R;

public class AddressesBindingImpl extends AddressesBinding  {
  /**
   * Maps each layout view id to its slot in the bindings array; slot 0 is read below as the root
   * FrameLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.addresses_recycler_view, 1);
    sViewsWithIds.put(R.id.add_address, 2);
    sViewsWithIds.put(R.id.done_btn, 3);
  }

  @NonNull
  public final FrameLayout root;
  // dirty flag
  public long mDirtyFlags = -1L;

  public AddressesBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 covers the root slot plus the three ids registered in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private AddressesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: slot 2 is the add-address
    // text, slot 1 the list, slot 3 the button.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (RecyclerView) bindings[1]
        , (Button) bindings[3]
        );
    this.root = (FrameLayout) bindings[0];
    // Clears the root layout's tag, then records this binding on the root parameter under
    // R.id.dataBinding.
    this.root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Starts dirty so the requestRebind call performs the first bind.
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
