/*
 * Market-quotes screen that shows a strip of areas, a strip of pair types inside the chosen area,
 * and a list of trading-pair rows, plus a watchlist that takes the first area slot. In market mode
 * getArea fetches all areas; setArea prepends the watchlist entry, then getStye fills the type
 * strip and getInfor turns one type's array into rows. In watchlist mode getmy_match fetches the
 * user's pairs and setmy_match builds the rows. Both paths fill beanMap first and then copy its
 * values into arrayBeans, the list behind the row adapter. The visibility of pai serves as the
 * mode flag, and socket pushes arriving through EventBus update rows in place. Header taps re-sort
 * arrayBeans through the shared order field.
 */
package com.fendeza.meililian.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.BOEX.R;
import com.pridanix.ktea.http.Token;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.NetUtils;
import com.fendeza.TSSocket.SendMessagesEvent;
import com.fendeza.kline.KLineActivity;
import com.fendeza.kline.KLineManager;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.Activity.SousuoActivity;
import com.fendeza.meililian.Adapter.FragmentTwoAdapter;
import com.fendeza.meililian.Adapter.MarketAreaAdapter;
import com.fendeza.meililian.Adapter.MarketNameAdapter;
import com.fendeza.meililian.Bean.HQArrayBean;
import com.fendeza.meililian.Bean.HangQing_Bean;
import com.fendeza.meililian.Bean.SouChangBean;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.HorizontalListView;
import com.fendeza.meililian.Utils.KTititlesBean;
import com.fendeza.meililian.Utils.RefreshDialog;
import com.fendeza.mvp.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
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

public class A_FragmentHangQing extends Fragment implements View.OnClickListener{

	/**
	 * Row taps that arrive within this many milliseconds of the last accepted tap are ignored.
	 */
	private static final int MIN_CLICK_DELAY_TIME = 1500;
	/**
	 * Static, so the 1500 ms guard is shared by every instance of this fragment.
	 */
	private static long lastClickTime;

	private View view;

	private HorizontalListView list_area;//市场区域数据展示
	/**
	 * Areas shown in list_area; index 0 is always the locally added watchlist entry and server
	 * areas follow from index 1.
	 */
	private List<HangQing_Bean.MessageBean> messageBeans;
	private MarketAreaAdapter areaAdapter;
    private CustomDialog di;
	private RefreshDialog dialog;
	
	private HorizontalListView list_view;//市场名字展示
    private SwipeRefreshLayout refreshLayout;
	/**
	 * Types of the selected area, refilled by getStye from messageBeans; positiontype indexes into
	 * it.
	 */
	private List<HangQing_Bean.MessageBean.DataBean>typeBeans;
	private MarketNameAdapter nameAdapter;
	private LinearLayout pai;
	
	private ListView listView;//市场市场种类展示
    private List<HangQing_Bean.MessageBean.DataBean.ArrayBean>InforBeans;

    private ImageView search;
    private ImageView name;
    private ImageView price;
    private ImageView limit;
	private FragmentTwoAdapter adapter;

    /**
     * Staging map for the rows; its keys are the bare currency name in market mode and
     * "currency/legal" in watchlist mode, so a later entry with the same key replaces an earlier
     * one.
     */
    private Map<String,HQArrayBean>beanMap;
	/**
	 * The list handed to the row adapter; each rebuild clears and refills this same list, and the
	 * adapter is then notified.
	 */
	private List<HQArrayBean>arrayBeans;

	private LinearLayout ll_name;
	private LinearLayout ll_price;
	private LinearLayout ll_limit;

	/**
	 * Index into messageBeans; 0 means the watchlist, and the default of 1 selects the first
	 * server area on the first load.
	 */
	private int positionare =1;//记录第几个区域
	private int positiontype =0;//记录点的是哪个种类

	/**
	 * Current sort state; "order" matches no case in setSort, so rows keep their server order
	 * until a header is tapped.
	 */
	private String order= "order";

	/**
	 * Collections are created here rather than in onCreateView so they exist before any view or
	 * network callback touches them.
	 */
	public A_FragmentHangQing() {

		messageBeans = new ArrayList<>();
		typeBeans = new ArrayList<>();
		InforBeans = new ArrayList<>();

		beanMap = new LinkedHashMap<>();
		arrayBeans = new ArrayList<>();
	}

