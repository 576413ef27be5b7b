package com.cyrador.otz.citizens.activity.mine.address;

import static com.cyrador.otz.citizens.fragment.MineTab.follow;
import static com.cyrador.otz.citizens.fragment.MineTab.started;
import static com.cyrador.otz.citizens.fragment.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.mine.information.PersonalInformationActivity;
import com.cyrador.otz.citizens.fragment.MineTab;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.view.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private MineTab tab;
    private Intent request;

    /** The mine tab, once the main screen has loaded the city data. */
    private void tab() {
        tab = new MineTab();
        TestSupport.waitFor(() -> !SpUtil.getCityVersionCode(tab.app).isEmpty());
    }

    /** My addresses, reached from the mine tab through personal information. */
    private MyAddress open() {
        if (tab == null) {
            tab();
        }
        tab.view(R.id.iv_head).performClick();
        PersonalInformationActivity info = follow(tab.main, PersonalInformationActivity.class);
        info.findViewById(R.id.rel_location).performClick();
        MyAddress list = follow(info, MyAddress.class);
        TestSupport.settle(300);
        return list;
    }

    /** Drags the wheel up by that many items, as a finger does. */
    private static void turn(Dialog sheet, int wheelId, int items) {
        WheelView wheel = sheet.findViewById(wheelId);
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 500 - items * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 500 - items * item, 0));
    }

    /** Opens the region sheet of the screen, turns its wheels and confirms. */
    private static void region(Activity screen, int province, int city, int district) {
        screen.findViewById(R.id.edt_address).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        turn(sheet, R.id.id_province, province);
        turn(sheet, R.id.id_city, city);
        turn(sheet, R.id.id_country, district);
        sheet.findViewById(R.id.sure).performClick();
        assertFalse(sheet.isShowing());
    }

    private static View row(MyAddress list, int position) {
        ListView rows = list.findViewById(R.id.list_view);
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String rowText(MyAddress list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static int count(MyAddress list) {
        return ((ListView) list.findViewById(R.id.list_view)).getAdapter().getCount();
    }

    /** Taps the first row: its modify screen. */
    private ModifyAddressActivity modify(MyAddress list) {
        ListView rows = list.findViewById(R.id.list_view);
        rows.performItemClick(row(list, 0), 0, 0);
        request = started(list, ModifyAddressActivity.class);
        return Robolectric.buildActivity(ModifyAddressActivity.class, request).setup().get();
    }

    /** Waits for the screen to close and hands its result to the list, as the system does. */
    private void returned(MyAddress list, Activity screen) {
        TestSupport.waitFor(screen::isFinishing);
        shadowOf(list).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void clickText(Dialog dialog, String label) {
        clickText(dialog.getWindow().getDecorView(), label);
    }

    private static void clickText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    @Test
    public void anAddressAddedThroughTheRegionSheetListsThenIsModifiedAndDeleted() {
        MyAddress list = open();
        assertEquals(0, count(list));
        list.findViewById(R.id.tv_add).performClick();
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        region(add, 1, 1, 1);
        assertEquals("浙江省 宁波市 江北区", text(add, R.id.edt_address));
        ((EditText) add.findViewById(R.id.edt_detail_address)).setText("中山路1号");
        add.findViewById(R.id.tv_add).performClick();
        TestSupport.waitFor(() -> count(list) == 1);
        assertTrue(add.isFinishing());
        assertEquals("浙江省 宁波市 江北区", rowText(list, 0, R.id.tv_address));
        assertEquals("中山路1号", rowText(list, 0, R.id.tv_detail_address));

        ModifyAddressActivity modify = modify(list);
        assertEquals("浙江省 宁波市 江北区", text(modify, R.id.edt_address));
        assertEquals("中山路1号", text(modify, R.id.edt_detail_address));
        region(modify, 2, 1, 2);
        ((EditText) modify.findViewById(R.id.edt_detail_address)).setText("观前街2号");
        modify.findViewById(R.id.tv_modify).performClick();
        returned(list, modify);
        TestSupport.waitFor(() -> rowText(list, 0, R.id.tv_address).equals("江苏省 苏州市 相城区"));
        assertEquals("观前街2号", rowText(list, 0, R.id.tv_detail_address));

        ModifyAddressActivity delete = modify(list);
        delete.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickText(confirm, "确定");
        returned(list, delete);
        TestSupport.waitFor(() -> count(list) == 0);
    }

    @Test
    public void addingNeedsARegionThenADetailAndTheWheelsFollowTheProvince() {
        MyAddress list = open();
        list.findViewById(R.id.tv_add).performClick();
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.edt_detail_address)).setText("中山路1号");
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("选择位置", ShadowToast.getTextOfLatestToast());

        region(add, 1, 1, 1);
        region(add, 1, 0, 0);
        assertEquals("江苏省 南京市 玄武区", text(add, R.id.edt_address));
        ((EditText) add.findViewById(R.id.edt_detail_address)).setText(" ");
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("请填写详细位置", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(300);
        assertFalse(add.isFinishing());
        assertTrue(TestSupport.call("GET", "api/v1/Personal/myAddress", ELApplication.getInstance().getAuthentication()).contains("\"data\":[]"));
    }

    @Test
    public void modifyingOnlyTheDetailKeepsTheRegionAndACancelledDeleteKeepsTheAddress() {
        tab();
        TestSupport.call("POST", "api/v1/Personal/addressAdd", ELApplication.getInstance().getAuthentication(),
                "provinceCode", "440000", "cityCode", "440300", "disCode", "440305", "detail_address", "科技园");
        MyAddress list = open();
        assertEquals("广东省 深圳市 南山区", rowText(list, 0, R.id.tv_address));
        ModifyAddressActivity modify = modify(list);
        ((EditText) modify.findViewById(R.id.edt_detail_address)).setText("");
        modify.findViewById(R.id.tv_modify).performClick();
        assertEquals("请填写详细位置", ShadowToast.getTextOfLatestToast());

        modify.findViewById(R.id.tv_delete).performClick();
        clickText(ShadowDialog.getLatestDialog(), "取消");
        ((EditText) modify.findViewById(R.id.edt_detail_address)).setText("科技园2号");
        modify.findViewById(R.id.tv_modify).performClick();
        returned(list, modify);
        TestSupport.waitFor(() -> rowText(list, 0, R.id.tv_detail_address).equals("科技园2号"));
        assertEquals(1, count(list));
        assertEquals("广东省 深圳市 南山区", rowText(list, 0, R.id.tv_address));
    }
}
