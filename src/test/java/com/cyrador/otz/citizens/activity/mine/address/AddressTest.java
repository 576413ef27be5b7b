/*
 * Tests the saved-address flow reached from the mine tab through personal information. It covers
 * adding an address by picking a region on a three-wheel sheet and typing a detail, modifying it,
 * deleting it, and the validation toasts on missing input. Helpers move between screens by
 * clicking and following started intents, turn wheels with synthetic touch drags, and read the
 * list's first row by asking its adapter for a fresh view. The tab field is created lazily, so a
 * test can create it first and seed an address through the server before opening the list.
 */
package com.cyrador.otz.citizens.activity.mine.address;

import static com.cyrador.otz.citizens.fragment.MineTab.click;
import static com.cyrador.otz.citizens.fragment.MineTab.follow;
import static com.cyrador.otz.citizens.fragment.MineTab.returned;
import static com.cyrador.otz.citizens.fragment.MineTab.started;
import static com.cyrador.otz.citizens.fragment.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.mine.information.PersonalInformationActivity;
import com.cyrador.otz.citizens.fragment.MineTab;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.view.widget.WheelView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Shared by the helpers. It stays null until tab() runs, and open() reuses it when a test has
     * already created it.
     */
    private MineTab tab;

    /** The mine tab, once the main screen has loaded the city data. */
    private void tab() {
        tab = new MineTab();
        // The region sheet relies on the city data the main screen loads, and an empty stored
        // version code means that data has not arrived. Waiting here keeps region() from opening a
        // sheet with nothing in it.
        TestSupport.waitFor(() -> !SpUtil.getCityVersionCode(tab.app).isEmpty());
    }

    /** My addresses, reached from the mine tab through personal information. */
    private MyAddress open() {
        if (tab == null) {
            tab();
        }
        click(tab.view(R.id.iv_head));
        PersonalInformationActivity info = follow(tab.main, PersonalInformationActivity.class);
        click(info.findViewById(R.id.rel_location));
        MyAddress list = follow(info, MyAddress.class);
        // Lets the list's address request answer before callers read rows.
        TestSupport.settle(300);
        return list;
    }

    /** Drags the wheel up by that many items, as a finger does. */
    private static void turn(Dialog sheet, int wheelId, int items) {
        WheelView wheel = sheet.findViewById(wheelId);
        // Each wheel item is taken as 40 dp high, so the finger ends items × 40 dp above y=500. At
        // a density of 1, two items end the drag at y=420.
        float y = 500 - items * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        // The down, move and up events share a down time and have rising event times, so the wheel
        // receives them as a single drag gesture.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Opens the region sheet of the screen, turns its wheels and confirms. */
    private static void region(Activity screen, int province, int city, int district) {
        // a user takes a moment between two picks (the sheet's button drops a second tap within a second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(screen.findViewById(R.id.edt_address));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Offsets are relative to where each wheel currently rests, so a later region() call moves
        // on from the previous pick instead of from the top.
        turn(sheet, R.id.id_province, province);
        turn(sheet, R.id.id_city, city);
        turn(sheet, R.id.id_country, district);
        click(sheet.findViewById(R.id.sure));
        // The sheet must close on confirm; if the tap were dropped, the next pick would land on a
        // sheet that is still open.
        assertFalse(sheet.isShowing());
    }

    /** The text of that view of the list's first row, or "" when the list is empty. */
    private static String row(MyAddress list, int id) {
        ListView rows = list.findViewById(R.id.list_view);
        // A null convertView makes the adapter build a fresh row for position 0, so the text comes
        // from the adapter's data even if the ListView has not laid out any children.
        return rows.getAdapter().isEmpty() ? "" : text(rows.getAdapter().getView(0, null, rows).findViewById(id));
    }

    /** Taps the list's first row, then runs the action on its modify screen and hands its result back. */
    private static void modify(MyAddress list, java.util.function.Consumer<ModifyAddressActivity> action) {
        ListView rows = list.findViewById(R.id.list_view);
        // The freshly built row is passed as the clicked child, and position and id 0 select the
        // first address.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        android.content.Intent request = started(list, ModifyAddressActivity.class);
        ModifyAddressActivity modify = Robolectric.buildActivity(ModifyAddressActivity.class, request).setup().get();
        action.accept(modify);
        // Delivers the modify screen's result to the list as a real return would; the callers'
        // waits then observe the refreshed rows.
        returned(list, request, modify);
    }

    private static void detail(Activity screen, String detail) {
        ((EditText) screen.findViewById(R.id.edt_detail_address)).setText(detail);
    }

    @Test
    public void anAddressAddedThroughTheRegionSheetListsThenIsModifiedAndDeleted() {
        MyAddress list = open();
        // A user created by open() starts with no addresses, so the row helper's empty marker is
        // expected.
        assertEquals("", row(list, R.id.tv_address));
        click(list.findViewById(R.id.tv_add));
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        region(add, 1, 1, 1);
        assertEquals("浙江省 宁波市 江北区", text(add, R.id.edt_address));
        detail(add, "中山路1号");
        click(add.findViewById(R.id.tv_add));
        TestSupport.waitFor(() -> row(list, R.id.tv_address).equals("浙江省 宁波市 江北区"));
        assertEquals("中山路1号", row(list, R.id.tv_detail_address));
        // The add screen closes itself once the address has been saved.
        assertTrue(add.isFinishing());

        modify(list, modify -> {
            assertEquals("浙江省 宁波市 江北区", text(modify, R.id.edt_address));
            assertEquals("中山路1号", text(modify, R.id.edt_detail_address));
            region(modify, 2, 1, 2);
            detail(modify, "观前街2号");
            click(modify.findViewById(R.id.tv_modify));
        });
        TestSupport.waitFor(() -> row(list, R.id.tv_address).equals("江苏省 苏州市 相城区"));
        assertEquals("观前街2号", row(list, R.id.tv_detail_address));

        modify(list, delete -> {
            click(delete.findViewById(R.id.tv_delete));
            // Confirms the delete dialog; the wait below then sees the list become empty.
            click(TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        });
        TestSupport.waitFor(() -> row(list, R.id.tv_address).isEmpty());
    }

    @Test
    public void addingNeedsARegionThenADetailAndTheWheelsFollowTheProvince() {
        MyAddress list = open();
        click(list.findViewById(R.id.tv_add));
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        detail(add, "中山路1号");
        click(add.findViewById(R.id.tv_add));
        // Tapping add with a detail but no region is refused with the choose-location toast, so
        // the region is checked even when a detail is present.
        assertEquals("选择位置", ShadowToast.getTextOfLatestToast());

        region(add, 1, 1, 1);
        // The province moves on by one more item while city and district stay at offset 0. The
        // result must be the new province's first city and district, which shows the lower wheels
        // are reset when the province changes.
        region(add, 1, 0, 0);
        assertEquals("江苏省 南京市 玄武区", text(add, R.id.edt_address));
        // A detail made only of a space counts as empty and brings the detail toast.
        detail(add, " ");
        click(add.findViewById(R.id.tv_add));
        assertEquals("请填写详细位置", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(300);
        assertFalse(add.isFinishing());
        // The server's own address list is still empty, so neither refused tap sent an add
        // request.
        assertTrue(TestSupport.call("GET", "api/v1/Personal/myAddress", ELApplication.getInstance().getAuthentication())
                .contains("\"data\":[]"));
    }

    @Test
    public void modifyingOnlyTheDetailKeepsTheRegionAndACancelledDeleteKeepsTheAddress() {
        // The tab is created first so the server call below runs with that user's authentication,
        // and open() then reuses the same tab.
        tab();
        // Seeds the address directly by region codes; the list must show the names these codes map
        // to.
        TestSupport.call("POST", "api/v1/Personal/addressAdd", ELApplication.getInstance().getAuthentication(),
                "provinceCode", "440000", "cityCode", "440300", "disCode", "440305", "detail_address", "科技园");
        MyAddress list = open();
        assertEquals("广东省 深圳市 南山区", row(list, R.id.tv_address));
        modify(list, modify -> {
            // An empty detail is refused by toast, and the later successful save shows the screen
            // stayed usable.
            detail(modify, "");
            click(modify.findViewById(R.id.tv_modify));
            assertEquals("请填写详细位置", ShadowToast.getTextOfLatestToast());
            click(modify.findViewById(R.id.tv_delete));
            // Cancelling the delete dialog keeps the address, so the modify below still has a row
            // to change.
            click(TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
            detail(modify, "科技园2号");
            click(modify.findViewById(R.id.tv_modify));
        });
        TestSupport.waitFor(() -> row(list, R.id.tv_detail_address).equals("科技园2号"));
        // Only the detail was edited, so the region must remain as seeded.
        assertEquals("广东省 深圳市 南山区", row(list, R.id.tv_address));
    }
}
