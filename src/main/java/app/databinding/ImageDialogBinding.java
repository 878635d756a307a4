/*
 * Abstract binding for the news and promotion bottom sheet. It keeps typed references to the
 * image, title, description text, and close and restaurants buttons. inflate creates the concrete
 * binding, and a subclass passes the views to the constructor in a fixed order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import foodle.platform.a0d5.R;

public abstract class ImageDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView descriptions;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final Button restaurantsBtn;

  @NonNull
  public final TextView title;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The parameter list is positional; the view for each argument must match its declared type, or
   * the caller's cast fails.
   */
  public ImageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeBtn, TextView descriptions, ShapeableImageView image,
      NestedScrollView nestedScrollView, Button restaurantsBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.descriptions = descriptions;
    this.image = image;
    this.restaurantsBtn = restaurantsBtn;
    this.title = title;
  }

  /**
   * Inflates R.layout.bottom_sheet_news_promotion through DataBindingUtil; the generic return
   * value is taken as ImageDialogBinding.
   */
  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_news_promotion, root, attachToRoot);
  }
}
