/*
 * Backs a RecyclerView with one mutable list and one row layout; rows are created here and binding
 * is left to subclasses. update, clear and removeItem change datas and then send the matching
 * notification, so a direct edit to datas needs its own notify call.
 */
package com.pridanix.ktea.base

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * RecyclerView adapter over [datas]; each row is inflated from layoutRes, subclasses bind it.
 */
abstract class KteaAdapter<T>(@LayoutRes private val layoutRes: Int) : RecyclerView.Adapter<KteaAdapter.VH>() {

    /**
     * Field (no getter), so that getDatas() can stand beside it.
     */
    @JvmField
    val datas: MutableList<T> = mutableListOf()

    fun getDatas(): MutableList<T> = datas

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun getItemCount(): Int = datas.size

    /**
     * Shows list instead of the current rows.
     */
    fun update(list: List<T>) {
        // Passing datas itself skips the clear, which would otherwise empty the source. Any other
        // list is copied first, so one that reads through datas, such as a subList, survives the
        // clear.
        if (list !== datas) {
            val copy = list.toList()
            datas.clear()
            datas.addAll(copy)
        }
        notifyDataSetChanged()
    }

    fun clear() {
        datas.clear()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        if (position !in datas.indices) return
        datas.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows that moved up: with 5 rows, removing position 1 leaves 4 and refreshes
        // positions 1 to 3.
        notifyItemRangeChanged(position, datas.size - position)
    }
}
