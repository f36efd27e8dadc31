/*
 * Wraps the TT ad SDK (com.ttshell.sdk) behind the MchGGinterface methods. appInit reads the ad
 * slot IDs from string resources and BannerAD_Y from manifest meta-data, then initializes TTObSdk.
 * activityInit stores the Activity and creates the TTObNative loader. The ad methods bls, edapnc
 * and etzf each post to the UI thread, build a TTObSlot and load a banner, an interstitial express
 * ad or a full-screen video, reporting events to a jbslwiz callback kept in a field. Calls must
 * come in order: appInit, then activityInit, then any ad method, because getResId needs appcon and
 * every ad load needs mTTAdNative and context. Diagnostic text goes through the
 * ToastShow/TToastshow overloads, which show a toast or write a log depending on istest and
 * ChggTakeValueDeal's getGDOpen.
 */
package com.lorvador.xuwhpy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorvador.wnlmehacrl.MchGGinterface;
import com.lorvador.wnlmehacrl.jbslwiz;
import com.ttshell.sdk.api.TTBannerOb;
import com.ttshell.sdk.api.TTFullScreenVideoOb;
import com.ttshell.sdk.api.TTNativeExpressOb;
import com.ttshell.sdk.api.TTObAppDownloadListener;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.config.TTObConfig;
import com.ttshell.sdk.api.config.TTObSdk;
import com.ttshell.sdk.api.model.TTObSlot;

import java.util.List;

public class ChggManager implements MchGGinterface{
    public static ChggManager instance;
    TTNativeExpressOb mTTAd;
    private FrameLayout mBannerContainer;

    Context appcon;

    /**
     * Ad IDs shared statically and filled by appInit; before that InsertADID is null and the
     * others are empty strings, so an early ad request would carry empty or null slot IDs.
     */
    public static String APPID = "",InsertADID,BannerID="",SPLASH_POS_ID = "",VIDEO_POS_ID="";
    /**
     * While false, every ToastShow/TToastshow message is routed through DebugLogLog instead of
     * always toasting.
     */
    boolean istest = false;
    /**
     * Read from manifest meta-data; 0 places the banner at Gravity.TOP and any other value at
     * Gravity.BOTTOM.
     */
    public int BannerAD_Y=0;

    String TG = "OPPOADManager";
    public TTObNative mTTAdNative;
    TTFullScreenVideoOb mttFullVideoAd;
    /**
     * Per video showing: cleared in onObShow, set in onVideoComplete, and read by onObClose to
     * tell the caller whether the video played to the end.
     */
    boolean videoFinished;
    int screenWidth;
    int screenHeight;
    /**
     * 1 for portrait, 2 for landscape, fixed in activityInit; it selects the banner size and is
     * passed as the video slot orientation.
     */
    int screenOrientation;//广告画幅方向

    long jgestatime=0;
    String TAG="-C-S-D-";
    FrameLayout.LayoutParams vlp;
    static boolean initOnce=false;
    /**
     * The Activity passed to activityInit; each ad method casts it to Activity to reach
     * runOnUiThread, so it must be set before any ad call.
     */
    Context context;

    /**
     * Set just before render() so the render callbacks can log how many milliseconds rendering
     * took.
     */
    long startTime=0;

