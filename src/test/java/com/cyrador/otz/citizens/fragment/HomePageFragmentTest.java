/*
 * Drives the main screen's home tab through Robolectric against the backend that TestSupport
 * reaches, logging in a fresh mobile before each test. start() builds MainActivity and waits for
 * the article list to fill, so every test begins with loaded data. The tests then check the
 * banner, star toggling, article opening, the located title and the push-notice dot through views,
 * toasts, shared preferences and follow-up API calls. tearDown clears sticky EventBus events and
 * the location system properties so one test's state does not reach the next.
 */
package com.cyrador.otz.citizens.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.activity.RichTextActivity;
import com.cyrador.otz.citizens.activity.homepage.notice.NoticeActivity;
import com.cyrador.otz.citizens.bean.AidCommonBean;
import com.cyrador.otz.citizens.util.SpUtil;
import com.google.gson.JsonParser;
import com.tencent.android.tpush.XGPushManager;
import com.youth.banner.Banner;
import com.vondear.rxui.view.likeview.RxShineButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    /**
     * Order matters: the title test fills these by index from a parallel array, country first and
     * the full address last.
     */
    private static final String[] LOCATION_KEYS = {"country", "province", "city", "district", "street", "addrStr"};

    private Application app;
    private String auth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh mobile per test keeps earlier tests' collections and notice flags out; auth is
        // the token that collected() sends.
        auth = TestSupport.loggedIn(app, TestSupport.newMobile(), "abc123");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        for (String key : LOCATION_KEYS) {
            System.clearProperty("stub.location." + key);
        }
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // setup() returns before the list loads; waiting for a non-zero count means the home data
        // has arrived, so callers can index rows directly.
        TestSupport.waitFor(() -> ((ListView) activity.findViewById(R.id.list_view)).getCount() > 0);
        return activity;
    }

    private String collected() {
        // Reads the account's collected articles straight from the backend, so a star tap is
        // checked by its server effect and not only by the button state.
        return TestSupport.call("GET", "api/v1/knowledge/myCollect", auth);
    }

    @Test
    public void showsBannersAndFivePinnedArticlesWhoseStarCollectsAndCancels() {
        MainActivity activity = start();
        Banner banner = activity.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; an adapter count of 3 means the three banner
        // entries arrived.
        TestSupport.waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);

        ListView list = activity.findViewById(R.id.list_view);
        // Exactly five pinned articles, checked in order by the titles of their beans.
        assertEquals(5, list.getCount());
        String[] titles = {"心绞痛发作的应对", "外伤出血止血法", "烧烫伤的处理", "自动体外除颤器（AED）使用方法", "如何正确拨打120"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((AidCommonBean.DataBean.InfoBean) list.getItemAtPosition(i)).getTitle());
        }
        // getChildAt(0) is the first laid-out row, which is position 0 because the list has not
        // scrolled.
        View row = list.getChildAt(0);
        assertEquals(titles[0], ((TextView) row.findViewById(R.id.tv_article_title)).getText().toString());
        RxShineButton star = row.findViewById(R.id.rx_star);
        assertFalse(star.isChecked());

        // The tap goes to the surrounding rel_star layout, not the star. The check state flips at
        // once, while the toast waits for the server reply.
        row.findViewById(R.id.rel_star).performClick();
        assertTrue(star.isChecked());
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After collecting, the first collected entry has id 15, the same id the article intent
        // carries below.
        assertEquals(15, JsonParser.parseString(collected()).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("info").get(0).getAsJsonObject().get("id").getAsInt());

        // A second tap on the same row undoes the collect, leaving the server's collect list
        // empty.
        row.findViewById(R.id.rel_star).performClick();
        assertFalse(star.isChecked());
        TestSupport.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, JsonParser.parseString(collected()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("info").size());

        // Tapping row 0 opens the article screen with the article id passed as a string extra.
        list.performItemClick(row, 0, 0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(RichTextActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("15", article.getStringExtra("id"));
    }

    @Test
    public void titleShowsTheLocatedAddressWithoutCountryAndProvinceOnlyForAFullFix() {
        // A full fix has a value for every key, with addrStr holding the whole address.
        String[] fix = {"中国", "广东省", "广州市", "天河区", "天河路", "中国广东省广州市天河区天河路"};
        for (int i = 0; i < fix.length; i++) {
            System.setProperty("stub.location." + LOCATION_KEYS[i], fix[i]);
        }
        MainActivity activity = start();
        TextView title = activity.findViewById(R.id.title);
        // The title drops country and province, so of the six parts only city, district and street
        // remain, joined without separators.
        TestSupport.waitFor(() -> "广州市天河区天河路".equals(title.getText().toString()));
        assertEquals("广州市天河区天河路", ELApplication.getInstance().getLocationStr());

        // Now the street is empty and addrStr stops at the district, which is a partial fix. After
        // tapping the location icon and settling, the title still shows the earlier full address.
        System.setProperty("stub.location.street", "");
        System.setProperty("stub.location.addrStr", "中国广东省广州市天河区");
        activity.findViewById(R.id.iv_location).performClick();
        TestSupport.settle(100);
        assertEquals("广州市天河区天河路", title.getText().toString());
    }

    @Test
    public void helpPushShowsDotAndToastUntilNoticesAreRead() {
        MainActivity activity = start();
        View dot = activity.findViewById(R.id.iv_notice_dian);
        assertEquals(View.GONE, dot.getVisibility());

        // Type 2 in the custom content marks a help message; settle lets the main thread handle
        // the delivery before the checks.
        XGPushManager.deliverMessage(app, "呼救", "有人向您求助", "{\"type\":\"2\"}");
        TestSupport.settle(50);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("您有呼救消息未读", ShadowToast.getTextOfLatestToast());
        // The help flag is kept in shared preferences as "1".
        assertEquals("1", SpUtil.getNoticeHelp(app));

        activity.findViewById(R.id.iv_message).performClick();
        Intent notices = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notices.getComponent().getClassName());
        // Building the notice screen from that intent is what hides the dot on the still-live main
        // screen.
        Robolectric.buildActivity(NoticeActivity.class, notices).setup();
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void platformPushShowsDotWithoutToast() {
        MainActivity activity = start();
        // Clears toasts left over from start(), so a null latest toast proves the platform push
        // showed none.
        ShadowToast.reset();
        XGPushManager.deliverMessage(app, "公告", "平台公告", "{\"type\":\"1\"}");
        TestSupport.settle(50);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_notice_dian).getVisibility());
        assertEquals("1", SpUtil.getNoticePlatform(app));
        // Only the platform flag is set; the help flag stays unset.
        assertEquals("", SpUtil.getNoticeHelp(app));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
