/*
 * Sends a recommendation of a post, with text typed by the user, when the action-bar item is
 * tapped. The post id comes from the "post_id" string extra and is passed on unchanged, even when
 * absent. Only a successful reply closes the screen with a success toast; the other outcomes show
 * a failure toast.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.recommend.RecommendPostByUserRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class RecommendActivity extends BaseActivity {

	private EditText ed_recommend_content;

	private String user_post_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_layout);
		ed_recommend_content = (EditText) findViewById(R.id.ed_recommend_content);
		user_post_id = getIntent().getStringExtra("post_id");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_recommend, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.tv_recommend:
				// The trimmed text is sent as it is, even when empty.
				String content = ed_recommend_content.getText().toString()
						.trim();
				RecommendPostByUserRequest recommendPost = new RecommendPostByUserRequest(
						user_post_id, content);
				getSpiceManager().execute(recommendPost, new RequestListener<BaseResponse>() {

					@Override
					public void onRequestFailure(SpiceException arg0) {
						// A request failure closes the screen, while a server reply without
						// success (below) keeps it open so the user can send again.
						Toast.makeText(getApplicationContext(), "推荐失败,请稍后重试", Toast.LENGTH_SHORT)
								.show();
						finish();
					}

					@Override
					public void onRequestSuccess(BaseResponse arg0) {
						// The 0 duration passed below is the value of Toast.LENGTH_SHORT.
						if (!arg0.isSuccess()) {
							Toast.makeText(getApplicationContext(), "推荐失败,请稍后重试",
									0).show();
						} else {
							Toast.makeText(getApplicationContext(), "推荐成功", Toast.LENGTH_SHORT)
									.show();
							finish();
						}
					}
				});
				// After break the call still reaches super, whose return value is used for this
				// item too.
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}
