package com.daltatec.muochi.ui.post;

class PostDetailActivity$2 implements Runnable {
    final /* synthetic */ PostDetailActivity this$0;

    PostDetailActivity$2(PostDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.verticalViewPager.setCurrentItem(this.this$0.curPosition, false);
        if (this.this$0.videoFragments.get(this.this$0.curPosition) instanceof PostVideoDetailFragment) {
            ((PostVideoDetailFragment) this.this$0.videoFragments.get(this.this$0.curPosition)).startPlayer();
        }
    }
}
