/*
 * Drives SendMessageActivity, the screen for sending a text or a voice message, opened either from
 * the home tab's call dialog or by an intent carrying "phone". Text tests type a number and
 * content, tap send, and check the backend's stored records and SMS counts; refusals show toasts
 * or open the shop. Voice tests grant permissions up front or go through the hint and request
 * flow, then use the recording dialog. There, hold writes the CLIP bytes into the newest file in
 * the app's Audio folder and releases the button after two counted seconds. record also waits for
 * the activity's uploadPath to be filled. The upload, the stored voiceInfo and the receiver's
 * playback are compared against those same bytes.
 */
package com.selraren.woyo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.fragment.HomeFragment;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Text message and voice message. */
public class SendMessageActivityTest extends AppFixture {
    private static final String ME = "13800001111";
    private static final String OTHER = "13900002222";
    /**
     * These bytes are written into the recording file, and the stored upload and the served object
     * are compared against them byte for byte.
     */
    private static final byte[] CLIP = {0x49, 0x44, 0x33, 4, 0, 0, 0, 0, 0, 1, 2, 3};

    @Test
    public void textMessageFromHomeIsStoredAndShowsInRecentList() {
        login(ME);
        backend.grantSms(ME, 5, Long.MAX_VALUE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment homePage = page(main.get(), HomeFragment.class);
        waitFor("empty recent list", () -> homePage.binding.llEmpty.getVisibility() == View.VISIBLE);

        click(homePage.binding.ivCall);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_sms));
        SendMessageActivity send = open(SendMessageActivity.class, nextStarted(SendMessageActivity.class));
        main.pause().stop();
        type(send.binding.etPhone, OTHER);
        type(send.binding.etContent, "晚上见");
        // The counter shows the content's character count over a 500 limit; the three characters
        // typed give "3 / 500".
        assertEquals("3 / 500", text(send.binding.tvNum));
        click(send.binding.llSend);
        waitFor("sent", send::isFinishing);
        waitForToast("发送成功");

        JSONObject record = backend.records(ME).getJSONObject(0);
        assertEquals("1", record.getString("contactType"));
        assertEquals(OTHER, record.getString("targetPhone"));
        assertEquals(4, backend.user(ME).getIntValue("smsUsefulNum"));

