package app.translate.translator;

import Views.UVIEW;
import Views.onTopRootView;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.translate.callbacks.FloaterTouchListener;
import app.translate.callbacks.HideOnTouchListener;
import app.translate.callbacks.KeyLogListener;
import app.translate.callbacks.NodeClickRunnable;
import app.translate.callbacks.OverlayFadeInRunnable;
import app.translate.callbacks.PopupClickListener;
import app.translate.callbacks.SetTextTask;
import app.translate.callbacks.TopRootViewCallback;
import app.translate.engine.DisplayUtils;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.engine.ScreenReader;
import app.translate.engine.TranslatorManager;
import app.translate.model.Callback;
import app.translate.model.LayoutNode;

import h.j.b.m_2;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public class watcherService extends Service {
    public static String notificationChannelId = "45615";
    public static watcherService instance;
    public ScreenReader appState;
    public RelativeLayout textHolder;
    public ImageView topRightImage;
    public ImageView magnifyImage;
    public ImageView tickerImage;
    public TextView textView;
    public int statusBarHeight = 0;

    public Notification notification;
    public Handler mainHandler;
    public Runnable initRunnable;
    public Handler handler = new Handler(Looper.myLooper());
    // shows the ticker and turns it towards the middle of the screen
    public Runnable showTickerRunnable = new Runnable() {
        @Override
        public void run() {
            tickerImage.setVisibility(View.VISIBLE);
            magnifyImage.setVisibility(View.GONE);
            topRightImage.setVisibility(View.GONE);
            int[] location = {0, 0};
            magnifyImage.getLocationOnScreen(location);
            int tickerX = location[0] + (int) (iconSize * 1.33F);
            int screenMiddle = DisplayUtils.screenWidth / 2;
            tickerImage.setRotation(tickerX > screenMiddle ? 180.0F : 0.0F);
        }
    };
    public Handler closeHandler = new Handler(Looper.myLooper());
    public Runnable closeRunnable = new OverlayFadeInRunnable(this);
    public UVIEW borderView;
    public LayoutNode currentText;

    public WindowManager windowManager;
    public View watcherView;

    public WindowManager.LayoutParams watcherParams;
    public int hideDelayMs = 3000;
    public ProgressBar progressBar;
    public PopupWindow popupWindow;
    public Call translateCall;
    public int popupWidth = 300;
    public View ontopView;
    public View closeView;
    public int iconSize = 60;
    public int textPadding = 4;

    /**
     * Every service instance shares the one ScreenReader, creating it if none exists yet.
     */
    public watcherService() {
        if (ScreenReader.instance == null) {
            ScreenReader.instance = new ScreenReader();
        }
        appState = ScreenReader.instance;
    }

    /**
     * Network and translator callbacks may run off the main thread, so the text update is posted
     * to the main looper.
     */
    public static void showTranslation(final watcherService _this, final String val) {
        new Handler(Looper.getMainLooper()).post(new SetTextTask(_this, val));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        App.instance.sendAction("SERVICE_CONNECTED");
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays 0 when the platform has no status_bar_height resource.
        this.statusBarHeight = statusBarHeightId > 0 ? getResources().getDimensionPixelSize(statusBarHeightId) : 0;

        this.mainHandler = new Handler(Looper.getMainLooper());
        int res = 1;
        this.initRunnable = new NodeClickRunnable(this);
        int build = Build.VERSION.SDK_INT;
        // From API 23 drawing over other apps needs the user's grant. Without it no window can be
        // added, so the service stops itself.
        if (build >= 23 && !Settings.canDrawOverlays(this)) {
            res = 0;
        }
        if (res == 0) {
            stopSelf();
        } else {
            String str = "";
            notificationChannelId = str + (int) Math.random() * 1000000;
            if (build >= 26) {
                NotificationChannel mChanel = new NotificationChannel(notificationChannelId, "default1", 2);
                mChanel.enableLights(true);
                mChanel.setLightColor(Color.RED);
                mChanel.enableVibration(true);
                long[] jArr = {100, 200, 300, 400, 500, 400, 300, 200, 400};
                mChanel.setVibrationPattern(jArr);
                ((NotificationManager) getSystemService("notification")).createNotificationChannel(mChanel);
            }
            String strName = getString(R.string.app_name);
            m_2 builder;
            if (build < 26) {
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.service_watcher_notification);
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.addFlags(536870912);
                i.setAction("Action");
                i.setFlags(268468224);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, 0);
                builder = new m_2(this, (String) null);
                builder.d(getResources().getString(R.string.app_name));
                builder.k(strName);
                builder.c("Live Translation");
                builder.s = remoteViews;
                builder.w.icon = R.drawable.ic_translate;
                builder.g = pendingIntent;
                builder.f(2, true);
            } else {
                Intent notificationIntent = new Intent(this, MainActivity.class);
                notificationIntent.addFlags(4194304);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.service_watcher_notification);
                builder = new m_2(this, notificationChannelId);
                builder.d(strName);
                builder.c(strName);
                builder.s = remoteViews;
                builder.w.icon = R.drawable.ic_translate;
                builder.g = pendingIntent;
            }
            // Runs before any overlay window is added, so the service is in the foreground while
            // it draws.
            startForeground(1, notification = builder.a());
            // Full-screen overlay. 2038 is TYPE_APPLICATION_OVERLAY, required from API 26; older
            // versions use 2010.
            WindowManager.LayoutParams ontopParams = new WindowManager.LayoutParams(-1, -1, build >= 26 ? 2038 : 2010, 656640, -3);
            ontopParams.screenOrientation = 1;
            ontopParams.gravity = 48;
            // If the inflater lookup throws, this window is skipped and ontopView stays null.
            ontop:
            {
                LayoutInflater ontopInflater;
                try {
                    ontopInflater = (LayoutInflater) getSystemService("layout_inflater");
                } catch (Exception e) {
                    break ontop;
                }
                ontopView = ontopInflater.inflate(R.layout.ontop_service_layout, (ViewGroup) null);
                WindowManager wm = (WindowManager) getSystemService("window");
                ontopView.setFitsSystemWindows(true);
                wm.addView(ontopView, ontopParams);
                DisplayUtils.init(this);
                borderView = (UVIEW) ontopView.findViewById(R.id.borders);
                textView = (TextView) ontopView.findViewById(R.id.text);
                textView.setOnClickListener(new PopupClickListener(this));
                textHolder = (RelativeLayout) ontopView.findViewById(R.id.textHolder);
                progressBar = (ProgressBar) ontopView.findViewById(R.id.progressBar);
                textView.setVisibility(View.GONE);
                ontopView.setVisibility(View.GONE);
                ontopView.setOnTouchListener(new HideOnTouchListener(this));
                ((onTopRootView) ontopView).backKeyListener = new TopRootViewCallback(this);
                ontopView.setOnKeyListener(new KeyLogListener(this));
            }
            // Close target, anchored bottom centre (gravity 81) and sized to its content.
            WindowManager.LayoutParams closeParams = new WindowManager.LayoutParams(-2, -2, Build.VERSION.SDK_INT >= 26 ? 2038 : 2010, 524600, -3);
            closeParams.screenOrientation = 1;
            closeParams.gravity = 81;
            close:
            {
                LayoutInflater closeInflater;
                try {
                    closeInflater = (LayoutInflater) getSystemService("layout_inflater");
                } catch (Exception e2) {
                    break close;
                }
                closeView = closeInflater.inflate(R.layout.close_watcher_holder, (ViewGroup) null);
                WindowManager wm3 = (WindowManager) getSystemService("window");
                closeView.setFitsSystemWindows(true);
                wm3.addView(closeView, closeParams);
                this.closeHandler.removeCallbacksAndMessages((Object) null);
                closeView.setVisibility(View.GONE);
            }
            int i2;
            if (Build.VERSION.SDK_INT < 26) {
                i2 = 2010;
            } else {
                i2 = 2038;
            }
            // Floating icon anchored top-left (gravity 51), so x and y are offsets from that
            // corner.
            watcherParams = new WindowManager.LayoutParams(-2, -2, i2, 525576, -3);
            watcherParams.screenOrientation = 1;
            watcherParams.gravity = 51;
            int capturedX = Prefs.getIntPref("floater_x", this);
            int capturedY = Prefs.getIntPref("floater_y", this);
            // A saved position of 0,0 counts as none, and the icon starts halfway down the left
            // edge.
            if (capturedX == 0 && capturedY == 0) {
                capturedY = DisplayUtils.screenHeight / 2;
            }
            watcherParams.x = capturedX;
            watcherParams.y = capturedY;
            LayoutInflater inflater;
            try {
                inflater = (LayoutInflater) getSystemService("layout_inflater");
            } catch (Exception e3) {
                return;
            }
            watcherView = inflater.inflate(R.layout.watcher_layout, (ViewGroup) null);
            windowManager = (WindowManager) getSystemService("window");
            windowManager.addView(watcherView, watcherParams);
            DisplayUtils.init(this);
            topRightImage = (ImageView) watcherView.findViewById(R.id.tr);
            tickerImage = (ImageView) watcherView.findViewById(R.id.ticker);
            magnifyImage = (ImageView) watcherView.findViewById(R.id.magnify);
            magnifyImage.setVisibility(View.GONE);
            tickerImage.setVisibility(View.GONE);
            watcherView.setOnTouchListener(new FloaterTouchListener(this));
            // The ticker replaces the icon after hideDelayMs (3000 ms).
            this.handler.postDelayed(this.showTickerRunnable, this.hideDelayMs);
        }
    }

    /**
     * All three windows are removed and every handler is cleared, so no queued runnable touches a
     * removed view.
     */
    public void shutdown() {
        WindowManager wm = (WindowManager) getSystemService("window");
        wm.removeViewImmediate(watcherView);
        wm.removeViewImmediate(ontopView);
        wm.removeViewImmediate(closeView);
        this.mainHandler.removeCallbacksAndMessages((Object) null);
         closeHandler.removeCallbacksAndMessages((Object) null);

         this.handler.removeCallbacksAndMessages((Object) null);
        stopForeground(true);
        stopSelf();
        App.instance.sendAction("SERVICE_DISCONNECTED");
    }

    public void hideProgress() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clearing currentText lets translateAndShow show the same node again.
     */
    public void hidePopup() {
        ontopView.setVisibility(View.GONE);
        currentText = null;
        PopupWindow popupWindow2 = this.popupWindow;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public void translateOnline(final LayoutNode nodeInfo) {
        progressBar.setVisibility(View.VISIBLE);

        JSONObject json = new JSONObject();
        // An empty target falls back to English.
        String to = Prefs.getStringPref("target", this);
        Prefs.getStringPref("source", this);

        to = to.length() == 0 ? "en":to;

        try {
            json.put("q",nodeInfo.text);
            json.put("target",to);
            json.put("format","text");
        } catch (Exception e){
            e.printStackTrace();
        }


        String content = json.toString();


        MediaType mediaType = MediaType.get("application/json; charset=utf-8");

        RequestBody requestBody = RequestBody.create(content, mediaType);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(LanguageHelper.apiBaseUrl + "?key=YOUR_API_KEY");

        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();

        OkHttpClient httpClient = new OkHttpClient();


        // Only the latest request is kept; a pending one is cancelled before the new one starts.
        if(translateCall != null)
            translateCall.cancel();

        translateCall = httpClient.newCall(request);

        translateCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideProgress();

                if (response.isSuccessful()) {
                    String resp = response.body().string();
                    Log.e("tag2", "call response " + resp);

                    String translated = null;
                    try {
                        // Expects data.translations[0].translatedText. An empty array or a parse
                        // error leaves translated null and shows the failure text.
                        JSONArray translations = new JSONObject(resp).getJSONObject("data").getJSONArray("translations");
                        if (translations.length() > 0) {
                            translated = translations.getJSONObject(0).getString("translatedText");
                        }
                    } catch (Exception e) {
                        Log.e("tag2", "cant parse translation " + e.getMessage());
                        e.printStackTrace();
                    }

                    if(translated == null){
                        showTranslation(watcherService.this, "faild");
                        return;
                    }

                    // Cached on the node, so showing it again skips the network.
                    nodeInfo.note = translated;

                    showTranslation(watcherService.this, translated);

                } else {
                    showTranslation(watcherService.this, "faild");
                    Log.e("tag2", "call faild " + response.body().string());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled for a newer one leaves the newer one's progress and text alone.
                if (call != translateCall) {
                    return;
                }
                hideProgress();
                showTranslation(watcherService.this, "faild");
                Log.e("tag2", "exception " + e.getMessage());
                e.printStackTrace();
            }
        });

    }

        public void translateAndShow(final LayoutNode node){

            // Skips the work when the same text and tag are already shown. Objects.equals also
            // covers either being null.
            if (currentText != null && Objects.equals(currentText.text, node.text) && Objects.equals(currentText.tag, node.tag)) {
                return;
            }


            Rect b = node.computeBounds();
            // Example: bounds 100x40 with padding 4 give 104x44; setX and setY shift by 2 so the
            // padding is split around the node.
            int _width = (b.right - b.left) + textPadding;
            int _height = (b.bottom - b.top) + textPadding;

            currentText = node;

            textView.setText("");

            // Floor on the width. A 1080-wide screen gives at least 240 px.
            if (_width < DisplayUtils.screenWidth / 4.5) {
                _width = (int) (DisplayUtils.screenWidth / 4.5);
            }

            textHolder.getLayoutParams().width = _width;
            textHolder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setMinimumHeight(_height);
            textHolder.setX(b.left - (textPadding / 2));
            textHolder.setY(b.top - (textPadding / 2));


            textView.setVisibility(View.VISIBLE);
            ontopView.setVisibility(View.VISIBLE);

            // A cached translation is shown without calling any translator.
            if (node.note != null) {
                textView.setText(node.note);
            } else {
                if (TranslatorManager.getInstance().isReady()) {

                    Log.e("tag2", "using offline translator");
                    TranslatorManager.getInstance().translate(node.text, new Callback() {
                        @Override
                        public void onComplete() {
                            Log.e("tag2", "offline translator faild , use online now");
                            watcherService.this.hideProgress();
                            watcherService.showTranslation(watcherService.this, "faild");
                            Log.e("tag2", "faild to translate text");
                            watcherService.this.translateOnline(node);
                        }

                        @Override
                        public void onMessage(String result) {
                            Log.e("tag2", "offline translator result : " + result);
                            watcherService.this.hideProgress();
                            if (result == null) {
                                watcherService.showTranslation(watcherService.this, "faild");
                                return;
                            }
                            node.note = result;
                            watcherService.showTranslation(watcherService.this, result);
                        }
                    });
                } else {

                    translateOnline(node);
                }
            }

    }



}
