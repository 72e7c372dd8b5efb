// Stand-in for the Consent SDK ConsentInformation (com.google.ads.consent): test devices, debug
// geography and the consent status stored on the device. The consent server can't be reached, so the
// update task answers locally with the stored status (UNKNOWN until a consent form answers).
// failNextUpdate is a test hook: only tests set it, the app never does.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConsentInformation {
    private static final String PREFS = "consent_information";
    private static final String KEY_STATUS = "consent_status";

    /** Test hook: when set, the next update task fails with this error (listener a) and clears it. */
    public static String failNextUpdate;

    private static ConsentInformation instance;

    private final Context context;
    private final List<String> testDevices = new ArrayList<>();
    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /** getInstance: one per application context. */
    public static synchronized ConsentInformation e(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (instance == null || instance.context != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    /** addTestDevice */
    public synchronized void b(String deviceId) {
        if (deviceId != null && !testDevices.contains(deviceId)) {
            testDevices.add(deviceId);
        }
    }

    /** setDebugGeography */
    public synchronized void j(DebugGeography geography) {
        debugGeography = geography == null ? DebugGeography.DEBUG_GEOGRAPHY_DISABLED : geography;
    }

    /** isTestDevice: this device's id was added as a test device. */
    public synchronized boolean g() {
        return testDevices.contains(d());
    }

    /** The device id: MD5 of the Android id, in upper-case hex. */
    public String d() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : digest) {
                sb.append(String.format(Locale.US, "%02X", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return androidId.toUpperCase(Locale.US);
        }
    }

    /**
     * The stored consent data. With no server to locate the request, it counts as in the EEA or
     * unknown unless the debug geography says outside the EEA.
     */
    public synchronized ConsentData h() {
        return new ConsentData(storedStatus(), debugGeography != DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
    }

    ConsentStatus storedStatus() {
        String name = prefs().getString(KEY_STATUS, ConsentStatus.UNKNOWN.name());
        try {
            return ConsentStatus.valueOf(name);
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNKNOWN;
        }
    }

    void storeStatus(ConsentStatus status) {
        prefs().edit().putString(KEY_STATUS, (status == null ? ConsentStatus.UNKNOWN : status).name()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Asks for the consent status; answers the listener on the main thread, without the network. */
    public static class ConsentInfoUpdateTask {
        public final String url;
        public final ConsentInformation info;
        public final List<String> publisherIds;
        public final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation info, List<String> publisherIds,
                ConsentInfoUpdateListener listener) {
            this.url = url;
            this.info = info;
            this.publisherIds = publisherIds;
            this.listener = listener;
        }

        public void execute(Void... unused) {
            final String error;
            synchronized (ConsentInformation.class) {
                if (failNextUpdate != null) {
                    error = failNextUpdate;
                    failNextUpdate = null;
                } else if (publisherIds == null || publisherIds.isEmpty()) {
                    error = "No publisher ids were given.";
                } else {
                    error = null;
                }
            }
            final ConsentStatus status = error == null ? info.storedStatus() : null;
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error != null) {
                    listener.a(error);
                } else {
                    listener.b(status);
                }
            });
        }
    }
}
