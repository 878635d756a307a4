/*
 * Concrete binding for the news and promotion sheet. mapBindings collects seven slots, the root
 * LinearLayout in slot 0 and six ids from sViewsWithIds, and the constructor casts each slot
 * before passing it to the base class. A dirty flag is the only state: the constructor and
 * invalidateAll set it and request a rebind, and executeBindings resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ImageDialogBindingImpl extends ImageDialogBinding  {
  /**
   * Static map from view id to slot index, for example the image at 1 and the restaurants button
   * at 6.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.nestedScrollView, 3);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.descriptions, 4);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.close_btn, 5);
    sViewsWithIds.put(foodle.platform.a0d5.R.id.restaurants_btn, 6);
  }

  @NonNull
  public final LinearLayout root;
  // dirty flag
  public long mDirtyFlags = -1L;

  public ImageDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 7 equals the root slot plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ImageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order matches the base parameters: close button from slot 5, descriptions from 4, image
    // from 1, scroll view from 3, restaurants button from 6, title from 2.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (TextView) bindings[4]
        , (ShapeableImageView) bindings[1]
        , (NestedScrollView) bindings[3]
        , (Button) bindings[6]
        , (TextView) bindings[2]
        );
    // Slot 0 is cast to LinearLayout, so the layout's root must be that type.
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    // Attaches this binding to the root parameter under the dataBinding id, after clearing the
    // layout's own tag.
    root.setTag(foodle.platform.a0d5.R.id.dataBinding, this);
    synchronized(this) {
        // Marks the binding dirty so the requestRebind call triggers an initial bind.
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
