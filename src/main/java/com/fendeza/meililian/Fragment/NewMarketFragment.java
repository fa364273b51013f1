/*
 * Shows a market quotation list with two tabs: every market's trading pairs, and the signed-in
 * user's saved pairs. On the all tab, getType loads the market titles, setMarketName builds the
 * horizontal title bar, and setData loads the rows of the selected market into arrayBeans through
 * getMarketData. The optional tab loads saved pairs through getOptional and setmy_match into that
 * same arrayBeans list. Socket events arriving through EventBus are passed to mHandler, which
 * patches prices in arrayBeans in place. The sort headers reorder arrayBeans in place, and tapping
 * a row fills shared UserBean and KLineManager state before opening the chart screen.
 */
package com.fendeza.meililian.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.BOEX.R;
import com.google.gson.Gson;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.NetUtils;
import com.fendeza.TSSocket.SendMessagesEvent;
import com.fendeza.kline.KLineActivity;
import com.fendeza.kline.KLineManager;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.Adapter.MarketDataAdapter;
import com.fendeza.meililian.Adapter.MarketTitleAdapter;
import com.fendeza.meililian.Bean.HomeSortSocketBean;
import com.fendeza.meililian.Bean.NewMarketBean;
import com.fendeza.meililian.Bean.SouChangBean;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.KTititlesBean;
import com.fendeza.meililian.Utils.RefreshDialog;
import com.fendeza.meililian.Utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//新行情
public class NewMarketFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView all;
    private TextView optional;
    private SwipeRefreshLayout refreshLayout;
    private ImageView iv_name;
    private ImageView iv_price;
    private ImageView iv_limit;
    private LinearLayout ll_name;
    private LinearLayout ll_price;
    private LinearLayout ll_limit;
    private RelativeLayout ll_sort;
    /**
     * Market titles from the last getType response. The list object is kept and refilled, and
     * titleAdapter is rebuilt around it each time.
     */
    private List<NewMarketBean.MessageBean> messageBeans = new ArrayList<>();
    /**
     * Rows currently shown by dataAdapter, on either tab. getMarketData and setmy_match refill
     * this one list object instead of replacing it. The socket handler and setSort also change it
     * in place, so the adapter built on it sees their changes.
     */
    private List<NewMarketBean.MessageBean.ArrayBean> arrayBeans = new ArrayList<>();
    private MarketTitleAdapter titleAdapter;
    private RecyclerView recycler_title;
    /**
     * Index of the selected market title. It survives reloads, so setMarketName and onResume
     * reopen the same market.
     */
    private int dataPosition = 0;
    private MarketDataAdapter dataAdapter;
    private RecyclerView recyclerView;
    private RefreshDialog dialog;
    /**
     * Replaced on every optional load. Each value is one row keyed by currency_name and legal_name.
     */
    private Map<String, NewMarketBean.MessageBean.ArrayBean> beanMap = new HashMap<>();
    /**
     * Either "all" or "zixuan". Refresh, onResume, DeleShow and AddShow read it to decide which
     * list to reload.
     */
    private String selectedTab = "all";
    private TextView tv_data;
    /**
     * Current sort state. "order" means no header sort is active, so the first click on any header
     * starts that header's cycle from its first state.
     */
    private String order = "order";
    /**
     * Static, so the 1500 ms tap guard in getKlineActivity is shared by every instance of this
     * fragment.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1500;
    private CustomDialog customDialog;
    private CustomDialog confirmDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment registers with EventBus here and unregisters in onDestroyView, so each
        // created view has exactly one subscription.
        view = inflater.inflate(R.layout.fragment_new_market, null);
        init(view);
        initData();
        //初始化eventbus
        EventBus.getDefault().register(this);
        return view;
    }

    //socket推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessagesEvent event) {
        // Runs on the main thread, but the content still goes through mHandler, so the list is
        // patched on a later pass of the message loop.
        getSocketData(event.getSendContent());
    }

    private void getSocketData(String SendContent) {
        Bundle bundle = new Bundle();
        bundle.putString("SocketData", SendContent);
        Message message = mHandler.obtainMessage();
        message.setData(bundle);
        // arg1 10 is the only code handleMessage acts on, so any other message sent to mHandler is
        // ignored.
        message.arg1 = 10;
        mHandler.sendMessage(message);
    }

    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 10) {
                String SocketData = msg.getData().getString("SocketData");
                if (!TextUtils.isEmpty(SocketData)) {
                    try {
                        JSONObject job = new JSONObject(SocketData);
                        String type = job.getString("type");
                        // Only "daymarket" pushes change rows; a push with any other type is
                        // parsed for its type and then dropped. A push with no "type" key throws
                        // JSONException, which is only printed.
                        if ("daymarket".equals(type)) {
                            HomeSortSocketBean bean = new Gson().fromJson(SocketData, HomeSortSocketBean.class);
                            if (arrayBeans != null && !arrayBeans.isEmpty()) {
                                for (int i = 0; i < arrayBeans.size(); i++) {
                                    // A row matches only when both legal_id and currency_id equal
                                    // the push's values. The loop stops at the first match, so at
                                    // most one row is updated per push.
                                    if (bean.getLegal_id() == arrayBeans.get(i).getLegal_id() && bean.getCurrency_id() == arrayBeans.get(i).getCurrency_id()) {
                                        // Only change, now_price and now_cny_price are copied.
                                        // Volume and names keep the values from the last full
                                        // load.
                                        arrayBeans.get(i).setChange(bean.getChange());
                                        arrayBeans.get(i).setNow_price(bean.getNow_price());
                                        arrayBeans.get(i).setNow_cny_price(bean.getNow_cny_price());
                                        if (dataAdapter != null) {
                                            dataAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    protected void init(View view) {
        all = (TextView) view.findViewById(R.id.all);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        optional = (TextView) view.findViewById(R.id.optional);
        tv_data = (TextView) view.findViewById(R.id.tv_data);
        recycler_title = (RecyclerView) view.findViewById(R.id.recycler_title);
        ll_name = (LinearLayout) view.findViewById(R.id.ll_name);
        ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
        ll_limit = (LinearLayout) view.findViewById(R.id.ll_limit);
        ll_sort = (RelativeLayout) view.findViewById(R.id.ll_sort);
        iv_name = (ImageView) view.findViewById(R.id.iv_name);
        iv_price = (ImageView) view.findViewById(R.id.iv_price);
        iv_limit = (ImageView) view.findViewById(R.id.iv_limit);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        dialog = new RefreshDialog(getActivity());

        all.setOnClickListener(this);
        optional.setOnClickListener(this);
        ll_name.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_limit.setOnClickListener(this);

        // A swipe waits 1200 ms and then reloads the list for the current tab.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedTab.equals("all")) {
                            getType();
                        } else {
                            getOptional();
                        }
                        // The spinner is stopped as soon as the request is queued, not when its
                        // response arrives.
                        refreshLayout.setRefreshing(false);//停止刷新
                    }
                }, 1200);
            }
        });
    }

    protected void initData() {
        // getType clears this spinner immediately. getOptional clears it in its callbacks. With no
        // network neither runs, and only the toast is shown.
        refreshLayout.setRefreshing(true);
        if (NetUtils.isConnected(getContext())) {
            if (selectedTab.equals("all")) {
                getType();
            } else {
                getOptional();
            }
        } else {
            StringUtil.ToastShow(getActivity(), getString(R.string.network_disconnect));
        }
    }

    //获取市场标题
    private void getType() {
        // Each successful response leads to setMarketName, which issues a second quotation request
        // through setData for the rows. A null body or a network failure ends silently and leaves
        // the current list as it is.
        refreshLayout.setRefreshing(false);
        GetDataFromServer.getInstance(getActivity()).getService().getQuotation().enqueue(new Callback<NewMarketBean>() {
            @Override
            public void onResponse(Call<NewMarketBean> call, Response<NewMarketBean> response) {
                if (response.body() == null) {
                    return;
                } else {
                    String type = response.body().getType();
                    if (type.equals("ok")) {
                        setMarketName(response.body().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<NewMarketBean> call, Throwable t) {
            }
        });
    }

    //市场标题
    private void setMarketName(List<NewMarketBean.MessageBean> messageBeanList) {
        // The list is cleared and refilled rather than replaced, so messageBeans keeps the same
        // object.
        if (messageBeans != null) {
            messageBeans.clear();
        }
        messageBeans.addAll(messageBeanList);
        titleAdapter = new MarketTitleAdapter(getActivity(), messageBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平
        recycler_title.setLayoutManager(linearLayoutManager);
        recycler_title.setAdapter(titleAdapter);
        // The selection is restored before the rows are loaded, so after a reload the highlighted
        // title and the shown rows both follow dataPosition.
        titleAdapter.setSelectedPosition(dataPosition);
        setData(dataPosition);
        titleAdapter.setOnItemClickListener(new MarketTitleAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // dataPosition is updated before setData, so a later reload or onResume returns to
                // the market that was last tapped.
                dataPosition = position;
                titleAdapter.setSelectedPosition(position);
                setData(dataPosition);
            }
        });
    }

    //获取市场数据
    private void setData(final int position) {
        // Fetches the full quotation again and keeps only market number position. That position
        // must index the message list the server returns now, or get(position) throws.
        GetDataFromServer.getInstance(getActivity()).getService().getQuotation().enqueue(new Callback<NewMarketBean>() {
            @Override
            public void onResponse(Call<NewMarketBean> call, Response<NewMarketBean> response) {
                if (response.body() == null) {
                    return;
                } else {
                    String type = response.body().getType();
                    if (type.equals("ok")) {
                        getMarketData(response.body().getMessage().get(position).getArray());
                    }
                }
            }

            @Override
            public void onFailure(Call<NewMarketBean> call, Throwable t) {
            }
        });
    }

    //市场数据
    private void getMarketData(List<NewMarketBean.MessageBean.ArrayBean> arrayBeanList) {
        if (arrayBeans != null) {
            arrayBeans.clear();
        }
        arrayBeans.addAll(arrayBeanList);
        // A new adapter is built on every load around the shared arrayBeans list, which the socket
        // handler and setSort then change in place.
        dataAdapter = new MarketDataAdapter(getActivity(), arrayBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(dataAdapter);
        dataAdapter.notifyDataSetChanged();
        dataAdapter.setOnItemClickLitener(new MarketDataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getKlineActivity(position);
            }

            @Override
            public void onItemLongClick(int position) {
                // confirmDialog must be created and shown before dia, because dia sets the content
                // view on this field.
                confirmDialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog_item);
                confirmDialog.show();
                // The action string passed here is not the delete_option text, so confirming in
                // dia calls AddShow for this pair's thisid.
                dia(arrayBeans.get(position).getThisid(),getString(R.string.customize));
            }
        });
    }
    /**
     * Puts a confirm and a cancel button on the already shown confirmDialog. The action is chosen
     * by comparing action with the delete_option text: an equal string deletes the pair through
     * DeleShow, and any other string adds it through AddShow. Either button dismisses the dialog.
     */
    public void dia(final int itemId,final String action){
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View root = inflater.inflate(R.layout.dialog_item, null);
        confirmDialog.setContentView(root);
        TextView content = (TextView) root.findViewById(R.id.et_dialogContent);
        // The prompt is the agree_not text followed by the action text.
        content.setText(getResources().getString(R.string.agree_not)+action);
        TextView queren = (TextView) root.findViewById(R.id.queren);
        TextView quxiao = (TextView) root.findViewById(R.id.quxiao);

        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (action.equals(getString(R.string.delete_option))){
                    DeleShow(itemId);
                }else {
                    AddShow(itemId);
                }
                confirmDialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * getType already ends in setData(dataPosition), so on every resume on the all tab the
     * quotation is requested three times.
     */
    @Override
    public void onResume() {
        // Only the all tab reloads on resume. The optional list keeps what it last loaded until
        // the user refreshes or switches tabs.
        super.onResume();
        if (selectedTab.equals("all")) {
            getType();
            setData(dataPosition);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching to all reloads the titles and then the rows of the market at dataPosition.
            case R.id.all:
                recycler_title.setVisibility(View.VISIBLE);
                ll_sort.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                all.setBackgroundResource(R.drawable.bg_market);
                optional.setBackgroundResource(R.color.transparent);
                selectedTab = "all";
                getType();
                break;
            case R.id.optional:
                recycler_title.setVisibility(View.GONE);
                ll_sort.setVisibility(View.GONE);
                optional.setBackgroundResource(R.drawable.bg_market);
                all.setBackgroundResource(R.color.transparent);
                selectedTab = "zixuan";
                // An empty Authori is taken to mean no user is signed in. In that case the list is
                // hidden and a sign-in prompt is shown instead of making a request.
                if (MyApplication.Authori.equals("")) {
                    tv_data.setVisibility(View.VISIBLE);
                    tv_data.setText(getString(R.string.login_first));
                    recyclerView.setVisibility(View.GONE);
                } else {
                    tv_data.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getOptional();
                }
                break;
            case R.id.ll_name:
                // All three arrows are reset first, so only the header just clicked shows a
                // direction.
                defaultImg();
                // Each header cycles through three states: its first sort, its second sort, and
                // then PAIXUPING, which reloads server order. If order holds another header's
                // state or "order", the else branch starts this header's cycle at its first state.
                if (order.equals("SHULIANGSHANG")) {
                    order = "SHULIANGXIA";
                    iv_name.setImageResource(R.mipmap.down);
                } else if (order.equals("SHULIANGXIA")) {
                    order = "PAIXUPING";
                    iv_name.setImageResource(R.mipmap.line1);
                } else {
                    order = "SHULIANGSHANG";
                    iv_name.setImageResource(R.mipmap.top1);
                }
                setSort();
                break;
            case R.id.ll_price:
                defaultImg();
                if (order.equals("JIAGESHANG")) {
                    order = "JIAGEXIA";
                    iv_price.setImageResource(R.mipmap.down);
                } else if (order.equals("JIAGEXIA")) {
                    order = "PAIXUPING";
                    iv_price.setImageResource(R.mipmap.line1);
                } else {
                    order = "JIAGESHANG";
                    iv_price.setImageResource(R.mipmap.top1);
                }
                setSort();
                break;
            case R.id.ll_limit:
                defaultImg();
                if (order.equals("BAIFENSHANG")) {
                    order = "BAIFENXIA";
                    iv_limit.setImageResource(R.mipmap.down);
                } else if (order.equals("BAIFENXIA")) {
                    order = "PAIXUPING";
                    iv_limit.setImageResource(R.mipmap.line1);
                } else {
                    order = "BAIFENSHANG";
                    iv_limit.setImageResource(R.mipmap.top1);
                }
                setSort();
                break;
        }
    }

    /**
     * Sorts arrayBeans in place according to order and then redraws. Each string comparator
     * follows String.compareTo, and each decimal comparator follows BigDecimal.compareTo with its
     * result reduced to 1, 0 or -1.
     */
    private void setSort() {
        switch (order) {
            case "SHULIANGSHANG":
                Collections.sort(arrayBeans, new Comparator<NewMarketBean.MessageBean.ArrayBean>() {
                    String bg1;
                    String bg2;

                    @Override
                    public int compare(NewMarketBean.MessageBean.ArrayBean o1, NewMarketBean.MessageBean.ArrayBean o2) {
                        bg1 = o1.getCurrency_name();
                        bg2 = o2.getCurrency_name();
                        // Comparing o2 with o1 reverses the natural order, so names come out
                        // descending. For example, "B" is placed before "A".
                        return bg2.compareTo(bg1);
                    }
                });
                break;
            case "SHULIANGXIA":
                Collections.sort(arrayBeans, new Comparator<NewMarketBean.MessageBean.ArrayBean>() {
                    String bg1;
                    String bg2;

                    @Override
                    public int compare(NewMarketBean.MessageBean.ArrayBean o1, NewMarketBean.MessageBean.ArrayBean o2) {
                        bg1 = o2.getCurrency_name();
                        bg2 = o1.getCurrency_name();
                        // The operands are swapped compared with the case above, so names come out
                        // ascending.
                        return bg2.compareTo(bg1);
                    }
                });
                break;
            case "JIAGESHANG":
                Collections.sort(arrayBeans, new Comparator<NewMarketBean.MessageBean.ArrayBean>() {
                    BigDecimal bg1;
                    BigDecimal bg2;

                    @Override
                    public int compare(NewMarketBean.MessageBean.ArrayBean o1, NewMarketBean.MessageBean.ArrayBean o2) {
                        bg1 = new BigDecimal(o1.getNow_price());
                        bg2 = new BigDecimal(o2.getNow_price());
                        // A result of 1 when o2's price is greater places o1 after o2, so prices
                        // come out descending. For example, prices 1.5 and 2 end up as [2, 1.5].
                        if (bg2.compareTo(bg1) == 1)
                            return 1;
                        else if (bg2.compareTo(bg1) == 0)
                            return 0;
                        else
                            return -1;
                    }
                });
                break;
            case "JIAGEXIA":
                Collections.sort(arrayBeans, new Comparator<NewMarketBean.MessageBean.ArrayBean>() {
                    BigDecimal bg1;
                    BigDecimal bg2;

                    @Override
                    public int compare(NewMarketBean.MessageBean.ArrayBean o1, NewMarketBean.MessageBean.ArrayBean o2) {
                        bg1 = new BigDecimal(o2.getNow_price());
                        bg2 = new BigDecimal(o1.getNow_price());
                        // bg1 and bg2 are taken in the opposite order from JIAGESHANG, so prices
                        // come out ascending: 1.5 and 2 end up as [1.5, 2].
                        if (bg2.compareTo(bg1) == 1)
                            return 1;
                        else if (bg2.compareTo(bg1) == 0)
                            return 0;
                        else
                            return -1;
                    }
                });
                break;
            case "BAIFENSHANG":
                Collections.sort(arrayBeans, new Comparator<NewMarketBean.MessageBean.ArrayBean>() {
                    BigDecimal bg1;
                    BigDecimal bg2;

                    @Override
                    public int compare(NewMarketBean.MessageBean.ArrayBean o1, NewMarketBean.MessageBean.ArrayBean o2) {
                        bg1 = new BigDecimal(o1.getChange());
                        bg2 = new BigDecimal(o2.getChange());
                        // Descending by change, the same way as the price case: a row with change
                        // 3 comes before one with change -1.
                        if (bg2.compareTo(bg1) == 1)
                            return 1;
                        else if (bg2.compareTo(bg1) == 0)
                            return 0;
                        else
                            return -1;
                    }
                });
                break;
            case "BAIFENXIA":
                Collections.sort(arrayBeans, new Comparator<NewMarketBean.MessageBean.ArrayBean>() {
                    BigDecimal bg1;
                    BigDecimal bg2;

                    @Override
                    public int compare(NewMarketBean.MessageBean.ArrayBean o1, NewMarketBean.MessageBean.ArrayBean o2) {
                        bg1 = new BigDecimal(o2.getChange());
                        bg2 = new BigDecimal(o1.getChange());
                        // Ascending by change: a row with change -1 comes before one with change
                        // 3.
                        if (bg2.compareTo(bg1) == 1)
                            return 1;
                        else if (bg2.compareTo(bg1) == 0)
                            return 0;
                        else
                            return -1;
                    }
                });
                break;
            case "PAIXUPING":
                // Instead of sorting, this reloads from the server so the rows return to server
                // order. order is then reset, so the next header click starts that header's cycle
                // fresh.
                getType();
                order = "order";
                break;
        }
        // Before any rows have loaded, the sort only changes the arrow icons and order.
        if (dataAdapter == null) {
            return;
        }
        // The redraw is posted to the RecyclerView, so it runs after the current click has been
        // handled.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                dataAdapter.notifyDataSetChanged();
            }
        });
        // After any sort, the long-press handler is replaced with one that does nothing. Long
        // press stays inactive until getMarketData or setmy_match rebuilds the adapter.
        dataAdapter.setOnItemClickLitener(new MarketDataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getKlineActivity(position);
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * Opens the chart for the row at position, which must index arrayBeans.
     */
    private void getKlineActivity(int position) {
        // 获取系统当前时间的毫秒数
        long currentTime = System.currentTimeMillis();
        // 比较当前时间和上次单击时间
        long timeDiff = currentTime - lastClickTime;
        // 判断时间差是否小于最小限制时间
        if (timeDiff < MIN_CLICK_DELAY_TIME) {
            return;
        }
        // 更新上次单击时间
        lastClickTime = currentTime;
        // The chosen pair is written into static UserBean, KLineManager and KTititlesBean fields
        // before KLineActivity.open is called, so every one of them holds this pair when the chart
        // screen starts.
        UserBean.LegalIDs = arrayBeans.get(position).getLegal_id();
        UserBean.CurrencyDs = arrayBeans.get(position).getCurrency_id();
        UserBean.LegalNames = arrayBeans.get(position).getLegal_name();
        UserBean.CurrencyNames = arrayBeans.get(position).getCurrency_name();
        // The symbol is currency_name and legal_name joined by "/". For example, currency "ABC"
        // with legal "XYZ" gives "ABC/XYZ".
        KLineManager.getInstance().mSymbolName = UserBean.CurrencyNames + "/" + UserBean.LegalNames;
        KLineManager.getInstance().mCurrencyId = UserBean.CurrencyDs;
        KLineManager.getInstance().mLegalId = UserBean.LegalIDs;
        KTititlesBean.Titles = UserBean.CurrencyNames + "/" + UserBean.LegalNames;//要传入k线里面的titles
        UserBean.HuoQuShow(getActivity(), UserBean.CurrencyDs, UserBean.LegalIDs);
        UserBean.FanYongShow(getActivity(), UserBean.CurrencyDs, UserBean.LegalIDs);
        KShow(UserBean.CurrencyDs, UserBean.LegalIDs);
        KLineActivity.open(getActivity());
    }

    /**
     * Makes the eight UserBean.KLineShow* calls for one pair, in a fixed order, each with the same
     * activity and ids.
     */
    private void KShow(int currencyDs, int legalIDs) {
        UserBean.KLineShow5(getActivity(), currencyDs, legalIDs);
        UserBean.KLineShow15(getActivity(), currencyDs, legalIDs);
        UserBean.KLineShow0(getActivity(), currencyDs, legalIDs);
        UserBean.KLineShow30(getActivity(), currencyDs, legalIDs);
        UserBean.KLineShow1h(getActivity(), currencyDs, legalIDs);
        UserBean.KLineShow1d(getActivity(), currencyDs, legalIDs);
        UserBean.KLineShow1w(getActivity(), currencyDs, legalIDs);
        UserBean.KLineShow1m(getActivity(), currencyDs, legalIDs);
    }

    /**
     * Puts the default arrow icon on all three sort headers.
     */
    private void defaultImg() {
        iv_name.setImageResource(R.mipmap.icon_arrow_def);
        iv_price.setImageResource(R.mipmap.icon_arrow_def);
        iv_limit.setImageResource(R.mipmap.icon_arrow_def);
    }

    private void getOptional() {
        // The loading dialog is hidden in both onResponse and onFailure. Only a response that
        // reaches onResponse with a null body returns early, and the dialog has already been
        // hidden by then.
        dialog.showLoading();
        GetDataFromServer.getInstance(getActivity()).getService().getmy_match("change").enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                refreshLayout.setRefreshing(false);
                dialog.hideLoading();
                if (response.body() == null) {
                    return;
                } else {
                    Object type = response.body().get("type");
                    // Any type other than "ok" sends the user to LoginActivity and shows the
                    // server's message.
                    if (type.equals("ok")) {
                        // The fastjson body is turned back into a string and parsed again as
                        // SouChangBean, so the rows are read from the same JSON.
                        String my_List = response.body().toString();
                        SouChangBean bean = JSON.parseObject(my_List, SouChangBean.class);
                        setmy_match(bean.getMessage());
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        StringUtil.ToastShow(getActivity(), "" + response.body().get("message"));
                    }
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                dialog.hideLoading();
                // A network failure leaves the current rows as they are and only shows the no_data
                // toast.
                StringUtil.ToastShow(getActivity(), getString(R.string.no_data));
            }
        });
    }

    /**
     * Builds the optional list from the my_match response. Rows are keyed by currency_name and
     * legal_name, so two entries for the same pair collapse into one, and the last one wins. Order follows HashMap
     * iteration, not the server's order.
     */
    private void setmy_match(List<SouChangBean.MessageBean> messageBeanList) {
        if (arrayBeans != null) {
            arrayBeans.clear();
        }
        // A fresh map is built on each load, so pairs from earlier loads never carry over.
        beanMap = new HashMap<>(); // 实例化一个Map
        for (int i = 0; i < messageBeanList.size(); i++) {
            // Each saved entry is copied into an ArrayBean, so the shared adapter, the socket
            // handler and the tap handler treat saved pairs like market rows.
            NewMarketBean.MessageBean.ArrayBean array = new NewMarketBean.MessageBean.ArrayBean();
            array.setLegal_id(messageBeanList.get(i).getLegal_id());
            array.setCurrency_id(messageBeanList.get(i).getCurrency_id());
            array.setChange(messageBeanList.get(i).getChange());
            array.setVolume(messageBeanList.get(i).getVolume());
            array.setLegal_name(messageBeanList.get(i).getLegal_name());
            array.setNow_cny_price(messageBeanList.get(i).getNow_cny_price());
            array.setNow_price(messageBeanList.get(i).getNow_price());
            array.setThisid(messageBeanList.get(i).getThisid());
            array.setCurrency_name(messageBeanList.get(i).getCurrency_name());
            beanMap.put(messageBeanList.get(i).getCurrency_name() + "/" + messageBeanList.get(i).getLegal_name(), array);
        }
        for (NewMarketBean.MessageBean.ArrayBean b : beanMap.values()) {
            arrayBeans.add(b);
        }
        // The adapter is rebuilt around the refilled arrayBeans list, the same list the all tab
        // uses.
        dataAdapter = new MarketDataAdapter(getActivity(), arrayBeans);

        recyclerView.setAdapter(dataAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dataAdapter.notifyDataSetChanged();
        dataAdapter.setOnItemClickLitener(new MarketDataAdapter.onItemClickListener() {

            @Override
            public void onItemClick(int position) {
                getKlineActivity(position);
            }

            @Override
            public void onItemLongClick(int position) {
                // ll_sort is hidden only on the optional tab, so long press offers delete only
                // there.
                if (ll_sort.getVisibility()==View.GONE){
                    confirmDialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog_item);
                    confirmDialog.show();
                    // The delete_option text makes dia call DeleShow with the row's thisid when
                    // confirmed.
                    dia(arrayBeans.get(position).getThisid(),getString(R.string.delete_option));
                }

            }
        });

    }

    /**
     * Removes thisid from the saved list. On any non-null body, it reloads the current tab and
     * shows the server's message, even when the server reports an error. A failed request only
     * stops the spinner.
     */
    private void DeleShow(final int thisid) {
        GetDataFromServer.getInstance(getActivity()).getService().getuser_delete(thisid).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                refreshLayout.setRefreshing(false);
                if (response.body() == null) {
                    return;
                } else {
                    // The reload follows selectedTab at the moment the response arrives, not at
                    // the moment the action was confirmed.
                    if (selectedTab.equals("all")) {
                        getType();
                    } else {
                        getOptional();
                    }
                    String message = response.body().getString("message");
                    StringUtil.ToastShow(getActivity(), message);
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Adds thisid to the saved list, with the same flow as DeleShow: on any non-null body it
     * reloads the current tab and shows the server's message. A failed request only stops the
     * spinner.
     */
    private void AddShow(final int thisid) {
        GetDataFromServer.getInstance(getActivity()).getService().getuser_add(thisid).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                refreshLayout.setRefreshing(false);
                if (response.body() == null) {
                    return;
                } else {
                    if (selectedTab.equals("all")) {
                        getType();
                    } else {
                        getOptional();
                    }
                    String message = response.body().getString("message");
                    StringUtil.ToastShow(getActivity(), message);
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
                refreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除EventBus的粘性事件
        EventBus.getDefault().removeAllStickyEvents();
        // Unregistering here matches the register call in onCreateView, so a view that is created
        // again can register without a duplicate subscription.
        EventBus.getDefault().unregister(this);
    }
}
