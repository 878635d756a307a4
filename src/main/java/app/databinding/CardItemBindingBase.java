package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the card item's icon, indicator and title views.
 */
public abstract class CardItemBindingBase extends ViewDataBinding {

    public static final int sNoFlags = 0;

    /**
     * The parameter order is fixed. Note that indicatorLayout is also the root view in the
     * subclass.
     */
    public CardItemBindingBase(Object bindingComponent, View root,
            int localFieldCount, ImageView icon, TextView indicator, LinearLayout indicatorLayout,
            TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = icon;
        this.indicatorText = indicator;
        this.indicatorLayout = indicatorLayout;
        this.titleText = title;
    }

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView indicatorText;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final TextView titleText;

}
