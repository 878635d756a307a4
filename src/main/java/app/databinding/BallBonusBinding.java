/*
 * Abstract data-binding base for the view_main_bonus layout. It holds final references to the
 * title, ball-symbol, percent and progress views, plus a Profile variable, and leaves setBonusItem
 * to the concrete binding. The static inflate method hands layout inflation to DataBindingUtil,
 * which returns the binding the library creates for that layout, typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;

import app.model.Profile;

public abstract class BallBonusBinding extends ViewDataBinding {

    public static final int VARIANT_ID = 0;

    // Views
    @NonNull
    public final TextView ballSymbolText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    // Variables
    public Profile bonusItem;

    /**
     * Receives every mapped view from the concrete binding, including ballSymbol and jumpIcon, but
     * keeps references only to the five views exposed as fields; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    public BallBonusBinding(Object bindingComponent, View root, int localFieldCount,
            TextView ballSymbol, TextView ballSymbolText, ConstraintLayout container, ImageView jumpIcon,
            TextView percentText, ProgressBar progressBar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.ballSymbolText = ballSymbolText;
        this.container = container;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    public abstract void setBonusItem(Profile value);

    @NonNull
    public static BallBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.view_main_bonus, root, attachToRoot);
    }
}
