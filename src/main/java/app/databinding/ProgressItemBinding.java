/*
 * Abstract data-binding base for the view_bonus layout, holding final references to its container,
 * title, percent text and progress bar. It declares no binding variables, and inflate delegates to
 * DataBindingUtil for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public static final int VARIANT_ID = 0;

    // Views
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;

    /**
     * Views arrive from the concrete binding's mapped array and are stored without checks;
     * localFieldCount goes to ViewDataBinding as is.
     */
    public ProgressItemBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout container, TextView percentText, ProgressBar progressBar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return DataBindingUtil.inflate(inflater, R.layout.view_bonus, root, attachToRoot);
    }
}
