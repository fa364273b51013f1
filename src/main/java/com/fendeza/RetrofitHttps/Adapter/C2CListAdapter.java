/*
 * Binds a list of fiat-trade listings to rows and drives the buy or sell flow that starts from a
 * row's button. A click fetches the listing detail in GouMaioutShow, stores it in detailBean and
 * builds a bottom dialog. In that dialog the user enters an amount as money or as a quantity,
 * LeiXing records which, and a TextWatcher shows the matching value. The next button checks the
 * review status (ZhongXinShow, then WoDeShow when the user is not verified), asks the server to
 * validate the trade (GouMaioutShow1) and then places the order (YinSiShow), which opens the order
 * screen. Each step runs only from the previous step's asynchronous callback. The dialog views,
 * detailBean, LeiXing, point and MM are fields shared by all rows, so only the dialog opened last
 * is tracked.
 */
package com.fendeza.RetrofitHttps.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.fendeza.RetrofitHttps.Beans.GeRenZhongXinBean;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Activity.E_ShouKuanFangShi;
import com.fendeza.meililian.Activity.FaBiMiMaActivity;
import com.fendeza.meililian.Activity.ShenFen_Activity2;
import com.fendeza.meililian.Bean.FaBiJiaoYiBean;
import com.fendeza.meililian.Bean.FaBiJiaoYiSureBean;
import com.fendeza.meililian.Bean.FabiButtonDetailBean;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyDianPuListActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderInfoYonghuActivity;
import com.fendeza.mvp.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over the list passed to the constructor; the reference is stored as is, so changes the
 * caller makes to that list show up on the next getView.
 */
public class C2CListAdapter extends BaseAdapter {

    private Context context;
    private List<FaBiJiaoYiBean.MessageBean.DataBean> list;
    /**
     * Views of the dialog built last; showDialog1 reassigns every one of them, and the TextWatcher
     * and click listeners read these fields rather than local copies.
     */
    private TextView names, title, title1, danjia, xiane, jiaoyi, shuliang, nums, all_tv, next;
    private TextView jiaoyi_num;
    private EditText dilag_num;
    private View va, va1;
    /**
     * Either "money" or "number". It picks the TextWatcher branch and the all_tv behaviour, and it
     * is sent as the second argument to both getMaiout1 and getLegalOrder.
     */
    private String LeiXing = "money";
    private String Pris, Nums;
    private double Tota = 0;
    /**
     * Label for all_tv. The constructor sets it to c3, then getView overwrites it with c4 for buy
     * rows and c3 for any other row, so it follows the row bound last.
     */
    private String MM = "";
    /**
     * A new instance is created by each showDialog1; YinSiShow cancels it after an ok order reply.
     */
    private Dialog bottomDialog;
    /**
     * Set only by GouMaioutShow on an ok reply; showDialog1, the TextWatcher and the dialog
     * listeners all read it.
     */
    private FabiButtonDetailBean detailBean;
    /**
     * Index of the row whose button was clicked last; the dialog's next button uses it to read
     * that row's thisid.
     */
    private int point;

    public C2CListAdapter(Context context, List<FaBiJiaoYiBean.MessageBean.DataBean> list) {
        this.context = context;
        this.list = list;
        this.MM = context.getString(R.string.c3);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        // Row views are looked up only when a row is inflated; recycled rows get them back from
        // the tag.
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.c2clist_item, null);
            hodler.titl = convertView.findViewById(R.id.titl);
            hodler.times = convertView.findViewById(R.id.times);
            hodler.name = convertView.findViewById(R.id.name);
            hodler.edu = convertView.findViewById(R.id.edu);
            hodler.name1 = convertView.findViewById(R.id.name1);
            hodler.numm = convertView.findViewById(R.id.numm);
            hodler.danjia = convertView.findViewById(R.id.danjia);

            hodler.bt = convertView.findViewById(R.id.bt);

