/*
 * Checks that articles collected through the server's doCollect call appear on the collection
 * screen reached from the mine tab, and that tapping a row opens the article. A fresh logged-in
 * user collects two articles by direct calls. The test then drives MainActivity, builds each
 * target activity from the intent it started, and checks the list order and the HTML the web view
 * loads.
 */
package com.cyrador.otz.citizens.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.activity.RichTextActivity;
import com.cyrador.otz.citizens.bean.AidCommonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 14: the mine tab's collection row lists the collected articles, last collected first; a row opens the article.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {

    @Test
    public void collectionRowListsCollectedArticlesAndARowOpensIt() {
        // A new mobile number gives each run a user with no earlier collections, so the list holds
        // exactly the two articles collected below.
        String auth = TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "abc123");
        TestSupport.call("POST", "api/v1/knowledge/doCollect", auth, "type", "1", "article_id", "3");
        TestSupport.call("POST", "api/v1/knowledge/doCollect", auth, "type", "1", "article_id", "13");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Gives the main screen's startup work time to finish before the mine tab is clicked.
        TestSupport.settle(200);
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.rl_collect).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), next.getComponent().getClassName());

        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class, next).setup().get();
        ListView list = collection.findViewById(R.id.list_view);
        // The adapter is filled only after the server replies, so the count is polled instead of
        // read at once.
        TestSupport.waitFor(() -> list.getCount() == 2);
        // Article 13 was collected second yet is expected first, which is the newest-first order
        // under test.
        assertEquals("外伤出血止血法", ((AidCommonBean.DataBean.InfoBean) list.getAdapter().getItem(0)).getTitle());
        assertEquals("如何正确拨打120", ((AidCommonBean.DataBean.InfoBean) list.getAdapter().getItem(1)).getTitle());

        // Position 1 is article 3, the first one collected, whose body must contain the phrase
        // checked below.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = shadowOf(collection).getNextStartedActivity();
        assertEquals(RichTextActivity.class.getName(), open.getComponent().getClassName());
        RichTextActivity article = Robolectric.buildActivity(RichTextActivity.class, open).setup().get();
        WebView web = article.findViewById(R.id.web_view);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("说明准确的地址"));
        // Only the main activity's controller is kept, so it is the one taken through pause, stop
        // and destroy at the end.
        home.pause().stop().destroy();
    }
}
