package app.order.callbacks;

import android.view.View;

import ru.cynetro.foodle.ui.order.OrderActivity;

/**
 * Click listener that only loads the launcher of {@link OrderActivity}.
 */
public final class OrderViewClickListener implements View.OnClickListener {
    /**
     * Shared instance; a click only reads the static launcher field.
     */
    public static final OrderViewClickListener INSTANCE = new OrderViewClickListener();

    @Override
    public final void onClick(View view) {
        final OrderActivity.Launcher launcher = OrderActivity.Launcher;
    }
}
