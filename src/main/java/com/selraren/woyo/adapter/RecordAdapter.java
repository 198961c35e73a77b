/*
 * Binds the home screen's contact history, one row per record, with a fixed avatar, the friend's
 * nickname or target phone, a formatted time and a summary of the contact. As in the friend detail
 * list, each record's contactInfo JSON is parsed on bind. Its contactType code selects the call,
 * text or voice layout, here using the larger icon set. Only row taps are wired; the listener must
 * be set before a row is tapped and receives the bound position.
 */
package com.selraren.woyo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.ContactInfo;
import com.selraren.woyo.bean.MsgContent;
import com.selraren.woyo.bean.RecordBean;
import com.selraren.woyo.databinding.ItemHomeRecordBinding;
import com.selraren.woyo.utils.Tools;

import java.util.List;

/**
 * 记录
 **/
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

    private List<RecordBean> list;
    private Context context;
    private RecordAdapter.onItemClickListener onItemClickListener;

    public RecordAdapter(Context context, List<RecordBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHomeRecordBinding binding = ItemHomeRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecordAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordAdapter.ViewHolder holder, int position) {
        // Every row uses the same bundled head image, centre-cropped and given 20-pixel rounded
        // corners.
        Glide.with(context)
                .load(R.mipmap.icon_head)
                .transform(new CenterCrop(),
                        new RoundedCorners(20))
                .into(holder.ivHead);
        // The target phone is used only when the nickname is null or empty, since
        // TextUtils.isEmpty treats both the same way.
        if (!TextUtils.isEmpty(list.get(position).getFriendNick())) {//备注不为空，显示备注
            holder.tvName.setText(list.get(position).getFriendNick());
        } else {//备注为空，显示手机号
            holder.tvName.setText(list.get(position).getTargetPhone());
        }

        // A leading dot separates the time from the name. createTime must be numeric text, or
        // Long.parseLong throws.
        holder.tvTime.setText("· " + Tools.getDateStr(Long.parseLong(list.get(position).getCreateTime())));
        ContactInfo contactInfo = JSON.parseObject(list.get(position).getContactInfo(), ContactInfo.class);
        if ("0".equals(list.get(position).getContactType())) {//通话
            holder.ivType.setImageResource(R.mipmap.icon14_dh);
            holder.ivType2.setVisibility(View.GONE);
            // Zero minutes and zero seconds means the call never connected, so the duration slot
            // shows that text instead.
            if (contactInfo.getMins() == 0 && contactInfo.getSecs() == 0) {
                holder.tvDuration.setText("未接通");
            } else {
                // Total minutes are split into hours and minutes: mins 130 with secs 9 shows
                // 02:10:09.
                holder.tvDuration.setText(String.format("%02d:%02d:%02d", contactInfo.getMins() / 60, contactInfo.getMins() % 60, contactInfo.getSecs()));
            }
        } else if ("1".equals(list.get(position).getContactType())) {//文字
            holder.ivType.setImageResource(R.mipmap.icon14_xx);
            holder.ivType2.setVisibility(View.GONE);
            MsgContent msgContent = JSON.parseObject(contactInfo.getMsgContent(), MsgContent.class);
            holder.tvDuration.setText(msgContent.getContent());
        } else {//语音
            holder.ivType.setImageResource(R.mipmap.icon14_xx);
            holder.ivType2.setImageResource(R.mipmap.icon14_yy);
            // The second icon appears only for voice and is hidden in the other branches, because
            // holders are reused across record types.
            holder.ivType2.setVisibility(View.VISIBLE);
            MsgContent msgContent = JSON.parseObject(contactInfo.getMsgContent(), MsgContent.class);
            holder.tvDuration.setText(msgContent.getContent());
        }

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time; nothing in the adapter calls
                // onItemDeleteClick.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(RecordAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int position);

        void onItemDeleteClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvTime, tvDuration;
        ImageView ivHead, ivType, ivType2;
        LinearLayout llRoot;

        public ViewHolder(ItemHomeRecordBinding binding) {
            super(binding.getRoot());
            ivHead = binding.ivItemHead;
            tvName = binding.tvItemName;
            tvTime = binding.tvItemTime;
            ivType = binding.ivType;
            ivType2 = binding.ivType2;
            tvDuration = binding.tvItemDuration;
            llRoot = binding.llRoot;
        }
    }
}
