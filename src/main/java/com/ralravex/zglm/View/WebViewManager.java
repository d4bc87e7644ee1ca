/*
 * Drives a Tencent X5-based ScrollWebView for BrowserActivity. It applies settings when built,
 * then routes navigation, SSL errors, JavaScript dialogs, geolocation prompts, fullscreen video
 * and file picking through two client objects, and animates a ProgressBar while pages load.
 * shouldOverrideUrlLoading starts a progress run with refreshProgress, and the chrome client's
 * onProgressChanged finishes or hides it; both write the shared mCurProgress through anim.
 * Fullscreen video state lives in xCustomView and xCustomViewCallback, which onShowCustomView sets
 * and onHideCustomView clears. File chooser callbacks are stored here and handed back through
 * getters, and every picker is launched with request code 1000.
 */
package com.ralravex.zglm.View;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralravex.zglm.BrowserActivity;
import com.ralravex.zglm.CommonDialog;
import com.ralravex.zglm.Constants;
import com.ralravex.zglm.R;
import com.ralravex.zglm.bean.RuleItem;
import com.ralravex.zglm.utils.CacheUtils;
import com.ralravex.zglm.utils.NetworkUtils;
import com.ralravex.zglm.utils.PermissionsUtil;
import com.ralravex.zglm.utils.SharedPreferencesUtils;
import com.ralravex.zglm.utils.UIUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns one web view and its progress bar. Everything is configured in the constructor, so callers
 * get a view with both clients already attached.
 */
@SuppressWarnings("ALL")
public class WebViewManager {
    /**
     * Progress ceiling used by refreshProgress, which animates to sMaxProgress + 5, i.e. 95, and
     * leaves onProgressChanged to take the bar to 100.
     */
    public static final int sMaxProgress = 90;
    public ScrollWebView mWebView;// 网页进程控件
    private WebSettings settings;
    private List<String> mForbitList;
    private List<RuleItem> mForbitRules;
    /**
     * Last value written by the progress animator; onProgressChanged compares it against 95 to
     * decide when to finish the bar.
     */
    public int mCurProgress = 0;// 当前的进度
    /**
     * The single progress animator; anim cancels any running one before replacing it, so two
     * animators never write the bar at once.
     */
    private ValueAnimator backTopAni;
    /**
     * Inflated once by getVideoLoadingProgressView and reused afterwards.
     */
    private View xprogressvideo;
    /**
     * Loaded from NOHISTORY_TOGGLE by initNopicture, defaulting to false.
     */
    private boolean isNohistory = false;
    private int top_search_height;
    private Context context;
    private ProgressBar progressBar;
    private PermissionsUtil.Callback callback;
    public BrowserActivity webViewPage;
    /**
     * Every URL passed to loadUrl, appended in call order with duplicates kept and no size limit.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    String currTitle;
    /**
     * Holds the single-Uri callback from the openFileChooser overloads, while mFilePathCallback
     * below holds the multi-Uri one from onShowFileChooser.
     */
    private ValueCallback<Uri> uploadFile;
    private android.webkit.ValueCallback<Uri[]> mFilePathCallback;
    View myNormalView;
    /**
     * Non-null only while a fullscreen video is shown; inCustomView and onHideCustomView test
     * xCustomView for that state.
     */
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    View xCustomView;

    /**
     * The context is cast to Activity for orientation, the decor view and file picking, so it must
     * be the activity itself. init runs here, so all arguments must be non-null.
     */
    public WebViewManager(BrowserActivity webViewPage, ScrollWebView mWebView, ProgressBar progressBar, Context context) {
        this.webViewPage = webViewPage;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
        this.context = context;
        init();
    }


    // 获取和设置字体大小
    public void setTextSize(int textsize) {
        // setTextZoom takes a percentage: 100 is normal size and 150 makes text half again as
        // large.
        settings.setTextZoom(textsize);
    }


