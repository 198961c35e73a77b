/*
 * Shows the call and message records exchanged with one phone number as a paged list, lets the
 * user play each record's voice clip, and offers a select-and-delete mode plus a menu for calling
 * or messaging that number. The number and a display name arrive as intent extras, and the first
 * page is fetched as soon as the activity starts. Each page response is appended to recordBeans,
 * which the adapter also shows, and every change to that list is followed by a notify call.
 * Refresh, load-more and a successful delete all steer pageIndex and request again. A single
 * MediaPlayer plays clips, with playPosition and isPlaying tracking the active row. deleteNum
 * counts the selected rows.
 */
package com.selraren.woyo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.adapter.RecordDetailAdapter;
import com.selraren.woyo.bean.ContactInfo;
import com.selraren.woyo.bean.RecordBean;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.bean.VoiceInfo;
import com.selraren.woyo.databinding.ActivityRecordDetailBinding;
import com.selraren.woyo.databinding.DialogCallInputBinding;
import com.selraren.woyo.databinding.DialogCallResultBinding;
import com.selraren.woyo.databinding.DialogDeleteHintBinding;
import com.selraren.woyo.databinding.PopRecordMoreBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.PopWindowUtils;
import com.selraren.woyo.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordDetailActivity extends BaseActivity<ActivityRecordDetailBinding> {
    /**
     * The list handed to the adapter; request callbacks append to it and refresh or delete clear
     * it, each time followed by a notify call.
     */
    List<RecordBean> recordBeans;
    PopWindowUtils popWindowUtils;
    /**
     * Built on the first menu open and kept for later opens.
     */
    PopupWindow morePop;
    /**
     * Both are overwritten by the intent extras in initData and may become null, which is why they
     * are only tested with TextUtils.isEmpty; phone is the target of every list query, call and
     * new message here.
     */
    String nick = "", phone = "";
    /**
     * Only the most recent countdown is kept, so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * pageIndex is 1-based; pageSize is both the request size and the threshold that marks the
     * last page.
     */
    int pageIndex = 1, pageSize = 20;
    RecordDetailAdapter recordDetailAdapter;
    /**
     * Mirrors the play/pause state the adapter last reported for a row.
     */
    boolean isPlaying = false;
    /**
     * One player for the whole screen; it is created in initData, reset before each clip and
     * released in onDestroy.
     */
    public MediaPlayer mMediaPlayer = null;
    /**
     * Starts at 0, so a first tap on row 0 takes the same-row branch, which still starts playback
     * when the tap asks to play.
     */
    int playPosition;

    @Override
    protected ActivityRecordDetailBinding inflateViewBinding(LayoutInflater layoutInflater) {
        return ActivityRecordDetailBinding.inflate(layoutInflater);
    }

    /**
     * Wires the list, the pull-to-refresh and load-more handlers, the toolbar buttons and the
     * selection bar, after initData has set up the state they use.
     */
    @Override
    protected void initView() {
        // Must run first, because it creates recordBeans and reads the extras that the title and
        // adapter below depend on; the request it may start answers asynchronously, after the
        // adapter is in place.
        initData();

        // Uses the name when one was passed and falls back to the number otherwise.
        if (!TextUtils.isEmpty(nick)) {
            binding.tvTitle.setText(nick);
        } else {
            binding.tvTitle.setText(phone);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        recordDetailAdapter = new RecordDetailAdapter(context, recordBeans);
        binding.recyclerView.setAdapter(recordDetailAdapter);
        recordDetailAdapter.setOnItemClickListener(new RecordDetailAdapter.onItemClickListener() {
            // The flag is stored on the row so it is applied again whenever that row starts
            // playing; the player volume only changes at once if this row is the one playing now.
            @Override
            public void onItemMuteClick(int position, boolean isMute) {
                recordBeans.get(position).setMute(isMute);

                if (isPlaying && playPosition == position) {
                    setMute(isMute);
                }
            }

            // Keeps deleteNum in step with each row's flag, then picks the header icon by whether
            // every row is selected; for example, with 3 rows and 2 selected, 2 != 3, so the
            // partial icon shows and the label counts 2.
            @Override
            public void onItemSelectClick(int position, boolean isSelect) {
                if (isSelect) {
                    deleteNum++;
                } else {
                    deleteNum--;
                }
                recordBeans.get(position).setSelect(isSelect);
                recordDetailAdapter.notifyItemChanged(position);

                if (deleteNum == recordBeans.size()) {
                    binding.ivAll.setImageResource(R.mipmap.icon13_xz);
                } else {
                    binding.ivAll.setImageResource(R.mipmap.icon13_wxz);
                }
                binding.tvDeleteAll.setText("删除所选 (" + deleteNum + ")");
            }

            // The row's own mute flag is applied before any clip starts. The clip URL comes from
            // two nested JSON strings: contactInfo on the row, then voiceInfo inside it, whose url
            // is appended to VOICE_BASE. A row with no url starts nothing.
            @Override
            public void onItemPlayClick(int position, boolean isPlay) {
                isPlaying = isPlay;
                setMute(recordBeans.get(position).isMute());
                // Switching rows stops the current clip first and records the new row before its
                // clip is loaded.
                if (playPosition != position) {
                    stopPlay();
                    playPosition = position;
                    ContactInfo contactInfo = JSON.parseObject(recordBeans.get(position).getContactInfo(), ContactInfo.class);
                    if (contactInfo != null) {
                        VoiceInfo voiceInfo = JSON.parseObject(contactInfo.getVoiceInfo(), VoiceInfo.class);
                        if (null != voiceInfo && !TextUtils.isEmpty(voiceInfo.getUrl())) {
                            String recordPath = ApiConstant.VOICE_BASE + voiceInfo.getUrl();
                            startPlay(recordPath);
                        }
                    }
                } else {
                    // A tap on the same row either stops playback or, when it asks to play,
                    // restarts the clip from the beginning, since startPlay resets the player.
                    if (!isPlaying) {
                        stopPlay();
                    } else {
                        ContactInfo contactInfo = JSON.parseObject(recordBeans.get(position).getContactInfo(), ContactInfo.class);
                        if (contactInfo != null) {
                            VoiceInfo voiceInfo = JSON.parseObject(contactInfo.getVoiceInfo(), VoiceInfo.class);
                            if (null != voiceInfo && !TextUtils.isEmpty(voiceInfo.getUrl())) {
                                String recordPath = ApiConstant.VOICE_BASE + voiceInfo.getUrl();
                                startPlay(recordPath);
                            }
                        }
                    }
                }
            }
        });


        // Starts again from page 1.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // The list is emptied before the request returns, and the adapter is told at once,
                // so no old row is left to tap or bind.
                recordBeans.clear();
                recordDetailAdapter.notifyDataSetChanged();
                getRecordData(pageIndex, pageSize);
                // Finished at once rather than when the response arrives, so the indicator closes
                // before the new data is shown.
                binding.refreshLayout.finishRefresh();
            }
        });

        // The page number is advanced before the request; getRecordData's error path steps it back
        // so the same page is asked for again.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getRecordData(pageIndex, pageSize);
                binding.refreshLayout.finishLoadMore();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreType();
            }
        });

        // Leaves select mode and clears every row's flag; deleteNum is left as it is, and the
        // select option in the menu zeroes it on the next entry.
        binding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordDetailAdapter.setEdit(false);
                binding.rlBottom.setVisibility(View.GONE);
                binding.rlTop2.setVisibility(View.GONE);
                for (RecordBean recordBean : recordBeans) {
                    recordBean.setSelect(false);
                }
            }
        });

        // Selects every loaded row and sets the count to the list size; tapping again leaves them
        // all selected rather than clearing them.
        binding.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (RecordBean recordBean : recordBeans) {
                    recordBean.setSelect(true);
                }
                deleteNum = recordBeans.size();
                binding.ivAll.setImageResource(R.mipmap.icon13_xz);
                binding.tvDeleteAll.setText("删除所选 (" + recordBeans.size() + ")");
                recordDetailAdapter.notifyDataSetChanged();
            }
        });

        // Any clip is stopped before the confirmation dialog, because a confirmed delete clears
        // and reloads the list under it.
        binding.tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying) {
                    stopPlay();
                }
                showDeleteDialog();
            }
        });
    }

    /**
     * The list is created before the request so the callback has a list to append to. With no
     * phone extra nothing is requested, the list stays empty, and the screen remains open, since
     * only a response can close it.
     */
    private void initData() {
        recordBeans = new ArrayList<>();
        popWindowUtils = new PopWindowUtils(this);
        nick = getIntent().getStringExtra("nick");
        phone = getIntent().getStringExtra("phone");
        mMediaPlayer = new MediaPlayer();
        if (!TextUtils.isEmpty(phone)) {
            getRecordData(pageIndex, pageSize);
        }
    }

    /**
     * Opens the drop-down menu under the more button, which offers three actions: enter select
     * mode, call this number through the server, or open SendMessageActivity with the same number.
     */
    private void showMoreType() {
        PopRecordMoreBinding popRecordMoreBinding = PopRecordMoreBinding.inflate(getLayoutInflater());
        LinearLayout linearLayout = popRecordMoreBinding.getRoot();
        if (null == morePop) {
            morePop = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popWindowUtils.showPopupWindowL(morePop, binding.ivMore);

        //消息选择
        popRecordMoreBinding.tvShowSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("HomeFragment", "消息选择");
                popWindowUtils.dismissPopupWindow(morePop);

                // Entering select mode starts the count, the header icon and the delete label from
                // zero.
                deleteNum = 0;
                binding.ivAll.setImageResource(R.mipmap.icon13_wxz);
                binding.tvDeleteAll.setText("删除所选 (0)");

                binding.rlBottom.setVisibility(View.VISIBLE);
                binding.rlTop2.setVisibility(View.VISIBLE);
                recordDetailAdapter.setEdit(true);
            }
        });
        //新建通话
        popRecordMoreBinding.tvShowCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("HomeFragment", "新建通话");
                popWindowUtils.dismissPopupWindow(morePop);
                startCall(phone);
            }
        });
        //新建留言
        popRecordMoreBinding.tvShowMesssage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("HomeFragment", "新建留言");
                popWindowUtils.dismissPopupWindow(morePop);
                Intent intent = new Intent(context, SendMessageActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        });

    }

    /**
     * Asks for confirmation in a bottom-anchored dialog. Confirming sends one JSON object per
     * selected row, holding id, objId, objType, targetPhone and userId; for example, two selected
     * rows produce an array of two objects passed to deleteRecord. With none selected, no request
     * is sent.
     */
    private void showDeleteDialog() {
        DialogDeleteHintBinding dialogDeleteHintBinding = DialogDeleteHintBinding.inflate(getLayoutInflater());
        LinearLayout linearLayout = dialogDeleteHintBinding.getRoot();
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialogDeleteHintBinding.tvTitle.setText("确定要删除选中内容吗？");
        dialogDeleteHintBinding.tvSure.setText("确定删除");
        dialogDeleteHintBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                JSONArray jsonArray = new JSONArray();
                for (RecordBean recordBean : recordBeans) {
                    if (recordBean.isSelect()) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", recordBean.getId());
                        jsonObject.put("objId", recordBean.getObjId());
                        jsonObject.put("objType", recordBean.getObjType());
                        jsonObject.put("targetPhone", recordBean.getTargetPhone());
                        jsonObject.put("userId", recordBean.getUserId());
                        jsonArray.add(jsonObject);
                    }
                }
                if (jsonArray.size() > 0) {
                    deleteRecord(jsonArray.toJSONString());
                } else {
                    ToastUtil.showToast("");
                }
            }

        });
        dialogDeleteHintBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });

        dialog.setContentView(linearLayout);
        // Only the two buttons close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Shows a bottom dialog with a phone field, focuses it and asks for the keyboard after a
     * delay. The call button passes whatever text was typed to startCall and leaves the dialog
     * open.
     */
    private void showCallInputDialog() {
        DialogCallInputBinding dialogCallInputBinding = DialogCallInputBinding.inflate(getLayoutInflater());
        LinearLayout linearLayout = dialogCallInputBinding.getRoot();
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialogCallInputBinding.etPhone.setFocusable(true);
        dialogCallInputBinding.etPhone.setFocusableInTouchMode(true);
        dialogCallInputBinding.etPhone.requestFocus();
        waitPop(dialogCallInputBinding.etPhone);

        dialogCallInputBinding.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCall(dialogCallInputBinding.etPhone.getText().toString());
            }
        });

        dialog.setContentView(linearLayout);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * On success, shows the user's own stored number and starts the 10-second countdown on the
     * button. On failure, shows the server's message and relabels the button.
     */
    private void showCallResultDialog(boolean isSuccess, String content) {
        DialogCallResultBinding dialogCallResultBinding = DialogCallResultBinding.inflate(getLayoutInflater());
        RelativeLayout relativeLayout = dialogCallResultBinding.getRoot();
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        // Set before the countdown, since setting a click listener makes the button clickable again.
        dialogCallResultBinding.tvResultSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (isSuccess) {
            dialogCallResultBinding.tvResultTitle.setText("呼叫成功");
            dialogCallResultBinding.ivResultIcon.setImageResource(R.mipmap.icon65_cg);
            dialogCallResultBinding.llResultSuccess.setVisibility(View.VISIBLE);
            dialogCallResultBinding.tvResultContent.setVisibility(View.GONE);
            dialogCallResultBinding.tvResultPhone.setText(MyApplication.spUtils.getString("phone"));
            startTime(dialogCallResultBinding);
        } else {
            dialogCallResultBinding.tvResultTitle.setText("呼叫失败");
            dialogCallResultBinding.ivResultIcon.setImageResource(R.mipmap.icon65_sb);
            dialogCallResultBinding.llResultSuccess.setVisibility(View.GONE);
            dialogCallResultBinding.tvResultContent.setVisibility(View.VISIBLE);
            dialogCallResultBinding.tvResultContent.setText(content);
            dialogCallResultBinding.tvResultSure.setText("返回");
        }

        dialog.setContentView(relativeLayout);
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Locks the button for 10 s and relabels it once per second. The seconds shown are
     * millisUntilFinished / 1000 in integer division, so a tick with 7400 ms left shows 7.
     * onFinish unlocks the button and drops the number.
     */
    private void startTime(DialogCallResultBinding dialogCallResultBinding) {
        dialogCallResultBinding.tvResultSure.setClickable(false);
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dialogCallResultBinding.tvResultSure.setText("我知道了 (" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                dialogCallResultBinding.tvResultSure.setClickable(true);
                dialogCallResultBinding.tvResultSure.setText("我知道了");
            }
        }.start();

    }

    private void waitPop(View view) {
        //延时弹出软键盘
        // The keyboard is requested on the main thread 300 ms after the dialog is built, so the
        // input field has time to take focus.
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Shows the keyboard for the field that was passed in, which requested focus when
                // the dialog was built.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view, 0);

            }
        }, 300);

    }

    /**
     * Asks the server to connect the stored caller number to the given number. Code 200 opens the
     * success dialog, code 499 opens BuyActivity instead, and any other code shows the failure
     * dialog with the server message. An unparsable body only shows a toast. The loading dialog is
     * closed on every path.
     */
    private void startCall(String phone) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("called", phone); //被叫
        jsonObject.put("caller", MyApplication.spUtils.getString("phone")); // 主叫
        jsonObject.put("userId", MyApplication.spUtils.getInt("userId")); //用户Id
        loadingDialog.showFirst("");
        OkGo.<String>post(ApiConstant.callUrl)//
                .tag(this)//
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.cancel();
                        try {
                            String content = response.body();
                            Log.i("RecordDetailActivity", "开始拨号结果：" + content);

                            ResultBean resultBean = JSON.parseObject(content, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                showCallResultDialog(true, "");
                            } else if (resultBean.getCode() == 499) {
                                Intent intent = new Intent(context, BuyActivity.class);
                                context.startActivity(intent);
                            } else {
                                showCallResultDialog(false, resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("请求失败,请重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.cancel();
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    /**
     * Fetches one page of records for this user and phone. On code 200, the rows are appended. A
     * page shorter than pageSize ends load-more: 20 rows leave it open, 13 close it. If the list
     * is still empty after the response, for example after every record was deleted, the screen
     * closes.
     */
    private void getRecordData(int pageIndex, int pageSize) {

        OkGo.<String>get(ApiConstant.getMsgListUrl)//
                .tag(this)//
                .params("userId", MyApplication.spUtils.getInt("userId"))
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .params("targetPhone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String content = response.body();
                            Log.i("RecordDetailActivity", "通讯详细记录数据：" + content);

                            ResultBean resultBean = JSON.parseObject(content, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                List<RecordBean> beans = JSON.parseArray(resultBean.getData(), RecordBean.class);
                                if (beans != null && beans.size() > 0) {
                                    recordBeans.addAll(beans);
                                    // The parameter shadows the field, so the outer instance is
                                    // named; both hold the same value here.
                                    if (beans.size() < RecordDetailActivity.this.pageSize) {
                                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                if (recordBeans.size() <= 0) {
                                    finish();
                                }
                                recordDetailAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) {
                            // The parameter holds the page that failed, so the field is set one
                            // below it; a failed page 3 leaves the field at 2, and the next
                            // load-more asks for 3 again. A failed page 1 leaves it unchanged.
                            RecordDetailActivity.this.pageIndex = pageIndex - 1;
                        }
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    /**
     * Number of rows currently selected. It is changed by row taps, select-all, entering select
     * mode and a successful delete.
     */
    int deleteNum = 0;

    /**
     * Posts the JSON array built by showDeleteDialog. Only a code 200 reply rebuilds the list; any
     * other code shows the server message and keeps the current rows and selection.
     */
    private void deleteRecord(String jsonString) {
        loadingDialog.showFirst("");
        OkGo.<String>post(ApiConstant.deleteUrl)//
                .tag(this)//
                .upJson(jsonString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.cancel();
                        try {
                            String content = response.body();
                            Log.i("RecordDetailActivity", "删除记录数据：" + content);

                            ResultBean resultBean = JSON.parseObject(content, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                // After a delete the list is rebuilt from the first page, with
                                // nothing selected.
                                recordBeans.clear();
                                recordDetailAdapter.notifyDataSetChanged();
                                pageIndex = 1;
                                // A short page may have closed load-more earlier, so it is opened
                                // again before the fresh first page is fetched.
                                binding.refreshLayout.setNoMoreData(false);
                                deleteNum = 0;
                                binding.ivAll.setImageResource(R.mipmap.icon13_wxz);
                                binding.tvDeleteAll.setText("删除所选 (0)");
                                getRecordData(pageIndex, pageSize);
                            } else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.cancel();
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    /**
     * reset returns the player to its idle state, so a new data source is accepted after an
     * earlier clip or a stop. prepare runs synchronously on the remote URL. An IOException from
     * either call ends in a toast and leaves nothing playing.
     */
    private void startPlay(String recordPath) {
        mMediaPlayer.reset();
        Log.i("Sms_Fragment", "播放文件recordPath=" + recordPath);
        try {
            mMediaPlayer.setDataSource(recordPath);
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast("网络异常");
        }
    }

    /**
     * Sets both channels to 0 for mute or to 1 for full volume; it does nothing if the player is
     * gone.
     */
    private void setMute(boolean isMute) {
        if (mMediaPlayer != null) {
            if (isMute) {
                mMediaPlayer.setVolume(0, 0);
            } else {
                mMediaPlayer.setVolume(1, 1);
            }
        }
    }

    /**
     * Only stops the clip; the player is kept for the next startPlay, which resets it.
     */
    private void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * The player is released and the countdown cancelled, so no clip keeps playing and no tick
     * reaches the dialog's views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
