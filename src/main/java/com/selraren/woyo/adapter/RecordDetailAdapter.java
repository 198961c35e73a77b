/*
 * Binds a list of RecordBean rows into RecyclerView items that show a call, a text message or a
 * voice message. The kind of item depends on the row's contact type, and the row's JSON contact
 * info is parsed with fastjson. Voice rows get a play button driven by one shared CountDownTimer,
 * which advances a seconds counter and a progress bar. The fields isPlaying and playPosition,
 * together with each bean's play flag, track which single row is playing across rebinds. Play,
 * mute and select taps go to the listener from setOnItemClickListener, and setEdit shows or hides
 * the select icons for every row.
 */
package com.selraren.woyo.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.ContactInfo;
import com.selraren.woyo.bean.MsgContent;
import com.selraren.woyo.bean.RecordBean;
import com.selraren.woyo.bean.VoiceInfo;
import com.selraren.woyo.databinding.ItemRecordDetailBinding;
import com.selraren.woyo.utils.Tools;

import java.util.List;

public class RecordDetailAdapter extends RecyclerView.Adapter<RecordDetailAdapter.ViewHolder> {

    private Context context;
    private List<RecordBean> list;
    /**
     * Shared by every row: true while a timer started by a play tap is running. A pause tap or the
     * timer's onFinish clears it, and starting any row sets it again.
     */
    boolean isPlaying = false;
    /**
     * Position of the row last started, or -1 before any play tap. onFinish leaves it unchanged,
     * so it can name a row that is no longer playing.
     */
    int playPosition = -1;
    /**
     * The only timer, so at most one clip is timed at once. Starting another row cancels it first.
     */
    private CountDownTimer countDownTimer;
    /**
     * When true, each bind shows the select icon drawn from the row's isSelect flag; when false,
     * the icon is hidden.
     */
    boolean isEdit;