    /**
     * Settings are applied before the clients are attached, and the progress bar starts at 0 out
     * of 100.
     */
    private void init() {
        initWebSettings(mWebView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        // Title bar height in pixels, read from the dimension resource.
        top_search_height = context
                .getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }

    private void initWebSettings(X5WebView webView) {
        // settings must be assigned first, because loadImage and setTextSize both write to it.
        settings = webView.getSettings();
        loadImage();

        // 读取字体大小
        UIUtils.TEXTSIZE = CacheUtils.getInt(UIUtils.getContext(), Constants.TEXTSIZE, UIUtils.TEXTSIZE);
        // Stored sizes under 50 are treated as invalid. For example, a cached 30 is replaced by
        // UIUtils.NORMAL and that value is written back, so the next start reads NORMAL.
        if (UIUtils.TEXTSIZE < 50) {
            UIUtils.TEXTSIZE = UIUtils.NORMAL;
            CacheUtils.putInt(UIUtils.getContext(), Constants.TEXTSIZE, UIUtils.TEXTSIZE);
        }
        setTextSize(UIUtils.TEXTSIZE);

        // X5WebView's own setup, applied after the image and text settings.
        webView.setSetting();

        // setAcceptThirdPartyCookies is guarded to API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

    }

    /**
     * Reads the cache again on each call, so it must be called again after the toggle changes.
     */
    public void initNopicture() {
        isNohistory = CacheUtils.getBoolean(UIUtils.getContext(), Constants.NOHISTORY_TOGGLE, false);
    }

    /**
     * isNoPicture 0 always loads images, 1 loads them only when Wi-Fi is available, and any other
     * value blocks network images. This runs only during setup, so a later network change does not
     * alter it.
     */
    private void loadImage() {
        if ((Constants.isNoPicture == 0)
                || ((Constants.isNoPicture == 1) && NetworkUtils.isWifiAvailable)) {
            Log.e("cxh", "加载图片");
            settings.setBlockNetworkImage(false);

        } else {
            Log.e("cxh", "不加载图片");
            settings.setBlockNetworkImage(true);
        }
    }

    /**
     * The list and the rules are only stored here.
     */
    public void setForbitList(List<String> list) {
        mForbitList = list;
    }

    public void setForbitRules(List<RuleItem> rules) {
        mForbitRules = rules;
    }

    /**
     * True while a fullscreen video view is attached to the decor view.
     */
    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Delegates to the chrome client, which returns at once when no custom view is shown.
     */
    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    private static int visiCount = 0;

    /**
     * Handles navigation, SSL errors and page completion for mWebView.
     */
    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request variant converts the URL to a string and reuses the string overload, so
            // both paths follow one set of rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // http, https and ftp URLs, and URLs with no scheme, fall through to refreshProgress
            // and return false, so the web view loads them. Any exception, including startActivity
            // finding no app for a scheme, is swallowed and also falls through to loading in the
            // web view.
            try {
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {

                } else {

                    // 确认跳过的第三方软件的url
                    Uri uri2 = Uri.parse(url);

                    String schema = uri2.getScheme();
                    if (TextUtils.isEmpty(schema)) {
                    } else {
                        // Other schemes go to an outside app as a browsable VIEW intent with no
                        // fixed component, so the system picks the handler.
                        Intent intents = new Intent("android.intent.action.VIEW", uri2);
                        intents.addCategory(Intent.CATEGORY_BROWSABLE);
                        intents.setComponent(null);

                        if (url.contains(":")) {
                            context.startActivity(intents);
                        }

                        // true tells the web view not to load this URL itself.
                        return true;

                    }
                }
            } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
            }

