/*
 * Exercises the nearby-places screen reached from the home tab's hold-all entry. openPoi logs a
 * new user in and walks MainActivity to HoldAllActivity to PoiActivity, following the intent each
 * screen starts. It keeps the last PoiActivity controller in a static field so a test can drive
 * that screen's lifecycle. Helpers read the map's overlays: names collects the Text labels, and
 * marker finds the Marker whose MarkerBean name starts with a given place name. The tests check
 * the hospital and pharmacy markers, the driving-route intent a confirmed marker tap starts, the
 * not-found toast when nothing is near, and that destroying the screen clears the map.
 */
package com.cyrador.otz.citizens.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Text;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.bean.MarkerBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HoldAllPoiTest {

    /**
     * Overwritten on every openPoi call, so it refers only to the screen opened by the current
     * test.
     */
    private static ActivityController<PoiActivity> poiScreen;

    @After
    public void tearDown() {
        // Cleared after every test so a latitude set by one test does not move the position seen
        // by the next.
        System.clearProperty("stub.location.latitude");
    }

    /** The home tab's hold-all entry, then the hold-all card with that id: the started PoiActivity. */
    private static PoiActivity openPoi(int card) {
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(200);
        main.findViewById(R.id.rel_hold_all).performClick();
        // The click may post its startActivity to the main looper; idling the looper first ensures
        // getNextStartedActivity finds the intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent holdAllIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(HoldAllActivity.class.getName(), holdAllIntent.getComponent().getClassName());
        HoldAllActivity holdAll = Robolectric.buildActivity(HoldAllActivity.class, holdAllIntent).setup().get();
        // card is a view id on HoldAllActivity, such as R.id.cd_hospital or R.id.cd_pharmacy, and
        // it decides which kind of place PoiActivity searches for.
        holdAll.findViewById(card).performClick();
        Intent poiIntent = shadowOf(holdAll).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), poiIntent.getComponent().getClassName());
        poiScreen = Robolectric.buildActivity(PoiActivity.class, poiIntent).setup();
        return poiScreen.get();
    }

    private static BaiduMap map(Activity poi) {
        return ((MapView) poi.findViewById(R.id.baidu_map)).getMap();
    }

    private static List<String> names(BaiduMap map) {
        List<String> names = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            // Only Text overlays carry place names, so markers are skipped and the list holds one
            // entry per labelled place, in overlay order.
            if (overlay instanceof Text) {
                names.add(((Text) overlay).getText().trim());
            }
        }
        return names;
    }

    private static Marker marker(BaiduMap map, String name) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker
                    && ((MarkerBean) overlay.getExtraInfo().getSerializable("id")).getName().startsWith(name + ": ")) {
                return (Marker) overlay;
            }
        }
        // Failing with the name makes a missing place plain in the report, rather than surfacing
        // later as a null dereference.
        throw new AssertionError("no marker " + name);
    }

    @Test
    public void hospitalsNearbyAreMarkedAndAConfirmedMarkerStartsTheDrivingRoute() {
        PoiActivity poi = openPoi(R.id.cd_hospital);
        BaiduMap map = map(poi);
        // The search completes asynchronously, so the test waits for the first overlays before
        // asserting on them.
        TestSupport.waitFor(() -> !map.getOverlays().isEmpty());

        assertEquals("东城区东长安街", ((TextView) poi.findViewById(R.id.title)).getText().toString());
        assertEquals(List.of("东长安社区医院", "正义路中医医院", "前门东区医院"), names(map));
        // Three places give six overlays: each place is expected to add one marker and one text
        // label.
        assertEquals(6, map.getOverlays().size());

        // The marker click is expected to return false and open a confirmation dialog. Pressing
        // the dialog's confirm button then starts the route.
        assertEquals(false, map.performMarkerClick(marker(map, "正义路中医医院")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestSupport.viewWithText(dialog.getWindow().getDecorView(), "确定").performClick();

        Intent route = shadowOf(poi).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        String uri = route.getData().toString();
        // The origin is the screen's own position and the destination is the chosen hospital, both
        // written as latitude,longitude in the URI.
        assertTrue(uri, uri.contains("origin=latlng:39.915,116.404") && uri.contains("destination=latlng:39.915,116.418")
                && uri.contains("mode=driving"));
        assertTrue(poi.isFinishing());
    }

    @Test
    public void pharmaciesNearbyAreMarkedWithoutHospitals() {
        PoiActivity poi = openPoi(R.id.cd_pharmacy);
        BaiduMap map = map(poi);
        TestSupport.waitFor(() -> !map.getOverlays().isEmpty());

        assertEquals("东城区东长安街", ((TextView) poi.findViewById(R.id.title)).getText().toString());
        assertEquals(List.of("长安街大药房", "王府井便民药店", "东单平价药房"), names(map));
    }

    @Test
    public void aPositionWithNoPlaceWithin3000mShowsNotFound() {
        // A latitude of 40.5 is about 0.585 degrees, roughly 65 km, north of the 39.915 seen
        // above. That leaves nothing within the 3000 m the test name refers to.
        System.setProperty("stub.location.latitude", "40.5");
        PoiActivity poi = openPoi(R.id.cd_hospital);
        TestSupport.waitFor(() -> "未找到结果".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertTrue(map(poi).getOverlays().isEmpty());
    }

    @Test
    public void leavingTheScreenReleasesTheMap() {
        BaiduMap map = map(openPoi(R.id.cd_hospital));
        TestSupport.waitFor(() -> !map.getOverlays().isEmpty());
        // Runs the full teardown sequence on the stored controller; the map's overlays must be
        // gone once destroy returns.
        poiScreen.pause().stop().destroy();
        assertTrue(map.getOverlays().isEmpty());
    }
}
