/*
 * Abstract data-binding base for an addresses screen. It holds typed references to an add-address
 * text, the addresses list and a done button, which a concrete subclass locates and passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AddressesBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView addAddress;

  @NonNull
  public final RecyclerView addressesRecyclerView;

  @NonNull
  public final Button doneButton;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Hands the component, root and local field count to ViewDataBinding first, then stores the
   * three views exactly as received.
   */
  public AddressesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addAddress, RecyclerView addressesRecyclerView, Button doneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddress = addAddress;
    this.addressesRecyclerView = addressesRecyclerView;
    this.doneButton = doneButton;
  }
}
