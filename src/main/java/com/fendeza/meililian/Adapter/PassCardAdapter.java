/*
 * Adapts a list of forum posts, one PassCardListBean.MessageBean.DataBean per row, to a
 * ListView-style widget. getView reuses rows through a tagged holder and fills the title,
 * abstract, like count, keyword line and logo. Taps on a row's like area go to an optional
 * OnItemClickLitener together with the row position. The listener is set through
 * setOnItemClickLitener or through the public field.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.PassCardListBean;
import com.fendeza.mvp.utils.LogUtil;
import com.fendeza.mvp.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * 证书论坛 Adapter
 */

public class PassCardAdapter extends BaseAdapter {
    private Context context;
    private List<PassCardListBean.MessageBean.DataBean> list;
    /**
     * A single Glide-based loader built from the context and shared by all rows.
     */
    private GlideImageLoader loader;
    /**
     * May stay null; the like-area click handler checks it before calling.
     */
    public OnItemClickLitener mOnItemClickLitener;

    public PassCardAdapter(Context context, List<PassCardListBean.MessageBean.DataBean> list) {
        this.context = context;
        this.list = list;
        loader = new GlideImageLoader(context);
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * 设置监听点击事件的方法
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public Object getItem(int i) {
        // Expects a non-null list and an index below getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        // Views are looked up once per inflated row and kept in the holder set as the tag;
        // recycled views reuse them.
        if (view == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.passcard_item, null);
            hodler.title = (TextView) view.findViewById(R.id.title);
            hodler.zan = (TextView) view.findViewById(R.id.zan);
            hodler.content = (TextView) view.findViewById(R.id.content);
            hodler.pic = (ImageView) view.findViewById(R.id.pic);
            hodler.flagView = (TextView) view.findViewById(R.id.flagView);
            hodler.dianzan_layout = (LinearLayout) view.findViewById(R.id.dianzan_layout);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        PassCardListBean.MessageBean.DataBean dataBean = list.get(position);
        // Each field is set when non-empty and cleared otherwise, so a recycled row does not keep
        // the previous item's text.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            hodler.title.setText(dataBean.getTitle());
        } else {
            hodler.title.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.getAbstracts())) {
            hodler.content.setText(dataBean.getAbstracts());
        } else {
            hodler.content.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            hodler.zan.setText(dataBean.getLike());
        } else {
            hodler.zan.setText("0");
        }
        StringBuffer sbr = new StringBuffer();
        // Keywords are joined with a trailing space, e.g. ["a","b"] becomes "a b ". A null or
        // empty keyword list hides flagView.
        if (dataBean.getKey_word() != null && !dataBean.getKey_word().isEmpty()) {
            for (String str : dataBean.getKey_word()) {
                sbr.append(str + " ");
            }
            if (!TextUtils.isEmpty(sbr.toString())) {
                hodler.flagView.setVisibility(View.VISIBLE);
                hodler.flagView.setText(sbr.toString());
            } else {
                hodler.flagView.setVisibility(View.GONE);
            }

        } else {
            hodler.flagView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBean.getLogo())) {
            // A non-empty logo URL is loaded as a circle crop, with the bangzhu mipmap also passed
            // in. Any Throwable from the loader is logged, so one bad row does not break getView.
            try {
                loader.displayCircleCrop(hodler.pic, dataBean.getLogo(), R.mipmap.bangzhu);
            } catch (Throwable e) {
                LogUtil.e(context, e.toString());
            }
        } else {
            // Without a logo the bangzhu mipmap is shown, which also replaces any image left over
            // from a recycled row.
            loader.display(hodler.pic, R.mipmap.bangzhu);
        }
        // The listener is attached again on every bind so that the captured position matches the
        // item this recycled row now shows.
        hodler.dianzan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onDianZanClick(position);
                }
            }
        });
        return view;
    }

    class ViewHodler {
        LinearLayout dianzan_layout;
        ImageView pic;
        TextView title;
        TextView content;
        TextView flagView;
        TextView zan;
    }

    /**
     * Callback for taps on a row's like area; position is the list index that getView received.
     */
    public interface OnItemClickLitener {
        void onDianZanClick(int position);
    }
}
