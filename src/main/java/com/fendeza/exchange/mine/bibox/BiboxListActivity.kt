/*
 * Shows the savings-plan list: a pull to refresh asks BiboxListViewModel for data, and its two
 * LiveData streams either fill BiboxListAdapter or show an error toast, ending the refresh either
 * way. Tapping a row opens BiBoxDetailActivity with the entry's thisid as a string extra.
 */
package com.fendeza.exchange.mine.bibox

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.example.BOEX.R
import com.pridanix.ktea.ktExtends.singleClick
import com.pridanix.ktea.ktExtends.visible
import com.fendeza.exchange.base.VerifyLoginActivity
import com.fendeza.exchange.entity.bibox.BiboxListEntity
import com.fendeza.exchange.mine.BiboxListAdapter
import com.fendeza.meililian.Activity.BiBoxDetailActivity
import kotlinx.android.synthetic.main.activity_bibox_list.*

/*
*定期存币/活期存币列表
*/
class BiboxListActivity : VerifyLoginActivity(){

    val biboxViewModel by lazy { ViewModelProviders.of(this).get(BiboxListViewModel::class.java) }
    //对象表达式
    val biboxAdapter : BiboxListAdapter by lazy {
        BiboxListAdapter(object : BiboxListAdapter.OnBiboxItemClickListener{
            override fun onItemClickListener(position: Int, bean: BiboxListEntity.DataBean) {
                startActivity(
                    Intent(this@BiboxListActivity , BiBoxDetailActivity::class.java)
                        .putExtra("thisId" , bean.thisid.toString())
                )
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view references used in initData resolve only after this layout is set.
        setContentView(R.layout.activity_bibox_list)
    }

    override fun initData() {
        //设置标题
        title_left_one_btn.visible()
        title_left_one_btn.singleClick {
            finish()
        }
        tv_middle_title.text = getString(R.string.money_plan)

        rvBiboxList.layoutManager = LinearLayoutManager(this)
        rvBiboxList.adapter = biboxAdapter

        // Set before autoRefresh so the first automatic refresh already reaches getListData.
        refreshLayout.setOnRefreshListener{
            getListData()
        }

        refreshLayout.autoRefresh()

        biboxViewModel.errorLiveData.observe(this){
            finishRefresh()
            errorToast(it)
        }

        // When the response has null or empty data, only a toast is shown and the adapter keeps
        // the rows it had.
        biboxViewModel.biboxListLiveData.observe(this){
            finishRefresh()
            if(it.data.isNullOrEmpty()){
                infoToast(getString(R.string.zwsj))
            }else{
                biboxAdapter.update(it.data)
            }
        }
    }

    private fun getListData(){
        biboxViewModel.getBiboxList()
    }

    private fun finishRefresh(){
        // The check lets both observers call this without stopping a refresh that is not running.
        if(refreshLayout.isRefreshing){
            refreshLayout.finishRefresh()
        }
    }
}
