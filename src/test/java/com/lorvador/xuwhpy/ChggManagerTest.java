package com.lorvador.xuwhpy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvador.wnlmehacrl.jbslwiz;
import com.ttshell.sdk.api.TTFullScreenVideoOb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The jobs, through ChggManager as the host joins it, on the ad SDK's stand-in. Screen: 320x470 px. */
@RunWith(RobolectricTestRunner.class)
public class ChggManagerTest {
    /**
     * Every callback appends one entry, so a single list comparison checks which callbacks came
     * and in what order.
     */
    private final List<String> heard = new ArrayList<>();
    private final jbslwiz cb = new jbslwiz() {
        @Override
        public void onFailed(String message) {
            heard.add("failed " + message);
        }

        @Override
        public void onClick() {
            heard.add("click");
        }

        @Override
        public void onGgShow() {
            heard.add("show");
        }

        @Override
        public void onClose(boolean finished) {
            heard.add("close " + finished);
        }

        @Override
        public void onCompleteAward() {
            heard.add("award");
        }
    };
    private Activity activity;
    private ChggManager manager;

    @Before
    public void setUp() {
        // Both switches live on one shared instance, so a value one test sets would otherwise
        // carry into the next.
        ChggTakeValueDeal.getInstance().zksp = 0;
        ChggTakeValueDeal.getInstance().gdOpen = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new ChggManager();
        manager.appInit(activity.getApplication());
        manager.activityInit(activity);
    }

    @Test
    public void appInitReadsIdsAndInitialisesSdk() {
        // appInit fills the five static ids and BannerAD_Y, and the SDK's log line shows that the
        // app id reached TTObSdk.init.
        assertEquals("5000001 900000001 900000002 900000003 900000004", String.join(" ", ChggManager.APPID,
                ChggManager.InsertADID, ChggManager.BannerID, ChggManager.VIDEO_POS_ID, ChggManager.SPLASH_POS_ID));
        assertEquals(1, manager.BannerAD_Y);
        assertTrue(logs("TTObSdk").contains("init appId=5000001 appName=Xuwhpy"));
        manager.preloadSping();
        assertTrue(manager.isSpingReady());

        // With the package's metadata cleared, a second manager's appInit still returns, and
        // BannerAD_Y stays at 0.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = null;
        ChggManager noMetaData = new ChggManager();
        noMetaData.appInit(activity.getApplication());
        assertEquals(0, noMetaData.BannerAD_Y);
    }

    @Test
    public void activityInitTakesOrientationAndCreatesLoader() {
        // Portrait gives 1. After the landscape qualifier, a newly built Activity gives 2, so
        // activityInit takes the value from the Activity it is passed.
        assertEquals(1, manager.screenOrientation);
        RuntimeEnvironment.setQualifiers("+land");
        manager.activityInit(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(2, manager.screenOrientation);
        manager.etzf(cb);
        assertTrue(logs("TTObSdk").contains("full-screen video 900000003 orientation=2"));
    }

    @Test
    public void bannerFillsContainerAtBottomInPortrait() {
        // The container goes into android.R.id.content. It is 320 px wide, the full portrait
        // width, and 36 px high, sits at the bottom and holds the one banner view.
        manager.bls(cb);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) manager.fl.getLayoutParams();
        assertEquals(activity.findViewById(android.R.id.content), manager.fl.getParent());
        assertEquals("320x36 gravity " + Gravity.BOTTOM, lp.width + "x" + lp.height + " gravity " + lp.gravity);
        assertEquals(1, manager.fl.getChildCount());

        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        manager.bls(cb);
        assertEquals(children, content.getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerIsCentredAtTopInLandscape() {
        // With BannerAD_Y 0, the landscape screen is 470x320. The container is 282 wide with a
        // left margin of 94, and (470 - 282) / 2 = 94 centres it at the top.
        manager.BannerAD_Y = 0;
        manager.bls(cb);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) manager.fl.getLayoutParams();
        assertEquals("282x45 margin 94 gravity " + Gravity.TOP,
                lp.width + "x" + lp.height + " margin " + lp.leftMargin + " gravity " + lp.gravity);
    }

    @Test
    public void bannerSkippedOrFailedShowsNoAd() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        // With zksp 1, no container is made, so fl stays null and the content view keeps its child
        // count.
        ChggTakeValueDeal.getInstance().zksp = 1;
        manager.bls(cb);
        assertNull(manager.fl);
        assertEquals(children, content.getChildCount());

        ChggTakeValueDeal.getInstance().zksp = 0;
        ChggManager.BannerID = "";
        manager.bls(cb);
        assertTrue(logs("print").contains("log:load error : 2, no code id"));
        assertEquals(0, manager.fl.getChildCount());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void interstitialShowsAndReportsClickDownloadAndClose() {
        manager.edapnc(cb);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickAd();
        clickAd();
        dismiss();
        assertEquals(List.of("show", "click", "click", "close false"), heard);
        List<String> messages = logs("print");
        // Each click fires onObClicked and then a download that is active and finished at once.
        // Across two clicks, the active message is logged once and the finished message twice.
        assertEquals(1, messages.stream().filter("log:下载中，点击暂停"::equals).count());
        assertEquals(2, messages.stream().filter("log:点击安装"::equals).count());
    }

    @Test
    public void interstitialSkippedOrFailedShowsNothing() {
        ChggTakeValueDeal.getInstance().zksp = 1;
        manager.edapnc(cb);
        assertTrue(heard.isEmpty());

        ChggTakeValueDeal.getInstance().zksp = 0;
        // A blank InsertADID reaches onFailed as the SDK's message, then " code:", then the code.
        // No Dialog is created.
        ChggManager.InsertADID = "";
        manager.edapnc(cb);
        assertEquals(List.of("failed no code id code:2"), heard);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoWatchedToTheEndIsAwarded() {
        // After VIDEO_MILLIS of main-looper time, the video's completion fires onCompleteAward, so
        // the award comes before the dismiss that brings close true.
        manager.etzf(cb);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTFullScreenVideoOb.VIDEO_MILLIS));
        dismiss();
        assertEquals(List.of("show", "click", "award", "close true"), heard);
    }

    @Test
    public void videoClosedEarlyOrFailedIsNotAwarded() {
        ChggTakeValueDeal.getInstance().zksp = 1; // etzf has no zksp check
        manager.etzf(cb);
        // Dismissing first removes the pending completion. Idling the full length afterwards still
        // brings no award, and close reports false.
        dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTFullScreenVideoOb.VIDEO_MILLIS));
        assertEquals(List.of("show", "close false"), heard);

        heard.clear();
        ChggManager.VIDEO_POS_ID = "";
        manager.etzf(cb);
        assertEquals(List.of("failed no code id code:2"), heard);
    }

    @Test
    public void messagesAreLoggedOrToastedByGdOpen() {
        // With gdOpen 0, both message helpers log under tag print with a log: prefix and raise no
        // toast.
        manager.ToastShow(activity, "a");
        manager.TToastshow(activity, "b");
        assertNull(ShadowToast.getLatestToast());
        assertTrue(logs("print").containsAll(List.of("log:a", "log:b")));

        // gdOpen 1 turns the banner's load error into a toast holding the bare text, without the
        // log: prefix.
        ChggTakeValueDeal.getInstance().gdOpen = 1;
        ChggManager.BannerID = "";
        manager.bls(cb);
        assertEquals("load error : 2, no code id", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void clickAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /**
     * Dialog delivers its dismiss listener through a posted message, so the looper must be idled
     * before the close callbacks can be checked.
     */
    private static void dismiss() {
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
