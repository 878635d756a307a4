// Stand-in for luizgrp's SectionedRecyclerViewAdapter library (not served by any registry here):
// the layouts of one section, built as SectionParameters.builder().itemResourceId(..)
// .headerResourceId(..).build(), which is all the app calls.
package io.github.luizgrp.sectionedrecyclerviewadapter

import androidx.annotation.LayoutRes

class SectionParameters private constructor(
    @LayoutRes val itemResourceId: Int,
    @LayoutRes val headerResourceId: Int?
) {
    class Builder internal constructor() {
        private var itemResourceId = 0
        private var headerResourceId: Int? = null

        fun itemResourceId(@LayoutRes id: Int) = apply { itemResourceId = id }

        fun headerResourceId(@LayoutRes id: Int) = apply { headerResourceId = id }

        fun build() = SectionParameters(itemResourceId, headerResourceId)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
