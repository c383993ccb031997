package com.daltatec.muochi.ui.square;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class SelectionListActivity$2 implements LoadMoreHandler {

    final SelectionListActivity this$0;

    SelectionListActivity$2(SelectionListActivity selectionlistactivity) {
        super();

        this$0 = selectionlistactivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadmorecontainer) {
        // Called at the end of the list; the activity does the paging.
        this$0.loadNextPage();
    }
}
