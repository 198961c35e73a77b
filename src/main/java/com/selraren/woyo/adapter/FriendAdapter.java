/*
 * Binds a list of friends to rows showing a fixed avatar, a display name, an optional phone line
 * and an alphabet header at the start of each letter group. The hosting screen supplies the list
 * through the constructor or setData, the section indexer through setIndexer, and the click
 * listener through setOnItemClickListener. The indexer and listener must both be set before rows
 * bind or are tapped, since onBindViewHolder and the click handlers use them without checks. Row
 * and delete taps come back as positions, and the caller makes any list change.
 */
package com.selraren.woyo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.FriendBean;
import com.selraren.woyo.databinding.ItemFriendBinding;
import com.selraren.woyo.utils.AlphabetSectionIndexer;

import java.util.List;

/**
 * 好友列表
 **/
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {

    /**
     * Replaced as a whole by setData; the adapter never edits it.
     */
    private List<FriendBean> list;
    private Context context;
    private FriendAdapter.onItemClickListener onItemClickListener;
    /**
     * Maps positions to letter sections, so it must describe the same ordering as list or headers
     * land on the wrong rows.
     */
    private AlphabetSectionIndexer mIndexer;

    public FriendAdapter(Context context, List<FriendBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FriendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFriendBinding binding = ItemFriendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FriendAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendAdapter.ViewHolder holder, int position) {
        // Every row gets the same bundled head image, cropped to fill and given a 20-pixel corner
        // radius.
        Glide.with(context)
                .load(R.mipmap.icon_head)
                .transform(new CenterCrop(),
                        new RoundedCorners(20))
                .into(holder.ivHead);
        holder.tvName.setText(list.get(position).getFriendNick());
        Log.i("FriendAdapter", "好友名字" + list.get(position).getFriendNick());
        // With an empty nickname the phone number moves up into the name line, and the separate
        // phone line is hidden.
        if (TextUtils.isEmpty(list.get(position).getFriendNick())) {//备注为空，显示手机号
            holder.tvName.setText(list.get(position).getFriendPhone());
            holder.tvPhone.setVisibility(View.GONE);
        } else {//备注不为空，显示备注
            holder.tvName.setText(list.get(position).getFriendNick());
            holder.tvPhone.setText(list.get(position).getFriendPhone());
            holder.tvPhone.setVisibility(View.VISIBLE);
        }
        // A header shows only on the first row of a section. For letters A, A, B at positions 0 to
        // 2, positions 0 and 2 match getPositionForSection for their section and show the key.
        // Position 1 maps back to 0 and hides it.
        int section = mIndexer.getSectionForPosition(position);
        Log.i("FriendAdapter", "好友位置：section" + section);
        if (position == mIndexer.getPositionForSection(section)) {
            holder.tvKey.setText(list.get(position).getPinyinFirst());//快速索引
            // Visibility is set in both branches because recycled holders keep whatever state the
            // previous row left.
            holder.rlKey.setVisibility(View.VISIBLE);
        } else {
            holder.rlKey.setVisibility(View.GONE);
        }

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is reported, and the listener decides what to
                // open.
                onItemClickListener.onItemClick(position);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemDeleteClick(position);
            }
        });
    }

    public void setIndexer(AlphabetSectionIndexer indexer) {
        mIndexer = indexer;
    }

    /**
     * Swaps in a new list and redraws every row; the indexer is not rebuilt here and should be
     * updated to match.
     */
    public void setData(List<FriendBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(FriendAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int position);

        void onItemDeleteClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvKey, tvName, tvPhone;
        ImageView ivHead;
        LinearLayout llRoot;
        RelativeLayout rlKey;
        TextView tvDelete;

        public ViewHolder(ItemFriendBinding binding) {
            super(binding.getRoot());
            rlKey = binding.rlSortKey;
            tvKey = binding.sortKey;
            ivHead = binding.ivItemHead;
            tvName = binding.tvItemName;
            tvPhone = binding.tvItemPhone;
            llRoot = binding.llRoot;
            tvDelete = binding.tvDelete;
        }
    }
}
