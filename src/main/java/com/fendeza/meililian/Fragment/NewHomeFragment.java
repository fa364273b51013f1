/*
 * Builds a trading home screen with a banner carousel, a scrolling notice ticker, a horizontal
 * strip of featured quotes, a tabbed ranking list, a partner image and shortcut buttons.
 * onCreateView binds the views, sends five independent Retrofit requests and registers with
 * EventBus; the same five requests run again in onResume and on pull-to-refresh. Each response
 * refills a list field that an adapter holds, so later updates clear and refill that list and then
 * notify the adapter. Live socket messages arrive as SendMessagesEvent, pass through mHandler, and
 * patch prices in the matching rows of both quote lists. Tapping a quote copies its pair into
 * UserBean and KLineManager static fields before KLineActivity opens.
 */
package com.fendeza.meililian.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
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

import com.bumptech.glide.Glide;
import com.example.BOEX.R;
import com.google.gson.Gson;
import com.pridanix.ktea.http.Token;
import com.fendeza.RetrofitHttps.Beans.LunBoTopBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.NetUtils;
import com.fendeza.TSSocket.SendMessagesEvent;
import com.fendeza.event.SendToTradeEvent;
import com.fendeza.kline.KLineActivity;
import com.fendeza.kline.KLineManager;
import com.fendeza.meililian.Activity.E_WodeZiChan;
import com.fendeza.meililian.Activity.GuangGaoActivity;
import com.fendeza.meililian.Activity.HelpCenterActivity;
import com.fendeza.meililian.Activity.InvitationActivity;
import com.fendeza.meililian.Adapter.HomeRankAdapter;
import com.fendeza.meililian.Adapter.QuotationAdapter;
import com.fendeza.meililian.Adapter.WebBannerAdapter;
import com.fendeza.meililian.Bean.HomeLunBoBean;
import com.fendeza.meililian.Bean.HomeSortBean;
import com.fendeza.meililian.Bean.HomeSortSocketBean;
import com.fendeza.meililian.Bean.PartnerPicBean;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.KTititlesBean;
import com.fendeza.meililian.Utils.RefreshDialog;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.meililian.banner.BannerLayout;
import com.fendeza.mvp.utils.LogUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHomeFragment extends Fragment implements View.OnClickListener {


    private View view;
    private com.fendeza.mvp.utils.glide.GlideImageLoader imageLoader;
    private BannerLayout recycler;
    private Banner banner;
    /**
     * Banner entries from the last "ok" getBanner response; setBannerData clears and refills this
     * list instead of replacing it.
     */
    final List<LunBoTopBean.MessageBean> messageBeans = new ArrayList<>();
    private LinearLayout queeView;
    private MarqueeView marqueeView;
    /**
     * Notice titles in server order; this is the list handed to the marquee, and the click handler
     * indexes it by the marquee's current position.
     */
    private List<String> info = new ArrayList<>();
    /**
     * Maps each notice title to its id. Two notices with the same title share one key, so the
     * later id wins and both ticker entries open that notice.
     */
    private Map<String, Integer> map = new HashMap<String, Integer>();
    private TabLayout home_tablayout;
    private RecyclerView recycler_quotation;
    private RecyclerView recyclerview;
    private RelativeLayout rl_fiat_deal;
    private TextView contract_deal;
    private TextView help_center;
    private ConstraintLayout ll_invite_friend;
    /**
     * Rows of the horizontal quote strip. The same instance is given to QuotationAdapter, read by
     * getQuotationKline and patched by the socket handler.
     */
    private List<HomeSortBean.MessageBean> arrayBeans = new ArrayList<>();
    /**
     * Rows of the ranking list for the selected tab. The same instance is given to
     * HomeRankAdapter; a tab switch empties it before the new request returns.
     */
    private List<HomeSortBean.MessageBean> messageBean = new ArrayList<>();
    private HomeRankAdapter rankAdapter;
    private QuotationAdapter quotationAdapter;
    private Map<String, HomeSortBean.MessageBean> beanMap = new HashMap<>();
    private SwipeRefreshLayout refreshLayout;
    private RefreshDialog dialog;
    private ImageView ivBack;
    /**
     * Tab titles in display order; a tab's position in this array decides the type value sent to
     * the server.
     */
    private String[] arrTitle = new String[3];
    /**
     * Ranking selector passed to getQuotationSort: tab position 0, 1 or 2 becomes 1, 2 or 3. It
     * starts at 1 to match the first tab, which is selected by default.
     */
    private int type = 1;
    /**
     * Minimum gap in milliseconds between two taps that open the K-line screen.
     */
    private final static int MIN_CLICK_DELAY_TIME = 1500;
    /**
     * Static, so it is shared by getKlineActivity, getQuotationKline and every instance of this
     * fragment. Example: a ranking tap at 10000 ms opens the screen, a strip tap at 11000 ms is
     * ignored (1000 < 1500), and a tap at 11500 ms opens it again. Its starting value of 0 lets
     * the first tap through.
     */
    private static long lastClickTime;


    /**
     * init must run before initData, because initData attaches a listener to refreshLayout and the
     * request callbacks write into the views init binds. The EventBus registration made here is
     * undone in onDestroyView, so each created view registers exactly once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout params on the layout's root element are not
        // applied against container.
        view = inflater.inflate(R.layout.fragment_new_home, null);
        init(view);
        initData();
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Delivered on the main thread; only the raw text is passed on, and all parsing happens in
     * mHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessagesEvent event) {
        getSocketData(event.getSendContent());
    }

    private void init(View view) {
        arrTitle[0] = getString(R.string.performer);
        arrTitle[1] = getString(R.string.home_downList);
        arrTitle[2] = getString(R.string.home_changeList);
        imageLoader = new com.fendeza.mvp.utils.glide.GlideImageLoader(getActivity());
        recycler = (BannerLayout) view.findViewById(R.id.recycler);
        banner = (Banner) view.findViewById(R.id.banner);
        queeView = view.findViewById(R.id.queeView);
        marqueeView = view.findViewById(R.id.marqueeView);
        home_tablayout = view.findViewById(R.id.home_tablayout);
        // Tabs are added in arrTitle order, so tab position i shows arrTitle[i].
        for (int i = 0; i < arrTitle.length; i++) {
            home_tablayout.addTab(home_tablayout.newTab().setText(arrTitle[i]));
        }
        recycler_quotation = view.findViewById(R.id.recycler_quotation);
        recyclerview = view.findViewById(R.id.recyclerview);
        rl_fiat_deal = view.findViewById(R.id.rl_fiat_deal);
        contract_deal = view.findViewById(R.id.contract_deal);
        help_center = view.findViewById(R.id.help_center);
        ll_invite_friend = view.findViewById(R.id.ll_invite_friend);
        refreshLayout = view.findViewById(R.id.refresh);
        ivBack = view.findViewById(R.id.ivBack);
        dialog = new RefreshDialog(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_quotation.setLayoutManager(linearLayoutManager);
        rl_fiat_deal.setOnClickListener(this);
        contract_deal.setOnClickListener(this);
        help_center.setOnClickListener(this);
        ll_invite_friend.setOnClickListener(this);
        home_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0, 1 or 2 becomes type 1, 2 or 3; getSortData reads the field when it
                // is called, so it must be set first.
                type = tab.getPosition() + 1;
                // Emptying the shared list and notifying clears the previous tab's rows while the
                // request for the new tab is still in flight.
                messageBean.clear();
                if (rankAdapter != null) {
                    rankAdapter.notifyDataSetChanged();
                }
                getSortData();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The id is looked up through the title at marqueeView.getPosition(), not through
                // the position argument, and it is sent as a string extra.
                if (StringUtil.isBlank(map.get(info.get(marqueeView.getPosition())) + "")) {
                    return;
                }
                startActivity(new Intent(getActivity(), GuangGaoActivity.class).putExtra("titles", "gonggao").putExtra("Ids", map.get(info.get(marqueeView.getPosition())) + ""));
            }
        });
    }

    /**
     * The first load is skipped with a toast when offline. The refresh listener is attached in
     * either case, so the user can retry by pulling down after reconnecting.
     */
    private void initData() {
        if (NetUtils.isConnected(getContext())) {
            getBanner();
            getNotice();
            getViewData();
            getPartnerPic();
            getSortData();
        } else {
            StringUtil.ToastShow(getActivity(), getString(R.string.network_disconnect));
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Random random = new Random();
                // The reload starts 1200 ms after the pull. The spinner is hidden as soon as the
                // requests are enqueued, not when their responses arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NetUtils.isConnected(getContext())) {
                            getBanner();
                            getNotice();
                            getViewData();
                            getPartnerPic();
                            getSortData();
                        } else {
                            StringUtil.ToastShow(getActivity(), getString(R.string.network_disconnect));
                        }
                        refreshLayout.setRefreshing(false);
                    }
                }, 1200);
            }
        });

    }

    /**
     * The body arrives as a fastjson object; it is turned back into text and parsed by Gson into
     * PartnerPicBean, whose message is loaded into ivBack with icon_invite_bg as the placeholder.
     * A failed call leaves ivBack unchanged.
     */
    private void getPartnerPic() {
        GetDataFromServer service = GetDataFromServer.getInstance(getActivity());
        Call<com.alibaba.fastjson.JSONObject> call = service.getService().getPartnerPic();
        call.enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    PartnerPicBean picBean = new Gson().fromJson(response.body().toString(), PartnerPicBean.class);
                    if (picBean != null) {
                        imageLoader.display(ivBack, picBean.getMessage(), R.mipmap.icon_invite_bg);
                    }
                } else {
                    ivBack.setImageResource(R.mipmap.icon_invite_bg);
                }

            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Asks getQuotationSorts with a fixed "1" for the featured strip. A null body, a non-"ok" type
     * or a failure leaves the strip showing its previous rows.
     */
    private void getViewData() {
        GetDataFromServer.getInstance(getActivity()).getService().getQuotationSorts("1").enqueue(new Callback<HomeSortBean>() {
            @Override
            public void onResponse(Call<HomeSortBean> call, Response<HomeSortBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    setTitleData(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HomeSortBean> call, Throwable t) {

            }
        });
    }

    /**
     * The text is wrapped in a Bundle under "SocketData" and tagged with arg1 = 10, the only tag
     * handleMessage acts on.
     */
    private void getSocketData(String SocketData) {
        Bundle bundle = new Bundle();
        bundle.putString("SocketData", SocketData);
        Message msg = mHandler.obtainMessage(); // 获取消息
        msg.setData(bundle);
        msg.arg1 = 10;
        mHandler.sendMessage(msg);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Messages are handled one at a time on that thread, so the list patches below never overlap.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 10:
                    Bundle bundleData = msg.getData();
                    String SocketData = bundleData.getString("SocketData");
                    if (!TextUtils.isEmpty(SocketData)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(SocketData);
                            // Only "daymarket" messages change anything; other types are ignored.
                            // Text without a "type" field throws JSONException, which is caught
                            // and printed.
                            String type = jsonObject.getString("type");
                            if ("daymarket".equals(type)) {
                                HomeSortSocketBean socketBean = new Gson().fromJson(SocketData, HomeSortSocketBean.class);
                                if (arrayBeans != null && !arrayBeans.isEmpty()) {
                                    for (int i = 0; i < arrayBeans.size(); i++) {
                                        // A row matches when both legal_id and currency_id agree,
                                        // and only the first match is patched before the loop
                                        // breaks. Example: a message for legal 3, currency 7
                                        // updates change, now_price and cny_price (from
                                        // now_cny_price) on the first (3, 7) row.
                                        if (socketBean.getLegal_id() == arrayBeans.get(i).getLegal_id() && socketBean.getCurrency_id() == arrayBeans.get(i).getCurrency_id()) {
                                            arrayBeans.get(i).setChange(socketBean.getChange());
                                            arrayBeans.get(i).setNow_price(socketBean.getNow_price());
                                            arrayBeans.get(i).setCny_price(socketBean.getNow_cny_price());
                                            if (quotationAdapter != null) {
                                                quotationAdapter.notifyDataSetChanged();
                                            }
                                            break;
                                        }

                                    }
                                }
                                // The ranking list is searched on its own, so a pair shown in both
                                // the strip and the ranking list is patched in both.
                                if (messageBean != null && !messageBean.isEmpty()) {
                                    for (int j = 0; j < messageBean.size(); j++) {
                                        if (socketBean.getLegal_id() == messageBean.get(j).getLegal_id() && socketBean.getCurrency_id() == messageBean.get(j).getCurrency_id()) {
                                            messageBean.get(j).setChange(socketBean.getChange());
                                            messageBean.get(j).setNow_price(socketBean.getNow_price());
                                            messageBean.get(j).setCny_price(socketBean.getNow_cny_price());
                                            if (rankAdapter != null) {
                                                rankAdapter.notifyDataSetChanged();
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
                    break;
                default:
                    break;
            }
        }
    };

    private void setTitleData(List<HomeSortBean.MessageBean> message) {
        // The list is cleared and refilled in place rather than replaced, because QuotationAdapter
        // holds this same list instance. The adapter is created once per view and afterwards only notified.
        if (arrayBeans != null) {
            arrayBeans.clear();
        }
        arrayBeans.addAll(message);
        // The click listener is attached only when the adapter is created; its position indexes
        // arrayBeans, which stays the same instance.
        if (quotationAdapter == null) {
            quotationAdapter = new QuotationAdapter(getActivity(), arrayBeans);
            quotationAdapter.setOnItemClickListener(new QuotationAdapter.onItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    getQuotationKline(position);
                }
            });
            recycler_quotation.setAdapter(quotationAdapter);
        } else {
            quotationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The request uses the value of type at the moment it is sent, so each tab selection asks for
     * that tab's ranking.
     */
    private void getSortData() {
        GetDataFromServer.getInstance(getActivity()).getService().getQuotationSort(type).enqueue(new Callback<HomeSortBean>() {
            @Override
            public void onResponse(Call<HomeSortBean> call, Response<HomeSortBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    setSortData(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HomeSortBean> call, Throwable t) {

            }
        });
    }

    /**
     * Like setTitleData, this refills the list shared with HomeRankAdapter rather than replacing
     * it. The layout manager is set only when the adapter is first built.
     */
    private void setSortData(List<HomeSortBean.MessageBean> message) {
        if (messageBean != null) {
            messageBean.clear();
        }
        messageBean.addAll(message);
        if (rankAdapter == null) {
            rankAdapter = new HomeRankAdapter(getActivity(), messageBean);
            recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerview.setAdapter(rankAdapter);
        } else {
            rankAdapter.notifyDataSetChanged();
        }
        // Runs on every refill and replaces the previous listener with an equivalent one; position
        // indexes messageBean.
        rankAdapter.setOnItemClickListener(new HomeRankAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getKlineActivity(position);
            }
        });
    }

    /**
     * After the throttle check, the chosen pair is written into static fields before
     * KLineActivity.open, so the opened screen reads this pair. Example: currency "AAA" with legal
     * "BBB" sets the symbol name, Titles and titleKid to "AAA/BBB".
     */
    private void getKlineActivity(int position) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            UserBean.LegalIDs = messageBean.get(position).getLegal_id();
            UserBean.CurrencyDs = messageBean.get(position).getCurrency_id();
            UserBean.LegalNames = messageBean.get(position).getLegal_name();
            UserBean.CurrencyNames = messageBean.get(position).getCurrency_name();
            KLineManager.getInstance().mCurrencyId = UserBean.CurrencyDs;
            KLineManager.getInstance().mLegalId = UserBean.LegalIDs;
            KLineManager.getInstance().mSymbolName = UserBean.CurrencyNames + "/" + UserBean.LegalNames;
            KTititlesBean.Titles = UserBean.CurrencyNames + "/" + UserBean.LegalNames;
            UserBean.HuoQuShow(getActivity(), UserBean.CurrencyDs, UserBean.LegalIDs);
            UserBean.FanYongShow(getActivity(), UserBean.CurrencyDs, UserBean.LegalIDs);
            UserBean.titleKid = UserBean.CurrencyNames + "/" + UserBean.LegalNames;
            KShow(UserBean.CurrencyDs, UserBean.LegalIDs);
            KLineActivity.open(getActivity());
        }
    }

    /**
     * Makes eight UserBean.KLineShow calls in a fixed order, each given the same activity and
     * pair.
     */
    private void KShow(int currencyDs, int LegalIDs) {
        UserBean.KLineShow0(getActivity(), currencyDs, LegalIDs);
        UserBean.KLineShow5(getActivity(), currencyDs, LegalIDs);
        UserBean.KLineShow15(getActivity(), currencyDs, LegalIDs);
        UserBean.KLineShow30(getActivity(), currencyDs, LegalIDs);
        UserBean.KLineShow1h(getActivity(), currencyDs, LegalIDs);
        UserBean.KLineShow1d(getActivity(), currencyDs, LegalIDs);
        UserBean.KLineShow1w(getActivity(), currencyDs, LegalIDs);
        UserBean.KLineShow1m(getActivity(), currencyDs, LegalIDs);
    }

    /**
     * Runs after onCreateView on first display, so each of the five requests is sent at that point
     * as well as by initData. There is no connectivity check here, unlike initData. The marquee is
     * restarted because it scrolls through notices continuously.
     */
    @Override
    public void onResume() {
        super.onResume();
        getBanner();
        getNotice();
        getViewData();
        getPartnerPic();
        getSortData();
        marqueeView.startFlipping();
    }

    /**
     * A null body or a non-"ok" type keeps the current banner; a failure is only logged.
     */
    private void getBanner() {
        GetDataFromServer service = GetDataFromServer.getInstance(getActivity());
        service.getService().getappPic().enqueue(new Callback<LunBoTopBean>() {
            @Override
            public void onResponse(Call<LunBoTopBean> call, Response<LunBoTopBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    setBannerData(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<LunBoTopBean> call, Throwable t) {
                LogUtil.e("AAAAA", "@@11=" + t.getMessage());
            }
        });
    }

    /**
     * A new WebBannerAdapter is built from the picture URLs on every call, so the banner always
     * reflects the latest response.
     */
    private void setBannerData(List<LunBoTopBean.MessageBean> message) {
        if (messageBeans != null) {
            messageBeans.clear();
        }
        messageBeans.addAll(message);

        List<String> image = new ArrayList<>();
        List<String> topList = new ArrayList<>();
        for (int i = 0; i < messageBeans.size(); i++) {
            image.add(messageBeans.get(i).getPic());
            topList.add(messageBeans.get(i).getPic());
        }
        WebBannerAdapter adapter = new WebBannerAdapter(getActivity(), image);
        recycler.setAdapter(adapter);

        // With no entries, the empty adapter is still attached, which clears the banner, but no
        // click listener is set.
        if (messageBeans.size() == 0) {

            return;
        }

        adapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener reads the message parameter it captured, not the messageBeans
                // field; position indexes it, and news_id is sent as a string extra.
                startActivity(new Intent(getActivity(), GuangGaoActivity.class).putExtra("titles", "gonggao").putExtra("Ids", message.get(position).getNews_id() + ""));
            }
        });
    }

    /**
     * An ImageLoader for the youth Banner. It loads path with Glide only while the fragment is
     * attached and on the main thread, then also sets the image URI from path, which is cast to
     * String, so a non-String path throws ClassCastException.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (getActivity() != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Glide.with(getActivity()).load(path).into(imageView);
                }
            }
            imageView.setImageURI(Uri.parse((String) path));

        }
    }

    /**
     * Rebuilds info and map from the response. The ticker container is hidden when the list is
     * empty or the type is not "ok", and a failure is only logged.
     */
    private void getNotice() {
        GetDataFromServer.getInstance(getActivity()).getService().getnews1("1").enqueue(new Callback<HomeLunBoBean>() {
            @Override
            public void onResponse(Call<HomeLunBoBean> call, Response<HomeLunBoBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    info.clear();
                    map.clear();
                    // Titles go into info in response order, and map gets the same title as its
                    // key, so the marquee position and the id lookup line up.
                    for (int i = 0; i < response.body().getMessage().size(); i++) {
                        String title = response.body().getMessage().get(i).getTitle();
                        int id = response.body().getMessage().get(i).getThisid();
                        info.add(title);
                        map.put(title, id);
                    }
                    if (response.body().getMessage().size() == 0) {
                        queeView.setVisibility(View.GONE);
                    } else {
                        queeView.setVisibility(View.VISIBLE);
                    }
                    marqueeView.startWithList(info);
                    marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);
                } else {
                    queeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<HomeLunBoBean> call, Throwable t) {
                LogUtil.e("AAAAA", "@@11=" + t.getMessage());
            }
        });
    }

    /**
     * The same steps as getKlineActivity, but the row comes from the featured strip (arrayBeans).
     * It shares the same static throttle.
     */
    private void getQuotationKline(int position) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            UserBean.LegalIDs = arrayBeans.get(position).getLegal_id();
            UserBean.CurrencyDs = arrayBeans.get(position).getCurrency_id();
            UserBean.LegalNames = arrayBeans.get(position).getLegal_name();
            UserBean.CurrencyNames = arrayBeans.get(position).getCurrency_name();
            KLineManager.getInstance().mCurrencyId = UserBean.CurrencyDs;
            KLineManager.getInstance().mLegalId = UserBean.LegalIDs;
            KLineManager.getInstance().mSymbolName = UserBean.CurrencyNames + "/" + UserBean.LegalNames;
            KTititlesBean.Titles = UserBean.CurrencyNames + "/" + UserBean.LegalNames;
            UserBean.HuoQuShow(getActivity(), UserBean.CurrencyDs, UserBean.LegalIDs);
            UserBean.FanYongShow(getActivity(), UserBean.CurrencyDs, UserBean.LegalIDs);
            UserBean.titleKid = UserBean.CurrencyNames + "/" + UserBean.LegalNames;
            KShow(UserBean.CurrencyDs, UserBean.LegalIDs);
            KLineActivity.open(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        // Each case is matched to a view id that init registered with this listener; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.rl_fiat_deal:
                startActivity(new Intent(getActivity(), E_WodeZiChan.class));
                break;
            case R.id.contract_deal:
                // Posts an event for a subscriber elsewhere to act on; this fragment does not
                // navigate here.
                EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, 1));
                break;
            case R.id.help_center:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.ll_invite_friend:
                // The invitation screen needs a login token; without one, the user is sent to log
                // in instead.
                if (Token.INSTANCE.getToken() != null) {
                    startActivity(new Intent(getActivity(), InvitationActivity.class));
                } else {
                    StringUtil.ToLogin(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears sticky events on the default bus for every subscriber, not just for this
        // fragment.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // Dropping both adapters makes the next onCreateView build new ones and attach them to the
        // new RecyclerViews. Otherwise setTitleData and setSortData would only notify adapters
        // bound to the destroyed views.
        rankAdapter = null;
        quotationAdapter = null;
    }
}
