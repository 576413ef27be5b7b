// Stand-in for the Baidu search SDK's PoiSearch (com.baidu.mapapi.search.poi): a plain stand-in for a map search service, answering from the stub data file places.json beside this class.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A nearby search answers, on the main thread, the places of places.json (class path resource
 * com/baidu/mapapi/search/poi/places.json: name, address, kind, latitude, longitude) that lie
 * within the radius and whose name or kind holds the keyword, nearest first; none gives
 * RESULT_NOT_FOUND.
 */
public class PoiSearch {
    private static final double EARTH_RADIUS = 6371000;

    private OnGetPoiSearchResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns true and searches places.json on the calling thread before posting the
     * result. Baidu's PoiSearch instead searches on its server and returns false when the request
     * could not be sent.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = search(option);
        final OnGetPoiSearchResultListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        final LatLng center = option.location;
        List<PoiInfo> found = new ArrayList<>();
        JSONArray places = loadPlaces();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            String name = place.optString("name");
            String kind = place.optString("kind");
            LatLng position = new LatLng(place.optDouble("latitude"), place.optDouble("longitude"));
            if ((name.contains(option.keyword) || kind.contains(option.keyword))
                    && distance(center, position) <= option.radius) {
                found.add(new PoiInfo(name, place.optString("address"), position));
            }
        }
        if (found.isEmpty()) {
            PoiResult result = new PoiResult(null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(center, a.getLocation()), distance(center, b.getLocation()));
            }
        });
        return new PoiResult(found);
    }

    private static JSONArray loadPlaces() {
        // A missing or unreadable places.json throws IllegalStateException out of searchNearby on
        // the caller's thread. It never reaches the listener as an error result, unlike the
        // service, which reports failures through the result's error field.
        try (InputStream in = PoiSearch.class.getResourceAsStream("places.json")) {
            if (in == null) {
                throw new IllegalStateException("places.json is not on the class path beside PoiSearch");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(new String(out.toByteArray(), "UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("places.json cannot be read", e);
        }
    }

    /**
     * Great-circle distance in metres.
     */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
