/*
 * Shows a friend's recent contact records as compact rows with a type icon, a summary and a
 * formatted time. Each record carries JSON text, which onBindViewHolder parses into ContactInfo
 * and, for message types, into a nested MsgContent. It then picks the icons and text by the
 * record's contactType code. The row count is capped, so the list never shows more than four
 * entries whatever the caller passes.
 */
package com.selraren.woyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.ContactInfo;
import com.selraren.woyo.bean.MsgContent;
import com.selraren.woyo.bean.RecordBean;
import com.selraren.woyo.databinding.ItemFriendRecordBinding;
import com.selraren.woyo.utils.Tools;

import java.util.List;

/**
 * 好友记录
 **/
public class FriendRecordAdapter extends RecyclerView.Adapter<FriendRecordAdapter.ViewHolder> {

    private List<RecordBean> list;
    private Context context;
    private FriendRecordAdapter.onItemClickListener onItemClickListener;

    public FriendRecordAdapter(Context context, List<RecordBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FriendRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFriendRecordBinding binding = ItemFriendRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FriendRecordAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendRecordAdapter.ViewHolder holder, int position) {

        // The record's contact details arrive as JSON text and are parsed again every time the row
        // binds.
        ContactInfo contactInfo = JSON.parseObject(list.get(position).getContactInfo(), ContactInfo.class);
        if ("0".equals(list.get(position).getContactType())) {//通话
            holder.ivType.setImageResource(R.mipmap.icon14_dh2);
            holder.ivType2.setVisibility(View.GONE);
            // A call with zero minutes and zero seconds is shown as not connected.
            if (contactInfo.getMins() == 0 && contactInfo.getSecs() == 0) {
                holder.tvContent.setText("未接通");
            } else {
                // mins holds total minutes and is split into hours and remaining minutes: mins 75
                // with secs 5 becomes 01:15:05.
                holder.tvContent.setText(String.format("%02d:%02d:%02d", contactInfo.getMins() / 60, contactInfo.getMins() % 60, contactInfo.getSecs()));
            }
        } else if ("1".equals(list.get(position).getContactType())) {//文字
            holder.ivType.setImageResource(R.mipmap.icon14_xx2);
            holder.ivType2.setVisibility(View.GONE);
            MsgContent msgContent = JSON.parseObject(contactInfo.getMsgContent(), MsgContent.class);
            holder.tvContent.setText(msgContent.getContent());
        } else {//语音
            holder.ivType.setImageResource(R.mipmap.icon14_xx2);
            holder.ivType2.setImageResource(R.mipmap.icon14_yy2);
            holder.ivType2.setVisibility(View.VISIBLE);
            MsgContent msgContent = JSON.parseObject(contactInfo.getMsgContent(), MsgContent.class);
            holder.tvContent.setText(msgContent.getContent());
        }
        // createTime is numeric text passed to Tools.getDateStr as a long; non-numeric text makes
        // Long.parseLong throw.
        holder.tvTime.setText(Tools.getDateStr(Long.parseLong(list.get(position).getCreateTime())));

    }

    @Override
    public int getItemCount() {
        // The detail screen loads five records to know whether there are more; it shows four.
        return Math.min(list.size(), 4);
    }

    public void setOnItemClickListener(FriendRecordAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int position);

        void onItemDeleteClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent, tvTime;
        ImageView ivType, ivType2;

        public ViewHolder(ItemFriendRecordBinding binding) {
            super(binding.getRoot());
            ivType = binding.ivType;
            ivType2 = binding.ivType2;
            tvContent = binding.tvContent;
            tvTime = binding.tvTime;
        }
    }
}
