/*
 * Maps six icon choices to the drawable shown for each: arrow, cross and sandwich, each in a white
 * and a black variant.
 */
package app.dialog

import androidx.annotation.DrawableRes
import foodle.platform.a0d5.R

/**
 * 모양 스타일
 */
enum class ArrowCrossSandwichStyle(@DrawableRes val iconRes: Int) {
    WHITE_ARROW(R.drawable.ic_arrow_back_white),
    BLACK_ARROW(R.drawable.ic_arrow_back_black),

    WHITE_CROSS(R.drawable.ic_close_white),
    BLACK_CROSS(R.drawable.ic_close_black),

    WHITE_SANDWICH(R.drawable.ic_menu_white),
    BLACK_SANDWICH(R.drawable.ic_menu_black)
}
