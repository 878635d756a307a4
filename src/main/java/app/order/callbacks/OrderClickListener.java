package app.order.callbacks;

import android.view.View;

import ru.cynetro.foodle.ui.order.OrderActivity;

/**
 * Click listener that only loads the launcher of {@link OrderActivity}.
 */
public final class OrderClickListener implements View.OnClickListener {
    /**
     * Shared instance; reading the static launcher field has no further effect here.
     */
    public static final OrderClickListener INSTANCE = new OrderClickListener();

    @Override
    public final void onClick(View view) {
        final OrderActivity.Launcher launcher = OrderActivity.Launcher;
    }
}
