package app.ordering.presenter;

import android.view.View;

import ru.cynetro.foodle.ui.ordering.OrderingActivity;

/**
 * Click listener that only loads the launcher of {@link OrderingActivity}.
 */
public final class OrderingViewClickListener implements View.OnClickListener {
    public static final OrderingViewClickListener INSTANCE = new OrderingViewClickListener();

    @Override
    public final void onClick(View view) {
        // Shared instance; the click only reads the launcher field.
        final OrderingActivity.Launcher launcher = OrderingActivity.launcher;
    }
}
