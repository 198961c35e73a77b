// Stands in for com.reyun.solar.engine.SolarEngineManager (Solar Engine attribution, which this
// machine lacks): accepts the set-up calls and records every tracked event, in order, for tests to
// read (getTrackedEvents, isInitialized, reset).
package com.reyun.solar.engine;

import android.content.Context;
import android.provider.Settings;

import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SolarEngineManager {

    private static SolarEngineManager instance;

    private final List<Object> trackedEvents = new ArrayList<>();
    private boolean initialized;
    private String distinctId;

    private SolarEngineManager() {
    }

    public static synchronized SolarEngineManager getInstance() {
        if (instance == null) {
            instance = new SolarEngineManager();
        }
        return instance;
    }

    /** Test hook: forgets the set-up and the tracked events. */
    public static synchronized void reset() {
        instance = new SolarEngineManager();
    }

    public void preInit(Context context, String appKey) {
    }

    public void setChannel(String channel) {
    }

    /** Answers 0 at once; the distinct id is made from the app key and the device. */
    public void initialize(Context context, String appKey, SolarEngineConfig config,
                           OnInitializationCallback callback) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "/" + context.getPackageName();
        distinctId = UUID.nameUUIDFromBytes((appKey + "@" + device).getBytes(StandardCharsets.UTF_8)).toString();
        initialized = true;
        callback.onInitializationCompleted(0);
    }

    public String getDistinctId() {
        return distinctId;
    }

    public synchronized void trackAppRegister(SERegisterEventModel event) {
        trackedEvents.add(event);
    }

    public synchronized void trackAppLogin(SELoginEventModel event) {
        trackedEvents.add(event);
    }

    public synchronized void trackPurchase(SEPurchaseEventModel event) {
        trackedEvents.add(event);
    }

    /** Test hook: the events tracked so far, oldest first. */
    public synchronized List<Object> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    /** Test hook. */
    public boolean isInitialized() {
        return initialized;
    }
}
