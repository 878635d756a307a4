/*
 * Binds a card item row whose views take no data. The constructor maps four slots, passes them to
 * the base class and schedules one pass, and executeBindings only clears the dirty flag.
 * mDirtyFlags, guarded by the binding's lock, is the state shared by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;

public class CardItemBinding extends CardItemBindingBase {

    /**
     * Slot 1 is the icon, slot 2 the title and slot 3 the indicator; slot 0 is the root layout,
     * found by its binding tag.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(com.appsflyer.R.id.icon, 1);
        sViewIds.put(com.appsflyer.R.id.title, 2);
        sViewIds.put(R.id.indicator, 3);
    }

    public long mDirtyFlags = -1L;

    public CardItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root layout in slot 0 is passed as indicatorLayout, so it is both the binding's root
        // and that field.
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (LinearLayout) bindings[0],
                (TextView) bindings[2]);

        indicatorLayout.setTag(null);

        // Stores this binding on the root view, where DataBindingUtil.getBinding finds it.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Marks the binding pending so the first requestRebind() pass runs.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written; clearing the flag is all a pass does, after which
            // hasPendingBindings returns false.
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
            // One bit is enough to make hasPendingBindings true and let the requested pass run.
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
        // With zero local fields, no observable ever reports a change here.
        switch (localFieldId) {
        }
        return false;
    }
}
