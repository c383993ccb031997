/*
 * Loads the next page of search results for the current trimmed query when the list reaches its
 * end.
 */
package com.daltatec.muochi.ui.news;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class NewsSearchActivity$5
        implements LoadMoreHandler {

    final NewsSearchActivity activity;

    public void onLoadMore(LoadMoreContainer aloadmorecontainer) {
        // The page comes from activity.curPage, which the editor action listener resets to 0 for
        // each new query.
        activity.search(activity.searchText.getText().toString().trim(), activity.curPage);
    }

    NewsSearchActivity$5(NewsSearchActivity newssearchactivity) {
        activity = newssearchactivity;
    }
}
