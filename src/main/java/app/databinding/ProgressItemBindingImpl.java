/*
 * Binding for the view_bonus layout with no variables. Its views are found by id into a four-slot
 * array, and the root is tagged with the binding. A single dirty bit, set at construction or by
 * invalidateAll, is cleared by executeBindings without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;

public class ProgressItemBindingImpl extends ProgressItemBinding {

    // Views With IDs
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids fill slots 1 to 3; slot 0 is the root container, which needs no entry.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.percent_tv, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    // Dirty Flag
    public long dirtyFlags = -1;

    public ProgressItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the highest mapped index, 3, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In the base constructor's parameter order: slot 0 is the container, 2 percentText, 3
        // progressBar and 1 titleText.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (ProgressBar) bindings[3],
                (TextView) bindings[1]);
        this.container.setTag(null);
        // Tags the root with this binding under R.id.dataBinding, so the binding can be found from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Overwrites the field's initial -1 with a single pending bit.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a pending rebind; read under the same lock that executeBindings()
        // uses to clear it.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // no variables to bind, only the dirty flags are cleared
        synchronized(this) {
            // Zeroing the word is the whole pass; after it, hasPendingBindings returns false until
            // invalidateAll sets the bit again.
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pass as pending; with no bound views it has no visible effect.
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
        // localFieldCount is 0, so no observed field can change.
        return false;
    }
}