            // 重新记录进度
            refreshProgress();
            return false; // webview加载网页
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // This overload takes the platform SslError type and has no @Override; the one below
            // is the X5 callback. Both cancel, so a page with a certificate error does not load.
            sslErrorHandler.cancel();// 拒绝无效的网站证书
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
            sslErrorHandler.cancel();// 拒绝无效的网站证书
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // On completion the bar is hidden and the web view shown, even if onProgressChanged
            // already did either.
            progressBar.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);

            if (webViewPage != null) {
                webViewPage.onReceivedTitle(view.getTitle());
            }
            // Cookies are synced to storage, and the view's final URL is saved under
            // CurrentWebviewUrl each time a page finishes.
            CookieSyncManager.getInstance().sync();
            SharedPreferencesUtils.SetConfig(context, "CurrentWebviewUrl", view.getUrl());

            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            // Returning null lets the engine fetch every request normally.
            return null;
        }
    };

    /**
     * Handles JavaScript dialogs, geolocation, fullscreen video, progress, file choosers and
     * titles.
     */
    public WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            // 对于JS的alert直接处理
            try {
                // Each button settles the JsResult. If building or showing the dialog throws, the
                // catch cancels the result so the page is not left waiting.
                new CommonDialog(context).setTitleEx(context.getString(R.string.IeConfirmDlg)).setMessageEx(message)

                        .setPositiveButton(context.getString(R.string.Confirm), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (result != null) {
                                    result.confirm();
                                }
                            }
                        })

                        .setNegativeButton(context.getString(R.string.Cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (result != null) {
                                    result.cancel();
                                }
                            }
                        }).show();
            } catch (Exception e) {
                if (result != null) {
                    result.cancel();
                }
            }

            // Returning true means the page's dialog is handled here, and the JsResult is settled
            // by one of the buttons, or cancelled above when the dialog can't be shown.
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
            try {
                // The host shown is taken from the web view's current URL, not from origin. If URL
                // parsing or the dialog throws, no prompt appears. Agreeing grants the permission
                // for origin and retains it; refusing never calls the callback.
                new CommonDialog(context).setTitleEx(context.getString(R.string.IeConfirmDlg)).setMessageEx("网站 " + new URL(mWebView.getUrl()).getHost() + " 请求您的位置信息").setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, true);
                    }
                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            } catch (Exception e) {
            }
            // super is called whether or not the dialog was shown.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // Works like onJsAlert but adds a question icon and has no try/catch, so a failure to show
        // the dialog propagates to the caller.
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // 对于JS的confirm直接处理
            new CommonDialog(context).setTitleEx(context.getString(R.string.IeSelectDlg)).setMessageEx(message)
                    .setTitleIcon(R.drawable.icon_question)

                    .setPositiveButton(context.getString(R.string.Confirm), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (result != null) {
                                result.confirm();
                            }
                        }
                    })

                    .setNegativeButton(context.getString(R.string.Cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (result != null) {
                                result.cancel();
                            }
                        }
                    }).show();
            return true;
        }

        //这两个方法控制视频的全屏和恢复
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            //强制横屏
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // The web view is hidden first in both branches.
            mWebView.setVisibility(View.GONE);
            // A second show request while one is active is refused at once by telling the new
            // callback its view is hidden; the first video stays on screen.
            if (xCustomView != null) {
                customViewCallback.onCustomViewHidden();
            } else {

                // A view can have only one parent, so it is detached before being added to the
                // decor view.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                xCustomView = view;
                xCustomViewCallback = customViewCallback;
                // The player is shown over the whole window in place of the hidden web view.
                ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(view,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // 隐藏全屏播放器控制栏中的部分控件，并让其按钮切换横竖屏
                try {
                    // From here on, the code only trims the player's own controls by their
                    // position in its view tree. The video is already on screen, so each early
                    // return just skips the trimming. Every index is checked against the child
                    // count before it is read.
                    if (!(view instanceof ViewGroup)) {
                        return;
                    }
                    if (((ViewGroup) view).getChildCount() <= 1) {
                        return;

                    }
                    View child = ((ViewGroup) view).getChildAt(1);
                    if (!(child instanceof ViewGroup)) {
                        return;
                    }
                    // More than 2 children guarantees that indices 1 and 2 exist for child2 and
                    // child3.
                    if (((ViewGroup) child).getChildCount() <= 2) {
                        return;
                    }
                    View child2 = ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(1);
                    View child3 = ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(2);

                    if (!(child2 instanceof ViewGroup)) {

                    } else {
                        if (((ViewGroup) child2).getChildCount() <= 1) {
                        } else {
                            // Inside child2, a child at index 1 with more than 5 children has its
                            // children 3 and 5 hidden.
                            View child4 = ((ViewGroup) ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(1)).getChildAt(1);

                            if (!(child4 instanceof ViewGroup)) {

                            } else {
                                if (((ViewGroup) child4).getChildCount() <= 5) {
                                } else {

                                    View child5 = ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(1)).getChildAt(1)).getChildAt(3);
                                    child5.setVisibility(View.GONE);
                                    View child6 = ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(1)).getChildAt(1)).getChildAt(5);
                                    child6.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    if (!(child3 instanceof ViewGroup)) {

                    } else {
                        if (((ViewGroup) child3).getChildCount() <= 1) {
                        } else {
                            // The same trimming, applied inside child3's child at index 1.
                            View child4 = ((ViewGroup) ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(2)).getChildAt(1);

                            if (!(child4 instanceof ViewGroup)) {

                            } else {
                                if (((ViewGroup) child4).getChildCount() <= 5) {
                                } else {

                                    View child5 = ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(2)).getChildAt(1)).getChildAt(3);
                                    child5.setVisibility(View.GONE);
                                    View child6 = ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(2)).getChildAt(1)).getChildAt(5);
                                    child6.setVisibility(View.GONE);
                                }

                            }
                        }
                    }


                    // Only more than 2 children were checked above, so with exactly 3 this is
                    // null. null instanceof ViewGroup is false, so that branch is skipped.
                    View child4 = ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(3);
                    if (!(child4 instanceof ViewGroup)) {

                    } else {
                        if (((ViewGroup) child4).getChildCount() <= 0) {

                        } else {
                            // The header's child at index 4 is made invisible and disabled, and
                            // its click is set to swap between landscape and portrait.
                            View header = ((ViewGroup) child4).getChildAt(0);

                            if (!(header instanceof ViewGroup)) {

                            } else {
                                if (((ViewGroup) header).getChildCount() <= 4) {

                                } else {
                                    ((ViewGroup) header).getChildAt(4).setVisibility(View.INVISIBLE);
                                    ((ViewGroup) header).getChildAt(4).setEnabled(false);
                                    ((ViewGroup) header).getChildAt(4).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only the two fixed orientations are swapped; any
                                            // other requested orientation is left as it is.
                                            if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                            } else if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                            }

                                        }
                                    });

                                }
                            }
                        }
                    }

                    // The same header change for child3's first child. Here child3 needs more than
                    // 1 child, where child4 above needed more than 0.
                    if (!(child3 instanceof ViewGroup)) {
                        return;
                    } else {
                        if (((ViewGroup) child3).getChildCount() <= 1) {

                        } else {
                            View header = ((ViewGroup) child3).getChildAt(0);

                            if (!(header instanceof ViewGroup)) {
                                return;
                            } else {
                                if (((ViewGroup) header).getChildCount() <= 4) {

                                } else {
                                    ((ViewGroup) header).getChildAt(4).setVisibility(View.INVISIBLE);
                                    ((ViewGroup) header).getChildAt(4).setEnabled(false);
                                    ((ViewGroup) header).getChildAt(4).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                            } else if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                            }

                                        }
                                    });

                                }
                            }
                        }
                    }


                } catch (Exception e) {

                }


            }

        }

        @Override
        public void onHideCustomView() {

            // xCustomView is cleared before onCustomViewHidden runs, so a repeated call returns at
            // this null check. The web view is shown last.
            if (xCustomView == null)//不是全屏播放状态
            {
                return;
            }
            //强制竖屏
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // The view is hidden and then removed from the decor view it was added to in
            // onShowCustomView.
            xCustomView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).removeView(xCustomView);

            xCustomView = null;
            xCustomViewCallback.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
        }

        // 设置网页加载的进度条

        @Override
        public void onProgressChanged(WebView webView, int i) {

            // INJECT_JS is evaluated on every progress tick, so it runs many times per page and
            // must cope with being repeated.
            mWebView.evaluateJavascript(Constants.INJECT_JS, null);
            // Example: refreshProgress animates 0→95 over 400 ms. Once mCurProgress reaches 95,
            // the next tick with i ≥ 40 animates 95→100 in 100 ms. Ticks that arrive while the
            // value is still below 95 do not finish the bar.
            if (mCurProgress >= 95) {
                if (i >= 40) {
                    anim(mCurProgress, 100, 100);
                }
            }
            // The bar is hidden once engine progress reaches 40, even if an animation is still
            // updating it. The page itself is revealed from 60.
            if (i >= 40) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            if (i >= 60) {
                if (mWebView.getVisibility() != View.VISIBLE) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(webView, i);
        }

        // Every chooser path stores its callback and launches ACTION_GET_CONTENT with request code
        // 1000. Whatever handles that result can reach the stored callback through getUploadFile
        // or getFilePathCallback.
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            setUploadFile(uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(i, "choose files"), 1000);

        }

        // Returning true tells the engine that the chooser is handled here, so mFilePathCallback
        // is the callback to answer it.
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Browser"), 1000);
            return true;
        }

        // This overload limits the picker to images; the other paths accept any type.
        public void openFileChooser(ValueCallback<Uri> va) {
            setUploadFile(va);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), 1000);
        }

        public void openFileChooser(ValueCallback va, String acceptType) {
            setUploadFile(va);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Browser"), 1000);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated without a parent on first use, then returned as the same instance each
            // time.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                xprogressvideo = inflater.inflate(R.layout.layout_progress, null);
            }
            return xprogressvideo;
        }

        @Override
        public void onReceivedTitle(WebView webView, String s1) {
            super.onReceivedTitle(webView, s1);
            // The title is kept in currTitle and forwarded to the activity; onPageFinished also
            // forwards view.getTitle().
            addHistory(webView, s1);
            currTitle = s1;
            if (webViewPage != null) {
                webViewPage.onReceivedTitle(currTitle);
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Uses the engine's default handling for new-window requests.
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
            super.onReceivedTouchIconUrl(webView, s, b);
        }
    };
    private void addHistory(WebView view, String s1) {
    }
    /**
     * Cancelling a running animator fires its onAnimationEnd while backTopAni still points to it,
     * so that animator's listeners are stripped before the field is replaced.
     */
    private void anim(int from, int to, int duration) {

        if (backTopAni != null && backTopAni.isRunning()) {
            backTopAni.removeAllUpdateListeners();
            backTopAni.cancel();
        }
        backTopAni = ValueAnimator.ofInt(from, to);
        backTopAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the same value to the bar and to mCurProgress, keeping the two
                // in step.
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
                mCurProgress = value;
            }
        });
        backTopAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are removed at the end, so a finished animator keeps no reference to
                // the bar.
                backTopAni.removeAllUpdateListeners();
                backTopAni.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The decelerate curve moves the bar quickly at first and slowly near the target.
        backTopAni.setDuration(duration);
        backTopAni.setInterpolator(new DecelerateInterpolator());
        backTopAni.start();
    }

    /**
     * Called for each navigation the web view will load: it resets progress to 0, shows the bar
     * and animates to 95 over 400 ms, leaving the last 5 to onProgressChanged.
     */
    public void refreshProgress() {
        mCurProgress = 0;
        progressBar.setProgress(mCurProgress);
        progressBar.setVisibility(View.VISIBLE);
        anim(0, sMaxProgress + 5, 400);
    }

    /**
     * With a null web view the call is ignored and nothing is recorded.
     */
    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            loadHistoryUrls.add(url);
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            // resumeTimers is called here as well as onResume, which restarts JavaScript timers
            // along with the view.
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    /**
     * Returns the single-Uri callback saved by an openFileChooser overload, or null if none was
     * saved.
     */
    public ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public android.webkit.ValueCallback<Uri[]> getFilePathCallback() {
        return mFilePathCallback;
    }

    public void setUploadFile(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }
}
