/*
 * Runs the live-translation overlay as a foreground service with three system windows: a
 * full-screen layer holding the translation box and borders, a close target at the bottom centre,
 * and a floating icon. onCreate stops the service when overlays aren't allowed; otherwise it posts
 * the ongoing notification, adds the windows and places the icon at its saved position.
 * translateAndShow sizes the box over a node's bounds and fills it from the node's cached note,
 * the offline translator or translateOnline, with results reaching the view through
 * showTranslation on the main thread. The static instance is set in onCreate and cleared in
 * onDestroy; shutdown removes the windows and pending callbacks.
 */
package app.translate.translator;

import Views.UVIEW;
import Views.onTopRootView;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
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
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no created service exists.
     */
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
            // The ticker's x is the icon's left edge plus 1.33 icon sizes, and past the screen
            // middle it turns 180 degrees. Example: iconSize 60 adds 79, so on a 1080 px wide
            // screen (middle 540) an icon at x 500 gives 579 and the ticker is turned.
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
    /**
     * Delay in ms before showTickerRunnable runs once the icon is added.
     */
    public int hideDelayMs = 3000;
    public ProgressBar progressBar;
    public PopupWindow popupWindow;
    /**
     * The most recent online request; a newer request cancels it before replacing it.
     */
    public Call translateCall;
    public int popupWidth = 300;
    public View ontopView;
    public View closeView;
    public int iconSize = 60;
    /**
     * Extra pixels added to the box's width and height; half of it is shifted left and up, so with
     * 4 the box reaches 2 px past each edge of the node.
     */
    public int textPadding = 4;

    /**
     * Reuses the process-wide ScreenReader.instance, creating it only when absent, so appState is
     * the same object other code finds there.
     */
    public watcherService() {
        if (ScreenReader.instance == null) {
            ScreenReader.instance = new ScreenReader();
        }
        appState = ScreenReader.instance;
    }

    /**
     * Posts SetTextTask to the main looper, so it can be called from OkHttp callback threads.
     */
    public static void showTranslation(final watcherService service, final String text) {
        new Handler(Looper.getMainLooper()).post(new SetTextTask(service, text));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        App.instance.sendAction("SERVICE_CONNECTED");
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is missing, and the height then stays 0.
        this.statusBarHeight = statusBarHeightId > 0 ? getResources().getDimensionPixelSize(statusBarHeightId) : 0;

        this.mainHandler = new Handler(Looper.getMainLooper());
        int canDrawOverlays = 1;
        this.initRunnable = new NodeClickRunnable(this);
        int sdkInt = Build.VERSION.SDK_INT;
        // Overlay permission is granted at install below API 23, so it is checked only from M on;
        // without it the service stops and none of the setup below runs.
        if (sdkInt >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            canDrawOverlays = 0;
        }
        if (canDrawOverlays == 0) {
            stopSelf();
        } else {
            notificationChannelId = "" + (int) Math.random() * 1000000;
            if (sdkInt >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(notificationChannelId, "default1", NotificationManager.IMPORTANCE_LOW);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                long[] vibrationPattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
                channel.setVibrationPattern(vibrationPattern);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
            String appName = getString(R.string.app_name);
            m_2 builder;
            if (sdkInt < Build.VERSION_CODES.O) {
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.service_watcher_notification);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setAction("Action");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                builder = new m_2(this, null);
                builder.d(getResources().getString(R.string.app_name));
                builder.k(appName);
                builder.c("Live Translation");
                builder.s = remoteViews;
                builder.w.icon = R.drawable.ic_translate;
                builder.g = pendingIntent;
                builder.f(Notification.FLAG_ONGOING_EVENT, true);
            } else {
                Intent notificationIntent = new Intent(this, MainActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.service_watcher_notification);
                builder = new m_2(this, notificationChannelId);
                builder.d(appName);
                builder.c(appName);
                builder.s = remoteViews;
                builder.w.icon = R.drawable.ic_translate;
                builder.g = pendingIntent;
            }
            // Notification id 1; the built notification is also kept in the field.
            startForeground(1, notification = builder.a());
            // Full-screen overlay. TYPE_APPLICATION_OVERLAY is required from API 26; older versions
            // use TYPE_SYSTEM_ERROR.
            WindowManager.LayoutParams ontopParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    sdkInt >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            ontopParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            ontopParams.gravity = Gravity.TOP;
            // Labelled block: if the inflater lookup throws, break skips adding the full-screen
            // layer, leaving ontopView and its child views null while onCreate carries on.
            ontop:
            {
                LayoutInflater ontopInflater;
                try {
                    ontopInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                } catch (Exception e) {
                    break ontop;
                }
                // Inflated with no parent; the window layout comes from ontopParams when it is
                // added.
                ontopView = ontopInflater.inflate(R.layout.ontop_service_layout, null);
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                ontopView.setFitsSystemWindows(true);
                wm.addView(ontopView, ontopParams);
                DisplayUtils.init(this);
                borderView = (UVIEW) ontopView.findViewById(R.id.borders);
                textView = (TextView) ontopView.findViewById(R.id.text);
                textView.setOnClickListener(new PopupClickListener(this));
                textHolder = (RelativeLayout) ontopView.findViewById(R.id.textHolder);
                progressBar = (ProgressBar) ontopView.findViewById(R.id.progressBar);
                textView.setVisibility(View.GONE);
                // The layer starts hidden and is shown by translateAndShow.
                ontopView.setVisibility(View.GONE);
                ontopView.setOnTouchListener(new HideOnTouchListener(this));
                ((onTopRootView) ontopView).backKeyListener = new TopRootViewCallback(this);
                ontopView.setOnKeyListener(new KeyLogListener(this));
            }
            // Close target, anchored bottom centre and sized to its content.
            WindowManager.LayoutParams closeParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            // The close window is not touchable or focusable, so touches and keys go to whatever
            // lies beneath it.
            closeParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            closeParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            close:
            {
                LayoutInflater closeInflater;
                try {
                    closeInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                } catch (Exception e) {
                    break close;
                }
                closeView = closeInflater.inflate(R.layout.close_watcher_holder, null);
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                closeView.setFitsSystemWindows(true);
                wm.addView(closeView, closeParams);
                this.closeHandler.removeCallbacksAndMessages(null);
                closeView.setVisibility(View.GONE);
            }
            int windowType;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            } else {
                windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            // Floating icon anchored top-left, so x and y are offsets from that corner.
            watcherParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, windowType,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            watcherParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            watcherParams.gravity = Gravity.TOP | Gravity.LEFT;
            int capturedX = Prefs.getIntPref("floater_x", this);
            int capturedY = Prefs.getIntPref("floater_y", this);
            // 0,0 is taken as no saved position, so the icon starts at the left edge half way
            // down, e.g. y 1000 on a 2000 px tall screen; a position really saved as 0,0 is moved
            // there too.
            if (capturedX == 0 && capturedY == 0) {
                capturedY = DisplayUtils.screenHeight / 2;
            }
            watcherParams.x = capturedX;
            watcherParams.y = capturedY;
            LayoutInflater inflater;
            try {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
                // Unlike the two blocks above, a failed inflater lookup here ends onCreate, so no
                // icon is added and the ticker is never scheduled.
                return;
            }
            watcherView = inflater.inflate(R.layout.watcher_layout, null);
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(watcherView, watcherParams);
            DisplayUtils.init(this);
            topRightImage = (ImageView) watcherView.findViewById(R.id.tr);
            tickerImage = (ImageView) watcherView.findViewById(R.id.ticker);
            magnifyImage = (ImageView) watcherView.findViewById(R.id.magnify);
            magnifyImage.setVisibility(View.GONE);
            tickerImage.setVisibility(View.GONE);
            watcherView.setOnTouchListener(new FloaterTouchListener(this));
            // After hideDelayMs the ticker replaces the magnify and corner images.
            this.handler.postDelayed(this.showTickerRunnable, this.hideDelayMs);
        }
    }

    /**
     * Removes all three windows at once, so every one of them must have been added in onCreate.
     * Pending runnables on the three handlers are dropped so none runs against the removed views;
     * then the notification is removed, the service stops and SERVICE_DISCONNECTED is sent, while
     * instance is cleared later in onDestroy.
     */
    public void shutdown() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.removeViewImmediate(watcherView);
        wm.removeViewImmediate(ontopView);
        wm.removeViewImmediate(closeView);
        this.mainHandler.removeCallbacksAndMessages(null);
         closeHandler.removeCallbacksAndMessages(null);

         this.handler.removeCallbacksAndMessages(null);
        stopForeground(true);
        stopSelf();
        App.instance.sendAction("SERVICE_DISCONNECTED");
    }

    /**
     * Posted to the main looper because OkHttp callbacks call it from a background thread.
     */
    public void hideProgress() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clearing currentText lets translateAndShow redo the same node next time instead of returning
     * early.
     */
    public void hidePopup() {
        ontopView.setVisibility(View.GONE);
        currentText = null;
        PopupWindow popup = this.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Returning null means the service offers no binding and is used only as a started service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Shows the progress bar and posts a JSON body of q (the node text), target and format text to
     * LanguageHelper.apiBaseUrl with a key query parameter, through a new OkHttpClient for each
     * call.
     */
    public void translateOnline(final LayoutNode nodeInfo) {
        progressBar.setVisibility(View.VISIBLE);

        JSONObject json = new JSONObject();
        String to = Prefs.getStringPref("target", this);
        Prefs.getStringPref("source", this);

        // An empty target setting falls back to English.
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


        // Cancelling the previous call makes OkHttp deliver its onFailure, where the identity
        // check skips it once translateCall holds the new call.
        if(translateCall != null)
            translateCall.cancel();

        translateCall = httpClient.newCall(request);

        // Both callbacks run on OkHttp's threads, so UI updates go through hideProgress and
        // showTranslation.
        translateCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideProgress();

                if (response.isSuccessful()) {
                    String resp = response.body().string();
                    Log.e("tag2", "call response " + resp);

                    String translated = null;
                    try {
                        // Expects a body like
                        // {"data":{"translations":[{"translatedText":"Hola"}]}}, which yields
                        // Hola; an empty array or any parse error leaves translated null and shows
                        // the failure text.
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

                    // Caching the result on the node lets a later translateAndShow for it show the
                    // note without another request.
                    nodeInfo.note = translated;

                    showTranslation(watcherService.this, translated);

                } else {
                    // Non-2xx responses show the failure text; the error body is read only for the
                    // log.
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

        /**
         * Places the box over the node's screen bounds and fills it. A node with the same text and
         * tag as the one shown returns early; otherwise it becomes currentText before any
         * translation starts.
         */
        public void translateAndShow(final LayoutNode node){

            // Skips the work when the same text and tag are already shown. Objects.equals also
            // covers either being null.
            if (currentText != null && Objects.equals(currentText.text, node.text) && Objects.equals(currentText.tag, node.tag)) {
                return;
            }


            Rect bounds = node.computeBounds();
            // Width and height add textPadding to the bounds; the height serves only as a minimum,
            // while the holder's height wraps the text.
            int width = (bounds.right - bounds.left) + textPadding;
            int height = (bounds.bottom - bounds.top) + textPadding;

            currentText = node;

            // Cleared first so the previous node's translation does not show in the new box while
            // this one loads.
            textView.setText("");

            // Narrow nodes are widened to screenWidth / 4.5: on a 1080 px screen that is 240, so a
            // node 100 px wide (104 with padding) gets a 240 px box.
            if (width < DisplayUtils.screenWidth / 4.5) {
                width = (int) (DisplayUtils.screenWidth / 4.5);
            }

            textHolder.getLayoutParams().width = width;
            textHolder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setMinimumHeight(height);
            textHolder.setX(bounds.left - (textPadding / 2));
            textHolder.setY(bounds.top - (textPadding / 2));


            textView.setVisibility(View.VISIBLE);
            ontopView.setVisibility(View.VISIBLE);

            // A cached note is shown directly, with no translator call.
            if (node.note != null) {
                textView.setText(node.note);
            } else {
                // The offline translator is used when ready; otherwise the request goes online.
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
                            // A null result shows the failure text and is not cached, so the next
                            // call for this node tries again.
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
