/*
 * Tests the knowledge screen reached from the home tab. It covers the category tabs, each tab's
 * AidCommonFragment and paged ListView, and pull-to-refresh and load-more driven by drags on the
 * MaterialRefreshLayout. It also covers the empty-category tip, the collect star, and the
 * RichTextActivity article page with its JavaScript interface. Every activity is built through
 * start, which records its controller so closeScreens can destroy them all after each test.
 * openKnowledge logs a new user in, follows the intents from MainActivity, and waits until the
 * fourth category's fragment exists and the first category's list has rows. Fragments are found by
 * their "position" argument, which the tests use as the category id 1 to 4.
 */
package com.cyrador.otz.citizens.activity.homepage.aidcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cjj.MaterialRefreshLayout;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.activity.RichTextActivity;
import com.cyrador.otz.citizens.activity.mine.MyCollectionActivity;
import com.cyrador.otz.citizens.bean.AidCommonBean;
import com.cyrador.otz.citizens.fragment.AidCommonFragment;
import com.google.android.material.tabs.TabLayout;
import com.vondear.rxui.view.likeview.RxShineButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 12: the knowledge screen's category tabs, their paged lists, the collect star and the article page.
 */
@RunWith(RobolectricTestRunner.class)
public class AidCommonTest {

    /**
     * Filled in start order, and closeScreens destroys the screens in that same order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The fragments stay registered on the process-wide EventBus until their screens are destroyed. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            // Each controller goes through pause, stop and destroy, so no fragment left from one
            // test is still registered when the next test runs.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Logs a new user in, opens the main screen and taps the home tab's knowledge entry. */
    private AidCommonActivity openKnowledge() {
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "abc123");
        MainActivity main = start(MainActivity.class, null);
        TestSupport.settle(200);
        main.findViewById(R.id.rel_hold_knowledge).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AidCommonActivity.class.getName(), next.getComponent().getClassName());
        AidCommonActivity knowledge = start(AidCommonActivity.class, next);
        // fragment returns null until a tab's view exists, so waitFor retries until category 4 is
        // created and category 1 has loaded rows.
        TestSupport.waitFor(() -> fragment(knowledge, 4) != null && listOf(fragment(knowledge, 1)).getCount() > 0);
        return knowledge;
    }

    /** The tab's fragment for that category, once its view exists. */
    private static AidCommonFragment fragment(AidCommonActivity activity, int categoryId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a tab not yet created gives null; any
            // fragment with a view must carry arguments, or this line throws.
            if (f.getView() != null && f.getArguments().getInt("position") == categoryId) {
                return (AidCommonFragment) f;
            }
        }
        return null;
    }

    private static ListView listOf(AidCommonFragment fragment) {
        return fragment.getView().findViewById(R.id.list_view);
    }

    private static AidCommonBean.DataBean.InfoBean row(ListView list, int position) {
        // The cast holds only for adapters whose items are InfoBean; the tests use it on both the
        // knowledge lists and the collection list.
        return (AidCommonBean.DataBean.InfoBean) list.getAdapter().getItem(position);
    }

    /** A finger drag on the refresh layout from y0 to y1. */
    private static void drag(MaterialRefreshLayout layout, float y0, float y1) {
        // All events share downTime t; the moves come 10 ms apart and the up event 60 ms after the
        // down.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 5; i++) {
            // The distance is split into five equal moves; from 400 to 100 the y values are 340,
            // 280, 220, 160 and 100.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 5, 0));
        }
        // The tests below use an upward drag (y1 less than y0) at the bottom to load more and a
        // downward drag at the top to refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    @Test
    public void knowledgeShowsATabPerCategoryAndEachTabItsFirstPage() {
        AidCommonActivity knowledge = openKnowledge();
        TabLayout tabs = knowledge.findViewById(R.id.tabLayout);
        // One tab per category, four in all, with the first tab titled by its category's name.
        assertEquals(4, tabs.getTabCount());
        assertEquals("常见急救", tabs.getTabAt(0).getText().toString());
        // Category 2 loads on its own, so its four rows are waited for before category 1 is
        // checked.
        TestSupport.waitFor(() -> listOf(fragment(knowledge, 2)).getCount() == 4);
        ListView first = listOf(fragment(knowledge, 1));
        assertEquals(8, first.getCount());
        assertEquals("发热惊厥的处理", row(first, 0).getTitle());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndARefreshReplacesTheList() {
        AidCommonActivity knowledge = openKnowledge();
        AidCommonFragment fragment = fragment(knowledge, 1);
        ListView list = listOf(fragment);
        MaterialRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh_view);
        // Row 7 is the last of the eight first-page rows, so the list sits at its bottom and the
        // upward drag loads more rather than refreshing.
        list.setSelection(7);
        TestSupport.settle(100);
        drag(refresh, 400, 100);
        // The second page adds two rows to the eight, giving ten.
        TestSupport.waitFor(() -> list.getCount() == 10);
        assertEquals("心肺复苏（CPR）步骤", row(list, 9).getTitle());

        // Back at the top, so the downward drag is a refresh.
        list.setSelection(0);
        TestSupport.settle(100);
        drag(refresh, 100, 400);
        // A refresh replaces the list with the first page again, back to eight rows, instead of
        // appending to it.
        TestSupport.waitFor(() -> list.getCount() == 8);
        assertEquals("发热惊厥的处理", row(list, 0).getTitle());
    }

    @Test
    public void anEmptyCategoryShowsItsTip() {
        AidCommonActivity knowledge = openKnowledge();
        // Category 4 is expected to have no articles, so only its tip shows and its list layout is
        // hidden.
        AidCommonFragment empty = fragment(knowledge, 4);
        TestSupport.waitFor(() -> empty.getView().findViewById(R.id.rel_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getView().findViewById(R.id.refresh_view).getVisibility());
        assertEquals(View.GONE, fragment(knowledge, 1).getView().findViewById(R.id.rel_tip).getVisibility());
    }

    @Test
    public void anArticleOpensWithItsContentAndItsPageReloadsOnlyItsCategory() throws Exception {
        AidCommonActivity knowledge = openKnowledge();
        ListView burns = listOf(fragment(knowledge, 2));
        TestSupport.waitFor(() -> burns.getCount() == 4);
        // The last of the four rows, index 3, is expected to be article id 11.
        int burnsRow = burns.getCount() - 1;
        assertEquals(11, row(burns, burnsRow).getId());
        ListView common = listOf(fragment(knowledge, 1));

        // Passes the row's view, position and id; the id equals the position here.
        burns.performItemClick(burns.getChildAt(burnsRow), burnsRow, burnsRow);
        Intent next = shadowOf(knowledge).getNextStartedActivity();
        assertEquals(RichTextActivity.class.getName(), next.getComponent().getClassName());
        RichTextActivity article = start(RichTextActivity.class, next);
        WebView web = article.findViewById(R.id.web_view);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Only the data passed to loadDataWithBaseURL is checked, and it must contain the
        // article's title.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("烧烫伤的处理"));

        // Something changes in both categories at the backend; only the category the page names reloads.
        String auth = ELApplication.getInstance().getAuthentication();
        // Collecting article 12 in category 2 and article 10 in category 1 changes both lists at
        // the backend without touching either screen.
        TestSupport.call("POST", "api/v1/knowledge/doCollect", auth, "type", "1", "article_id", "12");
        TestSupport.call("POST", "api/v1/knowledge/doCollect", auth, "type", "1", "article_id", "10");
        Object client = shadowOf(web).getJavascriptInterface("client");
        // Calls the page's JavaScript interface the way the web page would, through reflection,
        // asking for category "2" to reload.
        client.getClass().getMethod("refreAidCommon", String.class).invoke(client, "2");
        // Category 2 reloads and now shows article 12 as collected at row 2.
        TestSupport.waitFor(() -> row(burns, 2).getIsCollect() == 1);
        assertEquals(12, row(burns, 2).getId());
        // Gives category 1 time to reload if it were going to; it must still show article 10 as
        // not collected.
        TestSupport.settle(300);
        assertEquals(10, row(common, 0).getId());
        assertEquals(0, row(common, 0).getIsCollect());

        // The interface's finish closes the article page.
        client.getClass().getMethod("finish").invoke(client);
        assertTrue(article.isFinishing());
    }

    @Test
    public void theStarCollectsTheArticleIntoMyCollectionAndCancelRemovesIt() {
        AidCommonActivity knowledge = openKnowledge();
        ListView list = listOf(fragment(knowledge, 1));
        // The star itself, then the area around the next one.
        View first = list.getChildAt(0).findViewById(R.id.rx_star);
        first.performClick();
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        list.getChildAt(1).findViewById(R.id.rel_star).performClick();
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new MyCollectionActivity reads the collection afresh each time it is opened.
        ListView collected = start(MyCollectionActivity.class, null).findViewById(R.id.list_view);
        TestSupport.waitFor(() -> collected.getCount() == 2);
        // The article collected second is listed first, so the newest collection comes first.
        assertEquals("低血糖的应对", row(collected, 0).getTitle());
        assertEquals("发热惊厥的处理", row(collected, 1).getTitle());

        first.performClick();
        TestSupport.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        ListView after = start(MyCollectionActivity.class, null).findViewById(R.id.list_view);
        TestSupport.waitFor(() -> after.getCount() == 1);
        assertEquals("低血糖的应对", row(after, 0).getTitle());
    }

    @Test
    public void aCollectedStarStaysCheckedWhenItsRowIsBoundAgain() {
        AidCommonActivity knowledge = openKnowledge();
        ListView list = listOf(fragment(knowledge, 1));
        View row = list.getChildAt(0);
        row.findViewById(R.id.rel_star).performClick();
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Binding the same row view again through getView, as a recycled row would be, must still
        // show the star as checked.
        list.getAdapter().getView(0, row, list);
        assertTrue(((RxShineButton) row.findViewById(R.id.rx_star)).isChecked());
    }

    @Test
    public void aRecreatedViewShowsTheFirstPageOnce() {
        AidCommonActivity knowledge = openKnowledge();
        AidCommonFragment fragment = fragment(knowledge, 1);
        ListView list = listOf(fragment);
        list.setSelection(7);
        TestSupport.settle(100);
        drag(fragment.getView().findViewById(R.id.refresh_view), 400, 100);
        TestSupport.waitFor(() -> list.getCount() == 10);
        // Detaching then attaching destroys and recreates the fragment's view while keeping the
        // fragment; commitNow makes each step run at once.
        knowledge.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        knowledge.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Waits until the list no longer shows ten rows, then requires exactly eight: one first
        // page, not the two earlier pages and not the first page twice.
        TestSupport.waitFor(() -> listOf(fragment).getCount() != 10);
        assertEquals(8, listOf(fragment).getCount());
    }
}
