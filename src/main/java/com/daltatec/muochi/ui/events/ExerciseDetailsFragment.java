/*
 * Shows one post of an event: it loads the post's details by id, from a static cache shared by all
 * instances or over the network, then fills in author, relative time, vote count and an image
 * grid, and lets the user open the full post or cast a vote. onCreateView reads both ids from the
 * arguments, binds the views in init and then calls load; load and setDetailId both end in
 * setLoadData, which writes to those views and so must run after init. The vote field, replaced on
 * each load and flipped after a successful vote, decides whether taps on the vote button do
 * anything. Tapping an image cell opens a full-screen viewer over all of the post's images.
 */
package com.daltatec.muochi.ui.events;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.active.ActivityPostBean;
import com.daltatec.muochi.core.active.ActivityPostInfoData;
import com.daltatec.muochi.network.active.ActivityPostInfoRequest;
import com.daltatec.muochi.network.active.ExerciseVoteRequest;
import com.daltatec.muochi.network.active.Vote;
import com.daltatec.muochi.realm.objects.DraftItem;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.ImageViewerActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.TimelineImageView;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseDetailsFragment extends BaseFragment implements View.OnClickListener {

    private UserFaceView mUserFace;
    private TextView mUserName, mTicketNum, mTime, mCheckBtn, mVoteBtn;
    private GridView mGridView;
    private ActivityPostInfoData data;
    private MyGrideAdapter myGrideAdapter;
    private List<ImageItem> imagesArr;
    private String post_id, event_id, userName;
    private ArrayList<Post> postArrayList;
    /**
     * Maps a post id to its details response. It is created lazily, set to null by clearCache, and
     * grows to at most 100 entries: after that, new responses are still shown but no longer
     * stored, and nothing is evicted.
     */
    private static Map<String, ActivityPostInfoRequest.Response> cache;
    /**
     * Holds the vote state from the most recently shown details. It stays null until the first
     * setLoadData, which is why onClick checks for null before using it.
     */
    private Vote vote;

    /**
     * After this, the next load of any post goes to the network, and load or a late response
     * builds a new map.
     */
    public static void clearCache(){
        cache = null;
    }

    /**
     * The draft's value becomes the post id ("detailsId") and its key the event id ("exerciseId"),
     * and onCreateView reads them back under the same names.
     */
    public static Fragment newInstance(DraftItem draftItem) {
        Fragment fragment = new ExerciseDetailsFragment();
        Bundle arguments = new Bundle();

        arguments.putString("detailsId", draftItem.getValue());
        arguments.putString("exerciseId", draftItem.getKey());

        fragment.setArguments(arguments);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivityContext(), R.layout.fragment_exercise_list, null);
        post_id = getArguments().getString("detailsId");
        event_id = getArguments().getString("exerciseId");
        init(v);
        load();
        return v;
    }

    private void init(View v) {
        mUserFace = (UserFaceView) v.findViewById(R.id.exercise_face);
        mUserName = (TextView) v.findViewById(R.id.exercise_name);
        mTicketNum = (TextView) v.findViewById(R.id.ticket_num);
        mTime = (TextView) v.findViewById(R.id.exercise_ctime);
        mGridView = (GridView) v.findViewById(R.id.gv_content);
        mCheckBtn = (TextView) v.findViewById(R.id.check_details);
        mVoteBtn = (TextView) v.findViewById(R.id.tv_vote);

        mCheckBtn.setOnClickListener(this);
        mVoteBtn.setOnClickListener(this);

        // The adapter is built before load runs, because setLoadData clears and fills it, possibly
        // right away on a cache hit.
        myGrideAdapter = new MyGrideAdapter(getActivityContext(), R.layout.viewholder_multipicture_item);
        postArrayList = new ArrayList<>();
        postArrayList.clear();
        mGridView.setAdapter(myGrideAdapter);
    }

    /**
     * The first call ever only creates the map and then fetches. Later calls render a cached
     * response synchronously and return without a request.
     */
    private void load() {
        if (cache == null) {
            cache = new HashMap<>();
        }else {
            ActivityPostInfoRequest.Response response = cache.get(post_id);
            if (response != null){
                setLoadData(response);
                return;
            }
        }

        ActivityPostInfoRequest request = new ActivityPostInfoRequest(post_id);
        // Captured so the response is cached under the id that was asked for, even if setDetailId
        // changes post_id before the reply arrives.
        final String requestedId = post_id;
        getSpiceManager().execute(request, new RequestListener<ActivityPostInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(getActivityContext(), spiceException.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(ActivityPostInfoRequest.Response response) {
                if (response != null){
                    setLoadData(response);
                    // clearCache may have run while the request was in flight, so the map is
                    // rebuilt here rather than assumed.
                    if (cache == null){
                        cache = new HashMap<>();
                    }
                    if (cache.size() < 100){
                        cache.put(requestedId, response);
                    }
                }
            }
        });
    }

    /**
     * Switches this fragment to another post. It relies on init having run, because the result is
     * written straight into the existing views.
     */
    public void setDetailId(String detailId) {
        post_id = detailId;
        load();
    }

    /**
     * Assumes the response carries data with a non-null vote, since vote is dereferenced below
     * without a check.
     */
    private void setLoadData(ActivityPostInfoRequest.Response response) {
        data = response.getData();

        User user = data.getUser();
        if (user != null) {
            mUserFace.setUser(user, true);
            userName = user.getName();
            if (!TextUtils.isEmpty(userName)) {
                mUserName.setText(userName);
            }
        }

        // ctime is in seconds. Multiplying by 1000L makes it milliseconds in long arithmetic, e.g.
        // 1,500,000,000 s becomes 1,500,000,000,000 ms, which would overflow an int.
        mTime.setText(DateUtils.getRelativeTimeSpanString(getActivityContext(), data.getCtime() * 1000L).toString());
        mTicketNum.setText("票数  " + data.getVote_number());

        // When voting is already disabled, the button shows the server's message and stays
        // unclickable; otherwise it is put back to its open look, as another post may have
        // disabled it.
        vote = data.getVote();
        if (!vote.is_enable_vote()) {
            voteBtnState();
        } else {
            mVoteBtn.setClickable(true);
            mVoteBtn.setText("投票");
            mVoteBtn.setBackgroundResource(R.drawable.shp_vote_before);
        }

        // Clearing postArrayList makes the next image tap rebuild the viewer's list from this
        // post's images, not the previous one's.
        imagesArr = data.getImagesArr();
        myGrideAdapter.clear();
        postArrayList.clear();

        // Column count follows the image count: 1 image gives 1 column, 2 give 2, and 3 or more
        // give 3, so 5 images sit in rows of 3 and 2. With no images the column count is left as
        // it was.
        int picsNum = imagesArr == null ? 0 : imagesArr.size();
        if (picsNum > 0) {
            if (picsNum == 1) {
                mGridView.setNumColumns(1);
            } else if (picsNum == 2) {
                mGridView.setNumColumns(2);
            } else {
                mGridView.setNumColumns(3);
            }
        }

        if (imagesArr == null || picsNum <= 0) {
            return;
        }

        for (ImageItem imageItem : imagesArr) {
            myGrideAdapter.add(imageItem);
        }
    }

    @Override
    public void onClick(View v) {
        // The trace hooks bracket the whole handler; each break leaves only the switch, so the
        // exit call runs for every view id.
        NBSEventTraceEngine.onClickEventEnter(v, this );
        switch (v.getId()) {
            case R.id.check_details:
                // post_id must be a decimal integer string, otherwise Integer.valueOf throws
                // NumberFormatException.
                startActivity(IntentFactory.createPostDetailIntent(getActivityContext(), Integer.valueOf(post_id)));
                AnalyticsEvents.logActivityViewPost(getActivityContext(), event_id, post_id);
                break;
            case R.id.tv_vote:
                // Taps do nothing before any details have loaded or once voting is disabled.
                if (vote == null || !vote.is_enable_vote()) {
                    break;
                }
                mVoteBtn.setClickable(true);
                // sendRequest turns clickability off again once it has checked both ids, for as
                // long as the request is in flight.
                sendRequest();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void sendRequest() {
        // A vote needs both the post id and the event id; without either, a toast is shown and no
        // request is sent.
        if (TextUtils.isEmpty(post_id) || TextUtils.isEmpty(event_id)) {
            Toast.makeText(getActivityContext(), "活动页面有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling the button prevents repeated votes while the request runs. Failure turns it
        // back on, and success keeps it off through voteBtnState.
        mVoteBtn.setClickable(false);
        ActivityPostBean activityPostBean = new ActivityPostBean();
        activityPostBean.setPost_id(post_id);
        activityPostBean.setActivity_id(event_id);
        ExerciseVoteRequest request = new ExerciseVoteRequest(activityPostBean);
        getSpiceManager().execute(request, new RequestListener<ExerciseVoteRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                AnalyticsEvents.logActivityVote(getActivityContext(), event_id, post_id, false);
                Toast.makeText(getActivityContext(), spiceException.getMessage(), Toast.LENGTH_SHORT).show();
                mVoteBtn.setClickable(true);
            }

            @Override
            public void onRequestSuccess(ExerciseVoteRequest.Response response) {
                // Only a non-null response with code 0 counts as a successful vote.
                if (response != null && response.getCode() == 0) {
                    // voteBtnState reads vote's message for the button text; clearing the flag
                    // afterwards makes later taps fall out at the check in onClick.
                    voteBtnState();
                    vote.setIs_enable_vote(false);
                    AnalyticsEvents.logActivityVote(getActivityContext(), event_id, post_id, true);
                    int allVoteNum = response.getData().getAllVoteNum();
                    mTicketNum.setText("票数  " + allVoteNum);

                    Toast.makeText(getActivityContext(), "投票成功", Toast.LENGTH_SHORT).show();

                    // Keeps the count returned by getData in line with the number now on screen.
                    data.setVote_number(allVoteNum);
                }else {
                    // A null response shows no toast and is only logged as a failed vote.
                    if (response != null) {
                        Toast.makeText(getActivityContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    AnalyticsEvents.logActivityVote(getActivityContext(), event_id, post_id, false);
                }
            }
        });
    }

    /**
     * Requires vote to be non-null. setBackground exists only from API 16 (Jelly Bean), so older
     * devices use setBackgroundDrawable instead.
     */
    private void voteBtnState() {
        mVoteBtn.setClickable(false);
        mVoteBtn.setText(vote.getMessage());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mVoteBtn.setBackground(getResources().getDrawable(R.drawable.shape_vote_complete));
        } else {
            mVoteBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_vote_complete));
        }
    }

    /**
     * Returns null until the first details have been shown.
     */
    public ActivityPostInfoData getData(){
        return data;
    }

    /**
     * View holder stored in each cell's tag, so a recycled cell skips the findViewById lookups.
     */
    class MyMultiHolder {
        TimelineImageView imageView;
        ProgressBar loadingProgressbar;
    }

    /**
     * Grid adapter over the post's images, each cell inflated from the given layout resource and
     * filled by setLoadData through add.
     */
    private class MyGrideAdapter extends ArrayAdapter<ImageItem> {
        private final int resource;

        public MyGrideAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyMultiHolder multiHolder;
            // A null convertView means a fresh cell has to be inflated; otherwise the recycled
            // cell and its holder are reused.
            if (convertView == null) {
                multiHolder = new MyMultiHolder();
                convertView = View.inflate(getContext(), resource, null);
                multiHolder.imageView = (TimelineImageView) convertView.findViewById(R.id.imageView);
                multiHolder.loadingProgressbar = (ProgressBar) convertView.findViewById(R.id.loadingProgressbar);
                convertView.setTag(multiHolder);
            } else {
                multiHolder = (MyMultiHolder) convertView.getTag();
            }

            ImageItem item = getItem(position);
            String image = item.getImage();
            // For a null or empty image string, no load is started.
            if (image != null && !TextUtils.isEmpty(image)) {
                // A string starting with "/" is treated as a local file path and loaded through
                // File; any other string is handed to Glide as is.
                if (image.startsWith("/")) {

                    final MyMultiHolder finalMultiHolder = multiHolder;
                    Glide.with(getContext())
                            .load(new File(image))
                            .placeholder(R.drawable.placeholder)
                            .listener(new com.bumptech.glide.request.RequestListener<File, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure itself, and
                                    // the progress bar stays visible.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // The spinner is hidden once the image is ready. Returning
                                    // false lets Glide still put the image into the view.
                                    finalMultiHolder.loadingProgressbar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(multiHolder.imageView);
                } else {

                    final MyMultiHolder finalMultiHolder = multiHolder;
                    Glide.with(getContext())
                            .load(item.getImage())
                            .placeholder(R.drawable.placeholder)
                            .listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    finalMultiHolder.loadingProgressbar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(multiHolder.imageView);
                }
            }

            // The listener is set again on every bind, so a recycled cell always opens the viewer
            // at its current position.
            multiHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this );
                    // The viewer's list is built lazily on the first tap, as a single Post holding
                    // every image of the shown post, and reused until setLoadData clears it.
                    if (postArrayList.size() == 0) {
                        Post p = new Post();
                        p.setImages(imagesArr);
                        postArrayList.add(p);
                    }

                    Intent intent = new Intent(getActivityContext(), ImageViewerActivity.class);
                    // 对于多图模式只传递多张图片
                    intent.putExtra("postListData", postArrayList);
                    // The tapped cell's position picks the image the viewer opens first.
                    intent.putExtra("selectedMultiIndex", position);
                    intent.putExtra("fromUserName", userName);

                    getActivityContext().startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return convertView;
        }
    }

}
