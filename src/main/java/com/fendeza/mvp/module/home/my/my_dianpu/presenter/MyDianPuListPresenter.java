/*
 * Backs MyDianPuListActivity with a paged list. loadDianpuListData asks MyDianPuListModel for
 * pageSize rows at pageNumber, and onDianPuListNext parses the reply into listData and an adapter
 * that is built on the first non-empty page. A page shorter than pageSize turns off further
 * loading through the adapter's footer status. Tapping a row opens MyDianPuInfoActivity with
 * string extras, and MyDianPuInfoPresenter reads the thisId and minlegal ones. The request handle
 * is cancelled in onDestroyView.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.BOEX.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.meililian.Bean.BusinessListBean;
import com.fendeza.mvp.model.MyDianPuListModel;
import com.fendeza.mvp.model.network.NetWorksSubscriber;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyDianPuInfoActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyDianPuListActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.adapter.MyDianpuListAdapter;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDianPuListPresenter extends Presenter<MyDianPuListActivity> implements MyDianPuListModel.OnLoadDianPuListListener {

    private MyDianPuListModel myDianPuListModel;

    public MyDianpuListAdapter adapter;

    public boolean isUploading = false;
    /**
     * Set before each request and cleared on error or completion.
     */
    public boolean isLoadingData = true;
    /**
     * Recomputed on every "ok" reply; it is true only when the last page was full.
     */
    public boolean canLoadMore;
    /**
     * Index of the next page to request; resetting it to 0 makes the next non-empty reply replace
     * listData instead of appending to it.
     */
    public int pageNumber = 0;
    public int pageSize = 10;
    public List<BusinessListBean.MessageBean.DataBean> listData = new ArrayList<>();

    private NetWorksSubscriber getDianpuListSubscriber;

    @Override
    protected void onCreateView(MyDianPuListActivity view) {
        super.onCreateView(view);
        init();
    }

    private void init() {
        myDianPuListModel = new MyDianPuListModel();
    }

    public void loadDianpuListData() {
        isLoadingData = true;
        getDianpuListSubscriber = myDianPuListModel.loadDianPuListData(getView(), pageNumber, pageSize, this);
    }

    @Override
    public void onDianPuListError(Throwable e) {
        isLoadingData = false;
        getView().refreshComplete();
        // On error the footer gets status 2 only when nothing has loaded yet; when rows are
        // present, the footer keeps its state.
        if (adapter != null && (listData == null || listData.size() <= 0)) {
            adapter.changeMoreStatus(2);
        }
        getView().showReloadImg();
    }

    @Override
    public void onDianPuListCompleted() {
        getView().refreshComplete();
        isLoadingData = false;
    }

    @Override
    public void onDianPuListNext(JsonObject jsonObject) {
        if (jsonObject != null) {
            try {
                BusinessListBean loginRes = new Gson().fromJson(jsonObject.toString(), BusinessListBean.class);
                if (!TextUtils.isEmpty(loginRes.getType())) {
                    if (loginRes.getType().equals("ok")) {
                        if (loginRes.getMessage() != null && loginRes.getMessage().getData() != null && loginRes.getMessage().getData().size() > 0) {
                            if (pageNumber == 0) {
                                listData.clear();
                            }
                            pageNumber++;
                            listData.addAll(loginRes.getMessage().getData());
                            if (adapter == null) {
                                adapter = new MyDianpuListAdapter(getView(), listData);
                                adapter.setOnItemClickLitener(new MyDianpuListAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(getView(), MyDianPuInfoActivity.class);
                                        // Each value is prefixed with "" so that it is stored as a
                                        // String, which matches the getString calls in
                                        // MyDianPuInfoPresenter.
                                        intent.putExtra("thisId", "" + listData.get(position).getThisid());
                                        intent.putExtra("currencyName", "" + listData.get(position).getCurrency_name());
                                        intent.putExtra("minlegal", "" + listData.get(position).getMin_legal());
                                        getView().startActivity(intent);
                                    }
                                });
                                getView().setRecyclerViewAdapter();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // Example: with pageSize 10, a page of 7 rows sets canLoadMore false,
                            // while exactly 10 keeps it true, so one more request that comes back
                            // empty may be needed to reach the end.
                            if (loginRes.getMessage().getData().size() < pageSize) {
                                canLoadMore = false;
                            } else {
                                canLoadMore = true;
                            }
                        } else if (listData != null && listData.size() > 0) {
                            canLoadMore = false;
                            adapter.notifyDataSetChanged();
                        } else {
                            canLoadMore = false;
                            // If message or data is null this line throws, and the catch block
                            // below handles it.
                            if (listData.size() == 0 && loginRes.getMessage().getData().size() == 0) {
                                getView().loadNoData();
                            }
                        }
                        // Runs on every "ok" reply, empty or not, so the footer always follows
                        // canLoadMore.
                        setCanLoadMore(canLoadMore);
                    } else {
                        ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                        getView().showReloadImg();
                    }
                } else {
                    ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                    getView().showReloadImg();
                }
            } catch (Exception e) {
                // Parsing as BusinessListBean threw, so the body is read again as ZhuCeBean to
                // show the server's message. Type "999" stays silent, and a failure of this second
                // parse is ignored.
                try {
                    ZhuCeBean jiaoyiCancelBean = new Gson().fromJson(jsonObject.toString(), ZhuCeBean.class);
                    switch (jiaoyiCancelBean.getType()) {
                        case "999":
                            break;
                        default:
                            if (!TextUtils.isEmpty(jiaoyiCancelBean.getMessage())) {
                                ToastUtil.toastForShort(getView(), jiaoyiCancelBean.getMessage());
                            }
                            break;
                    }
                } catch (Exception ex) {
                }
            }
        } else {
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
            getView().showReloadImg();
        }
    }

    /**
     * Sets footer status 0 when more pages may follow and 2 otherwise; it does nothing until the
     * adapter exists.
     */
    private void setCanLoadMore(boolean canLoadMore) {
        if (adapter != null) {
            if (listData != null && !canLoadMore) {
                adapter.changeMoreStatus(2);
            } else if (listData != null && canLoadMore) {
                adapter.changeMoreStatus(0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Cancels the request if one is still held and clears the handle.
        if (getDianpuListSubscriber != null) {
            getDianpuListSubscriber.unSubscribe();
            getDianpuListSubscriber = null;
        }
    }
}