        // Restarting and resuming the main screen reloads the recent list, which now holds the one
        // record.
        main.restart().resume();
        waitFor("recent list", () -> homePage.binding.recyclerView.getAdapter().getItemCount() == 1);
        View row = row(homePage.binding.recyclerView, 0);
        assertEquals(OTHER, text((TextView) row.findViewById(R.id.tv_item_name)));
        assertEquals("晚上见", text((TextView) row.findViewById(R.id.tv_item_duration)));
    }

    @Test
    public void textChecksAndServerRefusals() {
        login(ME);
        SendMessageActivity send = openFor(OTHER);
        assertEquals(OTHER, text(send.binding.etPhone));

        // A ten-digit number is refused before anything reaches the server.
        type(send.binding.etPhone, "1390000222");
        type(send.binding.etContent, "你好");
        click(send.binding.llSend);
        waitForToast("手机号错误");
        type(send.binding.etPhone, OTHER);
        type(send.binding.etContent, "");
        click(send.binding.llSend);
        waitForToast("请输入文本内容");

        // No SMS left: the shop opens and the screen stays.
        type(send.binding.etContent, "你好");
        click(send.binding.llSend);
        // No SMS were granted in this test, so the wait polls until some activity starts;
        // nextStarted then asserts it is BuyActivity.
        waitFor("shop", () -> shadowOf(app()).peekNextStartedActivity() != null);
        nextStarted(BuyActivity.class);
        assertFalse(send.isFinishing());
        assertTrue(backend.records(ME).isEmpty());

        // Any other refusal shows the server's message.
        backend.grantSms(ME, 1, Long.MAX_VALUE);
        // OTHER blocks ME through the api helper. The backend then refuses the send, and its own
        // message is toasted unchanged.
        api(OTHER, "/api/friend/shield", Collections.singletonMap("shieldingPhone", ME));
        click(send.binding.llSend);
        waitForToast("对方已将您屏蔽，无法发送");
        assertFalse(send.isFinishing());
    }

    @Test
    public void voiceMessageIsRecordedUploadedPlayedAndSent() throws IOException {
        backend.signIn(OTHER);
        login(ME);
        backend.grantSms(ME, 1, Long.MAX_VALUE);
        // With both permissions already granted, llAddVoice opens the recording dialog directly,
        // without the hint dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        SendMessageActivity send = openFor(OTHER);

        click(send.binding.llAddVoice);
        File file = record(send);
        assertEquals(View.VISIBLE, send.binding.llVoice.getVisibility());
        assertEquals(View.GONE, send.binding.llAddVoice.getVisibility());
        String shown = text(send.binding.tvVoiceTime);
        // The label's quote marks are stripped to read whole seconds; for example, 3" gives 3.
        int seconds = Integer.parseInt(shown.replace("\"", ""));
        String key = "voice/" + MyApplication.spUtils.getInt("userId") + "/" + file.getName();
        assertArrayEquals(CLIP, backend.objects().get(key));

        // Play it back: the player runs and the bar counts down, then returns to the length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        // Registering seconds × 1000 ms lets the player run for exactly the recorded length; for 3
        // s, idling 3100 ms passes its end.
        click(send.binding.rlSendVoice);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(send.mMediaPlayer).getState());
        assertEquals(View.VISIBLE, send.binding.tvVoiceState.getVisibility());
        idleFor(seconds * 1000L + 100);
        assertEquals(View.GONE, send.binding.tvVoiceState.getVisibility());
        // When playback ends, the bar shows the original length again.
        assertEquals(shown, text(send.binding.tvVoiceTime));

        type(send.binding.etContent, "听听这个");
        click(send.binding.llSend);
        waitFor("sent", send::isFinishing);
        JSONObject record = backend.records(ME).getJSONObject(0);
        assertEquals("3", record.getString("contactType"));
        // contactInfo is a JSON string whose voiceInfo is itself a JSON string, so it is parsed
        // twice.
        JSONObject voice = JSON.parseObject(JSON.parseObject(record.getString("contactInfo")).getString("voiceInfo"));
        assertEquals(key, voice.getString("url"));
        assertEquals(seconds, voice.getIntValue("time"));

        // The receiver plays it from where the upload is stored.
        login(OTHER);
        // Now logged in as OTHER, the detail screen for ME lists the one voice record just sent.
        RecordDetailActivity detail = open(RecordDetailActivity.class,
                new Intent(app(), RecordDetailActivity.class).putExtra("phone", ME));
        waitFor("record", () -> detail.binding.recyclerView.getAdapter().getItemCount() == 1);
        // The played URL is the backend base, then "/voice/", then the upload key.
        String stored = backend.baseUrl() + "/voice/" + key;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stored), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        click(row(detail.binding.recyclerView, 0).findViewById(R.id.iv_play));
        assertEquals(DataSource.toDataSource(stored), shadowOf(detail.mMediaPlayer).getDataSource());
        // Fetching that URL returns the same bytes that were written into the recording file.
        assertArrayEquals(CLIP, new URL(stored).openStream().readAllBytes());
    }

    @Test
    public void voicePermissionShortRecordingAndDeletion() throws IOException {
        login(ME);
        backend.grantSms(ME, 1, Long.MAX_VALUE);
        SendMessageActivity send = openFor(OTHER);

        // Without permissions a hint dialog comes first; ignoring it asks nothing.
        click(send.binding.llAddVoice);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("申请使用您的录音,音频权限用于发送语音短信", text((TextView) hint.findViewById(R.id.tv_content)));
        click(hint.findViewById(R.id.tv_cancel));
        assertFalse(hint.isShowing());
        ShadowActivity shadow = shadowOf(send);
        // No hint was accepted, so no permission request exists yet.
        assertNull(shadow.getLastRequestedPermission());

        // "设置" asks the system; once granted the recording dialog opens.
        click(send.binding.llAddVoice);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        // The shadow does not answer the request itself. The test grants the requested permissions
        // and calls onRequestPermissionsResult by hand, then runs the main looper so queued work
        // is done before the dialog is read.
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        send.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog recorder = ShadowDialog.getLatestDialog();
        assertTrue(recorder.isShowing());
        assertNotNull(recorder.findViewById(R.id.rl_voice_start));

        // Releasing at once is too short: nothing to send.
        View button = recorder.findViewById(R.id.rl_voice_start);
        // Down and up with no time between count as a recording too short to keep.
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        waitForToast("语音内容太短");
        assertFalse(recorder.isShowing());
        assertEquals(View.GONE, send.binding.llVoice.getVisibility());

        // A real recording, deleted while it plays: playback stops and the text goes out alone.
        click(send.binding.llAddVoice);
        File file = record(send);
        // A 5000 ms length keeps the clip playing when the delete is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        click(send.binding.rlSendVoice);
        click(send.binding.ivVoiceDelete);
        // Tapping delete stops playback and hides the state label before the confirmation is
        // answered.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(send.mMediaPlayer).getState());
        assertEquals(View.GONE, send.binding.tvVoiceState.getVisibility());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该条语音吗", text((TextView) confirm.findViewById(R.id.tv_title)));
        click(confirm.findViewById(R.id.tv_cancel));
        // Cancelling keeps the voice attached.
        assertEquals(View.VISIBLE, send.binding.llVoice.getVisibility());
        click(send.binding.ivVoiceDelete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals(View.GONE, send.binding.llVoice.getVisibility());
        assertEquals(View.VISIBLE, send.binding.llAddVoice.getVisibility());

        type(send.binding.etContent, "算了");
        click(send.binding.llSend);
        waitFor("sent", send::isFinishing);
        // With the voice deleted, the send stores a plain text record, contactType "1".
        assertEquals("1", backend.records(ME).getJSONObject(0).getString("contactType"));
    }

    @Test
    public void voiceDeletedBeforeItsUploadEndsIsNotSent() throws IOException {
        login(ME);
        backend.grantSms(ME, 1, Long.MAX_VALUE);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        SendMessageActivity send = openFor(OTHER);
        click(send.binding.llAddVoice);
        // hold returns as soon as the upload starts and does not wait for uploadPath, so the
        // deletion below comes before the upload's answer.
        hold(send);

        // Deleted while the upload's answer is still on its way.
        send.binding.ivVoiceDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The log line shows the upload answer arrived after the deletion.
        waitFor("upload answer", () -> ShadowLog.getLogsForTag("SendMessageActivity").stream()
                .anyMatch(l -> l.msg.startsWith("语音上传成功")));

        type(send.binding.etContent, "算了");
        click(send.binding.llSend);
        waitFor("sent", send::isFinishing);
        // A text record here shows the late upload answer did not attach the voice again.
        assertEquals("1", backend.records(ME).getJSONObject(0).getString("contactType"));
    }

    private static SendMessageActivity openFor(String phone) {
        return open(SendMessageActivity.class,
                new Intent(app(), SendMessageActivity.class).putExtra("phone", phone));
    }

    /**
     * Holds the open recording dialog's button for at least two counted seconds and releases it. The host's
     * recorder writes no audio, so the clip's bytes go into the recording file meanwhile. Returns the
     * file once its upload has been reported to the screen.
     */
    private static File record(SendMessageActivity send) throws IOException {
        File file = hold(send);
        // The private uploadPath field is read by reflection, and the wait ends when it differs
        // from the empty string.
        waitFor("upload", () -> !"".equals(ReflectionHelpers.getField(send, "uploadPath")));
        return file;
    }

    /** Holds the button as record does, and returns the file as soon as its upload has started. */
    private static File hold(SendMessageActivity send) throws IOException {
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.rl_voice_start);
        touch(button, MotionEvent.ACTION_DOWN);
        // The recorder's file is taken to be the one whose name sorts last in the Audio folder.
        File file = newest(new File(app().getExternalFilesDir(""), "Audio"));
        // The clip bytes go in while the button is still held, so they are in the file when the
        // release uploads it.
        Files.write(file.toPath(), CLIP);
        // The pattern accepts 2–9 or two or more digits before the two apostrophes, so 1'' keeps
        // waiting while 2'' or 10'' ends the wait.
        waitFor("two seconds recorded", () -> text(send.binding.tvVoiceTime).matches("([2-9]|\\d\\d+)''"));
        touch(button, MotionEvent.ACTION_UP);
        return file;
    }

    private static File newest(File dir) {
        // Names are compared as strings, and null is returned only when the folder holds no files.
        File newest = null;
        for (File f : dir.listFiles()) {
            if (newest == null || f.getName().compareTo(newest.getName()) > 0) {
                newest = f;
            }
        }
        return newest;
    }

    private static void touch(View view, int action) {
        // The event has zero down time, event time, coordinates and meta state, because only the
        // action matters to the button. It is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