            hodler.zhifubao = convertView.findViewById(R.id.zhifubao);
            hodler.weixin = convertView.findViewById(R.id.weixin);
            hodler.bankCard = convertView.findViewById(R.id.bank_card);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        FaBiJiaoYiBean.MessageBean.DataBean dataBean = list.get(postion);
        // Text is only written when the name is present. A one-character name sets name but leaves
        // name1 with whatever text the recycled row had.
        if (!TextUtils.isEmpty(dataBean.getMerchant_name())) {
            if (dataBean.getMerchant_name().length() > 1) {
                hodler.name1.setText(dataBean.getMerchant_name().substring(0, 1));
            }
            hodler.name.setText(dataBean.getMerchant_name());
        }
        // The exact value buy gets the c2 label and MM c4; any other way, sell included, gets c1
        // and MM c3.
        switch (dataBean.getWay()) {
            case "buy":
                hodler.bt.setText(context.getResources().getString(R.string.c2));
                MM = context.getResources().getString(R.string.c4);
                break;
            default:
                hodler.bt.setText(context.getResources().getString(R.string.c1));
                MM = context.getResources().getString(R.string.c3);
                break;
        }

        if (!TextUtils.isEmpty(dataBean.getNumber()) && !TextUtils.isEmpty(dataBean.getCurrency_name())) {
            hodler.numm.setText(context.getResources().getString(R.string.sl) + "　" + dataBean.getNumber() + " 　" + dataBean.getCurrency_name());
        } else {
            hodler.numm.setText("--");
        }

        // The limit is min_number×price to number×price, each passed 4 as the scale. For example
        // min_number 10, number 500 and price 7 show 70 to 3500, followed by money_short with no
        // space.
        if (!TextUtils.isEmpty(dataBean.getMin_number()) && !TextUtils.isEmpty(dataBean.getNumber()) && !TextUtils.isEmpty(dataBean.getPrice())) {
            hodler.edu.setText(context.getResources().getString(R.string.xe) + " " + BigDecimalUtils.mul(dataBean.getMin_number(), dataBean.getPrice(), 4) + "-" + BigDecimalUtils.mul(dataBean.getNumber(), dataBean.getPrice(), 4) + dataBean.getMoney_short());
        } else {
            hodler.edu.setText("--");
        }

        if (!TextUtils.isEmpty(dataBean.getPrice())) {
            hodler.danjia.setText(dataBean.getMoney_short() + "  " + dataBean.getPrice());
        }

        if (!TextUtils.isEmpty(dataBean.getCreate_time())) {
            hodler.times.setText(dataBean.getCreate_time());
        }

        // A null or empty cashier list hides all three payment icons.
        if (dataBean.getUser_cashier() == null || dataBean.getUser_cashier().isEmpty()) {
            hodler.zhifubao.setVisibility(View.GONE);
            hodler.weixin.setVisibility(View.GONE);
            hodler.bankCard.setVisibility(View.GONE);
        } else {
            // The cashier list is serialised with Gson and searched as plain text for each
            // localised payment name. Each icon is decided on its own, so any mix of the three can
            // show.
            String jsonPayment = new Gson().toJson(dataBean.getUser_cashier());
            if (jsonPayment.contains(context.getString(R.string.zfb))) {
                hodler.zhifubao.setVisibility(View.VISIBLE);
            } else {
                hodler.zhifubao.setVisibility(View.GONE);
            }
            if (jsonPayment.contains(context.getString(R.string.wx01))) {
                hodler.weixin.setVisibility(View.VISIBLE);
            } else {
                hodler.weixin.setVisibility(View.GONE);
            }
            if (jsonPayment.contains(context.getString(R.string.yhk))) {
                hodler.bankCard.setVisibility(View.VISIBLE);
            } else {
                hodler.bankCard.setVisibility(View.GONE);
            }
        }

        if (!StringUtil.isBlank(dataBean.getTotal_number())) {
            Tota = Double.valueOf(dataBean.getTotal_number());
        }

