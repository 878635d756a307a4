/*
 * Resolves data binding classes for this module's layouts in two stages: a layout resource id is
 * mapped to a small case number in LAYOUT_IDS, and that number picks a switch case that checks the
 * root view's tag before constructing the binding. getLayoutId goes the other way, from a tag
 * string back to the resource id, through InnerLayoutIdLookup. Unknown layouts yield null or 0
 * rather than an error, while a known layout with a missing or mismatched tag throws. The lookup
 * tables are static, filled once in static initializers and afterwards only read.
 */
package ru.cynetro.foodle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import foodle.platform.a0d5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AddressItemBinding;
import app.databinding.AddressesBindingImpl;
import app.databinding.BallBonusBindingImpl;
import app.databinding.BonusBindingImpl;
import app.databinding.CardItemBinding;
import app.databinding.CategoriesBinding;
import app.databinding.FilterItemBindingImpl;
import app.databinding.ImageDialogBindingImpl;
import app.databinding.MainScreenBinding;
import app.databinding.ProfileBinding;
import app.databinding.ProgressItemBindingImpl;

/**
 * Maps the ids of the eleven layouts in this module to their binding classes, and delegates other
 * layouts to the mappers returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids, values the case numbers 1 to 11 used in getDataBinder; a
     * missing key reads as 0 from SparseIntArray, which is why callers test for a positive value.
     * Adding a layout needs an entry here, a switch case and a tag in InnerLayoutIdLookup.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(11);

    static {
        LAYOUT_IDS.put(R.layout.bonus_boottomsheet, 1);
        LAYOUT_IDS.put(R.layout.bottom_sheet_my_address, 2);
        LAYOUT_IDS.put(R.layout.bottom_sheet_news_promotion, 3);
        LAYOUT_IDS.put(R.layout.fragment_main, 4);
        LAYOUT_IDS.put(R.layout.fragment_profile, 5);
        LAYOUT_IDS.put(R.layout.item_profile, 6);
        LAYOUT_IDS.put(R.layout.my_address_item, 7);
        LAYOUT_IDS.put(R.layout.select_behavour_boottomsheet, 8);
        LAYOUT_IDS.put(R.layout.view_bonus, 9);
        LAYOUT_IDS.put(R.layout.view_filter_button, 10);
        LAYOUT_IDS.put(R.layout.view_main_bonus, 11);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The single dependency is the base-adapters mapper from the data binding library, so the
        // list is sized for one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // Example: R.layout.fragment_main gives 4, the tag must then be "layout/fragment_main_0",
        // and a MainScreenBinding is built; a layout absent from LAYOUT_IDS gives 0 and falls
        // through to return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked before the switch, so an untagged view fails with a
            // RuntimeException for every known layout before any binding is created.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // equals is called on the literal, so a tag of any type is compared without a
                    // cast; a non-String tag never matches and ends in the exception below.
                    if ("layout/bonus_boottomsheet_0".equals(tag)) {
                        return new BonusBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for bonus_boottomsheet is invalid. Received: " + tag);
                case 2:
                    if ("layout/bottom_sheet_my_address_0".equals(tag)) {
                        return new AddressesBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_my_address is invalid. Received: " + tag);
                case 3:
                    if ("layout/bottom_sheet_news_promotion_0".equals(tag)) {
                        return new ImageDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_news_promotion is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new MainScreenBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new ProfileBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                case 6:
                    if ("layout/item_profile_0".equals(tag)) {
                        return new CardItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
                case 7:
                    if ("layout/my_address_item_0".equals(tag)) {
                        return new AddressItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for my_address_item is invalid. Received: " + tag);
                case 8:
                    if ("layout/select_behavour_boottomsheet_0".equals(tag)) {
                        return new CategoriesBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for select_behavour_boottomsheet is invalid. Received: " + tag);
                case 9:
                    if ("layout/view_bonus_0".equals(tag)) {
                        return new ProgressItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for view_bonus is invalid. Received: " + tag);
                case 10:
                    if ("layout/view_filter_button_0".equals(tag)) {
                        return new FilterItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for view_filter_button is invalid. Received: " + tag);
                case 11:
                    if ("layout/view_main_bonus_0".equals(tag)) {
                        return new BallBonusBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for view_main_bonus is invalid. Received: " + tag);
            }
        }
        // Reached only for layouts this mapper does not know; null means this mapper produced no
        // binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] view, int layoutId) {
        // The array form returns null for a null or empty array and for unknown layouts, and
        // checks only the first view for a tag.
        if (view == null || view.length == 0) {
            return null;
        }
        if (LAYOUT_IDS.get(layoutId) <= 0) {
            return null;
        }
        if (view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unrecognized tags both give 0, so 0 means no known layout.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/view_bonus_0" returns R.layout.view_bonus; the Integer is unboxed only
        // after the null check, avoiding a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, mapping to "_all"; any other id returns null from
        // SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Nested holder class, so this table is built on first use of convertBrIdToString rather than
     * when the mapper loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Also built on first use; its eleven tag strings must match the tags tested in getDataBinder
     * exactly, or getLayoutId and getDataBinder will disagree about a layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

        static {
            sKeys.put("layout/bonus_boottomsheet_0", R.layout.bonus_boottomsheet);
            sKeys.put("layout/bottom_sheet_my_address_0", R.layout.bottom_sheet_my_address);
            sKeys.put("layout/bottom_sheet_news_promotion_0", R.layout.bottom_sheet_news_promotion);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
            sKeys.put("layout/item_profile_0", R.layout.item_profile);
            sKeys.put("layout/my_address_item_0", R.layout.my_address_item);
            sKeys.put("layout/select_behavour_boottomsheet_0", R.layout.select_behavour_boottomsheet);
            sKeys.put("layout/view_bonus_0", R.layout.view_bonus);
            sKeys.put("layout/view_filter_button_0", R.layout.view_filter_button);
            sKeys.put("layout/view_main_bonus_0", R.layout.view_main_bonus);
        }
    }
}
