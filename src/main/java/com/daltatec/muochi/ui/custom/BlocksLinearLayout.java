/*
 * Shows content blocks as stacked items, each with a title and an HTML body. setData builds every
 * item immediately. activity_id is read only when a link is clicked, so setActivityId may come
 * before or after setData but must come before any click that should be logged with it. Each link
 * in the HTML is replaced by a span that draws it blue without an underline. On click, that span
 * hands the URL to SystemNote for navigation and logs it to analytics with the activity id.
 */
package com.daltatec.muochi.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.active.Block;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class BlocksLinearLayout extends LinearLayout {
    private List<Block> blocks;
    private Context context;
    private String activity_id;

    public BlocksLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public BlocksLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BlocksLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void initView() {
        // A null or empty list leaves the layout untouched.
        if (this.blocks == null || this.blocks.size() == 0) {
            return;
        }
        for (Block block : blocks) {
            addBlockView(block);
        }
    }

    public void setData(List<Block> blocks) {
        this.blocks = blocks;
        initView();
    }

    public void setActivityId(String activity_id) {
        this.activity_id = activity_id;
    }

    private void addBlockView(Block block) {
        View view_block = LayoutInflater.from(getContext()).inflate(R.layout.block_item, null);
        TextView title = (TextView) view_block.findViewById(R.id.block_title);
        TextView content = (TextView) view_block.findViewById(R.id.block_content);
        title.setText(TextUtils.isEmpty(block.getTitle()) ? "" : block.getTitle());
        // Setting the movement method before setText makes the TextView store its text as a
        // Spannable, which the cast below depends on, and lets the clickable spans receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(Html.fromHtml(block.getContent()));

        CharSequence text = content.getText();
        int ends = text.length();
        Spannable spannable = (Spannable) content.getText();
        URLSpan[] urls = spannable.getSpans(0, ends, URLSpan.class);
        // The copy keeps the characters but is stripped of every span, so only the links re-added
        // below survive. Other HTML styling such as bold is dropped.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.clearSpans();//should clear old spans
        for (URLSpan url : urls) {
            MyURLSpan myURLSpan = new MyURLSpan(context, url.getURL());
            // Start and end positions come from the original text, which still holds the URLSpans.
            // Because the characters match, the offsets line up in the copy.
            style.setSpan(myURLSpan, spannable.getSpanStart(url), spannable.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        content.setText(style);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each block gets a 40-pixel top margin, the first one included.
        params.setMargins(0, 40, 0, 0);
        view_block.setLayoutParams(params);
        addView(view_block);
    }

    /**
     * As an inner class, the span reads the outer activity_id at click time, not when it is
     * created.
     */
    private class MyURLSpan extends ClickableSpan {
        private String mUrl;
        private Context context;

        MyURLSpan(Context context, String url) {
            this.mUrl = url;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#00a0e9"));
        }

        @Override
        public void onClick(View widget) {
            // The enter and exit calls bracket the click handling for the trace engine.
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            SystemNote systemNote = new SystemNote();
            systemNote.toNativeByUrl(context, mUrl);
            AnalyticsEvents.logActivityClickLink(context, activity_id, mUrl);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
