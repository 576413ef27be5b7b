/*
 * Tests the personal information screen opened from the mine tab's avatar: the profile shown on
 * open, a confirming toast for each saved field, and the avatar upload. Edits go through three
 * kinds of input: an edit dialog, a tapped menu item, or a separate text screen whose result is
 * handed back. A second open() checks that saved values come back on a fresh screen. The avatar
 * tests act out the permission request and the picture picker by feeding results into the
 * activity. One test swaps the shared HTTP client's interceptors to record the form bodies sent.
 */
package com.cyrador.otz.citizens.activity.mine.information;

import static com.cyrador.otz.citizens.fragment.MineTab.click;
import static com.cyrador.otz.citizens.fragment.MineTab.returned;
import static com.cyrador.otz.citizens.fragment.MineTab.started;
import static com.cyrador.otz.citizens.fragment.MineTab.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.mine.address.MyAddress;
import com.cyrador.otz.citizens.fragment.MineTab;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.view.widget.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.vondear.rxui.view.dialog.RxDialogEditSureCancel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    /**
     * The permissions the avatar tap must request, in this order. picker() compares them as an
     * array and answers with the same names.
     */
    private static final String[] AVATAR_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MineTab tab;
    /**
     * Kept from the latest open() so the avatar test can hand the info screen's result back to the
     * main activity.
     */
    private Intent infoIntent;

    /** The screen opened from the mine tab's avatar, once 1029 has answered. */
    private PersonalInformationActivity open() {
        if (tab == null) {
            tab = new MineTab();
        }
        click(tab.view(R.id.iv_head));
        infoIntent = started(tab.main, PersonalInformationActivity.class);
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class, infoIntent).setup().get();
        // The name is filled in from the profile loaded at start, so a non-empty name shows that
        // reply has arrived.
        TestSupport.waitFor(() -> text(info, R.id.tv_name).length() > 0);
        return info;
    }

    /** Runs the action and waits for the toast of the 1030 reply. */
    private static void saved(Runnable action) {
        // Counting toasts beforehand lets the wait tell the new toast apart from any earlier one.
        int toasts = ShadowToast.shownToastCount();
        action.run();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    private static void edit(Activity info, int row, String value) {
        click(info.findViewById(row));
        // The cast holds only for rows that open an edit dialog; a menu row would fail here.
        RxDialogEditSureCancel dialog = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText(value);
        click(dialog.getSureView());
    }

    private static void menu(Activity info, int row, String item) {
        click(info.findViewById(row));
        // The click goes to the parent of the view carrying the item's text, so the whole menu
        // entry receives the tap.
        click((View) TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).getParent());
    }

    /** Opens the text screen of the row, types the text and leaves by its save button or by back. */
    private static void textScreen(Activity info, int row, String value, boolean save) {
        click(info.findViewById(row));
        Intent request = started(info, EditTextActivity.class);
        EditTextActivity screen = Robolectric.buildActivity(EditTextActivity.class, request).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text)).setText(value);
        if (save) {
            click(screen.findViewById(R.id.tv_add));
        } else {
            screen.onBackPressed();
        }
        // Hands the text screen's result to the info screen; after back, nothing is saved, as the
        // empty-entries test checks.
        returned(info, request, screen);
    }

    @Test
    public void showsWhat1029GivesAndSavesEachChangeBy1030() {
        PersonalInformationActivity info = open();
        // Both the mine tab and the info screen must show the same loaded name.
        assertEquals(tab.name(), text(info, R.id.tv_name));

        saved(() -> edit(info, R.id.tv_name, "张三"));
        // A saved name must also reach the mine tab's own name view.
        assertEquals("张三", text(tab.view(R.id.tv_name)));
        saved(() -> edit(info, R.id.rel_height, "170"));
        saved(() -> edit(info, R.id.rel_weight, "60"));
        saved(() -> menu(info, R.id.rel_sex, "女"));
        saved(() -> menu(info, R.id.rel_blood_type, "AB型"));
        saved(() -> {
            click(info.findViewById(R.id.rel_birthday));
            // The later check reads year item 90, month item 4 and day item 19 back as 1990-5-20,
            // so the month and day wheels count from zero.
            Dialog wheels = ShadowDialog.getLatestDialog();
            ((WheelView) wheels.findViewById(R.id.wheel_year)).setCurrentItem(90);
            ((WheelView) wheels.findViewById(R.id.wheel_month)).setCurrentItem(4);
            ((WheelView) wheels.findViewById(R.id.wheel_day)).setCurrentItem(19);
            click(wheels.findViewById(R.id.tv_sure));
        });
        // The expected age is the plain difference in years, so the assertion holds on any date
        // only if the screen computes it the same way.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertEquals(age + "周岁", text(info, R.id.tv_age));
        // The trailing space is expected to be trimmed: the reopened screen passes "高血压" on
        // without it.
        saved(() -> textScreen(info, R.id.rel_medical, "高血压 ", true));
        click(info.findViewById(R.id.rel_location));
        // Only checks that the address screen was launched; it is never built.
        started(info, MyAddress.class);

        // A new activity from the same tab, so the values below must come from the stored profile
        // and not from the first screen's views.
        PersonalInformationActivity again = open();
        // open() waits only for the name, so the height is awaited on its own before the other
        // fields are read.
        TestSupport.waitFor(() -> text(again, R.id.tv_height).length() > 0);
        assertEquals("张三", text(again, R.id.tv_name));
        assertEquals("170cm", text(again, R.id.tv_height));
        assertEquals("60kg", text(again, R.id.tv_weight));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("AB型", text(again, R.id.tv_blood_type));
        assertEquals("1990-5-20", text(again, R.id.tv_birthday));
        assertEquals(age + "", text(again, R.id.tv_age));
        // The medical text is not shown inline; the row shows a label, and the text travels to the
        // edit screen in the "content" extra.
        assertEquals("点击查看", text(again, R.id.tv_medical));
        click(again.findViewById(R.id.rel_medical));
        assertEquals("高血压", started(again, EditTextActivity.class).getStringExtra("content"));
    }

    @Test
    public void heightAndWeightAreSentAsNumbers() throws Exception {
        PersonalInformationActivity info = open();
        List<String> forms = Collections.synchronizedList(new ArrayList<>());
        // OkHttpClient keeps its interceptors in a private field, and setting it by reflection
        // records request bodies on OkGo's shared client without building a new one.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        Object before = interceptors.get(OkGo.getClient());
        // The replacement list holds only the recorder, so any interceptors the client had are
        // absent until the finally block puts the old list back.
        interceptors.set(OkGo.getClient(), Collections.singletonList((Interceptor) chain -> {
            // Only form bodies are recorded. Writing the body into a Buffer reads a copy, and
            // proceed still sends the original request.
            if (chain.request().body() instanceof FormBody) {
                Buffer form = new Buffer();
                chain.request().body().writeTo(form);
                forms.add(form.readUtf8());
            }
            return chain.proceed(chain.request());
        }));
        try {
            saved(() -> edit(info, R.id.rel_height, "170"));
            saved(() -> edit(info, R.id.rel_weight, "60"));
        } finally {
            // Restored even when an assertion fails, so later tests see the client as it was.
            interceptors.set(OkGo.getClient(), before);
        }
        // The last form is the weight save. Both pairs are expected in that one form, so saving
        // the weight also sends the height, and both as bare numbers without units.
        List<String> sent = Arrays.asList(forms.get(forms.size() - 1).split("&"));
        assertTrue(sent.toString(), sent.contains("hight=170") && sent.contains("weight=60"));
    }

    @Test
    public void emptyEntriesAndLeavingTheTextScreenSaveNothing() {
        PersonalInformationActivity info = open();
        // A height of a single space counts as empty and triggers no save.
        edit(info, R.id.rel_height, " ");
        textScreen(info, R.id.rel_allergy, "花粉", false);
        TestSupport.settle(300);
        // No toast at all means neither change sent a save.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", text(info, R.id.tv_height));
        assertEquals("", text(info, R.id.tv_allergy));
    }

    /** Taps the avatar and answers the permission request as the system does: the started picker, or null. */
    private Intent picker(PersonalInformationActivity info, boolean grant) {
        click(info.findViewById(R.id.iv_head));
        // The avatar tap must first request exactly the camera and storage permissions.
        assertArrayEquals(AVATAR_PERMISSIONS, shadowOf(info).getLastRequestedPermission().requestedPermissions);
        // The permission request is taken off the started-activity queue and answered through
        // receiveResult with the platform's permission extras.
        Intent request = shadowOf(info).getNextStartedActivity();
        if (grant) {
            // Granting in the application's shadow as well makes later permission checks agree
            // with the answer given.
            shadowOf(tab.app).grantPermissions(AVATAR_PERMISSIONS);
        }
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", AVATAR_PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
        // After a grant the next started activity is the picker; after a denial nothing starts and
        // null is returned.
        return shadowOf(info).getNextStartedActivity();
    }

    /** PictureSelector's result: one red picture, cropped and compressed or not. */
    private static Intent picked(boolean cut) throws Exception {
        // A real 24×24 red PNG gives the upload bytes to compare with what the server serves, and
        // gives the shown avatar a known colour.
        File file = File.createTempFile("head", ".png");
        BufferedImage red = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = red.getGraphics();
        g.setColor(java.awt.Color.RED);
        g.fillRect(0, 0, 24, 24);
        ImageIO.write(red, "png", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        // cut marks the picture as cropped or not; the same file serves as the original, crop and
        // compressed path.
        media.setCut(cut);
        media.setCutPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /** The colour in the avatar, 0 while it shows no bitmap. */
    private static int avatar(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // Pixel (5,5) lies inside the red fill, and any drawable that is not a bitmap reads as 0,
        // which never equals Color.RED.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(5, 5) : 0;
    }

    @Test
    public void aCroppedPictureIsUploadedThenShownAndStored() throws Exception {
        PersonalInformationActivity info = open();
        Intent picker = picker(info, true);
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());

        Intent result = picked(true);
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, result);
        // The stored head URL is filled only once the upload has answered.
        TestSupport.waitFor(() -> !SpUtil.getImageHead(tab.app).isEmpty());
        String url = SpUtil.getImageHead(tab.app);
        assertTrue(url, url.startsWith("https://server.example:7032/uploads/head/"));
        try (InputStream in = new URL(url).openStream()) {
            // The compressed path names the file that was sent, so its bytes must equal what the
            // stored URL serves.
            File sent = new File(PictureSelector.obtainMultipleResult(result).get(0).getCompressPath());
            assertArrayEquals(Files.readAllBytes(sent.toPath()), in.readAllBytes());
        }
        TestSupport.waitFor(() -> avatar(info.findViewById(R.id.iv_head)) == Color.RED);

        // The tab keeps its old avatar until the info screen returns.
        assertTrue(avatar(tab.view(R.id.iv_head)) != Color.RED);
        info.onBackPressed();
        // Handing the info screen's result to the main activity is followed by the tab showing the
        // new avatar.
        returned(tab.main, infoIntent, info);
        TestSupport.waitFor(() -> avatar(tab.view(R.id.iv_head)) == Color.RED);
    }

    @Test
    public void noPictureIsUploadedWithoutPermissionOrCropAndARefusedUploadShowsItsMessage() throws Exception {
        PersonalInformationActivity info = open();
        // Denying the permissions must start no picker.
        assertNull(picker(info, false));

        Intent picker = picker(info, true);
        // An uncropped picture is not uploaded: no toast appears and no URL is stored.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, picked(false));
        TestSupport.settle(500);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", SpUtil.getImageHead(tab.app));

        // Wrong credentials make the upload be refused, and the refusal message is expected as a
        // toast.
        ELApplication.getInstance().setAuthentication("0", "wrong");
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, picked(true));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getImageHead(tab.app));
        // A refused upload sets no OK result on the info screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(info).getResultCode());
    }
}
