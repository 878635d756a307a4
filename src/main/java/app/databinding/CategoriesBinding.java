/*
 * Binds the categories screen, whose views take no data. The constructor maps four slots, passes
 * them to the base class and schedules one pass. executeBindings only clears mDirtyFlags, which
 * every method touches under the binding's lock.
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

import foodle.platform.a0d5.R;

import ru.cynetro.foodle.util.ThreePositionSliderView;

public class CategoriesBinding extends CategoriesBindingBase {

    public static final SparseIntArray sViewIds;

    static {
        // Slot 1 is the three-position slider, slot 2 the title text and slot 3 the done button;
        // slot 0 is the root frame, found by its binding tag.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.categoriesView, 1);
        sViewIds.put(R.id.behavourText, 2);
        sViewIds.put(R.id.done_btn, 3);
    }

    public long mDirtyFlags = -1L;

    public CategoriesBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewIds));
    }

    private CategoriesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are positional and follow the base constructor: title text, root frame,
        // slider, then done button.
        super(bindingComponent, view, 0, (TextView) bindings[2], (FrameLayout) bindings[0], (ThreePositionSliderView) bindings[1], (Button) bindings[3]);

        categoriesFrame.setTag(null);

        // Stores this binding on the root view for DataBindingUtil.getBinding.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Marks the binding pending so that requestRebind() runs the first pass.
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
            // A single bit marks a pass as pending; executeBindings ignores which bits are set.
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
        switch (localFieldId) {
        }
        return false;
    }
}
