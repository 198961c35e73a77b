/*
 * Base class for the Robolectric tests of whole app flows. Every test shares one backend for the
 * JVM, and resetBackend clears it and the SDK state before each test. The helpers drive the UI the
 * way a user would: open, type, click and log in. They wait by idling the main looper while
 * network answers arrive from other threads. api and its wrappers act as other clients, changing
 * server state that the app then has to pick up.
 */
package com.selraren.woyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.reyun.solar.engine.SolarEngineManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selraren.woyo.activity.LoginActivity;
import com.selraren.woyo.activity.MainActivity;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.SdkInitManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/**
 * Shared ground of the job tests: the replacement backend (started before the app reads its
 * settings), a fresh backend per test, and waits for the main looper to run what the network posts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {
    /**
     * There is one instance for the whole JVM, and resetBackend, not a new object, gives each test
     * a clean state.
     */
    protected static final Backend backend = Backend.shared();

    /** The backend and the stand-ins keep state across tests in one JVM: start each test afresh. */
    @Before
    public void resetBackend() {
        backend.reset();
        OneKeyLoginManager.setCarrierToken(null);
        SolarEngineManager.reset();
        PayTask.setPaid(false);
        WXAPIFactory.reset();
        // Clears the SdkInitManager singleton through reflection, so the next app start
        // initialises the SDKs again instead of reusing the previous test's instance.
        ReflectionHelpers.setStaticField(SdkInitManager.class, "instance", null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network answers are posted to it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Each round idles the looper, tests the condition and then sleeps 20 ms so network
        // threads can post their answers. After 10 seconds the wait fails, naming what it was
        // waiting for.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling before the check lets a condition that is already met pass without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait is turned into a test failure rather than ignored.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static void idleFor(long millis) {
        // Advances the main looper's clock, which runs delayed posts such as timers without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    /** The next activity the app started, checked against the expected screen. */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        // Each call removes the intent it returns, so successive calls walk through the started
        // activities in order.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts: a matching toast followed by another one does not satisfy
        // the wait.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(EditText edit, String text) {
        // setText fires the field's text watchers just as typing does.
        edit.setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        // The idle runs what the click posted to the main looper; network answers still need
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request of another client of the server (or of the user elsewhere), signed in as that phone: it must succeed. */
    protected static JSONObject api(String phone, String path, Object body) {
        try {
            // Goes straight to the backend with HttpURLConnection, outside the app and OkGo.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", backend.signIn(phone));
            try (OutputStream out = c.getOutputStream()) {
                out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP error status, getInputStream throws IOException, which also ends as an
            // AssertionError. A reply with a code other than 200 fails with the whole answer as
            // the message.
            JSONObject answer = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            assertEquals(answer.toJSONString(), 200, answer.getIntValue("code"));
            return answer;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Other clients' requests: a call, a message (msgType 1 text, 3 voice) and a friend with a remark. */
    protected static void call(String from, String to) {
        api(from, "/api/call/start", Collections.singletonMap("called", to));
    }

    protected static void send(String from, String to, String msgType, String content, String voiceInfo) {
        JSONObject body = new JSONObject();
        body.put("receivePhone", to);
        body.put("msgType", msgType);
        body.put("msgContent", content);
        body.put("voiceInfo", voiceInfo);
        api(from, "/api/message/send", body);
    }

    protected static void storeFriend(String owner, String phone, String nick) {
        JSONObject body = new JSONObject();
        body.put("friendPhone", phone);
        body.put("friendNick", nick);
        api(owner, "/api/friend/saveUpdate", body);
    }

    /** The device JSON header that every request now carries (OkGo's common headers). */
    protected static JSONObject sentHeaderInfo() {
        // commonHeaders is a private field of OkGo, read by reflection. The header value under
        // Constants.apiHeaderInfo is parsed as a JSON object.
        HttpHeaders headers = ReflectionHelpers.getField(OkGo.getInstance(), "commonHeaders");
        return JSON.parseObject(headers.get(Constants.apiHeaderInfo));
    }

    /** MainActivity's page of that type. */
    protected static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Returns the first attached fragment of that type, and a page not yet added fails the
        // test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row shown for an adapter position, laid out afresh. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition only finds rows that are laid out, hence the scroll and
        // the layout pass before it.
        return layOut(list, 1920).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Measures and lays out the list at that height, as the next frame would. */
    protected static RecyclerView layOut(RecyclerView list, int height) {
        // Both specs are EXACTLY, so the list gets 1080 by height regardless of its layout
        // parameters.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /** Starts a pull-to-refresh as the gesture does, leaving its request unanswered for now. */
    protected static void pullToRefresh(SmartRefreshLayout layout) {
        // mRefreshListener is a private field read by reflection, and calling it directly skips
        // the touch gesture.
        OnRefreshListener listener = ReflectionHelpers.getField(layout, "mRefreshListener");
        listener.onRefresh(layout);
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Signs in as the app does it: agreement ticked, SMS code requested, the code the server sent
     * typed in. Leaves the session stored and MainActivity started.
     */
    protected static void login(String phone) {
        LoginActivity login = open(LoginActivity.class);
        click(login.binding.checkbox);
        type(login.binding.etNumber, phone);
        // The outbox size is taken before the request, so the wait can tell the new SMS from older
        // ones.
        int sent = backend.outbox().size();
        click(login.binding.tvCode);
        waitFor("SMS code", () -> backend.outbox().size() > sent);
        type(login.binding.etCode, backend.lastSmsCode(phone, 1));
        click(login.binding.tvLogin);
        // LoginActivity finishing marks the end of sign-in. nextStarted then also removes the
        // MainActivity intent from the start queue.
        waitFor("login", login::isFinishing);
        nextStarted(MainActivity.class);
    }
}
