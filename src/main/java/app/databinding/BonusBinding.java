/*
 * Abstract binding for the bonus bottom sheet layout. It holds the root frame, title, history and
 * description texts, and four BonusView level widgets. inflate creates the concrete binding, and a
 * generated subclass supplies the views to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;

import ru.cynetro.foodle.ui.foodleviews.BonusView;

public abstract class BonusBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final BonusView bronzBv;

  @NonNull
  public final TextView descriptions;

  @NonNull
  public final BonusView goldBv;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BonusView silverBv;

  @NonNull
  public final TextView title;

  @NonNull
  public final BonusView platinumBv;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Views arrive in a fixed positional order, root first, then the bronze, descriptions, gold,
   * history, platinum, silver and title views; reordering them breaks any caller.
   */
  public BonusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root, BonusView bronzBv, TextView descriptions, BonusView goldBv,
      TextView historyTv, BonusView platinumBv, BonusView silverBv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.bronzBv = bronzBv;
    this.descriptions = descriptions;
    this.goldBv = goldBv;
    this.historyTv = historyTv;
    this.platinumBv = platinumBv;
    this.silverBv = silverBv;
    this.title = title;
  }

  /**
   * Inflates R.layout.bonus_boottomsheet through DataBindingUtil, which returns the generated
   * binding for that layout, typed here as BonusBinding.
   */
  @NonNull
  public static BonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.bonus_boottomsheet, root, attachToRoot);
  }
}
