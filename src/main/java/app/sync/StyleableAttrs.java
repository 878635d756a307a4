/*
 * Collects int arrays of attribute ids for custom views: five written as literal arrays and five
 * taken from the generated R.styleable class.
 */
package app.sync;

import foodle.platform.a0d5.R;

public final class StyleableAttrs {
    /**
     * Literal ids are fixed in this source and do not follow later changes to the resource table.
     */
    public static final int[] firstIds = {
            2130968673, 2130968674, 2130968676, 2130968677
    };
    public static final int[] secondIds = {
            2130968675
    };
    public static final int[] thirdIds = {
            2130968977, 2130968978, 2130968979, 2130968980
    };
    public static final int[] fourthIds = {
            2130969067, 2130969068, 2130969069
    };
    public static final int[] fifthIds = {
            2130969572, 2130969573
    };
    /**
     * Each R.styleable field here holds the same array object as R, so writing to an element
     * changes both.
     */
    public static final int[] TYPE_ORDER_VIEW = R.styleable.TypeOrderView;
    public static final int[] itemProfile = R.styleable.ItemProfileView;
    public static final int[] bonusViewMain = R.styleable.BonusViewMain;
    public static final int[] filterButton = R.styleable.FilterButton;
    public static final int[] bonusView = R.styleable.BonusView;
}