    /**
     * Rebinds every row so the select icons appear or disappear together.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so changes made to it elsewhere appear after a notify
     * call.
     */
    public RecordDetailAdapter(Context context, List<RecordBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Copies the view references out of the binding once per inflated item, so binds don't look
     * them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivType;
        ImageView ivType2;
        TextView tvType;
        TextView tvTime;
        TextView tvContent;
        RelativeLayout rlVoice;
        ImageView ivPlay;
        ImageView ivMute;
        ImageView ivMore;
        ProgressBar progressBar;
        TextView tvCurr;
        TextView tvDuration;
        ImageView ivSelect;

        ViewHolder(ItemRecordDetailBinding binding) {
            super(binding.getRoot());
            this.ivType = binding.ivType;
            this.ivType2 = binding.ivType2;
            this.tvType = binding.tvType;
            this.tvTime = binding.tvTime;
            this.tvContent = binding.tvContent;
            this.rlVoice = binding.rlVoice;
            this.ivPlay = binding.ivPlay;
            this.ivMute = binding.ivMute;
            this.ivMore = binding.ivMore;
            this.progressBar = binding.progressBar;
            this.tvCurr = binding.tvCurr;
            this.tvDuration = binding.tvDuration;
            this.ivSelect = binding.ivSelect;

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        ItemRecordDetailBinding binding = ItemRecordDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // createTime is stored as text and must hold plain long digits; anything else makes
        // Long.parseLong throw NumberFormatException during binding.
        holder.tvTime.setText("· " + Tools.getDateStr(Long.parseLong(list.get(position).getCreateTime())));
        // Parsed for every row whatever its type; each branch below reads different fields from
        // it.
        ContactInfo contactInfo = JSON.parseObject(list.get(position).getContactInfo(), ContactInfo.class);
        if (isEdit) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            if (list.get(position).isSelect()) {
                holder.ivSelect.setImageResource(R.mipmap.icon13_xz);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.icon13_wxz);
            }
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        // Contact type "0" is a call and "1" a text message. Any other value, null included, falls
        // through to the voice-message branch.
        if ("0".equals(list.get(position).getContactType())) {
            holder.ivType.setImageResource(R.mipmap.icon14_dh);
            holder.ivType2.setVisibility(View.GONE);
            holder.tvType.setText("通话");
            holder.rlVoice.setVisibility(View.GONE);
            // Zero minutes and zero seconds mark an unanswered call. Otherwise the length shows as
            // hours, minutes and seconds, e.g. 3 min 5 s shows "00:03:05".
            if (contactInfo.getMins() == 0 && contactInfo.getSecs() == 0) {
                holder.tvContent.setText("未接通");
            } else {
                holder.tvContent.setText(String.format("%02d:%02d:%02d", contactInfo.getMins() / 60, contactInfo.getMins() % 60, contactInfo.getSecs()));
            }

        } else if ("1".equals(list.get(position).getContactType())) {
            holder.ivType.setImageResource(R.mipmap.icon14_xx);
            holder.ivType2.setVisibility(View.GONE);
            holder.tvType.setText("留言");
            holder.tvContent.setText(list.get(position).getContactInfo());
            holder.rlVoice.setVisibility(View.GONE);
            // msgContent is itself a JSON string nested inside contactInfo, so it is parsed a
            // second time. Its content replaces the raw contact-info text set two lines up.
            MsgContent msgContent = JSON.parseObject(contactInfo.getMsgContent(), MsgContent.class);
            holder.tvContent.setText(msgContent.getContent());
        } else {
            holder.ivType.setImageResource(R.mipmap.icon14_xx);
            holder.ivType2.setImageResource(R.mipmap.icon14_yy);
            holder.ivType2.setVisibility(View.VISIBLE);
            holder.tvType.setText("留言");
            holder.tvContent.setText(list.get(position).getContactInfo());
            holder.rlVoice.setVisibility(View.VISIBLE);
            MsgContent msgContent = JSON.parseObject(contactInfo.getMsgContent(), MsgContent.class);
            holder.tvContent.setText(msgContent.getContent());
            // voiceInfo, also nested JSON, gives the clip length in seconds. The duration label,
            // the progress bar's maximum and the timer length all use it.
            VoiceInfo voiceInfo = JSON.parseObject(contactInfo.getVoiceInfo(), VoiceInfo.class);
            holder.tvCurr.setText("00:00");
            holder.tvDuration.setText("/ " + Tools.calculateTime(voiceInfo.getTime()));
            // Counter and progress start at zero on every bind, even for the playing row. The
            // running timer's next tick restores them within a second if this holder still shows
            // that row.
            holder.progressBar.setProgress(0);
            holder.progressBar.setMax(voiceInfo.getTime());
            // Playback is recorded on the bean, not the holder, so a recycled holder shows the
            // right icon for whichever row it now binds.
            if (list.get(position).isPlay()) {
                holder.ivPlay.setImageResource(R.mipmap.icon16_zt);
                holder.tvCurr.setTextColor(context.getColor(R.color.color_75cd51));
            } else {
                holder.ivPlay.setImageResource(R.mipmap.icon16_bf);
                holder.tvCurr.setText("00:00");
                holder.tvCurr.setTextColor(context.getColor(R.color.color999));
                holder.progressBar.setProgress(0);
            }
            // Captured by the listeners below, so the timer callbacks clear the flag on this exact
            // bean even after the holder has moved to another row.
            RecordBean bean = list.get(position);
            holder.ivMute.setImageResource(bean.isMute() ? R.mipmap.icon16_jy2 : R.mipmap.icon16_jy);
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("", "点击播放按钮：第" + position + "条,当前播放状态" + isPlaying);
                    // Tapping the row already in playPosition toggles between pause and play.
                    // Tapping any other row stops the old one and starts this one.
                    if (playPosition == position) {
                        // Playing again starts a fresh timer from zero rather than continuing from
                        // where the pause stopped.
                        if (!isPlaying) {
                            isPlaying = true;
                            playPosition = position;
                            bean.setPlay(true);
                            onItemClickListener.onItemPlayClick(playPosition, isPlaying);
                            holder.ivPlay.setImageResource(R.mipmap.icon16_zt);
                            holder.tvCurr.setTextColor(context.getColor(R.color.color_75cd51));
                            // The timer runs for the clip length times 1000 ms and ticks each
                            // second. For example, a 10 s clip gives 10000 ms and about ten ticks.
                            countDownTimer = new CountDownTimer(voiceInfo.getTime() * 1000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    // l is the time left in milliseconds. With a 10 s clip and l =
                                    // 7000, the counter and the bar both show 3 s elapsed. A
                                    // holder recycled for another row is left alone.
                                    if (holder.getAdapterPosition() == position) {
                                        holder.tvCurr.setText(Tools.calculateTime(voiceInfo.getTime() - l / 1000));
                                        holder.progressBar.setProgress((int) (voiceInfo.getTime() - l / 1000));
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Only the play flags are cleared. playPosition keeps this row,
                                    // so the next tap here restarts it through the toggle branch.
                                    isPlaying = false;
                                    bean.setPlay(false);
                                    if (holder.getAdapterPosition() == position) {
                                        holder.ivPlay.setImageResource(R.mipmap.icon16_bf);
                                        holder.tvCurr.setText("00:00");
                                        holder.tvCurr.setTextColor(context.getColor(R.color.color999));
                                        holder.progressBar.setProgress(0);
                                    }
                                }
                            }.start();
                        } else {
                            if (playPosition == position) {
                                isPlaying = false;
                                bean.setPlay(false);
                                onItemClickListener.onItemPlayClick(playPosition, isPlaying);
                                // Cancelling stops further ticks and keeps onFinish from running
                                // for this clip.
                                countDownTimer.cancel();
                                holder.progressBar.setProgress(0);
                                holder.ivPlay.setImageResource(R.mipmap.icon16_bf);
                                holder.tvCurr.setText("00:00");
                                holder.tvCurr.setTextColor(context.getColor(R.color.color999));
                            }
                        }
                    } else {
                        // Rebinds the row that was playing before. The rebind runs on the next
                        // layout pass, after that row's play flag is cleared below, so it comes
                        // back with the play icon and zero progress.
                        notifyItemChanged(playPosition);
                        if (playPosition > -1) {
                            list.get(playPosition).setPlay(false);
                        }
                        list.get(position).setPlay(true);
                        // The old row's timer is cancelled first, so its onFinish cannot later
                        // clear isPlaying while this row plays.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        isPlaying = true;
                        playPosition = position;
                        onItemClickListener.onItemPlayClick(playPosition, isPlaying);
                        holder.ivPlay.setImageResource(R.mipmap.icon16_zt);
                        holder.tvCurr.setTextColor(context.getColor(R.color.color_75cd51));
                        countDownTimer = new CountDownTimer(voiceInfo.getTime() * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                if (holder.getAdapterPosition() == position) {
                                    holder.tvCurr.setText(Tools.calculateTime(voiceInfo.getTime() - l / 1000));
                                    holder.progressBar.setProgress((int) (voiceInfo.getTime() - l / 1000));
                                }
                            }

                            @Override
                            public void onFinish() {
                                isPlaying = false;
                                bean.setPlay(false);
                                if (holder.getAdapterPosition() == position) {
                                    holder.ivPlay.setImageResource(R.mipmap.icon16_bf);
                                    holder.tvCurr.setText("00:00");
                                    holder.tvCurr.setTextColor(context.getColor(R.color.color999));
                                    holder.progressBar.setProgress(0);
                                }
                            }
                        }.start();
                    }

                }
            });
            holder.ivMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mute state is read from the list and its inverse is sent to the
                    // listener. Only the icon changes here: this handler never writes the bean's
                    // mute flag, so a later bind shows whatever isMute() returns then.
                    boolean mute = list.get(position).isMute();
                    onItemClickListener.onItemMuteClick(position, !mute);
                    if (!mute) {
                        holder.ivMute.setImageResource(R.mipmap.icon16_jy2);
                    } else {
                        holder.ivMute.setImageResource(R.mipmap.icon16_jy);
                    }
                }
            });
        }
        // Attached for every contact type. The icon is switched and the new state goes to the
        // listener, but this handler never writes the list's select flag.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean select = list.get(position).isSelect();
                onItemClickListener.onItemSelectClick(position, !select);
                if (!select) {
                    holder.ivSelect.setImageResource(R.mipmap.icon13_xz);
                } else {
                    holder.ivSelect.setImageResource(R.mipmap.icon13_wxz);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the list's size must not change without a matching
        // notify call.
        return list.size();
    }

    /**
     * Read only when a tap happens, so it can be set after construction but must be in place
     * before the first tap.
     */
    private RecordDetailAdapter.onItemClickListener onItemClickListener;

    public void setOnItemClickListener(RecordDetailAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Each callback gets the row position and the new state. Play is true on start and false on
     * pause, while mute and selected are the negation of the row's current flag. A clip that ends
     * by itself sends no callback.
     */
    public interface onItemClickListener {

        void onItemPlayClick(int position, boolean play);

        void onItemMuteClick(int position, boolean mute);

        void onItemSelectClick(int position, boolean selected);
    }
}
