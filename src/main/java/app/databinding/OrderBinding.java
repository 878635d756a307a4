package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.foodle.ui.foodleviews.BonusViewMain;
import ru.cynetro.foodle.ui.foodleviews.TypeOrderView;

/**
 * Base binding for the order screen holding typed references to its header, lists, layouts, texts
 * and order-type views.
 */
public abstract class OrderBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final RelativeLayout bonusLayout;

  @NonNull
  public final BonusViewMain bonusView;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout deliveryLayout;

  @NonNull
  public final RecyclerView dishesList;

  @NonNull
  public final RelativeLayout discountLayout;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final ToolbarViews footer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RecyclerView extrasList;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout promoLayout;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TypeOrderView typeOrderBar;

  @NonNull
  public final RelativeLayout typeOrderLayout;

  @NonNull
  public final TypeOrderView typeOrderDelivery;

  @NonNull
  public final TypeOrderView typeOrderPickup;

  @NonNull
  public final TypeOrderView typeOrderTable;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Several arguments are accepted but not stored: extras, extraLayout, bottomLinear and
   * bottomLinearLayout.
   */
  public OrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoriesList, RelativeLayout headerLayout, TextView titleText,
      ImageView logoImage, ScrollView extras, LinearLayout extraLayout, RelativeLayout bonusLayout,
      RelativeLayout cartLayout, TextView subtitleText, TextView priceText,
      HorizontalScrollView bottomLinear, ImageView iconImage, TextView countText,
      LinearLayout bottomLinearLayout, TextView nameText, RecyclerView itemList, TextView totalText,
      BonusViewMain bonusView, RelativeLayout promoLayout, RelativeLayout deliveryLayout,
      TextView addressText, TextView phoneText, TextView timeText, RecyclerView dishesList,
      ToolbarViews footer, RelativeLayout paymentLayout, RecyclerView extrasList,
      RelativeLayout discountLayout, RelativeLayout tipLayout, TextView commentText,
      TextView feeText, TypeOrderView typeOrderDelivery, TypeOrderView typeOrderPickup,
      TypeOrderView typeOrderTable, TypeOrderView typeOrderBar, RelativeLayout typeOrderLayout,
      RelativeLayout statusLayout, RelativeLayout footerLayout, TextView statusText,
      TextView totalPriceText) {
    // The parent is set up before any field, and every final field must be assigned in this
    // constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesList = categoriesList;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.bonusLayout = bonusLayout;
    this.cartLayout = cartLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.countText = countText;
    this.nameText = nameText;
    // The itemList argument is stored in the field named itemsList.
    this.itemsList = itemList;
    this.totalText = totalText;
    this.bonusView = bonusView;
    this.promoLayout = promoLayout;
    this.deliveryLayout = deliveryLayout;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.timeText = timeText;
    this.dishesList = dishesList;
    // footer keeps its ToolbarViews type; callers must pass that exact type.
    this.footer = footer;
    this.paymentLayout = paymentLayout;
    this.extrasList = extrasList;
    this.discountLayout = discountLayout;
    this.tipLayout = tipLayout;
    this.commentText = commentText;
    this.feeText = feeText;
    // The four order-type views are separate fields, so each one must be passed in its own
    // position.
    this.typeOrderDelivery = typeOrderDelivery;
    this.typeOrderPickup = typeOrderPickup;
    this.typeOrderTable = typeOrderTable;
    this.typeOrderBar = typeOrderBar;
    this.typeOrderLayout = typeOrderLayout;
    this.statusLayout = statusLayout;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
    this.totalPriceText = totalPriceText;
  }
}
