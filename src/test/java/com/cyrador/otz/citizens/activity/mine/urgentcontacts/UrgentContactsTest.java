/*
 * Drives the urgent-contacts screens under Robolectric against the backend that TestSupport
 * reaches. Each test logs in a fresh user, seeds address-book contacts with POST calls, opens the
 * list from the main screen's mine row, and then goes through the add, edit or delete flow. The
 * test catches each started activity as an intent from the shadow and builds it by hand, so every
 * step passes the next screen's intent to Robolectric.buildActivity. Menu choices go through the
 * latest QMUI dialog. Results are read back by rendering the list adapter's rows as text. Saves
 * and deletes finish later, so assertions that follow them poll with waitFor.
 */
package com.cyrador.otz.citizens.activity.mine.urgentcontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.activity.homepage.maillist.MailListActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UrgentContactsTest {

    /** Logs a new user in with those address-book contacts (name, mobile pairs) and opens urgent contacts from the mine tab. */
    private static UrgentContactsActivity openFromMine(String... contacts) {
        String authentication = TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "abc123");
        // Contacts are read in pairs, so an odd count would index past the end at contacts[i + 1];
        // four strings give two POSTs, at i = 0 and i = 2.
        for (int i = 0; i < contacts.length; i += 2) {
            TestSupport.call("POST", "api/v1/Contact/actions", authentication, "name", contacts[i], "mobile", contacts[i + 1]);
        }
        // MainActivity is built only after the contacts exist, and settle(200) gives its startup
        // work time to run before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(200);
        click(main, R.id.rel_urgent);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UrgentContactsActivity.class.getName(), intent.getComponent().getClassName());
        UrgentContactsActivity urgent = Robolectric.buildActivity(UrgentContactsActivity.class, intent).setup().get();
        // Settling lets the list's first load finish before callers read rows; the first test
        // expects an empty list straight after this returns.
        TestSupport.settle(300);
        return urgent;
    }

    /** A tap on that view; ButterKnife's click handler takes the next tap only after the main looper ran. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper, which also lets the next tap
        // through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks that item of the menu dialog the row opened. */
    private static void choose(Activity activity, int row, String item) {
        click(activity, row);
        // The view found by its text is a descendant of the menu item; the loop climbs parents
        // until it reaches the enclosing QMUIDialogMenuItemView, and that view is the one clicked.
        View view = TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        while (!(view instanceof QMUIDialogMenuItemView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The add screen from the list's add button. */
    private static AddUrgentContactsActivity openAdd(UrgentContactsActivity urgent) {
        click(urgent, R.id.tv_add);
        // The add screen is built without settling, so its setup must not wait on server data.
        return Robolectric.buildActivity(AddUrgentContactsActivity.class, shadowOf(urgent).getNextStartedActivity()).setup().get();
    }

    /** Picks the address book's contact at that position, through the address book opened with source 1. */
    private static void pickContact(AddUrgentContactsActivity add, int position) {
        click(add, R.id.rel_select_contacts);
        Intent intent = shadowOf(add).getNextStartedActivity();
        assertEquals(MailListActivity.class.getName(), intent.getComponent().getClassName());
        // The address book must be opened with source extra 1; the default of -1 makes a missing
        // extra fail this check.
        assertEquals(1, intent.getIntExtra("source", -1));
        MailListActivity book = Robolectric.buildActivity(MailListActivity.class, intent).setup().get();
        ListView listView = book.findViewById(R.id.list_view);
        // Address-book entries arrive asynchronously; the wait holds until the position exists, so
        // position 1 needs at least two entries before getView is called.
        TestSupport.waitFor(() -> listView.getAdapter().getCount() > position);
        // The position is passed as both position and id; picking is expected to finish the
        // address book, which the next line checks.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        assertTrue(book.isFinishing());
    }

    /** The rows as "name mobile relation sex", as the adapter shows them. */
    private static String rows(UrgentContactsActivity urgent) {
        ListView listView = urgent.findViewById(R.id.list_view);
        StringBuilder rows = new StringBuilder();
        // Each row is rendered fresh through getView with no convertView, so the text reflects the
        // adapter's current data without any layout pass.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            rows.append(i == 0 ? "" : "; ");
            for (int id : new int[]{R.id.tv_name, R.id.tv_phone, R.id.tv_relation, R.id.tv_relationship_sex}) {
                // Fields are joined by single spaces with none after the sex field, and rows by ";
                // ", so an empty adapter yields the empty string the tests compare against.
                rows.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.tv_relationship_sex ? "" : " ");
            }
        }
        return rows.toString();
    }

    private static UrgentContactsActivity withUrgentContact() {
        // Two contacts are seeded and position 1 is picked, then sex and relationship are set and
        // saved, so the edit and delete tests start from exactly one saved row.
        UrgentContactsActivity urgent = openFromMine("赵六", "13512345678", "孙七", "13612345678");
        AddUrgentContactsActivity add = openAdd(urgent);
        pickContact(add, 1);
        choose(add, R.id.rel_sex, "男");
        choose(add, R.id.rel_relationship, "哥哥");
        click(add, R.id.tv_save);
        // Both the add screen finishing and the list refreshing are awaited, since the save and
        // the reload complete asynchronously.
        TestSupport.waitFor(add::isFinishing);
        TestSupport.waitFor(() -> !rows(urgent).isEmpty());
        return urgent;
    }

    @Test
    public void addPicksAContactFromTheAddressBookThenSexAndRelationship() {
        UrgentContactsActivity urgent = openFromMine("赵六", "13512345678", "孙七", "13612345678");
        // A fresh user starts with no urgent contacts.
        assertEquals("", rows(urgent));
        AddUrgentContactsActivity add = openAdd(urgent);

        pickContact(add, 1);
        // The contact block becomes visible only after a pick fills it.
        assertEquals(View.VISIBLE, add.findViewById(R.id.lay_contacts).getVisibility());
        assertEquals("孙七", text(add, R.id.tv_name));
        assertEquals("13612345678", text(add, R.id.tv_phone));
        choose(add, R.id.rel_sex, "女");
        assertEquals("女", text(add, R.id.tv_sex));
        choose(add, R.id.rel_relationship, "姐姐");
        assertEquals("姐姐", text(add, R.id.tv_relationship));
        click(add, R.id.tv_save);

        TestSupport.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The reloaded row shows relation before sex, the reverse of the order in which the add
        // screen's fields were chosen.
        TestSupport.waitFor(() -> rows(urgent).equals("孙七 13612345678 姐姐 女"));
    }

    @Test
    public void addReportsOnlyTheFirstMissingItemInOrderContactSexRelationship() {
        UrgentContactsActivity urgent = openFromMine("赵六", "13512345678");
        AddUrgentContactsActivity add = openAdd(urgent);
        // With nothing chosen, the contact is the item reported.
        click(add, R.id.tv_save);
        assertEquals("请从通讯录中选择一位好友", ShadowToast.getTextOfLatestToast());
        choose(add, R.id.rel_sex, "男");
        choose(add, R.id.rel_relationship, "朋友");
        // Even with sex and relationship chosen, the missing contact still takes precedence.
        click(add, R.id.tv_save);
        assertEquals("请从通讯录中选择一位好友", ShadowToast.getTextOfLatestToast());

        // Each case gets a new add screen so earlier choices don't carry over; each lacks exactly
        // one item.
        AddUrgentContactsActivity second = openAdd(urgent);
        pickContact(second, 0);
        choose(second, R.id.rel_relationship, "朋友");
        click(second, R.id.tv_save);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        AddUrgentContactsActivity third = openAdd(urgent);
        pickContact(third, 0);
        choose(third, R.id.rel_sex, "男");
        click(third, R.id.tv_save);
        assertEquals("请选择关系", ShadowToast.getTextOfLatestToast());

        TestSupport.settle(500);
        // After half a second none of the three screens has finished and the list is still empty,
        // so a failed check adds nothing.
        assertEquals(false, add.isFinishing() || second.isFinishing() || third.isFinishing());
        assertEquals("", rows(urgent));
    }

    @Test
    public void editChangesSexAndRelationship() {
        UrgentContactsActivity urgent = withUrgentContact();
        assertEquals("孙七 13612345678 哥哥 男", rows(urgent));

        ListView listView = urgent.findViewById(R.id.list_view);
        // Tapping a row starts the add screen with that row's data, under the edit title checked
        // below.
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        AddUrgentContactsActivity edit = Robolectric.buildActivity(AddUrgentContactsActivity.class,
                shadowOf(urgent).getNextStartedActivity()).setup().get();
        assertEquals("修改紧急联系人", text(edit, R.id.toolbar_title));
        // In edit mode the contact row is hidden, so only sex and relationship can change.
        assertEquals(View.GONE, edit.findViewById(R.id.rel_select_contacts).getVisibility());
        // The edit screen reads sex before relationship, while rows() gives relation before sex.
        assertEquals("孙七 13612345678 男 哥哥", text(edit, R.id.tv_name) + " " + text(edit, R.id.tv_phone) + " "
                + text(edit, R.id.tv_sex) + " " + text(edit, R.id.tv_relationship));
        choose(edit, R.id.rel_sex, "女");
        choose(edit, R.id.rel_relationship, "姐姐");
        click(edit, R.id.tv_save);

        TestSupport.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> rows(urgent).equals("孙七 13612345678 姐姐 女"));
    }

    @Test
    public void deleteFromARowAsksThenReloads() {
        UrgentContactsActivity urgent = withUrgentContact();
        ListView listView = urgent.findViewById(R.id.list_view);

        // The delete button lives inside the row view from getView; clicking it opens a
        // confirmation dialog instead of deleting.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确认删除吗？", TestSupport.viewWithText(dialog.getWindow().getDecorView(), "确认删除吗？").getText().toString());
        // Cancelling must leave the row in place; settling gives any reload time to show
        // otherwise.
        TestSupport.viewWithText(dialog.getWindow().getDecorView(), "取消").performClick();
        TestSupport.settle(300);
        assertEquals("孙七 13612345678 哥哥 男", rows(urgent));

        listView.getAdapter().getView(0, null, listView).findViewById(R.id.tv_delete).performClick();
        // The second attempt confirms; the toast and the empty list are both awaited because the
        // deletion finishes asynchronously.
        TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitFor(() -> rows(urgent).isEmpty());
    }
}
