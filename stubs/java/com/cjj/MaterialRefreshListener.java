// Stand-in for MaterialRefreshLayout (com.cjj): told when the list is pulled to refresh or to load more.
package com.cjj;

/**
 * onRefresh is called for a pull down at the list's top, onRefreshLoadMore for a pull up at its
 * end while load-more is on.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
