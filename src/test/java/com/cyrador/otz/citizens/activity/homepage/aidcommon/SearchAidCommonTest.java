/*
 * Checks the aid common search screen's history. openSearch logs in a fresh user, taps the search
 * field on the aid common screen, and builds the search screen from the intent that tap started.
 * The search helper types a term, taps search and settles. The tests then read the stored history
 * string from preferences, the history panel's visibility and the chips in its RecyclerView. The
 * clear test finds the dialog's buttons by their label text, since it has no ids for them.
 */
package com.cyrador.otz.citizens.activity.homepage.aidcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.util.SpUtil;
import com.vondear.rxtool.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 13: searched terms join the stored history newest first, shown as chips; clearing asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAidCommonTest {

    /**
     * The intent the knowledge screen started is reused to build the search screen, so any extras
     * it carries reach that screen as in the real flow.
     */
    private SearchAidCommonActivity openSearch() {
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "abc123");
        AidCommonActivity knowledge = Robolectric.buildActivity(AidCommonActivity.class).setup().get();
        knowledge.findViewById(R.id.edt_search).performClick();
        Intent next = shadowOf(knowledge).getNextStartedActivity();
        assertEquals(SearchAidCommonActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchAidCommonActivity.class, next).setup().get();
    }

    /**
     * TestSupport.settle(50) runs before returning, so the assertions that follow read preferences
     * and views after the work the tap posted.
     */
    private static void search(SearchAidCommonActivity activity, String term) {
        ((EditText) activity.findViewById(R.id.edt_search)).setText(term);
        activity.findViewById(R.id.tv_search).performClick();
        TestSupport.settle(50);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so asking
     * for such a position throws instead of returning text.
     */
    private static String chip(SearchAidCommonActivity activity, int position) {
        RecyclerView chips = activity.findViewById(R.id.recycler_view_history);
        return ((TextView) chips.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /**
     * A depth-first walk that returns the first TextView whose whole text equals the given text,
     * or null if none does; a caller that clicks the result gets an exception when the label is
     * missing.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSearchPutsItsTermFirstInTheStoredHistoryAndShowsIt() {
        SearchAidCommonActivity activity = openSearch();
        // A fresh user has no history, so the panel starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rel_history).getVisibility());
        search(activity, "烧伤");
        search(activity, "骨折");
        // The history is stored comma-joined with the newest first: searching 烧伤 and then 骨折 gives
        // "骨折,烧伤".
        assertEquals("骨折,烧伤", RxSPTool.getString(activity, SpUtil.HISTORYSEARCH));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_history).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view_history)).getAdapter().getItemCount());
        assertEquals("骨折", chip(activity, 0));
        assertEquals("烧伤", chip(activity, 1));
    }

    @Test
    public void clearingAsksFirstAndOnlyAConfirmEmptiesTheHistory() {
        SearchAidCommonActivity activity = openSearch();
        search(activity, "烧伤");

        activity.findViewById(R.id.tv_clear).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancelling must leave both the stored string and the visible panel as they were.
        findText(ask.getWindow().getDecorView(), "取消").performClick();
        assertEquals("烧伤", RxSPTool.getString(activity, SpUtil.HISTORYSEARCH));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_history).getVisibility());

        activity.findViewById(R.id.tv_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), "确定").performClick();
        // After 确定 the dialog is closed, the stored value is the empty string, the panel is hidden
        // and the adapter is empty.
        TestSupport.settle(50);
        assertTrue(!confirm.isShowing());
        assertEquals("", RxSPTool.getString(activity, SpUtil.HISTORYSEARCH));
        assertEquals(View.GONE, activity.findViewById(R.id.rel_history).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view_history)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptySearchLeavesTheHistoryAsItWas() {
        SearchAidCommonActivity activity = openSearch();
        search(activity, "烧伤");
        // An empty term adds no entry, so the single earlier term and its one chip remain.
        search(activity, "");
        assertEquals("烧伤", RxSPTool.getString(activity, SpUtil.HISTORYSEARCH));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view_history)).getAdapter().getItemCount());
    }
}
