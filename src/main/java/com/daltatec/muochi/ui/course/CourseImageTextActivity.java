/*
 * Shows the text and image grid of one review passed in the intent, closing at once when no review
 * was given.
 */
package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.course.adapter.CourseInfoGridAdapter;

/**
 * A tutor's image-text review in full (extra "CourseReview"): its text and its images.
 */
public class CourseImageTextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_image_text);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        CourseReview review = getIntent().getParcelableExtra("CourseReview");
        // Without a review there is nothing to show, so the screen closes before any view is
        // filled.
        if (review == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.course_image_text_content)).setText(review.getContent());
        CourseInfoGridAdapter adapter = new CourseInfoGridAdapter(this);
        // A review without images leaves the grid adapter empty instead of passing null to addAll.
        if (review.getImages() != null) {
            adapter.addAll(review.getImages());
        }
        ((GridView) findViewById(R.id.course_image_text_images)).setAdapter(adapter);
    }
}
