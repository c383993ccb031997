/*
 * Fetches further results for the current trimmed search text when the list asks to load more,
 * passing the activity's curPage as the page.
 */
package com.daltatec.muochi.ui.news;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class SearchLoadMoreHandler implements LoadMoreHandler {
    final NewsSearchActivity activity;

    SearchLoadMoreHandler(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        this.activity.search(this.activity.searchText.getText().toString().trim(),this.activity.curPage);
    }
}
