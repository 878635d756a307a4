/*
 * Defines the typed view holder for the main screen layout. A generated subclass finds each view
 * and passes it positionally to the constructor, which copies it into a final field. inflate
 * produces the concrete binding through DataBindingUtil. Delivery, preorder, export and camera
 * each have an item layout, an alternate item layout, a title, an alternate title and a
 * TypeOrderView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import foodle.platform.a0d5.R;

import ru.cynetro.foodle.ui.foodleviews.BonusViewMain;
import ru.cynetro.foodle.ui.foodleviews.TypeOrderView;

/**
 * Base binding for the main screen holding typed references to its header, lists, layouts, texts
 * and order-type views.
 */
public abstract class OrderBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView preorderTitle;

  /**
   * Part of the delivery group, together with deliveryAltItem, deliveryTitle, deliveryAltTitle and
   * deliveryTypeView.
   */
  @NonNull
  public final RelativeLayout deliveryItem;

  /**
   * Bonus widget of type BonusViewMain; the bonus amount is shown through the separate
   * bonusAmountText field.
   */
  @NonNull
  public final BonusViewMain bonusView;

  @NonNull
  public final RelativeLayout deliveryAltItem;

  /**
   * One of four RecyclerViews held here, alongside promoList, tagsList and newsList; this class
   * attaches no adapter to any of them.
   */
  @NonNull
  public final RecyclerView activeOrdersList;

  @NonNull
  public final TextView exportTitle;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final RelativeLayout preorderAltItem;

  @NonNull
  public final RecyclerView promoList;

  @NonNull
  public final RelativeLayout exportItem;

  @NonNull
  public final TextView exportAltTitle;

  @NonNull
  public final RelativeLayout cameraAltItem;

  @NonNull
  public final ToolbarViews orderInfo;

  /**
   * Header container; the iconImage, greetingText, nameText and hideButton fields are kept
   * separately from it.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView hideButton;

  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final TextView nameText;

  /**
   * A RelativeLayout, not a search widget, so callers treat it as a plain clickable container.
   */
  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TextView preorderAltTitle;

  @NonNull
  public final TextView deliveryAltTitle;

  @NonNull
  public final RelativeLayout preorderItem;

  /**
   * cameraButton is a separate RelativeLayout from cameraItem and cameraAltItem, so the camera
   * group has one layout more than the other three types.
   */
  @NonNull
  public final RelativeLayout cameraButton;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final TextView deliveryTitle;

  @NonNull
  public final RelativeLayout exportAltItem;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final TextView bonusAmountText;

  @NonNull
  public final TextView cameraAltTitle;

  @NonNull
  public final TextView newsTitle;

  /**
   * The four TypeOrderView fields share one type and are told apart only by their field names.
   */
  @NonNull
  public final TypeOrderView cameraTypeView;

  @NonNull
  public final RelativeLayout cameraItem;

  @NonNull
  public final TypeOrderView preorderTypeView;

  @NonNull
  public final TypeOrderView deliveryTypeView;

  @NonNull
  public final TypeOrderView exportTypeView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Arguments are matched by position, so any change in order must be made in every caller as
   * well; only views that have a field here are stored.
   */
  public OrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activeOrdersList, RelativeLayout headerLayout, TextView bonusAmountText,
      ImageView hideButton, ScrollView extras, LinearLayout extraLayout, RelativeLayout deliveryItem,
      RelativeLayout deliveryAltItem, TextView deliveryTitle, TextView deliveryAltTitle,
      HorizontalScrollView bottomLinear, ImageView iconImage, TextView greetingText,
      LinearLayout bottomLinearLayout, TextView nameText, RecyclerView newsList, TextView newsTitle,
      BonusViewMain bonusView, RelativeLayout preorderItem, RelativeLayout preorderAltItem,
      TextView preorderTitle, TextView preorderAltTitle, TextView promoTitle, RecyclerView promoList,
      ToolbarViews orderInfo, RelativeLayout searchView, RecyclerView tagsList,
      RelativeLayout exportItem, RelativeLayout exportAltItem, TextView exportTitle,
      TextView exportAltTitle, TypeOrderView preorderTypeView, TypeOrderView deliveryTypeView,
      TypeOrderView exportTypeView, TypeOrderView cameraTypeView, RelativeLayout cameraItem,
      RelativeLayout cameraButton, RelativeLayout cameraAltItem, TextView cameraTitle,
      TextView cameraAltTitle) {
    // The super call must come first, as Java requires; it registers the component, root and local
    // field count before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeOrdersList = activeOrdersList;
    this.headerLayout = headerLayout;
    this.bonusAmountText = bonusAmountText;
    this.hideButton = hideButton;
    this.deliveryItem = deliveryItem;
    this.deliveryAltItem = deliveryAltItem;
    this.deliveryTitle = deliveryTitle;
    this.deliveryAltTitle = deliveryAltTitle;
    this.iconImage = iconImage;
    this.greetingText = greetingText;
    this.nameText = nameText;
    this.newsList = newsList;
    this.newsTitle = newsTitle;
    this.bonusView = bonusView;
    this.preorderItem = preorderItem;
    this.preorderAltItem = preorderAltItem;
    this.preorderTitle = preorderTitle;
    this.preorderAltTitle = preorderAltTitle;
    this.promoTitle = promoTitle;
    this.promoList = promoList;
    // orderInfo keeps its ToolbarViews type; callers must pass that exact type.
    this.orderInfo = orderInfo;
    this.searchView = searchView;
    this.tagsList = tagsList;
    this.exportItem = exportItem;
    this.exportAltItem = exportAltItem;
    this.exportTitle = exportTitle;
    this.exportAltTitle = exportAltTitle;
    this.preorderTypeView = preorderTypeView;
    this.deliveryTypeView = deliveryTypeView;
    this.exportTypeView = exportTypeView;
    this.cameraTypeView = cameraTypeView;
    this.cameraItem = cameraItem;
    this.cameraButton = cameraButton;
    this.cameraAltItem = cameraAltItem;
    this.cameraTitle = cameraTitle;
    this.cameraAltTitle = cameraAltTitle;
  }

  /**
   * Inflates R.layout.fragment_main through DataBindingUtil and returns the generated binding as
   * OrderBinding.
   */
  @NonNull
  public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot);
  }
}
