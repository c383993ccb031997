/*
 * Shows a course's question-and-review screen: a pull-to-refresh list whose header holds an
 * announcement, the remaining question quota, study progress, a deadline and the questions still
 * waiting, while the list body pages through questions that already have an answer. requestData
 * fetches one page per call; page 0 goes through render, which rebuilds the header and merges
 * local Realm drafts that are publishing or failed with the server's unanswered questions, and
 * later pages only append answered rows. Publishing runs through EventBus events and Realm: upload
 * events mark attachments uploaded, and once a draft's attachments are all uploaded,
 * submitAssignment sends it, writes the outcome to the draft's isPublished value (-1 failed, 0
 * publishing, 1 submitted) and reloads page 0. The Realm instance, curPage, leftNum and tutor are
 * shared by the network callbacks, the event handlers and both inner adapters.
 */
package com.daltatec.muochi.ui.course;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.school.CourseAnnouncement;
import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.core.school.CourseMyAssignment;
import com.daltatec.muochi.core.school.ImageItem;
import com.daltatec.muochi.event.CourseAssignmentEvent;
import com.daltatec.muochi.event.ContentEvent;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.school.CancelAssignmentRequest;
import com.daltatec.muochi.network.school.CommonResponse;
import com.daltatec.muochi.network.school.MyAssignmentRequest;
import com.daltatec.muochi.network.school.SubmitAssignmentRequest;
import com.daltatec.muochi.network.user.UserInfoRequest;
import com.daltatec.muochi.realm.chat.ChatUserManager;
import com.daltatec.muochi.realm.objects.ChatUser;
import com.daltatec.muochi.realm.objects.MediaAttachment;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.RemoteLogger;
import com.daltatec.muochi.utils.Logger;
import com.daltatec.muochi.utils.UploadImageJob;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Create it through getInstance so that courseId is in the arguments, because onCreateView reads
 * getArguments() directly.
 */
public class ReviewMainFragment extends BaseFragment {

    private PullToRefreshFrameLayout ptrFrameLayout;
    private ListView mListView;
    private LoadMoreListContainer loadMoreListContainer;

    private ImageView askBtn;//提问按钮

    private TextView countTv;//问题数量tv
    private TextView leftCountTv;//剩余次数tv

    private String courseId;
    private String tutor;

    private TextView progressTv;//学习进度tv

    private TextView endTimeTv;//学习截止时间tv

    /**
     * allEmptyLL is shown only when both lists are empty, and waitLL wraps the waiting list inside
     * the header.
     */
    private LinearLayout allEmptyLL, waitLL;
    private MeasuredListView waitList;

    private RelativeLayout alreadyHeaderRL;

    /**
     * Visible only when questions are waiting and none have been answered; it then stands in for
     * the answered-list header's others-review button.
     */
    private TextView otherSingleBtn;

    private LinearLayout announcementLL;//公告部分
    private TextView announcementDesTv;//公告描述
    private TextView announcementTimeTv;//公告时间时间

    private WaitListAdapter waitListAdapter;
    private AlreadyListAdapter alreadyListAdapter;

    private MyProgressDialog mProgressDialog;
    /**
     * Questions the user may still ask, computed in render as quota minus answered minus waiting,
     * and it may go negative. gotoAsk treats zero or less as used up, so before the first page-0
     * reply arrives the ask buttons open the re-enrol dialog.
     */
    private int leftNum = 0;//标记剩余次数

    /**
     * Next page index for requestData. It is reset to 0 on a pull, a submit or a cancel, and
     * raised only when a response carries a body, so a failed or empty reply retries the same page
     * on the next load-more.
     */
    private int curPage = 0;

    /**
     * Rebuilt by each render with local publishing or failed drafts first and the server's waiting
     * questions after them, which fixes their order in the waiting list.
     */
    private List<CourseAssignment> unReviewedList;
    /**
     * Detached copies of the local drafts in states -1 and 0. copyFromRealm makes them plain
     * objects, so rows hold data that can be changed outside a Realm transaction.
     */
    private List<CourseAssignment> copyOfList;

    /**
     * The course id goes into the fragment arguments, which Android keeps when it recreates the
     * fragment; onCreate and onCreateView both read it back from there.
     */
    public static ReviewMainFragment getInstance(String courseId) {
        ReviewMainFragment reviewMainFragment = new ReviewMainFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("courseId", courseId);
        reviewMainFragment.setArguments(bundle);
        return reviewMainFragment;
    }

