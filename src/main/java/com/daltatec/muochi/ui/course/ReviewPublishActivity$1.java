package com.daltatec.muochi.ui.course;

import com.daltatec.muochi.App;

class ReviewPublishActivity$1 implements PublishPicsAdapter.OnImageOptionListener {

    final ReviewPublishActivity activity;

    ReviewPublishActivity$1(ReviewPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageDelete(int idx) {
        // Removing shifts every later path down one, which is why the whole adapter is refreshed
        // rather than one item.
        activity.mDataList.remove(idx);
        activity.mAdapter.notifyDataSetChanged();
        activity.picsNum.setText(String.valueOf(activity.mDataList.size()));
    }

    @Override
    public void onImageAdd() {
        // Nine images at most; at or past the limit a toast replaces the picker menu.
        if (9 - activity.mDataList.size() <= 0) {
            App.getInstance().showToast("最多选择9张图片");
        } else {
            activity.showPublishMenu();
        }
    }
}
