package com.daltatec.muochi.ui.post;

class PostDetailActivity$1 implements Runnable {
    final /* synthetic */ PostDetailActivity this$0;

    PostDetailActivity$1(PostDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.verticalViewPager.setCurrentItem(0, false);
        if (this.this$0.videoFragments.get(0) instanceof PostVideoDetailFragment) {
            ((PostVideoDetailFragment) this.this$0.videoFragments.get(0)).startPlayer();
        }
    }
}
