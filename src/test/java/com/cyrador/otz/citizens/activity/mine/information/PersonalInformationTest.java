package com.cyrador.otz.citizens.activity.mine.information;

import static com.cyrador.otz.citizens.fragment.MineTab.follow;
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
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    private static final String[] AVATAR_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MineTab tab;
    private Intent infoIntent;

    private PersonalInformationActivity open() {
        tab = new MineTab();
        tab.view(R.id.iv_head).performClick();
        infoIntent = started(tab.main, PersonalInformationActivity.class);
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class, infoIntent).setup().get();
        TestSupport.waitFor(() -> text(info, R.id.tv_name).length() > 0);
        return info;
    }

    /** Runs the action and waits for the toast of the 1030 reply. */
    private static void saved(Runnable action) {
        int toasts = ShadowToast.shownToastCount();
        action.run();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    private static void edit(Activity info, int row, String value) {
        info.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = findAll(dialog.getWindow().getDecorView(), EditText.class).get(0);
        field.setText(value);
        List<TextView> texts = findAll(dialog.getWindow().getDecorView(), TextView.class);
        for (TextView view : texts) {
            if ("确定".contentEquals(view.getText())) {
                view.performClick();
            }
        }
    }

    private static void menu(Activity info, int row, int item) {
        info.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        findAll(dialog.getWindow().getDecorView(), QMUIDialogMenuItemView.class).get(item).performClick();
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void showsWhat1029GivesAndSavesEachChangeBy1030() {
        PersonalInformationActivity info = open();
        assertEquals(tab.name(), text(info, R.id.tv_name));

        saved(() -> edit(info, R.id.tv_name, "张三"));
        assertEquals("张三", ((TextView) tab.view(R.id.tv_name)).getText().toString());
        saved(() -> edit(info, R.id.rel_height, "170"));
        saved(() -> edit(info, R.id.rel_weight, "60"));
        saved(() -> menu(info, R.id.rel_sex, 1));
        saved(() -> menu(info, R.id.rel_blood_type, 2));
        saved(() -> {
            info.findViewById(R.id.rel_birthday).performClick();
            Dialog wheels = ShadowDialog.getLatestDialog();
            ((WheelView) wheels.findViewById(R.id.wheel_year)).setCurrentItem(90);
            ((WheelView) wheels.findViewById(R.id.wheel_month)).setCurrentItem(4);
            ((WheelView) wheels.findViewById(R.id.wheel_day)).setCurrentItem(19);
            wheels.findViewById(R.id.tv_sure).performClick();
        });
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertEquals(age + "周岁", text(info, R.id.tv_age));
        saved(() -> {
            info.findViewById(R.id.rel_medical).performClick();
            Intent request = started(info, EditTextActivity.class);
            EditTextActivity medical = Robolectric.buildActivity(EditTextActivity.class, request).setup().get();
            ((EditText) medical.findViewById(R.id.edit_text)).setText("高血压 ");
            medical.findViewById(R.id.tv_add).performClick();
            shadowOf(info).receiveResult(request, shadowOf(medical).getResultCode(), shadowOf(medical).getResultIntent());
        });

        info.findViewById(R.id.rel_location).performClick();
        started(info, MyAddress.class);

        PersonalInformationActivity again = open2();
        assertEquals("张三", text(again, R.id.tv_name));
        assertEquals("170cm", text(again, R.id.tv_height));
        assertEquals("60kg", text(again, R.id.tv_weight));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("AB型", text(again, R.id.tv_blood_type));
        assertEquals("1990-5-20", text(again, R.id.tv_birthday));
        assertEquals(age + "", text(again, R.id.tv_age));
        assertEquals("点击查看", text(again, R.id.tv_medical));
        again.findViewById(R.id.rel_medical).performClick();
        assertEquals("高血压", started(again, EditTextActivity.class).getStringExtra("content"));
    }

    /** The screen opened a second time from the same mine tab. */
    private PersonalInformationActivity open2() {
        tab.view(R.id.tv_name).performClick();
        PersonalInformationActivity info = follow(tab.main, PersonalInformationActivity.class);
        TestSupport.waitFor(() -> text(info, R.id.tv_height).length() > 0);
        return info;
    }

    private static Intent picked(File file, boolean cut) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setCut(cut);
        media.setCutPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return PictureSelector.putIntentResult(list);
    }

    private static File png() throws Exception {
        File file = File.createTempFile("head", ".png");
        ImageIO.write(new java.awt.image.BufferedImage(24, 24, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private Intent picker(PersonalInformationActivity info, boolean grant) {
        info.findViewById(R.id.iv_head).performClick();
        assertArrayEquals(AVATAR_PERMISSIONS, shadowOf(info).getLastRequestedPermission().requestedPermissions);
        if (grant) {
            shadowOf(tab.app).grantPermissions(AVATAR_PERMISSIONS);
        }
        int result = grant ? 0 : -1;
        info.onRequestPermissionsResult(200, AVATAR_PERMISSIONS, new int[]{result, result});
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void aCroppedPictureIsUploadedThenShownAndStored() throws Exception {
        PersonalInformationActivity info = open();
        Intent picker = picker(info, true);
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        Drawable before = ((ImageView) info.findViewById(R.id.iv_head)).getDrawable();

        File image = png();
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, picked(image, true));
        TestSupport.waitFor(() -> !SpUtil.getImageHead(tab.app).isEmpty());
        String url = SpUtil.getImageHead(tab.app);
        assertTrue(url, url.startsWith("http://server.example:7032/uploads/head/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
        TestSupport.waitFor(() -> ((ImageView) info.findViewById(R.id.iv_head)).getDrawable() != before);

        assertEquals(1, shadowOf(info).getResultCode());
        shadowOf(tab.main).receiveResult(infoIntent, 1, shadowOf(info).getResultIntent());
    }

    @Test
    public void avatarIsNotUploadedWithoutPermissionOrCropAndARefusedUploadShowsItsMessage() throws Exception {
        PersonalInformationActivity info = open();
        assertNull(picker(info, false));

        Intent picker = picker(info, true);
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, picked(png(), false));
        TestSupport.settle(500);
        assertNull(ShadowToast.getLatestToast());

        ELApplication.getInstance().setAuthentication("0", "wrong");
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, picked(png(), true));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", SpUtil.getImageHead(tab.app));
        assertEquals(0, shadowOf(info).getResultCode());
    }

    @Test
    public void emptyEntriesAndLeavingTheTextScreenSaveNothing() {
        PersonalInformationActivity info = open();
        edit(info, R.id.rel_height, " ");
        info.findViewById(R.id.rel_allergy).performClick();
        Intent request = started(info, EditTextActivity.class);
        EditTextActivity allergy = Robolectric.buildActivity(EditTextActivity.class, request).setup().get();
        assertTrue(((EditText) allergy.findViewById(R.id.edit_text)).getHint().toString().startsWith("请填写对某些过敏原过敏的病史"));
        ((EditText) allergy.findViewById(R.id.edit_text)).setText("花粉");
        findAll(allergy.findViewById(R.id.toolbar), ImageButton.class).get(0).performClick();
        assertTrue(allergy.isFinishing());
        shadowOf(info).receiveResult(request, shadowOf(allergy).getResultCode(), shadowOf(allergy).getResultIntent());
        TestSupport.settle(500);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", text(info, R.id.tv_height));
        assertEquals("", text(info, R.id.tv_allergy));
    }
}
