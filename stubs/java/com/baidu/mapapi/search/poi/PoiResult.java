// Stand-in for the Baidu search SDK's PoiResult (com.baidu.mapapi.search.poi): a plain stand-in for a map search service's list of places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /**
     * The places found, nearest first; null when none was found.
     */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
