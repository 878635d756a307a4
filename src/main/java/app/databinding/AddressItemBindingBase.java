/*
 * Holds the views of an address row and the address shown in them. A subclass fills the view
 * fields through the constructor and implements setAddress to store the address and schedule a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.model.UserAddress;

public abstract class AddressItemBindingBase extends ViewDataBinding {

    public static final int sNoFlags = 0;

    public AddressItemBindingBase(Object bindingComponent, View root,
            int localFieldCount, TextView apartmentText, MaterialCheckBox checkBox,
            ImageView deleteImageView, ImageView settingsImageView, TextView fullAdressText) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.apartmentText = apartmentText;
        this.checkBox = checkBox;
        this.settingsIcon = settingsImageView;
        this.deleteIcon = deleteImageView;
        // The fullAdressText parameter is stored as streetText.
        this.streetText = fullAdressText;
    }

    /**
     * Read by the subclass's executeBindings; when it is null, both text views receive null text.
     */
    public UserAddress address;

    @NonNull
    public final TextView apartmentText;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView settingsIcon;

    @NonNull
    public final TextView streetText;

    public abstract void setAddress(UserAddress address);

}
