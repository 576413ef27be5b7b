/*
 * Drives the launch screen under Robolectric, checking the permission request LogoActivity makes
 * on start and what follows when the result comes back. Robolectric only records permission
 * requests and shows no dialog, so both tests call onRequestPermissionsResult by hand with request
 * code 200. The first test grants all six permissions and expects LoginActivity to start and the
 * launch screen to finish, since no user is stored. The second goes through ApplyPermissons with a
 * callback and checks the value that callback reports.
 */
package com.cyrador.otz.citizens.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.listener.IPermissionsCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * assertArrayEquals compares element by element, so this array must list the permissions in
     * the same order the activity requests them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};

    @Test
    public void launcherAsksForPermissionsThenOpensLoginWhenNobodyIsStored() {
        ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class).setup();
        // Lets pending work run before the recorded request is read; the assertions below expect
        // the request to exist by then.
        TestSupport.settle(100);
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        Application app = RuntimeEnvironment.getApplication();
        // Granting on the shadow application makes later permission checks pass too, not only the
        // result handed in below.
        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] granted = new int[PERMISSIONS.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Every entry is PERMISSION_GRANTED, and the request code matches the 200 asserted above,
        // so the activity treats this as the answer to its own request.
        controller.get().onRequestPermissionsResult(200, PERMISSIONS, granted);

        Intent next = shadow.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, controller.get().isFinishing());
    }

    @Test
    public void permissionsGrantedInTheDialogAreReportedAsAllow() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        TestSupport.settle(100);
        // The initial value changes only if ps_CallBack runs, so a missing callback fails the
        // assertion below.
        int[] reported = {-2};
        logo.ApplyPermissons(new String[]{Manifest.permission.CAMERA}, new IPermissionsCallBack() {
            public void ps_CallBack(String[] permissions, int result) { reported[0] = result; }
            public void p_CallBack(String permission, int result) { }
        });
        // The same request code 200 is used here, so the result is matched to the pending
        // ApplyPermissons call.
        logo.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(BaseActivity.U_ALLOW, reported[0]);
    }
}
