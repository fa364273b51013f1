/*
 * Drives the MyDianPuInfoActivity screen. It reads the record id and minlegal from the launching
 * intent, then asks MyDianPuInfoModel for the dianpu details and a paged jiaoyi list, and feeds
 * the results into the activity and a MyDianpuJiaoYiListAdapter. Each request passes this
 * presenter as its listener, so the model answers through the matching Next, Error and Completed
 * methods below. The list filters way, status and pageNumber are public fields kept between calls,
 * as are listData and listTotal. A payment-method dialog builds cashierType, which
 * loadJiaoyiFabuData sends with a new posting, and onDestroyView cancels any request handles still
 * held.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.example.BOEX.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.meililian.Bean.BusinessBean;
import com.fendeza.meililian.Bean.ResetBean;
import com.fendeza.mvp.model.MyDianPuInfoModel;
import com.fendeza.mvp.model.bean.MyDianpuJiaoyiListResult;
import com.fendeza.mvp.model.network.NetWorksSubscriber;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyDianPuInfoActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderListActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.adapter.MyDianpuJiaoYiListAdapter;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements all five model listener interfaces, so one instance receives the callbacks of every
 * request it starts.
 */
public class MyDianPuInfoPresenter extends Presenter<MyDianPuInfoActivity> implements MyDianPuInfoModel.OnLoadDianpuInfoListener, MyDianPuInfoModel.OnLoadJiaoyiListListener, MyDianPuInfoModel.OnLoadJiaoyiFaBuListener, MyDianPuInfoModel.OnLoadJiaoyiYichangListener, MyDianPuInfoModel.OnLoadJiaoyiChehuiListener {

    private MyDianPuInfoModel myDianPuInfoModel;
    /**
     * Taken from the "thisId" intent extra and passed unchanged to both the info and the list
     * request; it stays null if the activity was started without extras.
     */
    private String dianPuId;
    /**
     * Holds the last record parsed with type "ok" and is null until then; the list code reads its
     * money_short when it creates or refreshes the adapter.
     */
    public BusinessBean.MessageBean dianPuInfo;

    /**
     * Built on the first non-empty list page in onJiaoyiListNext, so it is null before that.
     */
    public MyDianpuJiaoYiListAdapter adapter;

    /**
     * List filter sent with every list request, together with status and pageNumber.
     */
    public String way = "sell";
    /**
     * Direction sent with a new posting by loadJiaoyiFabuData; it is kept apart from the list
     * filter way.
     */
    public String fabuWay = "sell";
    public int status = 1;
    public int pageNumber = 0;
    public boolean isUploading = false;
    /**
     * Starts true and is cleared when a list request errors or completes.
     */
    public boolean isLoadingData = true;
    /**
     * Count reported by the server with the last non-empty page; onJiaoyiListCompleted compares it
     * with listData.size() to decide whether more pages exist.
     */
    public int listTotal = 0;
    public String currency_name = "";
    /**
     * Sent as the currency of a new posting; it is empty until something sets it.
     */
    public String currency_id = "";
    public String minlegal;

    /**
     * Maps each ticked payment label to its 1-based index in the dialog, so the first item maps to
     * 1 and the third to 3.
     */
    public Map<String, Integer> zhifuType = new HashMap<>();
    /**
     * Comma-joined labels of the confirmed payment methods, written into the activity's xuanzhe
     * view.
     */
    public StringBuffer viewValue = new StringBuffer();
    /**
     * Bracketed, comma-joined codes of the confirmed methods, such as "[1,3]" for the first and
     * third items; it stays empty when nothing was chosen.
     */
    public StringBuffer cashierType = new StringBuffer();

    /**
     * Rows handed to the adapter when it is built; the callbacks clear, append and remove entries
     * here and then call notifyDataSetChanged.
     */
    public List<MyDianpuJiaoyiListResult.JiaoyiMessage.DataBean> listData = new ArrayList<>();

    /**
     * Handles returned by the model, kept so that onDestroyView can unsubscribe them.
     */
    private NetWorksSubscriber dianpuInfoSubscriber;
    private NetWorksSubscriber jiaoyiListSubscriber;
    private NetWorksSubscriber jiaoyiFabuSubscriber;
    private NetWorksSubscriber jiaoyiYichangSubscriber;
    private NetWorksSubscriber jiaoyiChehuiSubscriber;

    @Override
    protected void onCreateView(MyDianPuInfoActivity view) {
        super.onCreateView(view);
        // init reads getView(), so it runs after super.onCreateView.
        init();
    }

