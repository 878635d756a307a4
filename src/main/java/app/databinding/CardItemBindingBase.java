/*
 * Holds the four views of a card item. It also offers a static inflate that builds, through
 * DataBindingUtil, the binding for the item_profile layout.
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

public abstract class CardItemBindingBase extends ViewDataBinding {

    public static final int sNoFlags = 0;

    public CardItemBindingBase(Object bindingComponent, View root,
            int localFieldCount, ImageView icon, TextView indicator, LinearLayout indicatorLayout,
            TextView title) {
        super(bindingComponent, root, localFieldCount);
        // Fields take renamed parameters: icon becomes iconView, indicator becomes indicatorText
        // and title becomes titleText.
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

    @NonNull
    public static CardItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates the layout with the given parent and attach flag and returns the binding
        // generated for it. With attachToRoot false, the parent only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.item_profile, root, attachToRoot);
    }
}
