/*
 * Offers two source options and highlights the one that matches the incoming "source" extra. A tap
 * returns the chosen label in a "source" extra with result code 1, then closes the screen. The two
 * flags mirror which option is currently highlighted. Because of this, tapping the option that is
 * already highlighted sets no result, and the caller receives no data.
 */
package com.daltatec.muochi.ui.dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;

public class DictionarySourceActivity extends BaseActivity implements View.OnClickListener {

	
	private TextView tv_source_friend_content;
	private TextView tv_source_other_content;
	private ImageView tv_resource_friend_icon;
	private ImageView tv_source_other_icon;
	private boolean isClickFriend = false;
	private boolean isClickOther = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_source);
		setTitle("来源");
		String sourceTitleNme = getIntent().getExtras().getString("source");
		init();
		// A value other than the two labels, or none, leaves both rows in their layout default and
		// both flags false.
		if (!TextUtils.isEmpty(sourceTitleNme) && sourceTitleNme != null && sourceTitleNme.equals("墨友自书")) {
			setStyle(0);
			isClickFriend = true;
			isClickOther = false;
		} else if (!TextUtils.isEmpty(sourceTitleNme) && sourceTitleNme != null 
				&& sourceTitleNme.equals("其他")) {
			setStyle(1);
			isClickFriend = false;
			isClickOther = true;
		} 
	}

	private void init() {
		RelativeLayout rl_dictionary_source_friend = (RelativeLayout) findViewById(R.id.rl_dictionary_source_friend);
		RelativeLayout rl_dictionary_source_other = (RelativeLayout) findViewById(R.id.rl_dictionary_source_other);
		tv_source_friend_content = (TextView) findViewById(R.id.tv_source_friend_content);
		tv_source_other_content = (TextView) findViewById(R.id.tv_source_other_content);
		tv_resource_friend_icon = (ImageView) findViewById(R.id.tv_resource_friend_icon);
		tv_source_other_icon = (ImageView) findViewById(R.id.tv_source_other_icon);
		
		rl_dictionary_source_friend.setOnClickListener(this);
		rl_dictionary_source_other.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.rl_dictionary_source_friend:
			if (!isClickFriend) {
				Intent intent = new Intent();
				setStyle(0);
				isClickFriend = true;
				isClickOther = false;
				intent.putExtra("source","墨友自书");
				setResult(1, intent);
			}
			break;

		case R.id.rl_dictionary_source_other:
			if (!isClickOther) {
				Intent intent = new Intent();
				setStyle(1);
				isClickFriend = false;
				isClickOther = true;
				intent.putExtra("source", "其他");
				setResult(1, intent);
			}
			break;
		default:
			break;
		}
		// finish runs for every tap, so tapping the highlighted option closes without a result and
		// the publish screen keeps its previous source.
		this.finish();
	}

	/**
	 * 0 highlights the first option and 1 the second, swapping text colours and icon visibility;
	 * any other value changes nothing.
	 */
	private void setStyle(int i) {
		if (i == 0) {
			tv_source_friend_content.setTextColor(
					getResources().getColor(R.color.dictionarySelected));
			tv_source_other_content.setTextColor(
					getResources().getColor(R.color.dictionaryUnselect));
			tv_resource_friend_icon.setVisibility(View.VISIBLE);
			tv_source_other_icon.setVisibility(View.GONE);
		} else if (i == 1) {
			tv_source_other_content.setTextColor(
					getResources().getColor(R.color.dictionarySelected));
			tv_source_friend_content.setTextColor(
					getResources().getColor(R.color.dictionaryUnselect));
			tv_source_other_icon.setVisibility(View.VISIBLE);
			tv_resource_friend_icon.setVisibility(View.GONE);
		}
	}

}