    private void init() {
        Bundle bundle = getView().getIntent().getExtras();
        // Without extras, dianPuId and minlegal stay null.
        if (bundle != null) {
            dianPuId = bundle.getString("thisId");
            minlegal = bundle.getString("minlegal");
        }
        // Every load method uses this model, so none of them may be called before onCreateView.
        myDianPuInfoModel = new MyDianPuInfoModel();
    }

    public void loadDianpuListData() {
        // The reply arrives in onDianpuInfoNext.
        dianpuInfoSubscriber = myDianPuInfoModel.loadDianpuInfoData(getView(), dianPuId, this);
    }

    @Override
    public void onDianpuInfoError(Throwable e) {

    }

    @Override
    public void onDianpuInfoNext(JsonObject jsonObject) {
        // A null body, a blank type, a type other than "ok" and a missing message all end in the
        // same timeout toast.
        if (jsonObject != null) {
            try {
                BusinessBean jiaoyiListBean = new Gson().fromJson(jsonObject.toString(), BusinessBean.class);
                if (!TextUtils.isEmpty(jiaoyiListBean.getType())) {
                    if (jiaoyiListBean.getType().equals("ok")) {
                        if (jiaoyiListBean.getMessage() != null) {
                            dianPuInfo = jiaoyiListBean.getMessage();
                            // If a list page arrived first, the adapter already exists and gets
                            // money_short here; otherwise it picks the value up when it is
                            // created.
                            if (adapter != null && !TextUtils.isEmpty(dianPuInfo.getMoney_short())) {
                                adapter.setMoneyShort(dianPuInfo.getMoney_short());
                            }
                            // Tells the activity to render the fields now stored in dianPuInfo.
                            getView().setDianPuInfo();
                        } else {
                            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                        }
                    } else {
                        ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                    }
                } else {
                    ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                }
            } catch (Exception e) {
                // Parsing as BusinessBean threw, so the body is read again as ZhuCeBean to show
                // the server's message. Type "999" shows nothing, and a failure of this second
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
        }
    }

    @Override
    public void onDianpuInfoCompleted() {

    }

    public void loadJiaoyiListData() {
        // Requests page pageNumber of the entries that match way and status; the result comes back
        // through onJiaoyiListNext, followed by onJiaoyiListCompleted or onJiaoyiListError.
        jiaoyiListSubscriber = myDianPuInfoModel.loadJiaoyiListData(getView(), dianPuId, way, status, pageNumber, this);
    }

    @Override
    public void onJiaoyiListError(Throwable e) {
        isLoadingData = false;
        getView().refreshComplete();
        if (adapter != null) {
            // Sets the footer to status 2, the same value onJiaoyiListCompleted uses when no rows
            // remain.
            adapter.changeMoreStatus(2);
        }
    }

    @Override
    public void onJiaoyiListCompleted() {
        getView().refreshComplete();
        isLoadingData = false;
        if (adapter != null) {
            // Example: with listTotal 25, 20 loaded rows give status 0 and 25 or more rows give 2.
            // An empty reply leaves listTotal unchanged, so the old count still decides.
            if (listData != null && listData.size() >= listTotal) {
                adapter.changeMoreStatus(2);
            } else if (listData != null && listData.size() < listTotal) {
                adapter.changeMoreStatus(0);
            }
        }
    }

    @Override
    public void onJiaoyiListNext(JsonObject jsonObject) {
        if (jsonObject != null) {
            try {
                MyDianpuJiaoyiListResult jiaoyiListBean = new Gson().fromJson(jsonObject.toString(), MyDianpuJiaoyiListResult.class);
                if (!TextUtils.isEmpty(jiaoyiListBean.getType())) {
                    if (jiaoyiListBean.getType().equals("ok")) {
                        // Only a non-empty page changes pageNumber, listTotal and listData.
                        if (jiaoyiListBean.getMessage() != null && jiaoyiListBean.getMessage().getData() != null && jiaoyiListBean.getMessage().getData().size() > 0) {
                            // Page 0 marks a fresh load, so the older rows are dropped before the
                            // new ones are appended.
                            if (pageNumber == 0) {
                                listData.clear();
                            }
                            // Counts the pages received; after the first page it is 1, so the next
                            // loadJiaoyiListData asks for the following page.
                            pageNumber++;
                            listTotal = jiaoyiListBean.getMessage().getCount();
                            listData.addAll(jiaoyiListBean.getMessage().getData());
                            if (adapter == null) {
                                // Built once on the first non-empty page; later pages only notify
                                // it.
                                adapter = new MyDianpuJiaoYiListAdapter(getView(), listData);
                                if (dianPuInfo != null && !TextUtils.isEmpty(dianPuInfo.getMoney_short())) {
                                    adapter.setMoneyShort(dianPuInfo.getMoney_short());
                                }
                                // The row handlers look up listData.get(position) when clicked, so
                                // they act on whatever row sits at that position at that moment.
                                adapter.setOnItemClickLitener(new MyDianpuJiaoYiListAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onYiChangClick(int position) {
                                        // Shows the loading view; the matching yichang callbacks
                                        // hide it again with loadViewGone.
                                        getView().loadingData();
                                        loadJiaoyiYichangData(listData.get(position).getThisid(), position);
                                    }

                                    @Override
                                    public void onCheHuiClick(int position) {
                                        getView().loadingData();
                                        loadJiaoyiChehuiData(listData.get(position).getThisid(), position);
                                    }

                                    @Override
                                    public void onChaKanOrderClick(int position) {
                                        // Opens MyOrderListActivity with the row's thisid under
                                        // "ids".
                                        Intent intent = new Intent(getView(), MyOrderListActivity.class);
                                        intent.putExtra("ids", listData.get(position).getThisid());
                                        getView().startActivity(intent);
                                    }
                                });
                                // Asks the activity to attach the newly built adapter before it is
                                // notified.
                                getView().setRecyclerViewAdapter();
                                adapter.notifyDataSetChanged();
                            } else {
                                if (dianPuInfo != null && !TextUtils.isEmpty(dianPuInfo.getMoney_short())) {
                                    adapter.setMoneyShort(dianPuInfo.getMoney_short());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else if (listData != null && listData.size() > 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first result with no stored rows shows the no-data view; if
                            // message or data is null, this line throws and the catch block below
                            // handles it.
                            if (listData.size() == 0 && jiaoyiListBean.getMessage().getData().size() == 0) {
                                getView().loadNoData();
                            }
                        }
                    } else {
                        // A type other than "ok" shows a toast and the reload image and leaves the
                        // list unchanged.
                        ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                        getView().showReloadImg();
                    }
                } else {
                    ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                    getView().showReloadImg();
                }
            } catch (Exception e) {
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

    public void loadJiaoyiFabuData(String money_u, String money_legal, String msg) {
        // Sends currency_id, fabuWay and the cashierType text. Opening the payment dialog resets
        // cashierType, so if the dialog was opened but not confirmed, an empty string is sent.
        jiaoyiFabuSubscriber = myDianPuInfoModel.loadJiaoyiFaBuData(getView(), currency_id, money_u, money_legal, msg, fabuWay, cashierType.toString(), this);
    }

    @Override
    public void onJiaoyiFaBuError(Throwable e) {
        // Error and completion both hide the loading view, so it goes away whichever of them ends
        // the request.
        getView().loadViewGone();
    }

    @Override
    public void onJiaoyiFaBuCompleted() {
        getView().loadViewGone();
    }

    @Override
    public void onJiaoyiFaBuNext(ResetBean resetBean) {
        // The loading view is hidden on every reply, before the type is checked.
        getView().loadViewGone();
        if (resetBean != null) {
            switch (resetBean.getType()) {
                case "ok":
                    // On "ok" the server message is shown, or the fabu_succeed string when that
                    // message is empty, and then the activity is told the post succeeded.
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    } else {
                        ToastUtil.toastForShort(getView(), getView().getResources().getString(R.string.fabu_succeed));
                    }
                    getView().setFabuSucceed();
                    break;
                case "999":
                    break;
                default:
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    }
                    break;
            }
        } else {
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
            getView().showReloadImg();
        }
    }

    public void loadJiaoyiYichangData(int jiaoyiId, int position) {
        // position passes through the model and comes back with the reply, so the success handler
        // knows which row to drop.
        jiaoyiYichangSubscriber = myDianPuInfoModel.loadJiaoyiYichangData(getView(), jiaoyiId, position, this);
    }

    @Override
    public void onJiaoyiYichangError(Throwable e) {
        getView().loadViewGone();
    }

    @Override
    public void onJiaoyiYichangCompleted() {
        getView().loadViewGone();
    }

    @Override
    public void onJiaoyiYichangNext(ResetBean resetBean, int position) {
        getView().loadViewGone();
        if (resetBean != null) {
            switch (resetBean.getType()) {
                case "ok":
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    }
                    getView().setFabuSucceed();
                    // The row removed is the one at the position captured when the button was
                    // clicked.
                    listData.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
                case "999":
                    break;
                default:
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    }
                    break;
            }
        } else {
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
            getView().showReloadImg();
        }
    }

    public void loadJiaoyiChehuiData(int jiaoyiId, int position) {
        // Same flow as loadJiaoyiYichangData, but it goes through the chehui request.
        jiaoyiChehuiSubscriber = myDianPuInfoModel.loadJiaoyiChehuiData(getView(), jiaoyiId, position, this);
    }

    @Override
    public void onJiaoyiChehuiError(Throwable e) {
        getView().loadViewGone();
    }

    @Override
    public void onJiaoyiChehuiCompleted() {
        getView().loadViewGone();
    }

    @Override
    public void onJiaoyiChehuiNext(ResetBean resetBean, int position) {
        getView().loadViewGone();
        if (resetBean != null) {
            switch (resetBean.getType()) {
                case "ok":
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    }
                    // Handled like the yichang reply: a toast, then setFabuSucceed, then the row
                    // at position is removed from the list.
                    getView().setFabuSucceed();
                    listData.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
                case "999":
                    break;
                default:
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    }
                    break;
            }
        } else {
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
            getView().showReloadImg();
        }
    }

