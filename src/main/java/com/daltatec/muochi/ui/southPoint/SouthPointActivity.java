/*
 * Hub screen whose seven rows open the search, discover, article list, dictionary, exhibition
 * rank, best comment and data library screens. It keeps two badges. The exhibition "new" badge
 * shows until the row is first tapped, and that tap is stored in a per-user preferences file. The
 * article count badge is filled from MessageCountEvent and hidden when the article row is tapped,
 * which also posts ArticleNumberClearEvent. A second back press within two seconds ends the
 * process.
 */
package com.daltatec.muochi.ui.southPoint;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.event.ArticleNumberClearEvent;
import com.daltatec.muochi.event.HdUpdateTimeEvent;
import com.daltatec.muochi.event.MessageCountEvent;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.dictionary.DictionaryAddToLibAcitivity;
import com.daltatec.muochi.ui.exhibition.MEBRankActivity;
import com.daltatec.muochi.ui.hdDataLib.HdMainActivity;
import com.daltatec.muochi.ui.searchPage.SearchPageMainActivity;
import com.daltatec.muochi.utils.AnalyticsEvents;

import de.greenrobot.event.EventBus;

public class SouthPointActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_article_number, tv_exhibition_new, tv_southPoint_updataHD;
    private int select_number, article_number, exhibitionNewFrist;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_southpoint);
        //初始化SharedPreferences
        sp = getSharedPreferences("mochi" + LocalSession.getInstance().getUserId(), MODE_PRIVATE);
        // 0, which is also the value when the key is missing, means the exhibition row has never
        // been tapped and its badge is shown; the click handler writes 1.
        exhibitionNewFrist = sp.getInt("ExhibitionNew",0);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        RelativeLayout rl_search = (RelativeLayout) findViewById(R.id.rl_point_search);
        RelativeLayout rl_discover = (RelativeLayout) findViewById(R.id.rl_point_discover);
        RelativeLayout rl_article = (RelativeLayout) findViewById(R.id.rl_point_article);
        RelativeLayout rl_dictionary = (RelativeLayout) findViewById(R.id.rl_point_dictionary);
        RelativeLayout rl_exhibition = (RelativeLayout) findViewById(R.id.rl_point_exhibition);
        RelativeLayout rl_best_comment = (RelativeLayout) findViewById(R.id.rl_point_best_comment);
        RelativeLayout rl_hd = (RelativeLayout) findViewById(R.id.rl_point_dataLib);
        tv_article_number = (TextView) findViewById(R.id.tv_article_number);
        tv_exhibition_new = (TextView) findViewById(R.id.tv_exhibition_new);
        tv_southPoint_updataHD = (TextView) findViewById(R.id.tv_southPoint_updataHD);

        rl_search.setOnClickListener(this);
        rl_discover.setOnClickListener(this);
        rl_article.setOnClickListener(this);
        rl_dictionary.setOnClickListener(this);
        rl_exhibition.setOnClickListener(this);
        rl_best_comment.setOnClickListener(this);
        rl_hd.setOnClickListener(this);

        // The badge is only ever made visible here, not hidden, so when the flag is 1 the layout's
        // own visibility applies.
        if(exhibitionNewFrist == 0){
            tv_exhibition_new.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_point_search://搜索
                startActivity(new Intent(SouthPointActivity.this, SearchPageMainActivity.class));
                break;
            case R.id.rl_point_discover://发现
                AnalyticsEvents.logEvent(SouthPointActivity.this, "discover");
                startActivity(new Intent(SouthPointActivity.this, DiscoverPointActivity.class));
                break;
            case R.id.rl_point_article://文章
                // Tapping the article row clears the count badge once and tells other subscribers
                // on the default EventBus that the count was read.
                if (tv_article_number.getVisibility() == View.VISIBLE) {
                    tv_article_number.setVisibility(View.GONE);
                    EventBus.getDefault().post(new ArticleNumberClearEvent(true));
                }
                startActivity(new Intent(SouthPointActivity.this, NewCenterActivity.class));
                break;
            case R.id.rl_point_dictionary://字典
                startActivity(new Intent(SouthPointActivity.this, DictionaryAddToLibAcitivity.class));
                break;
            case R.id.rl_point_exhibition://展览//有new标志到达界面后消失
                if (tv_exhibition_new.getVisibility() == View.VISIBLE) {
                    tv_exhibition_new.setVisibility(View.GONE);
                    // commit writes the flag synchronously, before the rank screen opens. The
                    // "new" click is logged only on this first tap, while the plain exhibition
                    // click below is logged every time.
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putInt("ExhibitionNew", 1);
                    edit.commit();
                    AnalyticsEvents.logExhibitionClick(SouthPointActivity.this, "click_southPoint_exhibition_new", 1);
                }
                AnalyticsEvents.logExhibitionClick(SouthPointActivity.this, "click_southPoint_exhibition", 1);
                startActivity(new Intent(SouthPointActivity.this, MEBRankActivity.class));
                break;
            case R.id.rl_point_best_comment:
                startActivity(new Intent(SouthPointActivity.this, BestCommentActivity.class));
                break;
            case R.id.rl_point_dataLib://华典
                startActivity(new Intent(SouthPointActivity.this, HdMainActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 双击退出
     *
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled here; every other key goes to the default
        // handling. Example: a press at 10,000 ms shows the toast and records 10,000. A press at
        // 11,500 ms, 1,500 ms later, finishes and exits, while one at 12,500 ms would show the
        // toast again. exitTime starts at 0, so the first press always shows the toast.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process, not just this screen.
                System.exit(0);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the back press, so the default finishing of the activity does
        // not run on the first press.
        return true;
    }

    /**
     * 更新消息数字
     *
     * @param event
     */
    public void onEvent(MessageCountEvent event) {
        // Counts are taken only from events whose type is 0 (articles); others are ignored.
        if (event.getType() == 0) {
            // Stored so initMsgNum can show it. greenrobot EventBus finds these onEvent methods by
            // name and argument type, and calls them only while this activity is registered.
            article_number = event.getCount();
            initMsgNum();
        }
    }

    /**
     * 更新华典时间
     *
     * @param event
     */
    public void onEvent(HdUpdateTimeEvent event) {
        String hdTime = event.getUpdateTime();
        // The update time is shown as received, after a fixed prefix.
        tv_southPoint_updataHD.setText("最近更新: " + hdTime);
    }

    private void initMsgNum() {
        // A count of 0 or less leaves the badge as it was, so only a tap on the article row hides
        // it; a count of 5 shows "5".
        if (article_number > 0) {
            tv_article_number.setVisibility(View.VISIBLE);
            tv_article_number.setText("" + article_number);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
