/*
 * Feeds a RecyclerView with picture entries, each of which becomes either a picture tile or the
 * add-picture tile depending on the entry's isType flag. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching row, and onBindViewHolder loads the picture and
 * switches the progress, delete and failure views by the entry's loading state. Taps go to the
 * single OnItemClickLitener set through setOnItemClickLitener. The row click handlers read it at
 * tap time, but the add-picture holder reads it only when it is built.
 */
package com.fendeza.mvp.module.home.my.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.mvp.model.bean.AddPicReceive;
import com.fendeza.mvp.utils.glide.GlideImageLoader;

import java.io.File;
import java.util.List;

public class TousuAddPicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed to the constructor; the add-picture tile is one of its entries, so the item
     * count includes that tile.
     */
    private List<AddPicReceive> data;
    private Context context;
    private LayoutInflater mInflater;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private GlideImageLoader loader;

    public TousuAddPicListAdapter(Context context, List<AddPicReceive> data) {
        this.context = context;
        this.data = data;
        this.loader = new GlideImageLoader(context);
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the list object the adapter itself reads, so a caller that edits it changes what is
     * shown once the adapter is notified.
     */
    public List<AddPicReceive> getDataList() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = mInflater.inflate(R.layout.tousu_pic_list_item, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = mInflater.inflate(R.layout.tousu_pic_no_list_item, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            AddPicReceive model = data.get(position);

            // A non-empty address containing "http" is loaded as a remote image, and any other
            // non-empty value is treated as a local file path; an empty or null address loads
            // nothing, so a recycled row keeps its previous picture.
            if (!TextUtils.isEmpty(model.getCaptureUrl()) && model.getCaptureUrl().contains("http")) {
                loader.display(itemHolder.itemImg, model.getCaptureUrl(), 0);
            } else if (!TextUtils.isEmpty(model.getCaptureUrl())) {
                File file = new File(model.getCaptureUrl());
                loader.displayFile(itemHolder.itemImg, file, 0);
            }

            // State 0 shows only the spinner, 1 shows only the delete button, and 2 shows the
            // delete button plus the failure overlay; any other value leaves whatever visibilities
            // a recycled row already had.
            switch (model.isLoading()) {
                case 0:
                    itemHolder.loading.setVisibility(View.VISIBLE);
                    itemHolder.imgDelete.setVisibility(View.GONE);
                    itemHolder.updataFaile.setVisibility(View.GONE);
                    break;
                case 1:
                    itemHolder.loading.setVisibility(View.GONE);
                    itemHolder.imgDelete.setVisibility(View.VISIBLE);
                    itemHolder.updataFaile.setVisibility(View.GONE);
                    break;
                case 2:
                    itemHolder.loading.setVisibility(View.GONE);
                    itemHolder.imgDelete.setVisibility(View.VISIBLE);
                    itemHolder.updataFaile.setVisibility(View.VISIBLE);
                    break;
            }

            // Both handlers capture the position as of this bind and are replaced on the next
            // bind; the adapter listener is read at click time, so one set after binding still
            // receives the taps.
            itemHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemDelectClick(position);
                    }
                }
            });

            itemHolder.updataFaile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onImgUpdataFaile(position);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType is never asked for a position in it.
        return data == null ? 0 : data.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImg;
        RelativeLayout updataFaile;
        ProgressBar loading;
        ImageView imgDelete;

        private void initListener(View view) {
            if (mOnItemClickLitener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                    }
                });
            }
        }

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initListener(view);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Runs from the constructor, so the add-picture tap is wired only if a listener was set
         * before this holder was built; a holder built earlier stays without one.
         */
        private void initListener(View view) {
            if (mOnItemClickLitener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemAddImgClick();
                    }
                });
            }
        }

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initListener(view);
        }
    }

    /**
     * 监听
     */

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 点击事件
     */
    public interface OnItemClickLitener {
        void onItemAddImgClick();

        void onItemDelectClick(int position);

        void onImgUpdataFaile(int position);
    }

    /**
     * May be null, in which case delete and retry taps are ignored.
     */
    public OnItemClickLitener mOnItemClickLitener;

    @Override
    public int getItemViewType(int position) {
        // Entries with isType true become picture tiles and those with false become the
        // add-picture tile, so the tile appears at whatever index the caller gives that entry.
        AddPicReceive model = data.get(position);
        if (model.isType()) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }
}