    @Override
    public void appInit(Application context) {

        appcon = context;
        System.out.println("===初始化===");

        // getResId resolves through appcon, which is why appcon is assigned first; if a name is
        // absent getIdentifier yields 0 and getString throws Resources.NotFoundException, aborting
        // appInit before the SDK is initialized.
        APPID = context.getResources().getString(getResId("APPID", "string"));
        InsertADID = context.getResources().getString(getResId("InsertADID", "string"));
        BannerID = context.getResources().getString(getResId("BannerID", "string"));
        VIDEO_POS_ID = context.getResources().getString(getResId("VIDEO_POS_ID", "string"));
        SPLASH_POS_ID = context.getResources().getString(getResId("SPLASH_POS_ID", "string"));
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Without meta-data in the manifest, or if NameNotFoundException is caught, BannerAD_Y
            // keeps 0 and the banner goes to the top.
            if (appInfo.metaData != null)
                BannerAD_Y = appInfo.metaData.getInt("BannerAD_Y");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        System.out.println(APPID+","+InsertADID+","+BannerID+","+ VIDEO_POS_ID+","+SPLASH_POS_ID+","+BannerAD_Y);
        System.out.println("=========context======="+context);

        // Runs after the resource reads because the config needs APPID; the app name comes from
        // getAppName and may be null.
        TTObSdk.init(context,
                new TTObConfig.Builder()
                        .appId(APPID)
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName(getAppName(appcon)) //APP名称
                        .titleBarTheme(1) //落地页主题
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(true) //测试阶段打开，可以通过日志排查问题
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .build());

    }
    //获取应用名称
    public static String getAppName(Context context) {
        // Returns null both for a null context and when any Throwable is thrown; otherwise the
        // label CharSequence is converted with String.valueOf.
        if (context == null) {
            return null;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void activityInit(Activity context) {
        this.context=context;
        if(!initOnce)
        {
            // Dimensions come from the default display at this moment; a strictly taller screen is
            // portrait, so 1080x2340 gives 1, while 2340x1080 or a square display gives 2.
            screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
            if (screenHeight > screenWidth) {
                screenOrientation = 1;//竖屏
            } else {
                screenOrientation = 2;//横屏
            }
            Log.i(TG,"=========GDTAD==init");
            // Every ad method calls into mTTAdNative, so an ad request before activityInit would
            // fail with a NullPointerException.
            mTTAdNative = TTObSdk.getAdManager().createObNative(context);
        }
    }

    /**
     * Looks the name up in this package's resources; returns 0 when no resource of that name and
     * type exists.
     */
    public int getResId(String resName, String defType) {
        return  appcon.getResources().getIdentifier(resName,defType,appcon.getPackageName());
    }
    /**
     * The lifecycle hooks from here to onActivityResult do nothing; no ad object is paused,
     * resumed or released here.
     */
    @Override
    public void onDestroy() {

    }
    @Override
    public void onStart() {

    }
    @Override
    public void onResume() {

    }
    @Override
    public void onPause() {

    }
    @Override
    public void onStop() {

    }
    @Override
    public void onRestart() {

    }
    @Override
    public void onNewIntentInvoked(Intent intent) {

    }
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {

    }
    ////////////////////////////////////////////////////////////////////////
    jbslwiz bannerCallback;
    /**
     * Current banner container; kept so the next bls call can detach it from its parent before
     * adding a new one.
     */
    FrameLayout fl;
    FrameLayout infl;
    @Override
    public void bls(final jbslwiz callback) {
        // The callback is stored, but neither banner listener below calls it, so the caller gets
        // no load, error or show events for banners.
        bannerCallback=callback;
      // When zksp is 1 the banner is skipped and bannerCallback receives no callback.
      if(ChggTakeValueDeal.getInstance().zksp == 1)
          return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TG,"=====BannerID====+"+BannerID);
                // Height and width are read on each call, while screenOrientation and screenWidth
                // were fixed in activityInit, so a rotation since then mixes old and new values.
                int height =((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
                int w=((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

                // A later bls replaces the earlier banner container instead of stacking on it.
                if(fl!=null&&fl.getParent()!=null)
                    ((ViewGroup) fl.getParent()).removeView(fl);
                fl=new FrameLayout(context);
                int hh=0;
                FrameLayout.LayoutParams vlp;
                // Portrait uses the full width and a 1/13 height, e.g. 2340 tall gives 180;
                // landscape uses 3/5 of the width and a 1/7 height, with a left margin of 1/5 that
                // centres it, e.g. 2340 wide gives a 1404 banner and 468 on each side.
                if(screenOrientation==1)
                {
                    hh=height/13;//高
                    vlp = new FrameLayout.LayoutParams(w,hh );
                }else {
                    hh=height/7;//高
                     vlp = new FrameLayout.LayoutParams(w*3/5,hh);
                     vlp.leftMargin=screenWidth/5;//居中
                    fl.setLayoutParams(vlp);
                }
                if(BannerAD_Y==0)
                {
                    vlp.gravity = Gravity.TOP;//顶部
                }else {
                    vlp.gravity = Gravity.BOTTOM;//底部
                }
                fl.setLayoutParams(vlp);
                ((Activity) context).addContentView(fl, vlp);
                mBannerContainer=fl;
                // The accepted image size is 600 by the computed container height hh.
                TTObSlot adSlot = new TTObSlot.Builder()
                        .setCodeId(BannerID) //广告位ID
                        .setSupportDeepLink(false)
                        .setImageAcceptedSize(600, hh) //请求原生广告时候，请务必调用该方法
                        .build();
                mTTAdNative.loadBannerOb(adSlot, new TTObNative.BannerObListener() {
                    @Override
                    public void onError(int code, String message) {
                        TToastshow(context, "load error : " + code + ", " + message);
                    }

                    @Override
                    public void onBannerObLoad(TTBannerOb ad) {
                        View bannerView = ad.getBannerView();
                        if (null == bannerView) {
                            return;
                        }
                        // Clearing first means a newly loaded banner view replaces any previous
                        // one in the same container.
                        mBannerContainer.removeAllViews();
                        mBannerContainer.addView(bannerView);
                    }
                });
            }
        });
    }

    /**
     * Shared by both download listeners and never reset, so the downloading message appears at
     * most once for this manager, whichever ad starts a download.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Attaches render and click handlers to an express ad; a successful render puts the returned
     * view into mBannerContainer, replacing what was there, and the handlers only produce
     * diagnostic messages.
     */
    private void bindBannerAdListener(TTNativeExpressOb ad) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressOb.ExpressObInteractionListener() {
            @Override
            public void onObClicked(View view, int type) {
                TToastshow(context, "广告被点击");
            }

            @Override
            public void onObShow(View view, int type) {
                TToastshow(context, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:" + (System.currentTimeMillis() - startTime));
                TToastshow(context, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                TToastshow(context, "渲染成功");
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);
            }
        });
        //如果是下载类型的广告，可以注册下载监听器
        if (ad.getInteractionType() != 4)
            return;
        ad.setDownloadListener(new TTObAppDownloadListener() {
            @Override
            public void onIdle() {
                TToastshow(context, "点击开始下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToastshow(context, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToastshow(context, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToastshow(context, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToastshow(context, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToastshow(context, "点击安装", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * With istest set, shows a long toast; otherwise DebugLogLog decides. The int argument of the
     * three-argument overloads is ignored and every overload behaves the same, always using
     * LENGTH_LONG.
     */
    public void ToastShow(Context context,String str){
       if(istest)
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        else
           DebugLogLog(context,str);
    }
    public void ToastShow(Context context,String str,int nn){
        if(istest)
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        else
            DebugLogLog(context,str);
    }
    public void TToastshow(Context context,String str,int nn){
        if(istest)
            Toast.makeText(context,str,Toast.LENGTH_LONG).show();
        else
            DebugLogLog(context,str);
    }
    public void TToastshow(Context context,String str){
        if(istest)
            Toast.makeText(context,str,Toast.LENGTH_LONG).show();
        else
            DebugLogLog(context,str);
    }
    /**
     * Reads getGDOpen twice, once for printing and once for the decision: a value of 1 shows the
     * message as a long toast, any other value sends it to Log.i under the tag print.
     */
    public void DebugLogLog(Context context,String str){
        System.out.println("getGDOpen"+ChggTakeValueDeal.getInstance().getGDOpen());
        if(ChggTakeValueDeal.getInstance().getGDOpen() == 1)
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        else
            Log.i("print","log:"+str);
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void preloadSping() {
    }

    /**
     * Reports readiness unconditionally; preloadSping loads nothing, so callers never wait here.
     */
    @Override
    public boolean isSpingReady() {
        return true;
    }
    jbslwiz interstitialCallback;


    @Override
    public void edapnc(final jbslwiz callback) {
        // Stored in a field, so a second edapnc before the first ad closes redirects all later
        // events of the earlier ad to the newer callback.
        interstitialCallback=callback;
        // When zksp is 1 the interstitial is skipped entirely and interstitialCallback is never
        // notified.
        if(ChggTakeValueDeal.getInstance().zksp == 1)
            return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("zx---2");
                Log.i(TG,"++++++++++++++++loadInsertAd++id+"+InsertADID);
                Log.i(TG,"++++++++++++++++appid++id+"+APPID);
                // Shows or logs the interstitial slot ID through the istest/getGDOpen routing.
                ToastShow(context,InsertADID);
                //创建信息流广告请求参数AdSlot
                float expressViewWidth = 350;
                float expressViewHeight = 0; //高度设置为0,则高度会自适应
                TTObSlot adSlot = new TTObSlot.Builder()
                        .setCodeId(InsertADID)
                        .setSupportDeepLink(true)
                        .setObCount(1) //请求广告数量
                        .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight) //期望模板广告view的size,单位dp
                        .setImageAcceptedSize(640,320 )
                        .build();
                //请求广告，对请求回调的广告作渲染处理
                mTTAdNative.loadInteractionExpressOb(adSlot, new TTObNative.NativeExpressObListener() {
                    @Override
                    public void onError(int i, String message) {
                    // Load failures are reported to the caller through onFailed with the SDK
                    // message and code appended.
                    ToastShow(context,"load error : " + i + ", " + message);
                    if(interstitialCallback!=null)
                        interstitialCallback.onFailed(message +" code:" + i);
                    }
                    @Override
                    public void onNativeExpressObLoad(List<TTNativeExpressOb> ads) {
                        // A null or empty result returns without calling interstitialCallback, so the
                        // caller gets neither onFailed nor onGgShow for this request.
                        if (ads == null || ads.size() == 0){
                            return;}
                        // The field holds the most recently loaded ad; onRenderSuccess shows mTTAd
                        // rather than its own view, so a newer load replaces the ad that gets
                        // shown.
                        mTTAd = ads.get(0);
                        // The listener is bound before render() so the render success or failure
                        // callbacks reach it.
                        bindAdListener(mTTAd);
                        startTime = System.currentTimeMillis();
                        mTTAd.render();
                    }
                });
            }

        });
    }

    /**
     * Maps express-ad events to interstitialCallback: click to onClick, show to onGgShow, render
     * failure to onFailed, and dismissal to onClose(false); a successful render triggers the
     * display.
     */
    private void bindAdListener(TTNativeExpressOb ad) {
        ad.setExpressInteractionListener(new TTNativeExpressOb.ObInteractionListener() {
            @Override
            public void onObClicked(View view, int type) {
                ToastShow(context, "广告被点击");
                if(interstitialCallback!=null)
                    interstitialCallback.onClick();
            }

            @Override
            public void onObShow(View view, int type) {
                ToastShow(context, "广告展示");
                if(interstitialCallback!=null)
                    interstitialCallback.onGgShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:" + (System.currentTimeMillis() - startTime));
                ToastShow(context, msg + " code:" + code);
                if(interstitialCallback!=null)
                    interstitialCallback.onFailed(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                ToastShow(context, "渲染成功");
                // Display waits for a successful render; on render failure the ad is never shown
                // and only onFailed is sent.
                mTTAd.showInteractionExpressOb((Activity) context);
            }

            @Override
            public void onObDismiss() {
                ToastShow(context, "广告关闭");
                if(interstitialCallback!=null)
                    interstitialCallback.onClose(false);
            }
        });
        //如果是下载类型的广告，可以注册下载监听器
        if (ad.getInteractionType() != 4)
            return;
        ad.setDownloadListener(new TTObAppDownloadListener() {
            @Override
            public void onIdle() {
                ToastShow(context, "点击开始下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    ToastShow(context, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                ToastShow(context, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ToastShow(context, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ToastShow(context, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToastShow(context, "点击安装", Toast.LENGTH_LONG);
            }
        });
    }



    View adView;

    jbslwiz videoCallback;
    @Override
    public void etzf(jbslwiz callback) {
        // Unlike bls and edapnc, the video path does not check zksp, so it always issues a
        // request.
        videoCallback=callback;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println(VIDEO_POS_ID);
                TTObSlot adSlot = new TTObSlot.Builder()
                        .setCodeId(VIDEO_POS_ID) // 广告位id
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920) //根据广告平台选择的尺寸，传入同比例尺寸
                        .setOrientation(screenOrientation)
                        .build();
                // The load callback stores the ad and attaches its listener; the cached callback
                // then shows it at once, which relies on mttFullVideoAd already being set by
                // onFullScreenVideoObLoad.
                mTTAdNative.loadFullScreenVideoOb(adSlot, new TTObNative.FullScreenVideoObListener() {
                    @Override
                    public void onError(int code, String message) {
                        // A load error is reported to videoCallback through onFailed with the code
                        // appended.
                        TToastshow(context, message);
                        if(videoCallback!=null)
                            videoCallback.onFailed(message +" code:" + code);
                    }
                    //视频资源缓存到本地的回调，缓存后立即播放
                    @Override
                    public void onFullScreenVideoCached() {
                        TToastshow(context, "FullVideoAd video cached");
                        mttFullVideoAd.showFullScreenVideoOb((Activity)context);
                    }
                    @Override
                    public void onFullScreenVideoObLoad(TTFullScreenVideoOb ad) {
                        TToastshow(context, "FullVideoAd loaded");
                        mttFullVideoAd = ad;
                        mttFullVideoAd.setFullScreenVideoObInteractionListener(new TTFullScreenVideoOb.FullScreenVideoObInteractionListener() {
                            //广告展示时,回调该方法
                            @Override
                            public void onObShow() {
                                if(videoCallback!=null)
                                    videoCallback.onGgShow();
                                // Cleared on each show so a completion from an earlier video is
                                // not reported for this one.
                                videoFinished=false;
                                TToastshow(context, "FullVideoAd show");
                            }
                            //视频广告bar点击事件
                            @Override
                            public void onObVideoBarClick() {
                                if(videoCallback!=null)
                                    videoCallback.onClick();
                                TToastshow(context, "FullVideoAd bar click");
                            }
                            //广告关闭事件
                            @Override
                            public void onObClose() {
                                // Passes videoFinished so the caller can tell a finished video
                                // (true) from one closed or skipped early (false).
                                if(videoCallback!=null)
                                    videoCallback.onClose(videoFinished);
                                TToastshow(context, "FullVideoAd close");
                            }

                            //视频广告播放完毕事件
                            @Override
                            public void onVideoComplete() {
                                // onCompleteAward fires before videoFinished is set. Both have
                                // happened before the close that follows.
                                if(videoCallback!=null)
                                    videoCallback.onCompleteAward();
                                videoFinished=true;
                                TToastshow(context, "FullVideoAd complete");
                            }
                            //广告被点击跳过按钮事件
                            @Override
                            public void onSkippedVideo() {
                                // Skipping only produces a message; the caller learns of it when
                                // onObClose reports videoFinished as false.
                                TToastshow(context, "FullVideoAd skipped");
                            }
                        });
                    }
                });
            }
        });
    }
}
