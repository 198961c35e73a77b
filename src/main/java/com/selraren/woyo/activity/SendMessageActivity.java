/*
 * Lets the user write a text message to an 11-digit phone number, optionally attach a short
 * recorded voice clip, and post it to the server. The voice path runs checkPermission, then a
 * PermissionX request if needed, then initMediaRecord and showAddVoice. Holding the record button
 * calls startRecord and startTime, whose background thread posts one tick per second to MyHandler,
 * and MyHandler sets voiceTime and the progress ring. Releasing the button calls stopRecord, then
 * updateVoice and uploadVoice when more than one tick was counted. A successful upload stores the
 * remote URL in uploadPath, and sendMessage sends a voice message when uploadPath is non-empty and
 * a text message otherwise. Playback and deletion share isPlaying with startDownTimer, which
 * toggles the playing style of the bubble and a countdown of voiceTime seconds.
 */
package com.selraren.woyo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.hutool.core.io.FileUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.databinding.ActivitySendMessageBinding;
import com.selraren.woyo.databinding.DialogDeleteHintBinding;
import com.selraren.woyo.databinding.DialogHintBinding;
import com.selraren.woyo.databinding.DialogVoiceAddBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.OSSManager;
import com.selraren.woyo.utils.ToastUtil;
import com.selraren.woyo.widget.GradientRoundProgress;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.IOException;
import java.util.List;

public class SendMessageActivity extends BaseActivity<ActivitySendMessageBinding> {


    /**
     * Binding of the latest recording dialog; MyHandler writes progress into it while it is
     * non-null, and it is not reset to null when a dialog closes.
     */
    DialogVoiceAddBinding voiceAddBinding;
    // 是否正在播放语音
    boolean isPlaying = false;
    // 是否存在语音
    boolean hasVoice = false;
    // 语音时长
    private int voiceTime = 0;
    GradientRoundProgress gradientRoundProgress;
    /**
     * Maximum of the progress ring and bound of the tick loop in startTime: the count starts at 0
     * and is incremented while it is at most 90, so the posted values run from 1 up to 91.
     */
    private int maxProgress = 90;
    /**
     * Set in startRecord and cleared in stopRecord; it blocks a second start, ends the tick
     * thread's loop, and tells the close button whether the recorder is still unused.
     */
    private boolean isRecording = false;
    /**
     * Local file of the latest recorder, replaced each time initMediaRecord runs; playback reads
     * it and uploadVoice compares against it to spot a newer recording.
     */
    private String recordPath = "";
    //上传之后的地址
    private String uploadPath = "";
    // 传过来的手机号
    String phone = "";
    // 播放语音计时器
    CountDownTimer countDownTimer = null;
    // 播放语音播放器
    public MediaPlayer mMediaPlayer = null;
    // 录音器
    public MediaRecorder mMediaRecorder = null;

    /**
     * Requested below Android 13, where storage access still uses the read and write external
     * storage permissions.
     */
    private String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Requested on Android 13 and above, where READ_MEDIA_AUDIO takes the place of the storage
     * permissions.
     */
    private String[] permissionsAudio = {
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Created when the activity is instantiated on the main thread, so handleMessage runs on the
     * main looper and may change views for the recording thread.
     */
    private android.os.Handler handler = new MyHandler();

    @Override
    protected ActivitySendMessageBinding inflateViewBinding(LayoutInflater layoutInflater) {
        return ActivitySendMessageBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        // Must run first so the phone extra is read before it is copied into the input field.
        initData();
        if (!TextUtils.isEmpty(phone)) {
            binding.etPhone.setText(phone);
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llAddVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission check comes first; the recording dialog opens only once a recorder
                // exists.
                checkPermission();
            }
        });

