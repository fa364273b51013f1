/*
 * Feeds item_image pages to a RecyclerView and loads each entry's pic URL into the page's
 * ImageView through one GlideImageLoader built from the constructor's context. The row count
 * equals the list size, and a null list gives zero rows.
 */
package com.fendeza.mvp.module.home.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.LunBoTopBean;
import com.fendeza.mvp.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * Home top banner pages for BannerLayout: one rounded picture per banner entry, as
 * WebBannerAdapter. The list is kept by reference.
 */
public class TopBannerAdapter extends RecyclerView.Adapter<TopBannerAdapter.MzViewHolder> {
    private List<LunBoTopBean.MessageBean> list;
    private GlideImageLoader loader;

    public TopBannerAdapter(Context context, List<LunBoTopBean.MessageBean> list) {
        this.list = list;
        loader = new GlideImageLoader(context);
    }

    @NonNull
    @Override
    public MzViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MzViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MzViewHolder holder, int i) {
        if (list != null && !list.isEmpty()) {
            // The modulo wraps any position onto the list; for example, position 7 with 5 entries
            // reads entry 2. The isEmpty check above keeps it from dividing by zero.
            String url = list.get(i % list.size()).getPic();
            // With a null or empty URL, no load is started.
            if (!TextUtils.isEmpty(url)) {
                try {
                    loader.displayRound(holder.imageView, url, 0, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
