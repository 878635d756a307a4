/*
 * Binds the main screen layout without any data. The constructor maps 42 slots from the view tree,
 * turns the toolbar slot into a ToolbarViews holder, passes the views positionally to the
 * superclass constructor and schedules one pass. executeBindings only clears mDirtyFlags, so this
 * binding's work is finding views, not writing to them. The static block near the end fills
 * sViewIds when the class loads, before any constructor can read it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import foodle.platform.a0d5.R;

import ru.cynetro.foodle.ui.foodleviews.BonusViewMain;
import ru.cynetro.foodle.ui.foodleviews.TypeOrderView;

public class MainScreenBinding extends OrderBinding  {

    /**
     * Created empty here and filled by the later static block; static initializers run in textual
     * order at class load, so the map is complete before any instance is built.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayout rootLinear;


    public MainScreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 slots: 0 and 1 are the tagged root frame and root linear layout, and 2 to 41 come
        // from the ids in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, null, sViewIds));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each slot index must match the number put in sViewIds for
        // that view. For example, slot 15 is the active order list and slot 41 the news list.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[15],
                (RelativeLayout) bindings[8],
                (TextView) bindings[5],
                (ImageView) bindings[7],
                (ScrollView) bindings[9],
                (LinearLayout) bindings[10],
                (RelativeLayout) bindings[19],
                (RelativeLayout) bindings[28],
                (TextView) bindings[20],
                (TextView) bindings[29],
                (HorizontalScrollView) bindings[13],
                (ImageView) bindings[6],
                (TextView) bindings[3],
                (LinearLayout) bindings[11],
                (TextView) bindings[4],
                (RecyclerView) bindings[41],
                (TextView) bindings[40],
                (BonusViewMain) bindings[12],
                (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[32],
                (TextView) bindings[24],
                (TextView) bindings[33],
                (TextView) bindings[17],
                (RecyclerView) bindings[18],
                bindToolbar(bindings[2]),
                (RelativeLayout) bindings[16],
                (RecyclerView) bindings[14],
                (RelativeLayout) bindings[21],
                (RelativeLayout) bindings[30],
                (TextView) bindings[22],
                (TextView) bindings[31],
                (TypeOrderView) bindings[38],
                (TypeOrderView) bindings[36],
                (TypeOrderView) bindings[37],
                (TypeOrderView) bindings[39],
                (RelativeLayout) bindings[25],
                (RelativeLayout) bindings[27],
                (RelativeLayout) bindings[34],
                (TextView) bindings[26],
                (TextView) bindings[35]);

        // Slots 0 and 1 are kept in this class rather than passed up, and their binding tags are
        // cleared.
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        rootLinear = (LinearLayout) bindings[1];
        rootLinear.setTag(null);

        // Stores this binding on the root view, where DataBindingUtil.getBinding looks for it.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets one dirty bit before requestRebind(), so the first pass runs once for the fresh
            // binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Binds the included toolbar; a missing child view fails with its resource name
    private static ToolbarViews bindToolbar(Object toolbarRoot) {
        // A null slot means the layout had no toolbar view, and null is returned instead of a
        // holder.
        if (toolbarRoot != null) {
            View toolbarView = (View) toolbarRoot;
            // Children are looked up in a fixed order (icon, selected behaviour, text), and the
            // first one missing decides missingId. Example: icon and selected behaviour found but
            // text missing gives missingId = R.id.toolbar_text.
            ImageView toolbarIcon = (ImageView) toolbarView.findViewById(R.id.toolbar_icon);
            int missingId;
            if (toolbarIcon != null) {
                TextView selectedBehaviour = (TextView) toolbarView.findViewById(R.id.toolbar_selected_behavour);
                if (selectedBehaviour != null) {
                    TextView toolbarText = (TextView) toolbarView.findViewById(R.id.toolbar_text);
                    if (toolbarText != null) {
                        // The root must be a Toolbar, or this cast throws ClassCastException.
                        return new ToolbarViews((Toolbar) toolbarView, toolbarIcon, selectedBehaviour, toolbarText);
                    }
                    missingId = R.id.toolbar_text;
                } else {
                    missingId = R.id.toolbar_selected_behavour;
                }
            } else {
                missingId = R.id.toolbar_icon;
            }
            // getResourceName turns the id into its package:type/name form for the error message.
            String resourceName = toolbarView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return null;
    }

    @Override
    public void executeBindings() {
        synchronized (this)
        {
            // No view is updated; the pass only clears the flag so hasPendingBindings reports
            // false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }

        return false;
    }


    static {
        // Slots 2 to 41, one per view id. These numbers must stay in step with the casts in the
        // private constructor.
        sViewIds.put(R.id.searchToolbar, 2);
        sViewIds.put(R.id.greetingTextview, 3);
        sViewIds.put(R.id.nameTextview, 4);
        sViewIds.put(R.id.bonusesGinza, 5);
        sViewIds.put(R.id.ginzaBonusIcon, 6);
        sViewIds.put(R.id.closeBonusAccountsButton, 7);
        sViewIds.put(R.id.bonusAccountsLayout, 8);
        sViewIds.put(R.id.content_container, 9);
        sViewIds.put(R.id.data, 10);
        sViewIds.put(R.id.logoContainer, 11);
        sViewIds.put(R.id.open_bonus_button, 12);
        sViewIds.put(R.id.filtersContainer, 13);
        sViewIds.put(R.id.tagsRecyclerView, 14);
        sViewIds.put(R.id.active_order_recycler_view, 15);
        sViewIds.put(R.id.searchView, 16);
        sViewIds.put(R.id.promoTitle, 17);
        sViewIds.put(R.id.promotionsRecyclerView, 18);
        sViewIds.put(R.id.deliveryItem, 19);
        sViewIds.put(R.id.deliveryItemTv, 20);
        sViewIds.put(R.id.togoItem, 21);
        sViewIds.put(R.id.togoItemTv, 22);
        sViewIds.put(R.id.preorderItem, 23);
        sViewIds.put(R.id.preorderItemTv, 24);
        sViewIds.put(R.id.waiterItem, 25);
        sViewIds.put(R.id.waiterItemTv, 26);
        sViewIds.put(R.id.waiterItem2, 27);
        sViewIds.put(R.id.deliveryItemMainCopy, 28);
        sViewIds.put(R.id.deliveryItemTvMainCopy, 29);
        sViewIds.put(R.id.togoItemMainCopy, 30);
        sViewIds.put(R.id.togoItemTvMainCopy, 31);
        sViewIds.put(R.id.preorderItemMainCopy, 32);
        sViewIds.put(R.id.preorderItemTvMainCopy, 33);
        sViewIds.put(R.id.waiterItemMainCopy, 34);
        sViewIds.put(R.id.waiterItemTvMainCopy, 35);
        sViewIds.put(R.id.typeOrderDelivery, 36);
        sViewIds.put(R.id.typeOrderTakeout, 37);
        sViewIds.put(R.id.typeOrderBooking, 38);
        sViewIds.put(R.id.typeOrderWaiter, 39);
        sViewIds.put(R.id.newsTitle, 40);
        sViewIds.put(R.id.newsRecyclerView, 41);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices, since executeBindings ignores which bits are set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable ever reports a change here.
        switch (localFieldId) {
        }
        return false;
    }
}
