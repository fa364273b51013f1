/*
 * Shows a list of image urls as rounded images in a RecyclerView banner and reports taps, by their
 * index in the url list, to an optional listener. The listener can be set before or after binding,
 * because each click looks it up only when it happens.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.BOEX.R;
import com.fendeza.meililian.banner.BannerLayout;
import com.fendeza.mvp.utils.PhoneInfoUtil;
import com.fendeza.mvp.utils.glide.GlideApp;
import com.fendeza.mvp.utils.glide.GlideImageLoader;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {
    private Context context;
    private List<String> urlList;
    private GlideImageLoader loader;
    private int width;

    public WebBannerAdapter(Context context, List<String> list){
        this.context = context;
        urlList = list;
        loader = new GlideImageLoader(context);
        width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
    }

    /**
     * Null until set; taps made before then are ignored.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @NonNull
    @Override
    public WebBannerAdapter.MzViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MzViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull WebBannerAdapter.MzViewHolder mzViewHolder, int i) {
        // With a null or empty list nothing is bound, and getItemCount returns 0 in that case
        // anyway.
        if (urlList != null && !urlList.isEmpty()) {
            // The modulo keeps the index inside the url list; with 3 urls, index 7 gives 7 % 3 =
            // 1.
            final int realPosition = i % urlList.size();
            String url = urlList.get(realPosition);

            // An empty url clears the view through Glide, so a recycled view does not keep the
            // image from another position.
            if(!TextUtils.isEmpty(url)){
                // Any exception thrown while starting the load is printed and swallowed, so one
                // bad url does not stop binding.
                try{
                    loader.displayRound(mzViewHolder.imageView,url,0,5);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                GlideApp.with(context).clear(mzViewHolder.imageView);
                mzViewHolder.imageView.setImageDrawable(null);
            }

            // The listener is set again on each bind so a recycled view reports the index of its
            // current url, not one it showed earlier.
            mzViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(realPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return urlList!=null?urlList.size():0;
    }

    class  MzViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        MzViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