    // 选择支付方式
    public void showMultiChoiceDialog() {
        // The stored code is the item index plus 1: the first label gets 1, the second 2 and the
        // third 3.
        final String[] items = {getView().getString(R.string.zfb), getView().getString(R.string.wx01), getView().getString(R.string.yhk)}; //创建item
        // Every item starts unchecked, so earlier selections are not restored.
        boolean[] flag = {false, false, false, false};
        // The previous choice is wiped as soon as the dialog opens, even if the dialog is then
        // cancelled.
        zhifuType.clear();
        viewValue = new StringBuffer();
        cashierType = new StringBuffer();
        // Casts the view to reach its mActivity field, which is the base context for the themed
        // dialog.
        AlertDialog alertDialog2 = new AlertDialog.Builder(new ContextThemeWrapper(((MyDianPuInfoActivity) getView()).mActivity, R.style.AlertDialogCustom))
                .setTitle(getView().getString(R.string.qxzzffs))
                .setMultiChoiceItems(items, flag, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The checks keep duplicate labels out of the map and make unchecking a
                        // label that is not in the map do nothing.
                        boolean containsKey = zhifuType.containsKey(items[which]);
                        if (isChecked) {
                            if (!containsKey) {
                                zhifuType.put(items[which], which + 1);
                            }
                        } else {
                            if (containsKey) {
                                zhifuType.remove(items[which]);
                            }
                        }
                    }
                })
                .setPositiveButton(getView().getString(R.string.qd), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Entries come in HashMap order rather than tick order; both buffers are
                        // built in that same order, so labels and codes stay aligned.
                        for (Map.Entry<String, Integer> entry : zhifuType.entrySet()) {
                            String mapKey = entry.getKey();
                            int mapValue = entry.getValue();
                            // The length of viewValue picks the separator for both buffers: the
                            // first entry gets no comma, and cashierType starts with "[" instead.
                            if (viewValue.toString().length() > 0) {
                                viewValue.append("," + mapKey);
                                cashierType.append("," + mapValue);
                            } else {
                                viewValue.append(mapKey);
                                cashierType.append("[" + mapValue);
                            }
                        }
                        // The bracket is closed only if something was chosen: ticking the first
                        // and third items gives "[1,3]", and ticking nothing leaves the buffer
                        // empty.
                        if (cashierType.toString().length() > 0) {
                            cashierType.append("]");
                        }
                        ((MyDianPuInfoActivity) getView()).xuanzhe.setText(viewValue);
                    }
                })
                .create();
        alertDialog2.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Cancels each request still held and nulls its handle, so running this block again does
        // nothing.
        if (dianpuInfoSubscriber != null) {
            dianpuInfoSubscriber.unSubscribe();
            dianpuInfoSubscriber = null;
        }
        if (jiaoyiListSubscriber != null) {
            jiaoyiListSubscriber.unSubscribe();
            jiaoyiListSubscriber = null;
        }
        if (jiaoyiFabuSubscriber != null) {
            jiaoyiFabuSubscriber.unSubscribe();
            jiaoyiFabuSubscriber = null;
        }
        if (jiaoyiYichangSubscriber != null) {
            jiaoyiYichangSubscriber.unSubscribe();
            jiaoyiYichangSubscriber = null;
        }
        if (jiaoyiChehuiSubscriber != null) {
            jiaoyiChehuiSubscriber.unSubscribe();
            jiaoyiChehuiSubscriber = null;
        }
    }
}
