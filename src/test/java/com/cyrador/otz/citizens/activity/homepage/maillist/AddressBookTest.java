/*
 * Drives the address book from the home tab through adding, editing and deleting contacts, against
 * a live backend reached through TestSupport. openFromHome logs in a new user, keeps the returned
 * authentication, taps the home entry and builds the list screen from the started intent. add,
 * openRow and returnResult reproduce the screen hand-offs: the add screen is built from the list's
 * intent, the edit screen is opened from a row, and its result is delivered back to the list. rows
 * renders every adapter row into one string, so each step can wait until the list shows the
 * expected contacts.
 */
package com.cyrador.otz.citizens.activity.homepage.maillist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * Set by openFromHome; the cancel test uses it to query the server directly.
     */
    private String authentication;

    /** Logs a new user in and opens the address book from the home tab's entry. */
    private MailListActivity openFromHome() {
        authentication = TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle(200) before tapping lets the home tab finish loading, and settle(300) after
        // building the list lets its first load run.
        TestSupport.settle(200);
        click(main, R.id.rel_address);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Asserting the target before building it makes a wrong navigation fail here, not later as
        // a missing view.
        assertEquals(MailListActivity.class.getName(), intent.getComponent().getClassName());
        MailListActivity list = Robolectric.buildActivity(MailListActivity.class, intent).setup().get();
        TestSupport.settle(300);
        return list;
    }

    /** A tap on that view; ButterKnife's click handler takes the next tap only after the main looper ran. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView listView(Activity activity) {
        return activity.findViewById(R.id.list_view);
    }

    /** The rows as "name mobile", as the adapter shows them. */
    private static String rows(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, listView);
            rows.append(i == 0 ? "" : "; ").append(((TextView) row.findViewById(R.id.tv_name)).getText())
                    .append(' ').append(((TextView) row.findViewById(R.id.tv_phone)).getText());
        }
        return rows.toString();
    }

    private static void clickRow(ListView listView, int position) {
        // The position is passed both as the position and as the row id.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
    }

    /**
     * Checks that the latest dialog shows the expected question before tapping its 确定 label, so a
     * different dialog cannot be confirmed by mistake.
     */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, TestSupport.viewWithText(dialog.getWindow().getDecorView(), question).getText().toString());
        TestSupport.viewWithText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    /** Adds a contact through the add screen; returns that screen. */
    private static AddContactsActivity add(MailListActivity list, String name, String mobile) {
        click(list, R.id.tv_add);
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edt_name)).setText(name);
        ((EditText) add.findViewById(R.id.edt_phone)).setText(mobile);
        // No wait follows the tap: callers either wait for the screen to finish or read the
        // validation toast at once.
        click(add, R.id.tv_add);
        return add;
    }

    /** Opens the edit screen from that row, as the list starts it for a result. */
    private static ModifyContactsActivity openRow(MailListActivity list, int position) {
        clickRow(listView(list), position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ModifyContactsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ModifyContactsActivity.class, intent).setup().get();
    }

    /** Hands the finished edit screen's result back to the list. */
    private static void returnResult(MailListActivity list, ModifyContactsActivity modify) {
        // The edit screen has to finish first, or its result code and intent are not yet set.
        TestSupport.waitFor(modify::isFinishing);
        Intent started = new Intent(list, ModifyContactsActivity.class);
        // receiveResult matches the pending request by intent filter equality, so a new intent
        // naming only the edit screen's component finds the list's request and runs its result
        // handling.
        shadowOf(list).receiveResult(started, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
    }

    @Test
    public void addModifyAndDeleteAContactEachConfirmed() {
        MailListActivity list = openFromHome();
        // A newly registered user has no contacts, so the list renders as the empty string.
        assertEquals("", rows(listView(list)));

        AddContactsActivity add = add(list, "张三", "13912345678");
        // The success toast is read only once the add screen finishes. The list reloads
        // asynchronously, so the row is awaited rather than read at once.
        TestSupport.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> rows(listView(list)).equals("张三 13912345678"));

        ModifyContactsActivity modify = openRow(list, 0);
        // The edit screen must be prefilled with the tapped row's name and mobile.
        assertEquals("张三", ((EditText) modify.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("13912345678", ((EditText) modify.findViewById(R.id.edt_phone)).getText().toString());
        ((EditText) modify.findViewById(R.id.edt_name)).setText("张三丰");
        ((EditText) modify.findViewById(R.id.edt_phone)).setText("13800001111");
        click(modify, R.id.tv_modify);
        confirm("确认修改吗？");
        returnResult(list, modify);
        // The toast is read only after the result is handed back, since returnResult waits for the
        // edit screen to finish first.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> rows(listView(list)).equals("张三丰 13800001111"));

        ModifyContactsActivity delete = openRow(list, 0);
        click(delete, R.id.tv_delete);
        confirm("确认删除吗？");
        returnResult(list, delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the delete the list has no rows, so it renders as the empty string.
        TestSupport.waitFor(() -> rows(listView(list)).isEmpty());
    }

    @Test
    public void cancelledModifyAndDeleteSendNothing() {
        MailListActivity list = openFromHome();
        add(list, "李四", "13712345678");
        TestSupport.waitFor(() -> rows(listView(list)).equals("李四 13712345678"));

        ModifyContactsActivity modify = openRow(list, 0);
        ((EditText) modify.findViewById(R.id.edt_name)).setText("李五");
        click(modify, R.id.tv_modify);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both confirmations are cancelled on the same screen; settle(500) then gives any request
        // that would wrongly be sent time to finish.
        TestSupport.viewWithText(dialog.getWindow().getDecorView(), "取消").performClick();
        click(modify, R.id.tv_delete);
        Dialog second = ShadowDialog.getLatestDialog();
        TestSupport.viewWithText(second.getWindow().getDecorView(), "取消").performClick();
        TestSupport.settle(500);

        // The edit screen stays open and no dialog remains showing.
        assertEquals(false, modify.isFinishing());
        assertEquals(false, dialog.isShowing() || second.isShowing());
        // Reads the first page of the user's contacts straight from the server, so a change that
        // never reached the list is still caught.
        String stored = TestSupport.call("GET", "api/v1/Contact/index", authentication, "page", "1", "limit", "10", "type", "1");
        // The stored string is the assertion message, so a failure prints what the server holds.
        assertTrue(stored, stored.contains("\"name\":\"李四\"") && stored.contains("13712345678"));
    }

    @Test
    public void emptyFieldsAndNonStandardNumbersAreRefusedBeforeSending() {
        MailListActivity list = openFromHome();

        // A name of only spaces is refused like an empty one, so the name is checked after
        // trimming.
        AddContactsActivity add = add(list, "  ", "13912345678");
        assertEquals("以上均为必填项", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_name)).setText("王五");
        ((EditText) add.findViewById(R.id.edt_phone)).setText("");
        click(add, R.id.tv_add);
        assertEquals("以上均为必填项", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_phone)).setText("12912345678");
        click(add, R.id.tv_add);
        assertEquals("您输入的手机号码不标准", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(500);
        // Nothing was sent: the add screen stays open and the list is still empty.
        assertEquals(false, add.isFinishing());
        assertEquals("", rows(listView(list)));

        add(list, "王五", "13612345678");
        TestSupport.waitFor(() -> rows(listView(list)).equals("王五 13612345678"));
        ModifyContactsActivity modify = openRow(list, 0);
        ((EditText) modify.findViewById(R.id.edt_phone)).setText("1361234567");
        click(modify, R.id.tv_modify);
        assertEquals("您输入的手机号码不标准", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.edt_name)).setText("");
        click(modify, R.id.tv_modify);
        assertEquals("以上均为必填项", ShadowToast.getTextOfLatestToast());
        // Input refused by validation opens no confirm dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
