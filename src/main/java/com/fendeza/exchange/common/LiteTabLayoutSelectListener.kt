/*
 * Listener adapter that leaves only onTabSelected to implement, plus a TabLayout extension that
 * forwards each selected tab to a lambda.
 */
package com.fendeza.exchange.common

import android.support.design.widget.TabLayout

abstract class LiteTabLayoutSelectListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(p0: TabLayout.Tab) {}
    override fun onTabUnselected(p0: TabLayout.Tab) {}
}

fun TabLayout.onTabSelect(backItem: (TabLayout.Tab) -> Unit) {
    // Each call adds another listener; none is removed here.
    addOnTabSelectedListener(object : LiteTabLayoutSelectListener() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            backItem.invoke(tab)
        }
    })
}