	/**
	 * Inflates the layout, wires the views, then starts one load chosen by pai's visibility as it
	 * comes from the layout: areas when visible, the watchlist otherwise. The spinner is switched
	 * on before the request so the callbacks can switch it off. After that the fragment registers
	 * on EventBus; onDestroyView unregisters, so each view lifetime registers exactly once here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.a_fragmenttwo, null);
		dialog = new RefreshDialog(getActivity());
		pai = (LinearLayout) view.findViewById(R.id.pai);
		initView(view);
		refreshLayout.setRefreshing(true);
		if(NetUtils.isConnected(getContext())){
			if (pai.getVisibility() == View.VISIBLE) {
				getArea();
			} else {
				getmy_match(); }
		} else {
			ToastUtil.toastForShort(getActivity(),getString(R.string.wangluo_wei_lian_jie));
		}

	  /* 事件分发*/
	  EventBus.getDefault().register(this);
		return view;
	}

	/**
	 * Delivered on the main thread; the payload is handed on to mHandler rather than parsed here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SendMessagesEvent event) {

		String message = event.getSendContent();
		onNewMessage(message);
	}

	//  主界面布局
	private void initView(View view){
		// Looks up all views and attaches listeners; it has to run before any load, because every
		// load path ends in adapter and listView calls.
		search = (ImageView) view.findViewById(R.id.iv_search);
		name = (ImageView) view.findViewById(R.id.iv_name);
		price = (ImageView) view.findViewById(R.id.iv_price);
		limit = (ImageView) view.findViewById(R.id.iv_limit);

		ll_name = (LinearLayout) view.findViewById(R.id.ll_name);
		ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
		ll_limit = (LinearLayout) view.findViewById(R.id.ll_limit);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);

		list_area =  (HorizontalListView) view.findViewById(R.id.list_area);
		list_view = (HorizontalListView) view.findViewById(R.id.list_view);
        listView = (ListView) view.findViewById(R.id.listview);

		search.setOnClickListener(this);

		ll_name.setOnClickListener(this);
		ll_price.setOnClickListener(this);
		ll_limit.setOnClickListener(this);

		// The row adapter is created once over arrayBeans; the later loads only change the
		// contents of that list.
		adapter = new FragmentTwoAdapter(getActivity() , arrayBeans);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View mView, int position, long id) {
				// Debounce example: an accepted tap at 10000 ms makes a tap at 11000 return early
				// (gap 1000 < 1500), while one at 11600 passes and becomes the new lastClickTime.
				long currentTime = System.currentTimeMillis();
				if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
					return;
				}
				lastClickTime = currentTime;
				// The tapped pair is copied into the static UserBean, KLineManager and
				// KTititlesBean fields before KLineActivity opens, so that screen reads it from
				// there.
				UserBean.LegalIDs = arrayBeans.get(position).getLegal_id();
				UserBean.CurrencyDs = arrayBeans.get(position).getCurrency_id();
				UserBean.LegalNames = arrayBeans.get(position).getLegal_name();
				UserBean.CurrencyNames = arrayBeans.get(position).getCurrency_name();
				KLineManager.getInstance().mSymbolName = UserBean.CurrencyNames + "/" + UserBean.LegalNames;
				KLineManager.getInstance().mCurrencyId = UserBean.CurrencyDs;
				KLineManager.getInstance().mLegalId = UserBean.LegalIDs;
				KTititlesBean.Titles = UserBean.CurrencyNames+"/"+UserBean.LegalNames;
				UserBean.HuoQuShow(getActivity(), UserBean.CurrencyDs, UserBean.LegalIDs);
				UserBean.FanYongShow(getActivity(),UserBean.CurrencyDs,UserBean.LegalIDs);

				KShow(UserBean.CurrencyDs, UserBean.LegalIDs);
				KLineActivity.open(getActivity());
			}
		});

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				// A pull to refresh reloads whichever mode is current: any area index other than 0
				// reloads all areas, and 0 reloads the watchlist.
				if ( positionare != 0) {
					getArea();
				} else {
					getmy_match();
				}
			}

		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override public void onScrollStateChanged(AbsListView view, int scrollState) {}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				// Pull to refresh is enabled only while the list sits at its very top. With
				// firstVisibleItem 0, child 0 is the first row, and a null child means the list is
				// empty.
				boolean enable = false;
				View firstChild = view.getChildAt(firstVisibleItem);
				if(firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
					enable = true;
				}else {
					enable = false;
				}
				refreshLayout.setEnabled(enable);
			}
		});

	}
	/**
	 * Created when the fragment is constructed, so it uses the looper of that thread. Only
	 * messages with arg1 10 are handled; they carry a JSON push in the "SocketData" bundle entry.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 10：收到新的推送消息
			if (msg.arg1 == 10) {
				String data = msg.getData().getString("SocketData");
				if (!TextUtils.isEmpty(data)) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(data);
						// All fields are read before anything changes. A missing key makes
						// getString or getInt throw JSONException, which is caught below, so an
						// incomplete push leaves every row as it was.
						String type = jsonObject.getString("type");
						if ("daymarket".equals(type)) {
							int legal_id = jsonObject.getInt("legal_id");
							int currency_id = jsonObject.getInt("currency_id");
							String change = jsonObject.getString("change");
							String volume = jsonObject.getString("volume");
							String legal_name = jsonObject.getString("legal_name");
							String now_cny_price = jsonObject.getString("now_cny_price");
							String now_price = jsonObject.getString("now_price");
							String currency_name = jsonObject.getString("currency_name");
							HQArrayBean arrayBean1;
							//自选循环改变数组
							if (arrayBeans != null && !arrayBeans.isEmpty()){
								// Rows are matched on currency name plus legal id, and every
								// matching bean is updated in place. setSort then re-applies the
								// current order, or only refreshes the list when order is "order".
								for (HQArrayBean bean : arrayBeans) {
									if (currency_name.equals(bean.getCurrency_name()) && legal_id == bean.getLegal_id()){
										bean.setLegal_id(legal_id);
										bean.setCurrency_id(currency_id);
										bean.setChange(change);
										bean.setVolume(volume);
										bean.setLegal_name(legal_name);
										bean.setNow_cny_price(now_cny_price);
										bean.setNow_price(now_price);
										bean.setCurrency_name(currency_name);
									}
								}
								setSort();
							}
							//行情循环改变数组
							for (String icons :beanMap.keySet()){
								if (!TextUtils.isEmpty(icons)){
									// The selected category's legal_id is read only when the name
									// matches and that category is loaded, so a push after an area
									// without categories changes nothing here.
									if ((icons.equals(currency_name) || icons.equals(currency_name + "/" + legal_name)) && positiontype < typeBeans.size() && legal_id == typeBeans.get(positiontype).getLegal_id()){
										arrayBean1 = new HQArrayBean();
										arrayBean1.setLegal_id(legal_id);
										arrayBean1.setCurrency_id(currency_id);
										arrayBean1.setChange(change);
										arrayBean1.setVolume(volume);
										arrayBean1.setLegal_name(legal_name);
										arrayBean1.setNow_cny_price(now_cny_price);
										arrayBean1.setNow_price(now_price);
										arrayBean1.setCurrency_name(currency_name);
										beanMap.put(icons, arrayBean1);
									}
								}
							}
						}
					} catch (JSONException e) {e.printStackTrace();
					}
				}
			}
		}
	};


	/**
	 * Wraps the raw push text in a Message tagged arg1 10 so mHandler parses it on a later turn of
	 * its looper.
	 */
	private void onNewMessage(String message) {
		Bundle data = new Bundle();
		data.putString("SocketData", message);
		Message msg = mHandler.obtainMessage();
		msg.setData(data);
		msg.arg1 = 10;
		mHandler.sendMessage(msg);
	}
	/**
	 * Rebuilds the watchlist rows. beanMap is keyed by currency name and legal name, so when two
	 * entries share a pair, the later one overwrites the earlier one in the same slot. Entries
	 * without a legal name are skipped.
	 */
	private void setmy_match(final List<SouChangBean.MessageBean> message) {
		// Clears rows and the staging map so nothing from the previous area or the previous
		// watchlist remains.
		if (arrayBeans != null){
			arrayBeans.clear();
		}
		beanMap.clear();
		for (int i = 0; i < message.size(); i++) {
			if (message.get(i)!= null ){
				if (TextUtils.isEmpty(message.get(i).getLegal_name())) {
					continue;
				}
				HQArrayBean arrayBean = new HQArrayBean();
				arrayBean.setLegal_id(message.get(i).getLegal_id());
				arrayBean.setCurrency_id(message.get(i).getCurrency_id());
				arrayBean.setChange(message.get(i).getChange());
				arrayBean.setVolume(message.get(i).getVolume());
				arrayBean.setLegal_name(message.get(i).getLegal_name());
				arrayBean.setNow_cny_price(message.get(i).getNow_cny_price());
				arrayBean.setNow_price(message.get(i).getNow_price());
				arrayBean.setCurrency_name(message.get(i).getCurrency_name());
				arrayBean.setThisid(message.get(i).getThisid());
				// Example: entries BTC/USDT(a), ETH/USDT and BTC/USDT(b) give two rows in the
				// order BTC/USDT then ETH/USDT, because LinkedHashMap keeps the first insertion
				// position and puts (b) in that slot.
				beanMap.put(message.get(i).getCurrency_name() + "/" + message.get(i).getLegal_name(), arrayBean);
			}
		}
		for (HQArrayBean bean : beanMap.values()) {
			arrayBeans.add(bean);
		}
		adapter.notifyDataSetChanged();
		// This long-press listener replaces the market-mode one set in getInfor; only the listener
		// set last is active.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Long-press offers removal only in watchlist mode, for the shown row.
                    if (MyApplication.Authori.equals("")){
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(),getString(R.string.login_please),0).show();
                    }else {
                        if (pai.getVisibility() == View.GONE){
                            di=new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog_item);
                            di.show();
                            dia(arrayBeans.get(position).getThisid(), getString(R.string.hangqing_zixuan_delete));
                        }
                    }
				return true;
            }
        });
    }

	// （我的自选 )
	private void getmy_match() {
		// Sends "change" as the request argument; the spinner is switched off in both callbacks.
		refreshLayout.setRefreshing(true);
		Call<com.alibaba.fastjson.JSONObject> call = GetDataFromServer.getInstance(getActivity()).getService().getmy_match("change");
		call.enqueue(new Callback<com.alibaba.fastjson.JSONObject> () {
			@Override public void onResponse(Call<com.alibaba.fastjson.JSONObject > call, Response<com.alibaba.fastjson.JSONObject > response) {
				// Replies that arrive after the fragment has left its activity are dropped, here
				// and in the other callbacks below.
				if (!isAdded()) return;
				refreshLayout.setRefreshing(false);
				if (response.body() == null) return;

				// Only a body whose "type" is "ok" is parsed; any other reply opens the login
				// screen and toasts the server's message.
				if ("ok".equals(response.body().get("type") )) {
					SouChangBean bean = JSON.parseObject(response.body().toString(), SouChangBean.class);
					setmy_match(bean.getMessage());
				} else {startActivity(new Intent(getActivity(),LoginActivity.class));
					ToastUtil.toastForShort(getActivity(), "" + response.body().get("message"));
				}
			}

			@Override public void onFailure(Call<com.alibaba.fastjson.JSONObject > call, Throwable t) {
				if (!isAdded()) return;
				refreshLayout.setRefreshing(false);
				ToastUtil.toastForShort(getActivity(),getString(R.string.zwsj));
			}
		});
	}

	// 获取服务器返回数据 （行情 市场）
	private void getArea(){
		// Fetches every area with its types and pairs; on success setArea rebuilds both strips and
		// the rows.
		Call<com.alibaba.fastjson.JSONObject > call = GetDataFromServer.getInstance(getActivity()).getService().getHangQing();
		call.enqueue(new Callback<com.alibaba.fastjson.JSONObject >() {
			@Override public void onResponse(Call<com.alibaba.fastjson.JSONObject > call, Response<com.alibaba.fastjson.JSONObject > response) {
				if (!isAdded()) return;
				// The spinner is switched off only when it is showing, because this load can also
				// start from setSort, where no spinner was started.
				if (refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}
				if (response.body() == null) return;
				if ("ok".equals(response.body().get("type") )) {
					HangQing_Bean bean = JSON.parseObject(response.body().toString(), HangQing_Bean.class);
					setArea(bean.getMessage());
				} else {
					ToastUtil.toastForShort(getActivity(), "" + response.body().get("message") );
				}
			}

			@Override public void onFailure(Call<com.alibaba.fastjson.JSONObject > call, Throwable t) {
				if (!isAdded()) return;
				if (refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}
				ToastUtil.toastForShort(getActivity(),getString(R.string.zwsj));
			}
		});
	}

	//   加载 行情大类
	private void setArea(List<HangQing_Bean.MessageBean> list) {
		// Rebuilds the area list from scratch, with the watchlist entry always first so indices
		// from 1 line up with the server areas.
		if (messageBeans != null){
			messageBeans.clear();
		}
		HangQing_Bean.MessageBean automobile = new HangQing_Bean.MessageBean();
		automobile.setName(getString(R.string.zx));
		messageBeans.add(automobile);
		messageBeans.addAll(list);//自选添加到区域。

		// A new adapter is made on every load, so the selection is set again from positionare
		// right after.
		areaAdapter = new MarketAreaAdapter(getActivity(), messageBeans);
		list_area.setAdapter(areaAdapter);

		// When a market area was selected, its types and rows are restored with the saved
		// positiontype, so a refresh keeps the user's place.
		if (positionare != 0){
			areaAdapter.setSelectedPosition(positionare);
			areaAdapter.notifyDataSetInvalidated();
			getStye(positionare);
			getInfor(positionare,positiontype);
		}

		//   点击后大类选中 并展示请求出来的数据
		list_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Choosing a market area shows the type strip and the header row and resets the
				// type to the first, then builds rows and applies the current sort.
				positionare = position;
				if ( positionare != 0) {
					list_view.setVisibility(View.VISIBLE);
					pai.setVisibility(View.VISIBLE);
					areaAdapter.setSelectedPosition(position);
					areaAdapter.notifyDataSetInvalidated();
					positiontype = 0;
					getStye(positionare);
					getInfor(positionare,positiontype);
					setSort();
				}else {
					// Choosing the watchlist empties the rows first, so market rows are not shown
					// while the watchlist request is in flight.
					if (arrayBeans != null){
						arrayBeans.clear();
					}
					adapter.notifyDataSetChanged();
					areaAdapter.setSelectedPosition(position);
					areaAdapter.notifyDataSetInvalidated();
					list_view.setVisibility(View.GONE);
					pai.setVisibility(View.GONE);
					getmy_match();
				}
			}
		});
	}

	//   加载行情大类里面小种类
	private void getStye( final int newsN) {
		// Replaces the types with those of area newsN and keeps positiontype as the highlighted
		// tab, so the caller must set positiontype before calling.
		if (typeBeans != null){
			typeBeans.clear();
		}
		typeBeans.addAll(messageBeans.get(newsN).getData());

		nameAdapter = new MarketNameAdapter(getActivity(), typeBeans);
		list_view.setAdapter(nameAdapter);
		nameAdapter.setSelectedPosition(positiontype);
		nameAdapter.notifyDataSetInvalidated();

		//   点击后进入数据显示
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				positiontype = position;
				nameAdapter.setSelectedPosition(positiontype);
				nameAdapter.notifyDataSetInvalidated();
				getInfor(newsN,positiontype);
				setSort();
			}
		});
	}

	//  取出所选种类的数据 再按币种名排重
	private void getInfor(int area, int type) {
		// Fills InforBeans with one type's pairs only when area and type are both in range;
		// otherwise the rows end up empty, not stale.
		if (InforBeans!= null){
			InforBeans.clear();
		}
		if (messageBeans != null ){
			if (!messageBeans.isEmpty() &&  messageBeans.size() > area ){
				if (messageBeans.get(area).getData() != null && !messageBeans.get(area).getData().isEmpty()) {
					if (messageBeans.get(area).getData().size() > type){
						InforBeans.addAll(messageBeans.get(area).getData().get(type).getArray());
					}
				}
			}
		}
		beanMap.clear();

		for (int i = 0;i <InforBeans.size();i++){
			HQArrayBean hqArrayBean = new HQArrayBean();
			hqArrayBean.setLegal_id(InforBeans.get(i).getLegal_id());
			hqArrayBean.setCurrency_id(InforBeans.get(i).getCurrency_id());
			hqArrayBean.setChange(InforBeans.get(i).getChange());
			hqArrayBean.setVolume(InforBeans.get(i).getVolume());
			hqArrayBean.setLegal_name(InforBeans.get(i).getLegal_name());
			hqArrayBean.setNow_cny_price(InforBeans.get(i).getNow_cny_price());
			hqArrayBean.setNow_price(InforBeans.get(i).getNow_price());
			hqArrayBean.setCurrency_name(InforBeans.get(i).getCurrency_name());
			hqArrayBean.setThisid(InforBeans.get(i).getThisid());
			// Keys on currency name alone. Two pairs in one type with the same currency name but
			// different legal names become a single row holding the later one.
			beanMap.put(InforBeans.get(i).getCurrency_name(),hqArrayBean);
		}
		if (arrayBeans != null){
			arrayBeans.clear();
		}
		for (HQArrayBean bean:beanMap.values()){
			arrayBeans.add(bean);
		}
		adapter.notifyDataSetChanged();

		// This long-press listener replaces the watchlist one set in setmy_match.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				if (MyApplication.Authori.equals("")){
					startActivity(new Intent(getActivity(), LoginActivity.class));
					Toast.makeText(getActivity(),getString(R.string.login_please),0).show();
				}else {
					// Long-press offers "add to watchlist" only in market mode, for the shown row.
					if (pai.getVisibility() == View.VISIBLE){
						di=new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog_item);
						di.show();
						dia(arrayBeans.get(position).getThisid(), getString(R.string.hangqing_jiaru_zixuan));
					}
				}
				return true;
			}
		});

	}

	// 自选 弹窗
	public void dia(final int LGY, final String str) {
		// Expects di to have been created and shown by the caller; it swaps in a freshly inflated
		// layout and wires its two buttons. LGY is the row's thisid.
		View viewDia = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_item,null);
		di.setContentView(viewDia);

		TextView textView = (TextView) viewDia.findViewById(R.id.et_dialogContent);
		textView.setText(str);

		TextView loginNowTv = (TextView) viewDia.findViewById(R.id.queren);
		TextView loginLaterTv =(TextView) viewDia.findViewById(R.id.quxiao);

		loginNowTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The action is chosen by comparing the prompt text: exactly the delete string
				// deletes, and any other text adds. Callers must pass one of those two resource
				// strings.
				if (str.equals(getString(R.string.hangqing_zixuan_delete))){
					DeleShow(LGY);
				} else {
					AddShow(LGY);}
				di.dismiss();
			}
		});
		loginLaterTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				di.dismiss();
			}
		});
	}
	/**
	 * Hides the loading dialog so it does not stay up while the fragment is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		dialog.hideLoading();
	}

	/**
	 * Registers only if it is not already registered, because EventBus throws when the same
	 * subscriber registers twice.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		// Only in watchlist mode: reloads the watchlist when a token exists, and otherwise
		// switches back to area 1, type 0 in market mode. This repeats the branch in
		// onHiddenChanged.
		if (pai.getVisibility() == View.GONE) {
			if (arrayBeans != null){
				arrayBeans.clear();
			}
			adapter.notifyDataSetChanged();
			if ( Token.INSTANCE.getToken() != null) {
				getmy_match();
			} else {
				positionare = 1;
				list_view.setVisibility(View.VISIBLE);
				pai.setVisibility(View.VISIBLE);
				areaAdapter.setSelectedPosition(1);
				areaAdapter.notifyDataSetInvalidated();
				positiontype = 0;
				getStye(positionare);
				getInfor(positionare, positiontype);
				setSort();
			}
		}
	}

	/**
	 * Runs the same checks as onResume each time the fragment is shown again; hiding it does
	 * nothing.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			return;
		} else {
			if(!EventBus.getDefault().isRegistered(this)){
				EventBus.getDefault().register(this);
			}
			if (pai.getVisibility() == View.GONE) {
				if (arrayBeans != null){
					arrayBeans.clear();
				}
				adapter.notifyDataSetChanged();
				if ( Token.INSTANCE.getToken() !=null) {
					getmy_match();
				} else {
					positionare = 1;
					list_view.setVisibility(View.VISIBLE);
					pai.setVisibility(View.VISIBLE);
					areaAdapter.setSelectedPosition(1);
					areaAdapter.notifyDataSetInvalidated();
					positiontype = 0;
					getStye(positionare);
					getInfor(positionare, positiontype);
					setSort();
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_search:
				startActivity(new Intent(getActivity(), SousuoActivity.class));
				break;

			case R.id.ll_name:
				// All three header arrows are reset first, so only the tapped column shows an
				// arrow.
				defaultImg();
				// Each column cycles through three taps: the first sorts descending (top1 icon),
				// the second ascending (down icon), the third reloads the server order. Example:
				// after a name sort, tapping price starts fresh at JIAGESHANG, because order holds
				// a name state.
				if (order.equals("SHULIANGSHANG")){
					order = "SHULIANGXIA";
					name.setImageResource(R.mipmap.down);
				} else if (order.equals("SHULIANGXIA")){
					order = "PAIXUPING";
					name.setImageResource(R.mipmap.line1);
				}else {
					order = "SHULIANGSHANG";
					name.setImageResource(R.mipmap.top1);
				}
				setSort();
				break;

			case R.id.ll_price:
				defaultImg();
				if (order.equals("JIAGESHANG")){
					order = "JIAGEXIA";
					price.setImageResource(R.mipmap.down);
				} else if (order.equals("JIAGEXIA")){
					order = "PAIXUPING";
					price.setImageResource(R.mipmap.line1);
				}else {
					order = "JIAGESHANG";
					price.setImageResource(R.mipmap.top1);
				}
				setSort();
				break;

			case R.id.ll_limit:
				defaultImg();
				if (order.equals("BAIFENSHANG")){
					order = "BAIFENXIA";
					limit.setImageResource(R.mipmap.down);
				} else if (order.equals("BAIFENXIA")){
					order = "PAIXUPING";
					limit.setImageResource(R.mipmap.line1);
				}else {
					order = "BAIFENSHANG";
					limit.setImageResource(R.mipmap.top1);
				}
				setSort();
				break;
		}
	}

	/**
	 * Sorts arrayBeans in place by the current order and then refreshes the list.
	 */
	private void setSort(){
		switch (order){

			//                      名称 倒
			case "SHULIANGSHANG":
				// Descending by currency name: comparing arg1 to arg0 turns the natural string
				// order around.
				Collections.sort(arrayBeans, new Comparator<HQArrayBean>() {
					String bg1;
					String bg2;
					@Override public int compare(HQArrayBean arg0, HQArrayBean arg1) {
						bg1 = arg0.getCurrency_name();
						bg2 = arg1.getCurrency_name();
						return  bg2.compareTo(bg1);
					}
				});
				break;
			//                         名称 顺
			case "SHULIANGXIA":
				Collections.sort(arrayBeans, new Comparator<HQArrayBean>() {
					String bg1;
					String bg2;
					@Override public int compare(HQArrayBean arg0, HQArrayBean arg1) {
						bg1 = arg1.getCurrency_name();
						bg2 = arg0.getCurrency_name();
						return  bg2.compareTo(bg1);
					}
				});
				break;

			//                       价格 倒
			case "JIAGESHANG":
				Collections.sort(arrayBeans, new Comparator<HQArrayBean>() {
					BigDecimal bg1;
					BigDecimal bg2;
					@Override public int compare(HQArrayBean arg0, HQArrayBean arg1) {
						// Each price string must parse as a decimal, since new BigDecimal throws
						// NumberFormatException otherwise. The scale is ignored, so "1.0" and
						// "1.00" compare equal.
						bg1 = new BigDecimal(arg0.getNow_price());
						bg2 = new BigDecimal(arg1.getNow_price());
						// BigDecimal.compareTo returns only -1, 0 or 1, so this passes on its
						// sign. With arg1 first the result is descending, e.g. prices 2 and 5 give
						// the order 5, 2.
						if (bg2.compareTo(bg1) == 1){
							return 1;
						}else if (bg2.compareTo(bg1) == 0){
							return 0;
						}else {
							return -1;
						}
					}
				});
				break;
			//                       价格 顺
			case "JIAGEXIA":
				Collections.sort(arrayBeans, new Comparator<HQArrayBean>() {
					BigDecimal bg1;
					BigDecimal bg2;
					@Override public int compare(HQArrayBean arg0, HQArrayBean arg1) {
						bg1 = new BigDecimal(arg1.getNow_price());
						bg2 = new BigDecimal(arg0.getNow_price());
						if (bg2.compareTo(bg1) == 1){
							return 1;
						}else if (bg2.compareTo(bg1) == 0){
							return 0;
						}else {
							return -1;
						}
					}
				});
				break;


			//                      幅度 倒
			case "BAIFENSHANG":
				Collections.sort(arrayBeans, new Comparator<HQArrayBean>() {
					BigDecimal bg1;
					BigDecimal bg2;
					@Override public int compare(HQArrayBean arg0, HQArrayBean arg1) {
						bg1 = new BigDecimal(arg0.getChange());
						bg2 = new BigDecimal(arg1.getChange());
						if (bg2.compareTo(bg1) == 1){
							return 1;
						}else if (bg2.compareTo(bg1) == 0){
							return 0;
						}else {
							return -1;
						}
					}
				});
				break;
			//                     幅度 顺
			case "BAIFENXIA":
				Collections.sort(arrayBeans, new Comparator<HQArrayBean>() {
					BigDecimal bg1;
					BigDecimal bg2;
					@Override public int compare(HQArrayBean arg0, HQArrayBean arg1) {
						bg1 = new BigDecimal(arg1.getChange());
						bg2 = new BigDecimal(arg0.getChange());
						if (bg2.compareTo(bg1) == 1){
							return 1;
						}else if (bg2.compareTo(bg1) == 0){
							return 0;
						}else {
							return -1;
						}
					}
				});
				break;

			//                            排序屏
			case "PAIXUPING":
				// The third tap reloads from the server instead of sorting, and resets order to
				// "order" so the next tap on any header starts from the descending state.
				getArea();
				order = "order";
				break;

		}
		// Posted to the list's queue so the refresh runs after the current handler or listener has
		// returned.
		listView.post(new Runnable() {
			@Override
			public void run() {
			adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Puts the neutral arrow back on all three sort headers.
	 */
	private void defaultImg(){
		name.setImageResource(R.mipmap.icon_arrow_def);
		price.setImageResource(R.mipmap.icon_arrow_def);
		limit.setImageResource(R.mipmap.icon_arrow_def);

	}

	/**
	 * Requests the eight chart intervals for the pair before the chart screen opens.
	 */
	private void KShow(int  Currency, int Legal) {
		UserBean.KLineShow5(getActivity(), Currency, Legal);
		UserBean.KLineShow15(getActivity(), Currency, Legal);
		UserBean.KLineShow0(getActivity(), Currency, Legal);
		UserBean.KLineShow30(getActivity(), Currency, Legal);
		UserBean.KLineShow1h(getActivity(), Currency, Legal);
		UserBean.KLineShow1d(getActivity(), Currency, Legal);
		UserBean.KLineShow1w(getActivity(), Currency, Legal);
		UserBean.KLineShow1m(getActivity(), Currency, Legal);
	}

	//  自选添加
	private void AddShow(final int match_id ) {
		// Shows the loading dialog and asks the server to add the pair with id match_id to the
		// watchlist; the reply's message is shown as a toast.
		dialog.showLoading();
		Call<com.alibaba.fastjson.JSONObject> call = GetDataFromServer.getInstance(getActivity()).getService().getuser_add (match_id );
		call.enqueue(new Callback<com.alibaba.fastjson.JSONObject> () {
			@Override public void onResponse(Call<com.alibaba.fastjson.JSONObject > call, Response<com.alibaba.fastjson.JSONObject > response) {
				dialog.hideLoading();
				// The dialog is hidden before the isAdded check, so it closes even when the
				// fragment has left its activity.
				if (!isAdded() || response.body() == null) return;
				ToastUtil.toastForShort(getActivity(), response.body().getString("message"));
			}
			@Override public void onFailure(Call<com.alibaba.fastjson.JSONObject > call, Throwable t) {
				dialog.hideLoading();
				if (!isAdded()) return;
				ToastUtil.toastForShort(getActivity(),getString(R.string.net_time_out));
			}
		});
	}

	//  自选删除
	private void DeleShow(final int match_id ) {
		// Removes the watchlist entry with id match_id and then reloads the watchlist.
		dialog.showLoading();
		Call<com.alibaba.fastjson.JSONObject> call = GetDataFromServer.getInstance(getActivity()).getService().getuser_delete(match_id );
		call.enqueue(new Callback<com.alibaba.fastjson.JSONObject> () {
			@Override public void onResponse(Call<com.alibaba.fastjson.JSONObject > call, Response<com.alibaba.fastjson.JSONObject > response) {
				dialog.hideLoading();
				if (!isAdded() || response.body() == null) return;
				ToastUtil.toastForShort(getActivity(), response.body().getString("message"));
				// Sets the area index to the watchlist so a later pull to refresh reloads the
				// watchlist and not all areas.
				positionare =0;
				getmy_match();// 刷新页面
			}
			@Override public void onFailure(Call<com.alibaba.fastjson.JSONObject > call, Throwable t) {
				dialog.hideLoading();
				if (!isAdded()) return;
				ToastUtil.toastForShort(getActivity(),getString(R.string.net_time_out));
			}
		});
	}

	/**
	 * Clearing sticky events affects the whole default bus, not only this subscriber;
	 * unregistering lets the next onCreateView register again.
	 */
	@Override public void onDestroyView() {
		super.onDestroyView();
		/*清除所有黏性接收事件*/
		EventBus.getDefault().removeAllStickyEvents();
		/*解除注册*/
		EventBus.getDefault().unregister(this);
	}
}
