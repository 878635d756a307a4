/*
 * Binds one address row. The constructor maps the inflated view tree into a slot array, hands the
 * views to the base class, then schedules a first pass. setAddress and invalidateAll set bits in
 * mDirtyFlags and call requestRebind. executeBindings later reads the address once and writes its
 * street and apartment into the two text views. mDirtyFlags is the only state these calls share,
 * and every access to it holds the lock on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;

import foodle.platform.a0d5.R;

import app.model.UserAddress;

public class AddressItemBinding extends AddressItemBindingBase {

    /**
     * Maps the checkbox, settings and delete ids to slots 3, 4 and 5 of the array that mapBindings
     * returns. Slots 0 to 2 are filled from the views' binding tags instead.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.checkBox, 3);
        sViewIds.put(R.id.settings, 4);
        sViewIds.put(R.id.delete, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds -1 while the base constructor runs; the constructor body then overwrites it with 0x2
     * before any pass.
     */
    public long mDirtyFlags = -1L;

    public AddressItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    private AddressItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are positional, so slot numbers must match sViewIds: delete is slot 5 and
        // settings is slot 4, passed in that order to the base's delete and settings parameters.
        super(bindingComponent, view, 0,
                (TextView) bindings[2],
                (MaterialCheckBox) bindings[3],
                (ImageView) bindings[5],
                (ImageView) bindings[4],
                (TextView) bindings[1]);

        // Clears the binding tags that mapBindings read to place the two text views and the root
        // in slots 2, 1 and 0.
        apartmentText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        streetText.setTag(null);

        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // looks for it.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 0x2 is the initial bind. Bit 0x1 marks a changed address. Mask 3 in
            // executeBindings() covers both.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setAddress call during this
            // pass sets a fresh bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read once, so both texts come from the same address even if setAddress
        // replaces it mid-pass.
        UserAddress address = this.address;
        String streetTextString = null;
        String apartmentTextTextValue = null;

        // Example: after construction the flags are 0x2 and setAddress adds 0x1, giving 3; 3 & 3
        // is non-zero, so street and apartment are read. With a null address both values stay
        // null.
        if ((dirtyFlags & 3L) != 0L && address != null) {
            streetTextString = address.getStreet();
            apartmentTextTextValue = address.getApartment();
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(apartmentText, apartmentTextTextValue);
            TextViewBindingAdapter.setText(streetText, streetTextString);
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
    public void setAddress(UserAddress center) {
        // Only the flag update is guarded; the field itself is written outside the lock.
        this.address = center;
        synchronized (this) {
            // Marks only the address bit, then requestRebind() asks for a rebind.
            mDirtyFlags |= 0x1L;
        }
        // lock taken again without changing any flag
        synchronized (this) {
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2 rather than OR-ing, which mask 3 in executeBindings still
            // accepts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value; the address reaches executeBindings
        // only through setAddress.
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