        // 播放语音
        binding.rlSendVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap toggles playback: start when idle, stop when playing.
                initPlayer();
            }
        });
        binding.llSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local copy shadows the field; validation uses what is typed, not the value
                // passed in the intent.
                String phone = binding.etPhone.getText().toString();
                String msg = binding.etContent.getText().toString();
                // Only the length is checked: a 10- or 12-character entry is rejected, while any
                // 11 characters pass.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.showToast("手机号错误");
                    return;
                }
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast("请输入文本内容");
                    return;
                }
                // sendMessage reads both inputs again itself, so nothing needs passing here.
                sendMessage();
            }
        });
        //删除语音
        binding.ivVoiceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the player and then calling startDownTimer while isPlaying is true
                // takes its else branch, which cancels the countdown and restores the idle bubble
                // before the delete prompt appears.
                if (isPlaying) {
                    mMediaPlayer.stop();
                    startDownTimer();
                }
                // Nothing is cleared until the user confirms in the dialog.
                showDeleteVoice();
            }
        });

        // 文本输入框
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 显示已输入字数
                binding.tvNum.setText(s.length() + " / 500");
            }
        });
    }

    private void initData() {
        // The upload helper is set up with the application context before any upload can start.
        OSSManager.getInstance().init(getApplicationContext());
        // One player is kept for the life of the screen and reused for each playback; onDestroy
        // releases it.
        mMediaPlayer = new MediaPlayer();
        // Null when the extra is absent; TextUtils.isEmpty in initView covers that case.
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * 更新语音显示
     */
    public void updateVoice() {
        Log.i("SendSmsActivity", "hasVoice=" + hasVoice + ",voiceTime=" + voiceTime);
        // The bubble appears only with both a voice and a positive duration, e.g. voiceTime 5
        // shows 5"; otherwise the add button returns.
        if (hasVoice && voiceTime > 0) {
            binding.llVoice.setVisibility(View.VISIBLE);
            binding.llAddVoice.setVisibility(View.GONE);
            binding.tvVoiceTime.setText(voiceTime + "\"");
        } else {
            binding.llVoice.setVisibility(View.GONE);
            binding.llAddVoice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示删除弹框
     */
    private void showDeleteVoice() {
        // Builds a bottom-sheet confirmation; confirming clears the voice state so sendMessage
        // falls back to a text message, while the recorded file and recordPath stay in place.
        DialogDeleteHintBinding deleteHintBinding = DialogDeleteHintBinding.inflate(getLayoutInflater());
        LinearLayout rootView = deleteHintBinding.getRoot();
        // 定义Dialog布局和参数
        Dialog dialog = new Dialog(context, R.style.Dialog);
        deleteHintBinding.tvTitle.setText("确定要删除该条语音吗");
        deleteHintBinding.tvSure.setText("确定删除");
        deleteHintBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                binding.llAddVoice.setVisibility(View.VISIBLE);
                binding.llVoice.setVisibility(View.GONE);
                // Clearing hasVoice also makes a still-running upload drop its result, because
                // uploadVoice's callbacks check it.
                hasVoice = false;
                voiceTime = 0;
                uploadPath = "";
            }
        });
        deleteHintBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(rootView);
        // Only the two buttons close this prompt.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        //去掉纵向的限制
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
    }


    /**
     * 展示新增语音弹框
     */
    private void showAddVoice() {
        // initMediaRecord sets the recorder to null when setup fails, so no dialog opens without
        // one.
        if (mMediaRecorder == null) {
            return;
        }
        voiceAddBinding = DialogVoiceAddBinding.inflate(getLayoutInflater());
        LinearLayout rootView = voiceAddBinding.getRoot();
        // 定义Dialog布局和参数
        Dialog dialog = new Dialog(context, R.style.Dialog);

        // Ring restarts at 0 with the same maximum the tick loop uses.
        voiceAddBinding.grpVoice.setProgress(0);
        voiceAddBinding.grpVoice.setMax(maxProgress);
        gradientRoundProgress = voiceAddBinding.grpVoice;


        voiceAddBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closed without recording: the recorder made for this opening is released.
                if (!isRecording && mMediaRecorder != null) {
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
            }
        });


        voiceAddBinding.rlVoiceStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press starts the recorder and the tick thread; release ends recording and
                // decides whether to keep the clip.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下操作
                        voiceAddBinding.ivVoiceStart.setImageResource(R.mipmap.icon95_skbc);
                        voiceAddBinding.tvSecond.setVisibility(View.VISIBLE);
                        voiceAddBinding.grpVoice.setVisibility(View.VISIBLE);
                        // startRecord must set isRecording before startTime runs, since the tick
                        // loop exits at once while that flag is false.
                        startRecord();
                        startTime();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 松开操作

                        voiceAddBinding.ivVoiceStart.setImageResource(R.mipmap.icon95_azsh);
                        voiceAddBinding.tvSecond.setVisibility(View.INVISIBLE);
                        voiceAddBinding.grpVoice.setVisibility(View.GONE);
                        // The dialog closes on release, so each opening produces at most one
                        // recording.
                        dialog.dismiss();
                        stopRecord();
                        // voiceTime is the last tick handled, and the first tick is posted at the
                        // moment of pressing: a hold of about 0.5 s leaves 1 and is rejected, a
                        // hold of about 3.2 s leaves 4 and is kept.
                        if (voiceTime > 1) {
                            updateVoice();
                            // Upload starts immediately; sending before it succeeds leaves
                            // uploadPath empty, so the message goes out as text.
                            uploadVoice();
                        } else {
                            ToastUtil.showToast("语音内容太短");
                        }
                        break;
                }
                // Returning true consumes the press, which is what makes the release event reach
                // this listener.
                return true;
            }
        });

        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        //去掉纵向的限制
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    // 检查是否存在相应权限
    private void checkPermission() {
        // Android 13 is API 33; on it both microphone and audio-media access must be granted
        // before a recorder is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
            ) {
                // Recorder first, then dialog, because showAddVoice returns without a recorder.
                initMediaRecord();
                showAddVoice();
            } else {
                // Missing permissions go through an explanation dialog before the system request.
                showRequestReasonDialog("申请使用您的录音,音频权限用于发送语音短信", permissionsAudio);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            ) {
                initMediaRecord();
                showAddVoice();
            } else {
                showRequestReasonDialog("申请使用您的录音，存储权限用于发送语音短信", permissions);

            }
        }
    }


    //permissionX解释权限请求理由
    private void showRequestReasonDialog(String content, String[] permission) {
        // Shows a centred explanation; only its confirm button starts the PermissionX request for
        // the given array, and ignoring it or a partial grant leaves recording unavailable.
        DialogHintBinding hintBinding = DialogHintBinding.inflate(getLayoutInflater());
        LinearLayout rootView = hintBinding.getRoot();
        Dialog dialog = new Dialog(this, R.style.Dialog);
        hintBinding.tvTitle.setText("权限申请");
        hintBinding.tvContent.setText(content);
        hintBinding.tvCancel.setText("忽略");
        hintBinding.tvSure.setText("设置");
        hintBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        hintBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionX.init(SendMessageActivity.this)
                        .permissions(permission)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                // Shown for permissions the user has just denied, repeating the
                                // same explanation text.
                                scope.showRequestReasonDialog(deniedList, content, "同意", "拒绝");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                // Shown for permissions that can no longer be requested in-app,
                                // offering the system settings page.
                                scope.showForwardToSettingsDialog(deniedList, "您已经拒绝了如下权限，请手动前往设置", "设置", "忽略");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // A full grant continues exactly as checkPermission does when
                                // permissions already exist.
                                if (allGranted) {
                                    initMediaRecord();
                                    showAddVoice();
                                }
                            }
                        });
                // The hint closes right after the request starts; the result arrives later through
                // the callback.
                dialog.dismiss();
            }
        });
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true); // 设置点击外部区域关闭
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        //去掉纵向的限制
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 播放语音
     */
    private void initPlayer() {
        // Does nothing until a clip exists; otherwise it either loads and plays recordPath or
        // stops the current playback.
        if (hasVoice) {
            if (!isPlaying || mMediaPlayer == null) {
                // reset returns the shared player to its idle state, required before setting a new
                // data source after an earlier playback.
                mMediaPlayer.reset();
                Log.i("SendMessageActivity", "播放文件recordPath=" + recordPath);
                try {
                    mMediaPlayer.setDataSource(recordPath);
                    // Prepares synchronously on the main thread; starting playback and the
                    // countdown are left to the prepared listener.
                    mMediaPlayer.prepare();
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                            // 计时，获取播放时长
                            startDownTimer();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // A file that cannot be loaded ends here with a toast, and the bubble stays
                    // idle.
                    ToastUtil.showToast("录音失败，请重试");
                }

            } else {
                // Stopping the player and then calling startDownTimer while isPlaying is true
                // restores the idle bubble.
                mMediaPlayer.stop();
                startDownTimer();
            }
        }
    }

    /**
     * 播放语音倒计时
     */
    private void startDownTimer() {
        // Toggles on isPlaying: when idle it switches the bubble to the playing style and starts a
        // countdown, and when playing it cancels the countdown and restores the idle style.
        if (!isPlaying) {
            isPlaying = true;
            binding.rlSendVoice.setBackground(getDrawable(R.drawable.bg_radius18_f2ffec_frame_64ca3a));
            binding.ivVoiceIcon.setImageResource(R.mipmap.icon20_yy2);
            binding.tvVoiceState.setVisibility(View.VISIBLE);
            binding.tvVoiceTime.setTextColor(getColor(R.color.color_64ca3a));
            // The countdown follows voiceTime, not the player's real length: voiceTime 5 gives
            // 5000 ms ticking each second, and a remaining 4600 ms shows as 4.
            countDownTimer = new CountDownTimer(voiceTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvVoiceTime.setText("" + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // Finishing only resets the display and the flag; the player is left alone.
                    isPlaying = false;
                    binding.rlSendVoice.setBackground(getDrawable(R.drawable.bg_radius18_f0f6ff_frame_5c9eff));
                    binding.ivVoiceIcon.setImageResource(R.mipmap.icon20_yy);
                    binding.tvVoiceState.setVisibility(View.GONE);
                    binding.tvVoiceTime.setTextColor(getColor(R.color.color_5c9eff));
                    binding.tvVoiceTime.setText(voiceTime + "\"");
                }
            }.start();
        } else {
            isPlaying = false;
            // Non-null here, because isPlaying only becomes true in the branch that creates this
            // timer.
            countDownTimer.cancel();
            binding.rlSendVoice.setBackground(getDrawable(R.drawable.bg_radius18_f0f6ff_frame_5c9eff));
            binding.ivVoiceIcon.setImageResource(R.mipmap.icon20_yy);
            binding.tvVoiceState.setVisibility(View.GONE);
            binding.tvVoiceTime.setTextColor(getColor(R.color.color_5c9eff));
            binding.tvVoiceTime.setText(voiceTime + "\"");
        }
    }

    /**
     * 录制语音倒计时
     */
    private void startTime() {
        // The thread counts whole seconds while recording, handing each count to the main thread;
        // it ends when stopRecord clears isRecording or the count passes maxProgress.
        new Thread() {
            @Override
            public void run() {
                super.run();
                int second = 0;
                while (second <= maxProgress && isRecording) {
                    second++;
                    // 发消息到主线程去进行进度显示
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = second;
                    handler.sendMessage(msg);
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 初始化录音器
     */
    private void initMediaRecord() {
        // Builds a new recorder for each attempt, writing to a file named by the current
        // milliseconds in the app's external files Audio folder.
        try {
            // The setup order is source, output format, encoder settings, then output file, which
            // MediaRecorder requires; prepare is left to startRecord. At 96000 bit/s a clip takes
            // about 12 KB per second, so a 90-second one takes about 1.08 MB.
            mMediaRecorder = new MediaRecorder();
            recordPath = getExternalFilesDir("").getAbsoluteFile() + "/Audio/" + System.currentTimeMillis() + ".mp3";
            // The file is created in advance; the result is only logged, and setup goes on either
            // way.
            FileUtil.touch(recordPath);
            if (FileUtil.isFile(recordPath)) {
                Log.i("OSSManager", "文件已经创建=" + recordPath);
            } else {
                Log.i("OSSManager", "文件不存在");
            }
            // 指定MediaRecorder的音频源为麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置录制的音频输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);

            // 设置录音的采样率
            mMediaRecorder.setAudioSamplingRate(44100);
            // 设置录制的音频编码方式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // 设置录音的比特率
            mMediaRecorder.setAudioEncodingBitRate(96000);
            //指定录音文件
            mMediaRecorder.setOutputFile(recordPath);
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure lands here, so one handler covers both the path and the recorder
            // calls.
            ToastUtil.showToast("录音失败，请重试");
            // No recording dialog opens without a working recorder.
            mMediaRecorder = null;
        }
    }

    /**
     * 开始录制语音
     */
    private void startRecord() {
        // A second press while recording is ignored, so the recorder is not started twice.
        if (isRecording) {
            return;
        }
        // hasVoice becomes true as soon as recording starts, before the length is checked on
        // release.
        hasVoice = true;
        isRecording = true;
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start(); // 开始录制，内容写入 recordPath

        } catch (IOException e) {
            // A failed prepare is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * 停止录制语音
     */
    private void stopRecord() {
        // Acts only while recording; afterwards the recorder is gone, so the next clip needs
        // initMediaRecord again, which checkPermission arranges each time.
        Log.i("SendMessageActivity", "停止录音");
        if (isRecording) {
            isRecording = false;
            if (mMediaRecorder != null) {
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setPreviewDisplay(null);

                try {
                    // stop throws when almost no audio was captured; catching it lets release
                    // still run.
                    mMediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMediaRecorder.release(); // 释放MediaRecorder
                // Dropping the reference makes showAddVoice refuse to open until a new recorder is
                // built.
                mMediaRecorder = null;
            }
        }
    }

    /**
     * 上传语音文件
     */
    private void uploadVoice() {
        // path freezes which file this upload belongs to, since recordPath changes with the next
        // recording; a late result for an earlier clip, after a delete and a new recording, fails
        // the comparison and is ignored.
        final String path = recordPath;
        OSSManager.getInstance().uploadFile(this, recordPath, new OSSManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                // Set only on success, and only while this recording is still the attached voice:
                // one deleted meanwhile is not sent.
                if (hasVoice && path.equals(recordPath)) {
                    uploadPath = url;
                }
                Log.i("SendMessageActivity", "语音上传成功" + url);
            }

            @Override
            public void onFailure() {
                // The voice is taken off the screen, since the message would go out as text only.
                if (hasVoice && path.equals(recordPath)) {
                    hasVoice = false;
                    updateVoice();
                    ToastUtil.showToast("网络异常");
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Runs on the main thread; what 1 is a recording tick, and it is the only place voiceTime is
     * set during recording.
     */
    private final class MyHandler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                // The count arrives boxed as an Integer from the tick thread.
                voiceTime = (int) msg.obj;
                Log.i("SendMessageActivity", "开始计时：" + voiceTime);
                binding.tvVoiceTime.setText(voiceTime + "''");

                // Null until the first recording dialog has been opened.
                if (voiceAddBinding != null) {
                    voiceAddBinding.grpVoice.setProgress(voiceTime);
                    voiceAddBinding.tvSecond.setText(voiceTime + "''");
                }
            }
        }
    }

    /**
     * Shows the loading dialog and posts the message as JSON; receivePhone and msgContent come
     * from the inputs, while senderPhone and userId come from stored preferences.
     */
    private void sendMessage() {
        loadingDialog.showFirst("加载中");
        //发送消息
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("receivePhone", binding.etPhone.getText().toString());
        jsonObject.put("senderPhone", MyApplication.spUtils.getString("phone"));
        jsonObject.put("msgContent", binding.etContent.getText().toString());
        // A non-empty uploadPath makes this a voice message of type 3; otherwise it is text of
        // type 1.
        if (!TextUtils.isEmpty(uploadPath)) {
            jsonObject.put("msgType", "3");
            JSONObject voiceJsonObject = new JSONObject();
            voiceJsonObject.put("url", uploadPath);
            voiceJsonObject.put("time", voiceTime);
            // voiceInfo holds the voice object serialized to a string, e.g. a 4-second clip
            // becomes text with url and time 4, not a nested object.
            jsonObject.put("voiceInfo",voiceJsonObject.toJSONString());
        }else {
            jsonObject.put("msgType", "1");
        }

        jsonObject.put("userId", MyApplication.spUtils.getInt("userId"));
        OkGo.<String>post(ApiConstant.sendMessageUrl)
                .tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.cancel();
                        try {
                            String result = response.body();
                            Log.i("SendMessageActivity", "发送结果：" + result);
                            ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                            // Code 200 closes the screen, 600 opens BuyActivity and keeps this
                            // screen, and any other code shows the server's message.
                            if (resultBean.getCode() == 200) {
                                ToastUtil.showToast("发送成功");
                                finish();
                            } else if (resultBean.getCode() == 600) {
                                Intent intent = new Intent(context, BuyActivity.class);
                                context.startActivity(intent);
                            } else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            // A body that cannot be parsed is only logged; the loading dialog is
                            // already gone and the screen stays as it was.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Both callbacks close the loading dialog, so it never stays up after a
                        // response or failure.
                        loadingDialog.cancel();
                        ToastUtil.showToast("网络异常");
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the shared player so its resources end with the screen.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
        if (countDownTimer != null) {
            // Cancelling prevents onFinish from changing views after the screen is destroyed.
            countDownTimer.cancel();
        }
    }

}