    /**
     * Opened in onViewCreated and closed in onDestroy. It is used on this thread by render, the
     * event handlers, submitAssignment and the adapters' click handlers.
     */
    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getArguments() != null) && (getArguments().containsKey("courseId"))) {
            this.courseId = getArguments().getString("courseId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the argument again, so any value passed through setCourseId before the view exists
        // is replaced here.
        courseId = getArguments().getString("courseId");
        View root = inflater.inflate(R.layout.ptr_listview, null);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the onEvent handlers below run only
        // while the view exists.
        EventBus.getDefault().register(this);
        realm = Realm.getDefaultInstance();

        ptrFrameLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);

        // A pull is allowed only when the list itself is scrolled to the top. It resets paging and
        // asks for page 0, which makes render rebuild the whole screen.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                curPage = 0;
                requestData(courseId, curPage);
            }
        });

        loadMoreListContainer = (LoadMoreListContainer) view.findViewById(R.id.loadMoreContainer);
        // Load-more asks for curPage, which the last successful requestData callback already moved
        // past the page on screen.
        loadMoreListContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestData(courseId, curPage);
            }
        });

        mListView = (ListView) view.findViewById(R.id.listView);

        // The header carries the announcement, quota, progress, deadline and waiting-question
        // views. Added as a ListView header, it scrolls together with the answered rows that the
        // list adapter pages in.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_review_main_header, null);

        announcementLL = (LinearLayout) headerView.findViewById(R.id.reviewMain_noticeLL);
        announcementDesTv = (TextView) headerView.findViewById(R.id.reviewMain_announcement_des);
        announcementTimeTv = (TextView) headerView.findViewById(R.id.reviewMain_announcement_time);

        askBtn = (ImageView) headerView.findViewById(R.id.reviewMain_askBtn);
        countTv = (TextView) headerView.findViewById(R.id.reviewMain_ask_count);
        leftCountTv = (TextView) headerView.findViewById(R.id.reviewMain_ask_leftCount);
        progressTv = (TextView) headerView.findViewById(R.id.reviewMain_progress);
        endTimeTv = (TextView) headerView.findViewById(R.id.reviewMain_ask_endTime);

        waitList = (MeasuredListView) headerView.findViewById(R.id.reviewMain_wait_list);
        waitList.setAdapter(waitListAdapter = new WaitListAdapter(getActivity(), R.layout.listitem_review_wait));

        allEmptyLL = (LinearLayout) headerView.findViewById(R.id.review_main_allEmpty);
        waitLL = (LinearLayout) headerView.findViewById(R.id.reviewMain_waitLL);
        alreadyHeaderRL = (RelativeLayout) headerView.findViewById(R.id.reviewMain_already_list_head);
        otherSingleBtn = (TextView) headerView.findViewById(R.id.review_main_otherSingleBtn);

        headerView.findViewById(R.id.reviewMain_announcement_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click handler in this class puts its work between the tracing engine's
                // enter and exit calls.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                gotoChat();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        headerView.findViewById(R.id.review_main_allEmpty_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                gotoAsk();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        askBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                gotoAsk();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // This button and the all-empty block's button below open the same others-review screen
        // for this course.
        headerView.findViewById(R.id.reviewMain_already_othersReviewBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                startActivity(IntentFactory.createOthersReviewIntent(getActivity(), courseId));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        headerView.findViewById(R.id.review_main_allEmpty_others).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                startActivity(IntentFactory.createOthersReviewIntent(getActivity(), courseId));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The header is added before setAdapter, an order that ListView required before Android
        // 4.4.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(alreadyListAdapter = new AlreadyListAdapter(getActivity(), R.layout.listitem_review_already));

        // The first requestData callback dismisses this dialog, whether the request succeeded or
        // failed.
        mProgressDialog = new MyProgressDialog(getActivity());
        mProgressDialog.show();

        //10min后publish状态的任务状态设置为失败
        RealmResults<CourseAssignment> unpublishedAss = realm.where(CourseAssignment.class).equalTo("isPublished", -1).or().equalTo("isPublished", 0).findAll();
        // Drafts in state 0 or -1 whose review_time, read as epoch seconds, is more than 600
        // seconds old are set to -1 before the first render, so they show as failed with a retry
        // button. For example, review_time 1000 and a current time of 1700 s gives 700 > 600.
        // Matching drafts that are already -1 keep -1.
        realm.beginTransaction();
        for (int i = 0; i < unpublishedAss.size(); i++) {
            CourseAssignment assignment = unpublishedAss.get(i);
            if (System.currentTimeMillis() / 1000 - assignment.getReview_time() > 600) {
                assignment.setIsPublished(-1);
            }
        }
        realm.commitTransaction();

        // Page 0 is passed directly; curPage is still 0 at this point.
        requestData(courseId, 0);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * When no questions are left it offers a dialog whose positive button opens the course package
     * screen. Otherwise it logs the ask analytics event and opens the screen built by
     * createReviewCommentsIntent with false as the last flag.
     */
    private void gotoAsk() {
        // leftNum comes from the last render, and a value of zero or below means the quota is used
        // up.
        if (leftNum <= 0) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("您的提问次数已用完，请重新报名")
                    .setPositiveButton("立刻报名", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(IntentFactory.createCoursePackageIntent(getActivity(), courseId));
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        } else {
            AnalyticsEvents.logCourseAsk(getActivity(), courseId);
            startActivity(IntentFactory.createReviewCommentsIntent(getActivity(), courseId, false));
        }

    }

    /**
     * Fetches one page of the user's assignments for the course. The page number decides what the
     * callbacks do: page 0 ends the pull animation and rebuilds the screen through render, and any
     * other page only appends answered rows. Each callback captures its own page, so a refresh and
     * a load-more in flight together are handled separately.
     */
    private void requestData(final String course_id, final int page) {
        Logger.logError("publish", "刷新请求数据");

        MyAssignmentRequest myAssignmentRequest = new MyAssignmentRequest(course_id, page);
        getSpiceManager().execute(myAssignmentRequest, new RequestListener<MyAssignmentRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Both callbacks close the startup dialog if it is still showing, so it disappears
                // after the first reply either way.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                App.getInstance().showToast(spiceException.toString());

                // Only a failed page 0 stops the pull animation and removes the load-more footer;
                // a failed later page leaves the footer as it was.
                if (page == 0) {
                    ptrFrameLayout.refreshComplete();
                    loadMoreListContainer.loadMoreFinish(false, true);
                    loadMoreListContainer.removeFooter();
                }
            }

            @Override
            public void onRequestSuccess(MyAssignmentRequest.Response response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (page == 0) {
                    ptrFrameLayout.refreshComplete();//下拉刷新完成
                }

                // A null response or one without the assignment body leaves curPage unchanged, so
                // the same page is requested again.
                if (response != null && response.getCourseMyAssignment() != null) {
                    if (page == 0) {//刷新
                        render(response.getCourseMyAssignment());
                        // This runs after render, so for a refresh these are the last arguments
                        // the container receives: the result is non-empty and more can load.
                        loadMoreListContainer.loadMoreFinish(false, true);
                    } else {//加载更多
                        // A later page counts as new data when its reviewed list is non-empty.
                        // Then loadMoreFinish gets (false, true) and the rows are appended; an
                        // empty or missing list gives (true, false), which ends paging. For
                        // example, page 2 with three answered items appends three rows and sets
                        // curPage to 3.
                        boolean hasFinished = response.getCourseMyAssignment().getReviewed() != null && response.getCourseMyAssignment().getReviewed().size() > 0;
                        loadMoreListContainer.loadMoreFinish(!hasFinished, hasFinished);
                        if (hasFinished) {//加载到更多的已回复问题
                            addReviewedList(response.getCourseMyAssignment().getReviewed());
                        }
                    }
                    // Advances after every usable response, refreshes included, so curPage is 1
                    // after a refresh.
                    curPage++;
                }
            }
        });
    }

    /**
     * Rebuilds the whole header from a page-0 response and replaces the waiting list. It also
     * stores tutor and leftNum, which the answered-row adapter and gotoAsk read later.
     */
    private void render(final CourseMyAssignment myAssignment) {
        //展示公告信息
        CourseAnnouncement announcement = myAssignment.getAnnouncement();
        if (announcement != null) {
            announcementLL.setVisibility(View.VISIBLE);
            announcementDesTv.setText(announcement.getContent() == null ? "" : announcement.getContent());
            // ctime is treated as epoch seconds and multiplied by 1000 because DateUtils takes
            // milliseconds; every time on this screen uses the same conversion.
            announcementTimeTv.setText(DateUtils.getRelativeTimeSpanString(announcement.getCtime() * 1000L));
        } else {
            announcementLL.setVisibility(View.GONE);
        }

        // Kept in a field because every answered row shows this single tutor name.
        tutor = myAssignment.getTutor();

        //问题数目描述
        countTv.setText(String.valueOf(myAssignment.getReviewed_number()) + "/" + String.valueOf(myAssignment.getPackage_review_quota()));
        //剩余问题数
        int unreviewedNum = myAssignment.getUnreviewed() == null ? 0 : myAssignment.getUnreviewed().size() < 0 ? 0 : myAssignment.getUnreviewed().size();
        // For example, quota 10 with 3 answered and 2 waiting leaves 5. Quota 3 with 3 answered
        // and 1 waiting gives -1, which the label shows as 0 and which disables asking. Only the
        // server's waiting list is subtracted here, not local drafts.
        leftNum = myAssignment.getPackage_review_quota() - myAssignment.getReviewed_number() - unreviewedNum;
        leftCountTv.setText(String.valueOf(leftNum < 0 ? 0 : leftNum));

        //进度
        if (myAssignment.getProgress_total() != 0) {
            // Multiplying before dividing gives a whole percentage, so progress 3 of total 4 shows
            // 75%. A zero total skips the update and leaves the label as it was.
            progressTv.setText(myAssignment.getProgress() * 100 / myAssignment.getProgress_total() + "%");
        }
        //截至时间
        endTimeTv.setText(DateUtils.getRelativeTimeSpanString(myAssignment.getExpire_time() * 1000L));
        //是否能提问
        if (leftNum <= 0) {
            // The image follows the same leftNum test that gotoAsk uses. The button still accepts
            // taps in both states, and gotoAsk answers a tap with the dialog when nothing is left.
            askBtn.setImageResource(R.drawable.ask_disable);
        } else {
            askBtn.setImageResource(R.drawable.ask_normal);
        }

        //待回复问题列表
        unReviewedList = new ArrayList<>();

        //先加上发布中或失败的任务数目
        RealmResults<CourseAssignment> unpublishedAss = realm.where(CourseAssignment.class).equalTo("isPublished", -1).or().equalTo("isPublished", 0).findAll();
        // Reads every Realm draft in state -1 or 0 and detaches the results so the list holds
        // plain objects.
        copyOfList = realm.copyFromRealm(unpublishedAss);
        if (copyOfList != null && copyOfList.size() > 0) {
            for (CourseAssignment item : copyOfList) {
                unReviewedList.add(item);
            }
        }

        //加上待回复的任务
        List<CourseAssignment> unReviewList = myAssignment.getUnreviewed();
        if (unReviewList != null && unReviewList.size() > 0) {
            for (CourseAssignment item : unReviewList) {
                // Server-listed waiting questions are set to 1 so the wait adapter draws them as
                // submitted, with the revert button and the tap to open detail.
                item.setIsPublished(1);
                unReviewedList.add(item);
            }
        }

        //渲染
        boolean isWaitListShwoing = false, isAlreadyListShwoing = false;
        // The waiting list is cleared and refilled on every render, so rows inserted by a publish
        // event since the last render are replaced with fresh Realm and server data.
        waitListAdapter.clear();
        if (unReviewedList.size() > 0) isWaitListShwoing = true;
        if (isWaitListShwoing) {
            for (CourseAssignment item : unReviewedList) {
                waitListAdapter.add(item);
            }
        }

        List<CourseAssignment> alreadyList = myAssignment.getReviewed();
        if (alreadyList != null && alreadyList.size() > 0) isAlreadyListShwoing = true;
        //绑定已回复列表
        if (isAlreadyListShwoing) {
            // Answered rows are cleared and refilled only when this response carries some;
            // otherwise the load-more footer is removed.
            alreadyListAdapter.clear();
            addReviewedList(myAssignment.getReviewed());

        } else loadMoreListContainer.removeFooter();

        // Four layouts follow. With nothing at all, only the empty block shows. With waiting
        // questions only, the waiting block and the others-review button show. With both, the
        // waiting block and the answered header show. With answered questions only, just the
        // answered header shows. The first two layouts also call loadMoreFinish(true, false), and
        // requestData's loadMoreFinish(false, true) comes after it.
        if (!isWaitListShwoing && !isAlreadyListShwoing) {
            waitLL.setVisibility(View.GONE);
            alreadyHeaderRL.setVisibility(View.GONE);
            otherSingleBtn.setVisibility(View.GONE);
            allEmptyLL.setVisibility(View.VISIBLE);
            loadMoreListContainer.loadMoreFinish(true, false);
        } else if (isWaitListShwoing && !isAlreadyListShwoing) {
            alreadyHeaderRL.setVisibility(View.GONE);
            allEmptyLL.setVisibility(View.GONE);
            waitLL.setVisibility(View.VISIBLE);
            otherSingleBtn.setVisibility(View.VISIBLE);
            otherSingleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    startActivity(IntentFactory.createOthersReviewIntent(getActivity(), courseId));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            loadMoreListContainer.loadMoreFinish(true, false);
        } else if (isWaitListShwoing) {
            allEmptyLL.setVisibility(View.GONE);
            otherSingleBtn.setVisibility(View.GONE);
            waitLL.setVisibility(View.VISIBLE);
            alreadyHeaderRL.setVisibility(View.VISIBLE);
        } else {
            alreadyHeaderRL.setVisibility(View.VISIBLE);
            waitLL.setVisibility(View.GONE);
            otherSingleBtn.setVisibility(View.GONE);
            allEmptyLL.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the answered adapter without clearing it: render clears it first, while load-more
     * pages call this directly. Null or empty input adds nothing.
     */
    private void addReviewedList(List<CourseAssignment> list) {
        boolean isEmpty = (list == null || list.size() == 0) ? true : false;
        if (!isEmpty) {
            for (CourseAssignment item : list) {
                alreadyListAdapter.add(item);
            }
        }
    }

    /**
     * Fetches the profile of user 1 and saves it as a ChatUser under that user's chat name, so the
     * chat screen has a face, a famous flag and a nickname, then opens a one-to-one chat. A failed
     * request, or a reply without a user, only shows a toast.
     */
    private void gotoChat() {
        UserInfoRequest userInfoRequest = new UserInfoRequest(1);
        getSpiceManager()
                .execute(userInfoRequest, new RequestListener<UserInfoRequest.Response>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        App.getInstance().showToast("获取失败, 请稍后重试");
                    }

                    @Override
                    public void onRequestSuccess(UserInfoRequest.Response response) {
                        if (response != null && response.getData() != null && response.getData().getUser() != null) {
                            ChatUser chatUser = new ChatUser();
                            chatUser.setUserId(User.getChatUserNameById(1));
                            chatUser.setFace(response.getData().getUser().face);
                            chatUser.setFamous(response.getData().getUser().is_famous() ? 1 : 0);
                            chatUser.setNickname(response.getData().getUser().name);

                            ChatUserManager.getInstance().save(chatUser);
                            startActivity(IntentFactory.createSingleChat(getActivity(), User.getChatUserNameById(1), response.getData().getUser().name));
                        } else {
                            App.getInstance().showToast("数据异常，请重试！");
                        }
                    }
                });
    }

    /**
     * Handles upload events of kind 2, the same number reload passes to UploadImageJob, and
     * ignores other kinds. The event's title is matched as the draft id of both the attachments
     * and the assignment, its summary as the attachment's imageFilePath, and its link is stored as
     * the attachment's remote id.
     */
    public void onEvent(ContentEvent event) {
        RemoteLogger.logMessage("received course upload image event");
        if (event != null && event.kind == 2) {

            //更新图片的uploadStatus
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    MediaAttachment attachment =
                            realm.where(MediaAttachment.class).equalTo("id", event.title).equalTo("imageFilePath", event.summary).findFirst();
                    if (attachment != null) {
                        // Status 2 marks an uploaded attachment; reload looks for status 0 to find
                        // attachments still to send.
                        attachment.setUploadStatus(2);
                        attachment.setRemoteId(event.link);
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // The draft must exist in Realm; the size of its attachment list is the total
                    // to wait for.
                    CourseAssignment courseAssignment = realm.where(CourseAssignment.class).equalTo("draft_id", event.title).findFirst();
                    RealmQuery<MediaAttachment> condition =
                            realm.where(MediaAttachment.class).equalTo("id", event.title);
                    int assignmentImgNum = courseAssignment.getRealmList().size();
                    // RealmQuery methods add to the same query object, so condition now also keeps
                    // the uploadStatus 2 filter, and the findAll below returns only uploaded
                    // attachments.
                    int uploadedImgNum = condition.equalTo("uploadStatus", 2).findAll().size();

                    RemoteLogger.logMessage("publish uploaded:" + uploadedImgNum + "/" + assignmentImgNum);
                    Logger.logError("publish", "已上传" + uploadedImgNum + "/" + assignmentImgNum);
                    // For example, a draft with three images is submitted only on the event that
                    // brings the uploaded count to 3; earlier events just log 1/3 and 2/3.
                    if (assignmentImgNum == uploadedImgNum) {
                        RealmResults<MediaAttachment> list = condition.findAll();
                        List<ImageItem> imageItemList = new ArrayList<ImageItem>(list.size());
                        for (MediaAttachment item : list) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setImage(item.getRemoteId());
                            imageItemList.add(imageItem);
                        }

                        // The managed draft is detached before its images are replaced, because a
                        // plain copy can be changed outside a transaction. The draft id is set
                        // again so that submitAssignment can find the Realm record by it.
                        CourseAssignment assignment = realm.copyFromRealm(courseAssignment);
                        assignment.setDraft_id(event.title);
                        assignment.setImages(imageItemList);

                        submitAssignment(assignment);
                    }
                }
            });
        }
    }

    /**
     * Type 1 puts a newly started question at the top of the waiting list in state 0 without
     * waiting for a refresh. Type 3 submits an assignment whose images are all uploaded. Other
     * types are ignored.
     */
    public void onEvent(CourseAssignmentEvent publishEvent) {
        RemoteLogger.logMessage("received publish review event, type:" + publishEvent.getType());
        if (publishEvent != null) {
            Logger.logError("publish", "收到信息:" + publishEvent.getType());
            switch (publishEvent.getType()) {
                case 1:
                    CourseAssignment ass = publishEvent.getAssignment();
                    ass.setIsPublished(0);
                    // Inserting at position 0 puts the new draft above the older waiting rows,
                    // matching render's order of local drafts first.
                    waitListAdapter.insert(ass, 0);

                    // Same visibility as render's waiting-only branch, or its both-lists branch when answered rows are shown.
                    boolean hasAlreadyRows = alreadyListAdapter.getCount() > 0;
                    alreadyHeaderRL.setVisibility(hasAlreadyRows ? View.VISIBLE : View.GONE);
                    allEmptyLL.setVisibility(View.GONE);
                    waitLL.setVisibility(View.VISIBLE);
                    otherSingleBtn.setVisibility(hasAlreadyRows ? View.GONE : View.VISIBLE);
                    otherSingleBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            startActivity(IntentFactory.createOthersReviewIntent(getActivity(), courseId));
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    break;
                case 3://图片上传完毕所有图片，马上上传
                    CourseAssignment completeUploadAss = publishEvent.getAssignment();
                    // Only the event's object is set to 0 here; the Realm record changes later, in
                    // submitAssignment's callbacks.
                    completeUploadAss.setIsPublished(0);
                    submitAssignment(completeUploadAss);
                    break;
            }
        }
    }

    /**
     * Sends the assignment for this course and writes the outcome to the Realm draft with the same
     * draft_id: -1 on failure, 1 on success. Both paths reset curPage and reload page 0, so render
     * rebuilds the waiting list from Realm and the server. The callbacks expect that draft to
     * exist in Realm.
     */
    private void submitAssignment(final CourseAssignment assignment) {
        Logger.logError("publish", "带图发布开始");

        RemoteLogger.logMessage("submit assignment start");
        SubmitAssignmentRequest request = new SubmitAssignmentRequest(courseId, assignment);
        getSpiceManager().execute(request, new RequestListener<CommonResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                RemoteLogger.logMessage("submit assignment failed");
                Logger.logError("publish", "带图发布失败");
                // A synchronous transaction is needed because this changes a managed object on the
                // calling thread.
                realm.beginTransaction();
                CourseAssignment courseAssignment = realm.where(CourseAssignment.class).equalTo("draft_id", assignment.getDraft_id()).findFirst();
                courseAssignment.setIsPublished(-1);
                realm.commitTransaction();

                curPage = 0;
                requestData(courseId, 0);

                AnalyticsEvents.logCourseAssignmentSubmit(getActivity(), courseId, false);

                // The failure also goes to the crash reporter, after the analytics event is logged
                // with false.
                CrashReporter.logException(spiceException);
            }

            @Override
            public void onRequestSuccess(CommonResponse commonResponse) {
                RemoteLogger.logMessage("submit assignment success");
                AnalyticsEvents.logCourseAssignmentSubmit(getActivity(), courseId, true);

                Logger.logError("publish", "带图发布成功");
                realm.beginTransaction();
                CourseAssignment courseAssignment = realm.where(CourseAssignment.class).equalTo("draft_id", assignment.getDraft_id()).findFirst();
                courseAssignment.setIsPublished(1);
                realm.commitTransaction();

                //重新刷新列表界面
                curPage = 0;
                requestData(courseId, 0);

            }
        });
    }

    //重新发布问题
    private void reload(String draft_id) {
        // Retries a failed draft. If any of its attachments are still at uploadStatus 0, each one
        // is queued as an UploadImageJob with kind 2 and nothing is submitted here. If none are
        // pending, the remote ids of the draft's attachment list become its image list and a
        // detached copy is submitted at once.
        Logger.logError("publish", "重新上传");

        RemoteLogger.logMessage("resubmit, draft_id:" + draft_id);
        List<MediaAttachment> notPostedImages = realm.where(MediaAttachment.class).equalTo("id", draft_id).equalTo("uploadStatus", 0).findAll();
        if (notPostedImages.size() > 0) {
            RemoteLogger.logMessage("resubmit, start to post image,  posted image number" + notPostedImages.size());
            Logger.logError("publish", "图片没传完");
            for (MediaAttachment item : notPostedImages) {
                UploadImageJob uploadImageJob = new UploadImageJob(2, draft_id, item.getFilePath());

                App.getInstance().getJobManager().addJob(uploadImageJob);
            }
        } else {
            RemoteLogger.logMessage("resubmit start" + notPostedImages.size());
            Logger.logError("publish", "图片传完 直接发布");

            // If no draft with this id is in Realm, this branch does nothing.
            CourseAssignment assignment = realm.where(CourseAssignment.class).equalTo("draft_id", draft_id).findFirst();
            if (assignment != null) {
                List<ImageItem> images = new ArrayList<ImageItem>();
                List<MediaAttachment> imageItems = assignment.getRealmList();
                if (imageItems != null && imageItems.size() > 0) {
                    for (MediaAttachment image : imageItems) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImage(image.getRemoteId());
                        images.add(imageItem);
                    }
                }
                CourseAssignment assignment1 = realm.copyFromRealm(assignment);
                assignment1.setImages(images);
                submitAssignment(assignment1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Undoes what onViewCreated set up: the EventBus registration and the Realm instance.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (realm != null) realm.close();
    }

    /**
     * Takes effect only if the view is not created afterwards, because onCreateView reads courseId
     * from the arguments again.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Draws waiting questions with controls for each state. State -1 shows a failure text and a
     * retry button; state 0 shows a publishing text; state 1 shows the submit time and a revert
     * button, and tapping the row opens its detail. Any other state leaves the recycled row's
     * status views as they were.
     */
    private class WaitListAdapter extends ArrayAdapter<CourseAssignment> {
        private int resource;

        public WaitListAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // Each row is inflated once and its child views cached in a ViewHolder tag that
            // recycled rows reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(resource, null);
                viewHolder = new ViewHolder();

                viewHolder.rootView = (LinearLayout) convertView.findViewById(R.id.root_view);
                viewHolder.statusTv = (TextView) convertView.findViewById(R.id.waitItem_status);
                viewHolder.desTv = (TextView) convertView.findViewById(R.id.waitItem_title);
                viewHolder.rePushBtn = (ImageView) convertView.findViewById(R.id.waitItem_rePushBtn);
                viewHolder.revertBtn = (ImageView) convertView.findViewById(R.id.waitItem_revertBtn);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final CourseAssignment curAssignment = getItem(position);
            if (curAssignment != null) {
                viewHolder.desTv.setText(curAssignment.getTitle() == null ? "" : curAssignment.getTitle());
                // Cleared first so that a recycled row which was in state 1 does not keep the
                // detail click in another state.
                viewHolder.rootView.setOnClickListener(null);
                switch (curAssignment.getIsPublished()) {
                    case -1://发布失败
                        viewHolder.statusTv.setTextColor(Color.parseColor("#c30d23"));
                        viewHolder.statusTv.setText("抱歉，您的问题提交失败");
                        viewHolder.statusTv.setVisibility(View.VISIBLE);
                        viewHolder.rePushBtn.setVisibility(View.VISIBLE);
                        viewHolder.revertBtn.setVisibility(View.GONE);
                        viewHolder.revertBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        CourseAssignment assignment =
                                                realm.where(CourseAssignment.class).equalTo("draft_id", curAssignment.getDraft_id()).findFirst();
                                        assignment.deleteFromRealm();
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        App.getInstance().showToast("删除成功！");
                                        remove(curAssignment);
                                    }
                                });
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        // Starts reload with the draft id, then sets the Realm draft to 0 in a
                        // background transaction and the row's object to 0 once that commits.
                        // notifyDataSetChanged is called straight after the transaction is
                        // started.
                        viewHolder.rePushBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                reload(curAssignment.getDraft_id());
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        CourseAssignment assignment =
                                                realm.where(CourseAssignment.class).equalTo("draft_id", curAssignment.getDraft_id()).findFirst();
                                        assignment.setIsPublished(0);
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        curAssignment.setIsPublished(0);
                                    }
                                });
                                notifyDataSetChanged();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                    case 0://正在发布
                        viewHolder.statusTv.setVisibility(View.VISIBLE);
                        viewHolder.statusTv.setText("发布中...");
                        viewHolder.statusTv.setTextColor(Color.parseColor("#878787"));
                        viewHolder.rePushBtn.setVisibility(View.GONE);
                        viewHolder.revertBtn.setVisibility(View.GONE);
                        break;
                    case 1://发布成功，等待回复
                        viewHolder.statusTv.setVisibility(View.VISIBLE);
                        viewHolder.statusTv.setTextColor(Color.parseColor("#878787"));
                        viewHolder.statusTv.setText(DateUtils.getRelativeTimeSpanString(curAssignment.getCtime() * 1000L) + " 提交");
                        viewHolder.rePushBtn.setVisibility(View.GONE);
                        viewHolder.revertBtn.setVisibility(View.VISIBLE);
                        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                // The tap does nothing when the server id is null or empty.
                                if (curAssignment.getId() != null && !TextUtils.isEmpty(curAssignment.getId())) {
                                    startActivity(IntentFactory.createReviewDetailIntent(
                                            getActivity(),
                                            courseId,
                                            curAssignment.getId(),
                                            true)
                                    );
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        // The analytics event is logged on the tap, before the dialog. Confirming
                        // sends a cancel request with the server id: success reloads page 0 so the
                        // list is rebuilt, while failure only shows a toast. Confirming with no id
                        // does nothing.
                        viewHolder.revertBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                AnalyticsEvents.logCourseAssignmentDelete(getActivity(), courseId);
                                new AlertDialog.Builder(getActivity())
                                        .setTitle("提示")
                                        .setMessage("确定要撤销本次提问吗？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (curAssignment.getId() == null || TextUtils.isEmpty(curAssignment.getId()))
                                                    return;

                                                CancelAssignmentRequest request = new CancelAssignmentRequest(
                                                        courseId,
                                                        curAssignment.getId()
                                                );
                                                getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                                                    @Override
                                                    public void onRequestFailure(SpiceException spiceException) {
                                                        App.getInstance().showToast("删除失败，请稍后重试！");
                                                    }

                                                    @Override
                                                    public void onRequestSuccess(BaseResponse baseResponse) {
                                                        App.getInstance().showToast("删除成功！");
                                                        curPage = 0;
                                                        requestData(courseId, 0);
                                                    }
                                                });
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .create()
                                        .show();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                }

            }
            return convertView;
        }

        class ViewHolder {
            private LinearLayout rootView;
            public TextView statusTv, desTv;
            public ImageView revertBtn, rePushBtn;
        }
    }

    /**
     * Draws answered questions with their title, relative creation time and the tutor name stored
     * by render; tapping a row opens its detail by the server id.
     */
    private class AlreadyListAdapter extends ArrayAdapter<CourseAssignment> {
        private int resource;

        public AlreadyListAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(resource, null);
                viewHolder = new ViewHolder();
                viewHolder.rootView = (LinearLayout) convertView.findViewById(R.id.alreadyItem_rootView);
                viewHolder.title = (TextView) convertView.findViewById(R.id.alreadyItem_title);
                viewHolder.teacher = (TextView) convertView.findViewById(R.id.alreadyItem_teacher);
                viewHolder.time = (TextView) convertView.findViewById(R.id.alreadyItem_time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final CourseAssignment curAssignment = getItem(i);
            if (curAssignment != null) {
                viewHolder.title.setText(curAssignment.getTitle() == null ? "" : curAssignment.getTitle());
                viewHolder.time.setText(DateUtils.getRelativeTimeSpanString(curAssignment.getCtime() * 1000L).toString());
                // tutor is the same for every row and comes from the latest render, so rows added
                // by load-more show it too.
                viewHolder.teacher.setText(tutor == null ? "" : tutor);
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        startActivity(IntentFactory.createReviewDetailIntent(getActivity(), courseId, curAssignment.getId(), true));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            public LinearLayout rootView;
            public TextView title, teacher, time;
        }
    }
}
