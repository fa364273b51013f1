/*
 * Binds each savings-plan entry to a row of item_save_money, formatting rate, term, minimum
 * amount, participants and locked amount as text, and passes row clicks back through
 * OnBiboxItemClickListener. The hosting screen supplies the listener and the list data; each bind
 * reads datas at the given position and sets the fields of the reused row view.
 */
package com.fendeza.exchange.mine

import android.widget.TextView

import com.example.BOEX.R
import com.pridanix.ktea.base.KteaAdapter
import com.pridanix.ktea.ktExtends.singleClick
import com.fendeza.exchange.entity.bibox.BiboxListEntity
import com.fendeza.mvp.utils.BigDecimalUtils
import kotlinx.android.synthetic.main.item_save_money.view.*

class BiboxListAdapter(val onBiboxItemClickListener: OnBiboxItemClickListener) : KteaAdapter<BiboxListEntity.DataBean>(R.layout.item_save_money) {
    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = datas[position]
        holder.itemView.apply {
            title.text = bean.legal_name + context.getString(R.string.money_plan)
            //年利率
            var interestRate = BigDecimalUtils.mul(bean.rate , "100", 2)
            interest_rate.text = interestRate + "%"
            //期限
            time_limit.text = bean.date_limit.toString() + context.getString(R.string.day)
            //金额
            var minMoney = BigDecimalUtils.round(bean.person_Min_Number, 2)
            (money as TextView).text = minMoney
            //人数
            people_num.text = context.getString(R.string.cast_num) + bean.people
            //锁仓
            status.text = context.getString(R.string.lock) + bean.lock_number

            // Only way values 0 and 1 set ways.text; any other value leaves the row's previous
            // text in place.
            when(bean.way){
                0 -> {
                    ways.text = context.getString(R.string.cunbi_huoqi)
                }
                1 -> {
                    ways.text = context.getString(R.string.cunbi_dingqi)
                }
            }

            singleClick {
                onBiboxItemClickListener.onItemClickListener(position , bean)
            }
        }
    }

    interface OnBiboxItemClickListener{
        fun onItemClickListener(position: Int , bean : BiboxListEntity.DataBean)
    }
}
