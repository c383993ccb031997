/*
 * Builds the emoji panel in code: a vertical layout holding a grid of the faces and a delete
 * button at its end. The grid takes the shared face list from FaceConvertUtil. Its adapter draws
 * from that list and the click handler indexes it, so a grid position always maps to the face
 * drawn there. Both face taps and the delete button report to one listener. While no listener is
 * set, taps do nothing.
 */
package com.daltatec.muochi.ui.faces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The emoji panel: a grid of the faces and a delete button. A tapped face reaches
 * OnFaceClickedListener.onFaceSelect, the button onFaceDelete.
 */
public class FacesView extends LinearLayout {
    /**
     * Faces per row; the 16 faces of FaceConvertUtil fill two rows.
     */
    private static final int COLUMNS = 8;
    private OnFaceClickedListener listener;

    public FacesView(Context context) {
        super(context);
        init();
    }

    public FacesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        final List<ChatFace> faces = FaceConvertUtil.getInstace().getFaces();
        // A 40 dp square cell in pixels. At density 2 this is 80 px, and padding of 80 / 6 = 13 px
        // on each side leaves 54 px for the image.
        final int cell = (int) (40 * getResources().getDisplayMetrics().density);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return faces.size();
            }

            @Override
            public ChatFace getItem(int position) {
                return faces.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused; anything else gets a new one.
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                // Grid children need AbsListView.LayoutParams; AbsListViewParams makes them
                // square, with width and height both equal to cell.
                iv.setLayoutParams(new AbsListViewParams(cell));
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setPadding(cell / 6, cell / 6, cell / 6, cell / 6);
                iv.setImageResource(faces.get(position).getId());
                // The face's "[name]" token serves as the cell's content description.
                iv.setContentDescription(faces.get(position).getCharacter());
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onFaceSelect(faces.get(position));
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button delete = new Button(getContext());
        delete.setText("删除");
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFaceDelete();
                }
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Puts the delete button at the end edge, below the grid.
        lp.gravity = Gravity.END;
        addView(delete, lp);
    }

    private static class AbsListViewParams extends android.widget.AbsListView.LayoutParams {
        AbsListViewParams(int size) {
            super(size, size);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void setOnFaceOptionsListener(OnFaceClickedListener listener) {
        this.listener = listener;
    }

    public interface OnFaceClickedListener {
        void onFaceSelect(ChatFace face);

        void onFaceDelete();
    }
}
