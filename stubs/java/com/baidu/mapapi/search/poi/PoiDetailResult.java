// Stand-in for the Baidu search SDK's PoiDetailResult (com.baidu.mapapi.search.poi): a plain stand-in for a map search service's detail result (never produced here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
