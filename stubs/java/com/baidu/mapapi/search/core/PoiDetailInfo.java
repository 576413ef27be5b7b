// Stand-in for the Baidu search SDK's PoiDetailInfo (com.baidu.mapapi.search.core): a plain stand-in for a map search service's place detail (never produced here).
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
}
