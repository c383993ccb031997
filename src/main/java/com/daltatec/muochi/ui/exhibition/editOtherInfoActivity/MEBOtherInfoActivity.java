/*
 * Lets the user set an exhibition's name, subtitle, author and descriptions, then publish it. It
 * starts from either a list of selected items plus a local database row id, or a saved draft
 * exhibition, and hosts MEBOtherInfoFragment with infoType 1 or 2 to match. The publish menu item
 * only posts an ExhibitionActionEvent with action 1. getDataPublish checks the texts, fills an
 * Exhibition and sends it with ExhibitionPublishRequest. On success it deletes the local draft
 * rows, posts action 2, opens MEBShareActivity and finishes. Draft events are saved through
 * MEBEditActivity.saveDraft.
 */
package com.daltatec.muochi.ui.exhibition.editOtherInfoActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.event.ExhibitionActionEvent;
import com.daltatec.muochi.event.ExhibitionEvent;
import com.daltatec.muochi.ui.exhibition.editingActivity.MEBEditActivity;
import com.daltatec.muochi.network.exhibition.ExhibitionPublishRequest;
import com.daltatec.muochi.orm.ExhibitionDAO;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.exhibition.MEBShareActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 设置微展信息的Activity
 */
public class MEBOtherInfoActivity extends BaseFragmentActivity {
	/**
	 * Items chosen on the edit page; null when the activity is opened with a draft. Used only when
	 * no draft exists at publish time.
	 */
	private ArrayList<Item> parcelableArrayListExtra = null;
	/**
	 * Local database row id of the draft. It is 0 when the extra is absent, and it is replaced by
	 * the draft's own row id when a draft is passed.
	 */
	private long addExhibition_Dbid;
	private Exhibition exhibitionDraft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibition_main);

		parcelableArrayListExtra = getIntent().getParcelableArrayListExtra(
				"parcelableArrayListExtra");
		addExhibition_Dbid = getIntent().getLongExtra("addExhibition_Dbid", 0);
		exhibitionDraft = getIntent().getParcelableExtra("exhibitionDraft");

		// A passed draft's row id wins over the extra, so publishing deletes the row the draft
		// came from.
		if (exhibitionDraft != null) {
			addExhibition_Dbid = exhibitionDraft.get_id();
		}

		init();
	}

	private void init() {
		/**
		 * 显示微展信息页面
		 */

		FragmentManager fm = getSupportFragmentManager();
		// With no draft, the fragment gets the items and row id (infoType 1); otherwise it gets
		// the draft flagged as such (infoType 2).
		if (exhibitionDraft == null) {
			MEBOtherInfoFragment mebOtherFragment = new MEBOtherInfoFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("infoType", 1);
			bundle.putLong("addExhibition_Dbid", addExhibition_Dbid);
			bundle.putParcelableArrayList("parcelableArrayListExtraInfo",
					parcelableArrayListExtra);
			mebOtherFragment.setArguments(bundle);
			fm.beginTransaction()
					.replace(R.id.fl_exhition_framelayout, mebOtherFragment)
					.commit();
		} else {
			MEBOtherInfoFragment mebOtherFragment = new MEBOtherInfoFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("infoType", 2);
			bundle.putParcelable("exhibitionDraft", exhibitionDraft);
			bundle.putBoolean("isDraft", true);
			mebOtherFragment.setArguments(bundle);
			fm.beginTransaction()
					.replace(R.id.fl_exhition_framelayout, mebOtherFragment)
					.commit();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(
				R.menu.activity_exhibition_other_info_publish, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		/**
		 * 发布一个微展
		 */
		case R.id.exhibition_publish:
			// Publishing does not start here; action 1 goes to the default EventBus for whatever
			// subscriber reacts to it.
			ExhibitionActionEvent changMEBOtherInfo = new ExhibitionActionEvent();
			changMEBOtherInfo.setAction(1);
			EventBus.getDefault().post(changMEBOtherInfo);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	public void getDataPublish(String name, String subtitle,
			String desc_before, String descEnd, String authorName,
			boolean isChangeMyDescription) {
		// If the name or subtitle is empty, or (next check) the opening description or author name
		// is empty, only a toast is shown and nothing is sent.
		if (name == null || subtitle == null || TextUtils.isEmpty(name)
				|| TextUtils.isEmpty(subtitle)) {
			Toast.makeText(this, "微展名称、副标题、建展人以及\n个人简介信息不能为空", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(desc_before)
				|| TextUtils.isEmpty(desc_before)
				|| TextUtils.isEmpty(authorName)
				|| TextUtils.isEmpty(authorName)) {
			Toast.makeText(this, "微展名称、副标题、建展人以及\n个人简介信息不能为空", Toast.LENGTH_SHORT)
					.show();
		} else {
			// A new Exhibition is built only when there is no draft, and items are attached only
			// if a list was passed.
			if (exhibitionDraft == null) {
				exhibitionDraft = new Exhibition();
				if (parcelableArrayListExtra != null) {
					exhibitionDraft.setItems(parcelableArrayListExtra);
				}
			}
			/**
			 * 设置ID 标志 这个条目属于数据库里的那个对象
			 */
			exhibitionDraft.set_id(addExhibition_Dbid);
			exhibitionDraft.setName(name);
			exhibitionDraft.setSubtitle(subtitle);
			exhibitionDraft.setAuthor_name(authorName);

			if (desc_before != null && !TextUtils.isEmpty(desc_before)) {
				exhibitionDraft.setDesc_before(desc_before);
			}
			// An empty end description leaves the draft's existing value in place rather than
			// clearing it.
			if (descEnd != null && !TextUtils.isEmpty(descEnd)) {
				exhibitionDraft.setDesc_end(descEnd);
			}
			final ExhibitionPublishRequest request = new ExhibitionPublishRequest(
					exhibitionDraft);

			// The request runs asynchronously; only one of the two callbacks below reports the
			// outcome.
			getSpiceManager().execute(request,
					new com.octo.android.robospice.request.listener.RequestListener<ExhibitionPublishRequest.Response>() {
						public void onRequestFailure(SpiceException spiceException) {
							Toast.makeText(getApplicationContext(), "发布失败,请稍后重试",
									Toast.LENGTH_SHORT).show();
						}

						public void onRequestSuccess(
								ExhibitionPublishRequest.Response result) {
							// A response that is not successful gets the same failure toast as a
							// network error, and the draft stays stored.
							if (result.isSuccess()) {
								Toast.makeText(getApplicationContext(), "发布成功",
										Toast.LENGTH_SHORT).show();
								ExhibitionDAO dao = new ExhibitionDAO(
										MEBOtherInfoActivity.this);
								// The published draft no longer needs its local row, so the row
								// and its items are removed by row id.
								dao.deleteExhibitionAndItems(addExhibition_Dbid);
								ExhibitionActionEvent changMEBOtherInfo = new ExhibitionActionEvent();
								changMEBOtherInfo.setAction(2);
								EventBus.getDefault().post(changMEBOtherInfo);

								Intent intent = new Intent(
										MEBOtherInfoActivity.this,
										MEBShareActivity.class);
								// The server id is turned into a String by concatenation, e.g. 42
								// becomes "42", before the exhibition is handed to the share
								// screen.
								exhibitionDraft.setId(result.getId() + "");

								intent.putExtra("exhibition", exhibitionDraft);
								startActivity(intent);

								// When requested, the opening description is kept in the private
								// "MyInfo" preferences under the current user id as a string key;
								// commit writes it synchronously.
								if (isChangeMyDescription == true) {
									SharedPreferences sp = getSharedPreferences(
											"MyInfo", MODE_PRIVATE);
									sp.edit()
											.putString(
													LocalSession.getInstance()
															.getUserId() + "",
													desc_before).commit();
								}

								// Finishing after starting the share screen keeps Back from
								// returning to this form.
								finish();

							} else {
								Toast.makeText(getApplicationContext(),
										"发布失败,请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}

	/** Keeps what the pages post as the local draft (see MEBEditActivity.saveDraft). */
	public void onEvent(ExhibitionEvent event) {
		MEBEditActivity.saveDraft(this, event);
	}
}