        //商家ID与本条ID相同时按钮进入店铺列表, 否则打开交易弹窗
        if(dataBean.getMerchant_user_id() == dataBean.getThisid()){
            // The merchant's own listing: the label becomes jrdp and a click opens the shop list.
            // throttleFirst lets one click through, then drops clicks for the next 3000 ms.
            hodler.bt.setText(context.getResources().getString(R.string.jrdp));
            RxView.clicks(hodler.bt)
                    .throttleFirst(3000, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        context.startActivity(new Intent(context, MyDianPuListActivity.class));
                    });
        } else {
            // For any other listing a click stores the row index and fetches that listing's
            // detail. The dialog only opens once that reply arrives.
            RxView.clicks(hodler.bt)
                    .throttleFirst(3000, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        // The index is the position captured when this row was bound, copied to
                        // the shared field at click time.
                        point = postion;
                        GouMaioutShow(list.get(point).getThisid());
                    });
        }
        return convertView;
    }

    /**
     * Builds and shows the trade dialog from detailBean. When detailBean or its message is null,
     * nothing is shown and no listeners are attached.
     */
    private void showDialog1() {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        // Each new dialog opens on the money tab, so LeiXing starts as money too.
        LeiXing = "money";
        View contentView = LayoutInflater.from(context).inflate(R.layout.b_button, null);

        TextView quxiao = contentView.findViewById(R.id.quxiao);
        names = contentView.findViewById(R.id.names);
        names.setText(UserBean.C2CMM);
        title = contentView.findViewById(skin.support.R.id.title);
        title1 = contentView.findViewById(R.id.title1);
        danjia = contentView.findViewById(R.id.danjia);
        xiane = contentView.findViewById(R.id.xiane);
        jiaoyi = contentView.findViewById(R.id.jiaoyi);
        shuliang = contentView.findViewById(R.id.shuliang);
        nums = contentView.findViewById(R.id.nums);
        all_tv = contentView.findViewById(R.id.all_tv);
        next = contentView.findViewById(R.id.next);
        va = contentView.findViewById(R.id.va);
        va1 = contentView.findViewById(R.id.va1);
        jiaoyi_num = contentView.findViewById(R.id.jiaoyi_num);
        dilag_num = contentView.findViewById(R.id.dilag_num);
        // Added after every dialog view is found, because afterTextChanged writes to nums and
        // jiaoyi_num.
        dilag_num.addTextChangedListener(textWatcher);

        if (detailBean != null && detailBean.getMessage() != null) {
            if (!TextUtils.isEmpty(detailBean.getMessage().getCurrency_name())) {
                title.setText(detailBean.getMessage().getCurrency_name());
            }
            if (!TextUtils.isEmpty(detailBean.getMessage().getMoney_short())) {
                title1.setText(detailBean.getMessage().getMoney_short());
                all_tv.setText(MM + "  " + detailBean.getMessage().getMoney_short());
            }
            dilag_num.setHint(context.getResources().getString(R.string.c11));
            if (!TextUtils.isEmpty(detailBean.getMessage().getPrice()) && !TextUtils.isEmpty(detailBean.getMessage().getMoney_short())) {
                danjia.setText(detailBean.getMessage().getPrice() + "  " + detailBean.getMessage().getMoney_short());
            } else if (!TextUtils.isEmpty(detailBean.getMessage().getPrice())) {
                danjia.setText(detailBean.getMessage().getPrice());
            }

            // The limit line is shown only when min, max and money_short are all present;
            // otherwise xiane keeps its layout text.
            if (detailBean.getMessage().getLimitation() != null && !TextUtils.isEmpty(detailBean.getMessage().getLimitation().getMin()) &&
                    !TextUtils.isEmpty(detailBean.getMessage().getLimitation().getMax()) && !TextUtils.isEmpty(detailBean.getMessage().getMoney_short())) {
                xiane.setText(context.getResources().getString(R.string.xe) + "  " + detailBean.getMessage().getLimitation().getMin() + "～" + detailBean.getMessage().getLimitation().getMax() + "  " + detailBean.getMessage().getMoney_short());
            }
            all_tv.setText(MM);
            bottomDialog.setContentView(contentView);
            // Read after setContentView, which attaches the view and gives it layout params. The
            // width is then widened to the full screen width.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.setCanceledOnTouchOutside(true);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            bottomDialog.show();


            // Blank or whitespace-only input shows a toast. Otherwise the chain starts with the
            // review-status check, using the thisid of the row at point.
            RxView.clicks(next)
                    .throttleFirst(3000, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        if (dilag_num.getText().toString().trim().length() > 0) {
                            ZhongXinShow(list.get(point).getThisid() + "");
                        } else {
                            Toast.makeText(context, context.getString(R.string.c2c_shuju_no_empty), Toast.LENGTH_SHORT).show();
                        }
                    });

            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.cancel();
                }
            });


            // In money mode the input is filled with the maximum amount as is. In number mode it
            // is filled with max ÷ price to 5 places, rounded half up. Either way, setText runs
            // the TextWatcher, so nums and jiaoyi_num update.
            all_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LeiXing.equals("money")) {
                        dilag_num.setText(detailBean.getMessage().getLimitation().getMax());
                    } else {
                        BigDecimal b1 = new BigDecimal(0);
                        BigDecimal b2 = new BigDecimal(0);

                        if (StringUtil.isBlank(detailBean.getMessage().getLimitation().getMax())) {
                            b1 = new BigDecimal(0);
                        } else {
                            b1 = new BigDecimal(detailBean.getMessage().getLimitation().getMax());
                        }
                        if (StringUtil.isBlank(detailBean.getMessage().getPrice())) {
                            b2 = new BigDecimal(0);
                        } else {
                            b2 = new BigDecimal(detailBean.getMessage().getPrice());
                        }
                        // Example: max 1000 and price 7 give 142.857142…, kept as 142.85714.
                        BigDecimal b3 = b1.divide(b2, 5, BigDecimal.ROUND_HALF_UP);
                        dilag_num.setText(b3 + "");
                    }
                }
            });

            // Money tab. setText("") runs the TextWatcher first, which writes "0" to nums; the
            // setText("--") below then replaces it, so nums shows "--" and jiaoyi_num shows the
            // zero quantity when a price exists.
            jiaoyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dilag_num.setText("");
                    dilag_num.setHint(context.getResources().getString(R.string.c11));
                    title1.setVisibility(View.VISIBLE);
                    title1.setText(detailBean.getMessage().getMoney_short());
                    LeiXing = "money";
                    nums.setText("--");
                    jiaoyi.setTextColor(context.getResources().getColor(R.color.blue));
                    va.setBackgroundResource(R.color.blue);

                    shuliang.setTextColor(context.getResources().getColor(R.color.black));
                    va1.setBackgroundResource(R.color.transparent);

                }
            });

            // Quantity tab. The input is cleared while LeiXing still holds the old value, but
            // empty input takes the same branch in both modes, so the order does not matter.
            shuliang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dilag_num.setText("");
                    dilag_num.setHint(context.getResources().getString(R.string.c12));
                    nums.setText("--");
                    // Quantity mode; LeiXing goes back to money when the next dialog is built.
                    LeiXing = "number";
                    title1.setVisibility(View.GONE);
                    jiaoyi.setTextColor(context.getResources().getColor(R.color.black));
                    va.setBackgroundResource(R.color.transparent);
                    shuliang.setTextColor(context.getResources().getColor(R.color.blue));
                    va1.setBackgroundResource(R.color.blue);
                }
            });
        }
    }

    /**
     * Recomputes the two summary lines from the trimmed input after each edit, using the current
     * LeiXing and detailBean.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String dianji_num = dilag_num.getText().toString().trim();
            // Empty input and the literal text "null" both fall through to the zero display below.
            if (!TextUtils.isEmpty(dianji_num) && !dianji_num.equals("null")) {
                switch (LeiXing) {
                    // Quantity mode: the typed value is the quantity, and nums shows price ×
                    // quantity with 4 passed as the scale. A blank price shows 0 instead.
                    case "number":
                        jiaoyi_num.setText(context.getResources().getString(R.string.jysl) + ":  " + dianji_num);
                        if(StringUtil.isBlank(detailBean.getMessage().getPrice())){
                            nums.setText("0" + "  " + detailBean.getMessage().getMoney_short());
                        } else {
                            if (!TextUtils.isEmpty(detailBean.getMessage().getMoney_short())) {
                                nums.setText(BigDecimalUtils.mul(detailBean.getMessage().getPrice(), dianji_num, 4) + "  " + detailBean.getMessage().getMoney_short());
                            } else {
                                nums.setText(BigDecimalUtils.mul(detailBean.getMessage().getPrice(), dianji_num, 4));
                            }
                        }
                        break;
                    // Money mode, also used for any unexpected LeiXing. The typed value is the
                    // amount, and the quantity is amount ÷ price with scale 4. For example 100 at
                    // price 7 gives about 14.2857; with no price, jiaoyi_num is left unchanged.
                    case "money":
                    default:
                        nums.setText(dianji_num + "  " + detailBean.getMessage().getMoney_short());
                        if(!TextUtils.isEmpty(detailBean.getMessage().getPrice())){
                            jiaoyi_num.setText(context.getResources().getString(R.string.sl) + ":" + BigDecimalUtils.div(dianji_num, detailBean.getMessage().getPrice(), 4));
                        }
                        break;
                }
            } else {
                // Zero display for empty input; jiaoyi_num is reset only when a price exists.
                nums.setText("0" + "  " + detailBean.getMessage().getMoney_short());

                if(!TextUtils.isEmpty(detailBean.getMessage().getPrice())){
                    jiaoyi_num.setText(context.getResources().getString(R.string.sl) + ":0");
                }
            }
        }
    };

    /**
     * Places the order for listing IDS with the amount in DILAGNUM, interpreted by LeiXing. A null
     * body or a failed call does nothing, and the dialog stays open.
     */
    private void YinSiShow(String IDS, String DILAGNUM) {
        GetDataFromServer.getInstance(context)
                .getService()
                .getLegalOrder(IDS, LeiXing, DILAGNUM)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getString("type").equals("ok")) {
                            // The fastjson body is turned back into a string so Gson can map it
                            // onto FaBiJiaoYiSureBean.
                            FaBiJiaoYiSureBean faBiJiaoYiSureBean = new Gson().fromJson(response.body().toString(), FaBiJiaoYiSureBean.class);
                            StringUtil.ToastShow1(context, faBiJiaoYiSureBean.getMessage().getMsg());
                            if (faBiJiaoYiSureBean.getMessage() != null && faBiJiaoYiSureBean.getMessage().getData() != null) {
                                Intent intent = new Intent(context, MyOrderInfoYonghuActivity.class);
                                // The way extra depends on the global C2CMM label and not on the
                                // listing: the sell tab's label (R.string.cs) maps to sell.
                                if (UserBean.C2CMM.equals(context.getString(R.string.cs))) {
                                    intent.putExtra("way", "sell");
                                } else {
                                    intent.putExtra("way", "buy");
                                }
                                // Both userName and merchantName carry the merchant name. The ids
                                // are turned into strings by concatenating them with an empty
                                // string.
                                intent.putExtra("orderId", faBiJiaoYiSureBean.getMessage().getData().getThisid() + "");
                                intent.putExtra("legal_id", faBiJiaoYiSureBean.getMessage().getData().getLegal_list_id() + "");
                                intent.putExtra("userName", faBiJiaoYiSureBean.getMessage().getData().getMerchant_name());
                                intent.putExtra("merchantName", faBiJiaoYiSureBean.getMessage().getData().getMerchant_name());
                                context.startActivity(intent);
                            }
                            // The dialog closes on any ok reply, whether or not order data came
                            // back to open the order screen.
                            bottomDialog.cancel();
                        } else {
                            // Non-ok replies keep the dialog open and show the server's message.
                            StringUtil.ToastShow1(context, response.body().getString("message"));
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }


    /**
     * Loads the detail of listing ss and opens the dialog on an ok reply. A null body shows zwsj
     * followed by the id; non-ok replies and failed calls are dropped silently.
     */
    private void GouMaioutShow(int ss) {
        GetDataFromServer.getInstance(context)
                .getService()
                .getFaBidetal(ss)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            Toast.makeText(context, context.getString(R.string.zwsj) + ss, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getString("type").equals("ok")) {
                            // Replaces the shared detail before the new dialog is built, so the
                            // earlier dialog's watcher and listeners read this detail too.
                            detailBean = new Gson().fromJson(response.body().toString(), FabiButtonDetailBean.class);
                            showDialog1();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    /**
     * When type is 998, the user is sent to set the trade password. A message that exactly equals
     * the security-setup string sends the user to the payment method screen. An ok reply goes on
     * to place the order; any other reply is ignored.
     */
    private void GouMaioutShow1(final String ss) {
        // The amount is read from the input when the request is sent, together with the current
        // LeiXing.
        GetDataFromServer.getInstance(context)
                .getService()
                .getMaiout1(ss, LeiXing, dilag_num.getText().toString().trim())
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // Type 998 is checked first, so it wins even when the message also matches
                        // the security-setup text.
                        if (response.body().getType().equals("998")) {
                            StringUtil.ToastShow1(context, context.getString(R.string.c2c_mima_shezhi));
                            context.startActivity(new Intent(context, FaBiMiMaActivity.class).putExtra("titles", "0"));
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (response.body().getMessage().equals(context.getString(R.string.c2c_anquan_shezhi))) {
                            StringUtil.ToastShow1(context, context.getString(R.string.c2c_anquan_shezhi));
                            context.startActivity(new Intent(context, E_ShouKuanFangShi.class));
                        } else if (response.body().getType().equals("ok")) {
                            // The amount is read again when the reply arrives, so an edit made
                            // while waiting is the value ordered.
                            YinSiShow(ss, dilag_num.getText().toString().trim());
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {

                    }
                });
    }

    /**
     * 通过个人中心查询认证状态, 3 为已认证
     *
     * */
    private void ZhongXinShow(final String ss) {
        // Only status 3 moves on to GouMaioutShow1. Every other status is handled by WoDeShow,
        // which fetches the same personal center data a second time.
        GetDataFromServer.getInstance(context)
                .getService()
                .gernzx()
                .enqueue(new Callback<GeRenZhongXinBean>() {
                    @Override
                    public void onResponse(Call<GeRenZhongXinBean> call, Response<GeRenZhongXinBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // A null body, a non-ok type or a failed call ends the chain with no
                        // feedback.
                        if (response.body().getType().equals("ok")) {
                            if (response.body().getMessage().getReview_status() == 3) {
                                GouMaioutShow1(ss);
                            } else {
                                WoDeShow();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GeRenZhongXinBean> call, Throwable t) {

                    }
                });
    }

    private void WoDeShow() {
        // The order is never resumed from here; once verification is done, the user has to press
        // next again.
        GetDataFromServer.getInstance(context)
                .getService()
                .gernzx()
                .enqueue(new Callback<GeRenZhongXinBean>() {
                    @Override
                    public void onResponse(Call<GeRenZhongXinBean> call, Response<GeRenZhongXinBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getType().equals("ok")) {
                            // Statuses 0 and 2 (refused) both send the user to identity verification.
                            // Status 1 only shows a toast, and any unlisted value does nothing.
                            switch (response.body().getMessage().getReview_status()) {
                                case 0:
                                    StringUtil.ToastShow1(context, context.getString(R.string.c2c_shiming_renzheng));
                                    context.startActivity(new Intent(context, ShenFen_Activity2.class));
                                    break;
                                case 1:  //审核中，待审核
                                    StringUtil.ToastShow1(context, context.getString(R.string.c2c_dengdai_renzheng));
                                    break;
                                case 3:  //已通过
                                    break;
                                case 2:  //未通过
                                    StringUtil.ToastShow1(context, context.getString(R.string.c2c_shiming_renzheng));
                                    context.startActivity(new Intent(context, ShenFen_Activity2.class));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GeRenZhongXinBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Holds one row's views, found once at inflation and reused through setTag and getTag.
     */
    class ViewHodler {
        TextView name, times, edu, name1, numm, danjia;
        Button bt;
        LinearLayout titl;

        private ImageView zhifubao, weixin, bankCard;
    }

}
