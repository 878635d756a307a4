/*
 * Binding for the filter button layout with no variables. It finds its four views by id, tags the
 * root with itself, and runs the dirty-flag cycle: construction or invalidateAll sets bit 0x1,
 * requestRebind schedules a pass, and executeBindings only clears the flag.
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

public class FilterItemBindingImpl extends FilterItemBinding {

    // Views With IDs
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id must resolve to a view in this layout, or its slot stays null.
        sViewsWithIds.put(R.id.title, 1);
        // The indicator view goes to slot 2 and openFilter to slot 3; slot 0 is the root
        // container.
        sViewsWithIds.put(foodle.platform.a0d5.R.id.indicator, 2);
        sViewsWithIds.put(foodle.platform.a0d5.R.id.openFilter, 3);
    }

    // Dirty Flag
    public long dirtyFlags = -1;

    public FilterItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following FilterItemBinding's parameter order, slot 2 becomes indicatorText, 0
        // container, 3 filterIcon and 1 titleText.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (LinearLayout) bindings[0],
                (ImageView) bindings[3],
                (TextView) bindings[1]);
        // Only the root's tag is cleared, since it is the one view not found through
        // sViewsWithIds.
        this.container.setTag(null);
        root.setTag(foodle.platform.a0d5.R.id.dataBinding, this);
        // The field initializer's -1 runs once super() returns and is replaced here by 0x1,
        // marking one pending pass.
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // hasPendingBindings reports true from here until executeBindings zeroes the word.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // no variables to bind, only the dirty flags are cleared
        synchronized(this) {
            // Cleared under the lock so that a concurrent hasPendingBindings() never sees a
            // half-finished pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending; since no views are bound, the pass changes nothing on
            // screen.
            dirtyFlags = 0x1L;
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
        // localFieldCount is 0, so no fields are observed and no change is ever handled.
        return false;
    }
}
