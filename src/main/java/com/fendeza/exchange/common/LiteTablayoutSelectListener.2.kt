package com.fendeza.exchange.common

import android.support.design.widget.TabLayout

/**
 * Adds a listener each call; calling twice fires backItem twice per selection.
 */
fun TabLayout.onTabSelect(backItem: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : LiteTabLayoutSelectListener() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            backItem.invoke(tab)
        }
    })
}
