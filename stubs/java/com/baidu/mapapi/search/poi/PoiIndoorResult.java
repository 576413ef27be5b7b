// Stand-in for the Baidu search SDK's PoiIndoorResult (com.baidu.mapapi.search.poi): a plain stand-in for a map search service's indoor result (never produced here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
