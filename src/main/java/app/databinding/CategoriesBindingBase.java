/*
 * Holds the views of the categories screen: a root frame, a title text, a three-position slider
 * and a done button. The constructor stores each one once in a final field for callers to reach.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ru.cynetro.foodle.util.ThreePositionSliderView;

public abstract class CategoriesBindingBase extends ViewDataBinding {

    public static final int sNoFlags = 0;

    public CategoriesBindingBase(Object bindingComponent, View root,
            int localFieldCount, TextView behaviourText, FrameLayout categoriesFrame,
            ThreePositionSliderView categoriesView, Button doneButton) {
        super(bindingComponent, root, localFieldCount);
        // behaviourText is stored as titleText, and categoriesView as categoriesSlider.
        this.titleText = behaviourText;
        this.categoriesFrame = categoriesFrame;
        this.categoriesSlider = categoriesView;
        this.doneButton = doneButton;
    }

    @NonNull
    public final FrameLayout categoriesFrame;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ThreePositionSliderView categoriesSlider;

}
