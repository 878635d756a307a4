/*
 * Holds two text views of the main screen toolbar, the order type and the location.
 * MainScreenBinding builds it only after finding every toolbar child it looks up.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarViews {

    public ToolbarViews(@NonNull Toolbar rootView, @NonNull ImageView toolbarIcon,
            @NonNull TextView toolbarSelectedBeshaviour, @NonNull TextView toolbarText) {
        // The selected-behaviour view becomes orderTypeText, and the toolbar text view becomes
        // locationText.
        orderTypeText = toolbarSelectedBeshaviour;
        locationText = toolbarText;
    }

    @NonNull
    public final TextView orderTypeText;

    @NonNull
    public final TextView locationText;

}
