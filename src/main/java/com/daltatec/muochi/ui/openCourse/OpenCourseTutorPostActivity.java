/*
 * Shows a tutor's work images in a list under a header filled from the same tutor object, and
 * opens the image viewer at the tapped image. onCreate takes the parcelable tutor from the intent
 * and keeps its image list in products. That list feeds an ArrayAdapter whose getView draws one
 * image per row. onItemClick maps the list position back to an index in products and passes both
 * to the viewer.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseViewRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.utils.ImageLoader;

import java.util.ArrayList;

/**
 * The works of a course's tutor ("tutor"), one image a row; an image opens the image viewer.
 */
public class OpenCourseTutorPostActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    /**
     * Starts empty so the adapter always gets a list, even without a tutor or products.
     */
    private ArrayList<String> products = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_tutor_post);
        setTitle("作品欣赏");
        OpenCourseViewRequest.Tutor tutor = getIntent().getParcelableExtra("tutor");
        if (tutor != null && tutor.getProducts() != null) {
            products = tutor.getProducts();
        }
        ListView listView = (ListView) findViewById(R.id.lv_posts);
        OpenCourseTutorPostHeaderView headerView = new OpenCourseTutorPostHeaderView(this);
        headerView.setData(tutor);
        listView.addHeaderView(headerView);
        // The layout id 0 is never inflated because getView builds each row itself.
        listView.setAdapter(new ArrayAdapter<String>(this, 0, products) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when it is an ImageView; otherwise a new one is made.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                ImageLoader.loadImage(getContext(), getItem(position), imageView);
                return imageView;
            }
        });
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the header: with one header, position 1 is products index 0, and a
        // tap on the header gives -1 and is ignored.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index >= 0) {
            Intent intent = new Intent(this, AllImageViewPagerActivity.class);
            intent.putExtra("current_img_position", index);
            intent.putExtra("image_list", products);
            startActivity(intent);
        }
    }
}
