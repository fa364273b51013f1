/*
 * Shows a horizontal strip of titles and, below it, a paged list of "sell" deals for the selected
 * title's currency. onCreateView wires the listeners and asks the server for the titles. When they
 * arrive, setList fills the strip and makes the first ETHShow request, whose reply setDList merges
 * into listD. The fields currPage, curren, listSumCount and listD are shared by the refresh,
 * scroll and title-click handlers. Setting currPage to 0 before ETHShow makes the reply replace
 * the list; raising it makes the reply append.
 */
package com.fendeza.meililian.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Adapter.FaBiTitleAdapter;
import com.fendeza.RetrofitHttps.Beans.FaBiTiTleBean;
import com.fendeza.RetrofitHttps.Beans.FormBTCBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.NetUtils;
import com.fendeza.kline.KLineActivity;
import com.fendeza.meililian.Adapter.B_HADAXAdapter;
import com.fendeza.meililian.Utils.HorizontalListView;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class B_HADAX extends Fragment {
    private View view;
    private HorizontalListView hlistview;
    private ListView listView;
    private FaBiTitleAdapter mAdapter;
    private B_HADAXAdapter adapter;
    /**
     * limit is the page size sent with each request, and poi is the index of the highlighted
     * title, which is kept when setList rebuilds the strip.
     */
    private int Page =1,Pages=1,poi=0,limit=10;
    private List<FaBiTiTleBean.MessageBean> hlist = new ArrayList<>();

    private TextView wu;
    private SwipeRefreshLayout refreshLayout;
    private List<FormBTCBean.MessageBean.DataBean> listD = new ArrayList<>();
    /**
     * currPage is the zero-based page number sent as pageNumber, listSumCount is the server's
     * total row count for the current query, and curren is the currency id of the selected title,
     * 0 until titles load.
     */
    private int currPage = 0,listSumCount,curren;

    /**
     * Both are public and sent only when non-empty, so the default empty strings leave the query
     * unfiltered.
     */
    public String nation_id="";
    public String cashier_id="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.b_hadax, null);
        initView(view);
        // The deal list is not requested here; its first request waits until the titles have
        // arrived.
        DataView();
        return view;
    }
    private void initView(View view) {
        hlistview = view.findViewById(R.id.hlistview);
        listView = view.findViewById(R.id.listview);
        wu = view.findViewById(R.id.wu);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same activity and passes none of the row's data.
                startActivity(new Intent(getActivity(), KLineActivity.class));

            }
        });
        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                final Random random = new Random();
                Handler handler = new Handler();
                // The reload runs 1200 ms after the pull, unless the view is gone by then, and the
                // spinner is stopped whether or not a network connection exists.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isConnected(getContext())) {
                            // Resetting to page 0 makes setDList clear listD before adding the new
                            // rows.
                            currPage = 0;
                            ETHShow();
                        }else{
                            StringUtil.ToastShow(getActivity(),getString(R.string.wangluo_wei_lian_jie));
                        }
                        refreshLayout.setRefreshing(false);
                    }
                },1200);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int totalItemCon;
            private int visibleItemCon;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // On reaching idle (state 0), another page is fetched only when the list is longer
                // than the screen, its last row is visible and fewer rows are held than the server
                // reported. With 25 total rows and a limit of 10, pages 0, 1 and 2 give 10, 20 and
                // 25 rows, and the next scroll to the end shows the toast instead.
                if (scrollState == 0) {
                    if (totalItemCon > visibleItemCon && view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (listD.size() < listSumCount) {
                            currPage++;
                            ETHShow();
                        } else {
                            ToastUtil.toastForShort(getActivity(), getString(R.string.zwsj));
                        }
                    } else {
                        ToastUtil.toastForShort(getActivity(), getString(R.string.zwsj));
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int VisibleItemCount, int totalItemCount) {
                // getChildAt counts from the first visible child, so this is the top row only in
                // the firstVisibleItem == 0 case where it is used.
                View firstVisiableChildView = view.getChildAt(firstVisibleItem);
                this.totalItemCon = totalItemCount;
                this.visibleItemCon = VisibleItemCount;
                // Pull-to-refresh is enabled only when the first row sits exactly at the top.
                // Anywhere else it is disabled and the spinner is stopped, so a downward drag
                // scrolls the list instead of triggering a refresh.
                if (firstVisibleItem == 0) {
                    if ((firstVisiableChildView == null) || (firstVisiableChildView.getTop() == 0)) {
                        refreshLayout.setEnabled(true);
                        refreshLayout.setRefreshing(false);
                    } else {
                        refreshLayout.setEnabled(false);
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    refreshLayout.setEnabled(false);
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }
    public void ETHShow() {
        // The query always carries way, pageNumber, limit and currency_id; the two optional
        // filters are added only when set.
        HashMap<String, String> map = new HashMap<>();
        map.put("way", "sell");
        map.put("pageNumber", currPage + "");
        map.put("limit", limit + "");
        if(!TextUtils.isEmpty(nation_id)) {
            map.put("nation_id", nation_id);
        }
        if(!TextUtils.isEmpty(cashier_id)) {
            map.put("cashier_id", cashier_id);
        }
        map.put("currency_id", curren + "");
        // The request is asynchronous, and its callbacks read currPage when the reply arrives.
        GetDataFromServer.getInstance(getActivity()).getService().getDeal(map).enqueue(new Callback<FormBTCBean>() {
            @Override
            public void onResponse(Call<FormBTCBean> call, Response<FormBTCBean> response) {
                // A null body or a type other than "ok" is ignored, leaving the list unchanged, as
                // is a reply after the view is destroyed.
                if (getView() == null || response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    // The total row count is taken from each first page, so a refresh or another
                    // currency brings its own; the scroll listener compares it with listD.size()
                    // to decide whether to request another page.
                    if (currPage == 0) {
                        listSumCount = response.body().getMessage().getCount();
                    }
                    setDList(response.body().getMessage().getData());
                }
            }
            @Override
            public void onFailure(Call<FormBTCBean> call, Throwable t) {
                // The page that failed is asked for again by the next scroll.
                if (currPage > 0) {
                    currPage--;
                }
            }
        });
    }
    private void setDList(List<FormBTCBean.MessageBean.DataBean> list) {
        // A null or empty page is not merged, so listD keeps its rows.
        if(list !=null && list.size() > 0 ){
            if (currPage == 0) {
                listD.clear();
            }
            listD.addAll(list);
            wu.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The adapter is created once around listD itself, so later pages only change that
            // list and notify it.
            if(adapter==null) {
                adapter = new B_HADAXAdapter(getActivity(), listD);
                listView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
        }else{
            // An empty first page replaces the list with the placeholder view, while an empty
            // later page only shows a toast.
            if (currPage == 0) {
                wu.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }else {
                ToastUtil.toastForShort(getActivity(), getString(R.string.zwsj));
            }
        }
    }
    /**
     * hlist is always cleared before the new titles are added, and a fresh adapter is set on the
     * strip each time.
     */
    private void setList(List<FaBiTiTleBean.MessageBean> list) {
        if(hlist!=null){
            hlist.clear();
        }
        hlist.addAll(list);
        // A new adapter starts with no selection, so it is set again below from poi.
        mAdapter = new FaBiTitleAdapter(getActivity(), hlist);
        hlistview.setAdapter(mAdapter);
        if (hlist.size() == 0) {
            return;
        }
        // With no titles nothing is fetched. Otherwise this needs at least poi + 1 titles, because
        // get(poi) throws on a shorter list. The first list load starts here, using the selected
        // title's id.
        curren=hlist.get(poi).getThisid();
        ETHShow();
        mAdapter.setSelectedPosition(poi);
        mAdapter.notifyDataSetInvalidated();
        hlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a title switches the currency, moves the highlight and reloads the
                // list for that currency from its first page.
                curren=hlist.get(position).getThisid();
                Page=1;
                currPage = 0;
                poi=position;
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetInvalidated();
                ETHShow();
            }
        });
    }
    /**
     * Requests the title list that drives everything else.
     */
    private void DataView() {
        GetDataFromServer.getInstance(getActivity()).getService().getFaBiTiTle().enqueue(new Callback<FaBiTiTleBean>() {
            @Override
            public void onResponse(Call<FaBiTiTleBean> call, Response<FaBiTiTleBean> response) {
                // A reply with no body or no message, or one after the view is gone, leaves the
                // strip and list empty.
                if(getView() == null || response.body()==null || response.body().getMessage()==null){
                    return;
                }
                List<FaBiTiTleBean.MessageBean> message = response.body().getMessage();
                setList(message);
            }
            @Override
            public void onFailure(Call<FaBiTiTleBean> call, Throwable t) {

            }
        });

    }
}
