/*
 * Abstract data-binding base for the view_filter_button layout, exposing the container, filter
 * icon, indicator and title views as final fields. It declares no binding variables, and inflate
 * delegates to DataBindingUtil for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;

public abstract class FilterItemBinding extends ViewDataBinding {

    public static final int VARIANT_ID = 0;

    // Views
    @NonNull
    public final TextView indicatorText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final TextView titleText;

    /**
     * Stores each view as given; the concrete binding supplies them from its mapped bindings
     * array.
     */
    public FilterItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView indicatorText, LinearLayout container, ImageView filterIcon, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorText = indicatorText;
        this.container = container;
        this.filterIcon = filterIcon;
        this.titleText = titleText;
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic result of DataBindingUtil.inflate is typed as FilterItemBinding by this
        // method's return type; root may be null.
        return DataBindingUtil.inflate(inflater, R.layout.view_filter_button, root, attachToRoot);
    }
}
