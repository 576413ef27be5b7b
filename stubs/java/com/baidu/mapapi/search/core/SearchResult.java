// Stand-in for the Baidu search SDK's SearchResult (com.baidu.mapapi.search.core): a plain stand-in for a map search service's result status.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
