/*
 * Hosts MEBEditFragment for arranging an exhibition's items. It passes type 1 with the selected
 * items, or type 2 with an exhibition draft. The "next" menu item posts an ExhibitionActionEvent:
 * action 5 when a draft extra arrived, otherwise 0. The two getDataToOtherInfoActivity overloads
 * open MEBOtherInfoActivity with the items and row id, or with the draft, then finish. The static
 * saveDraft is shared with MEBOtherInfoActivity to store autosave events through ExhibitionDAO.
 */
package com.daltatec.muochi.ui.exhibition.editingActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.event.ExhibitionActionEvent;
import com.daltatec.muochi.event.ExhibitionEvent;
import com.daltatec.muochi.orm.ExhibitionDAO;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.exhibition.editOtherInfoActivity.MEBOtherInfoActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MEBEditActivity extends BaseFragmentActivity  {
    private MEBEditFragment mebEditFragment;
    private Exhibition exhibition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_main);
        ArrayList<Item> selectedItems = getIntent().getParcelableArrayListExtra(
                "selectedItems");
        exhibition = getIntent().getParcelableExtra("exhibition");
        // 有选中的条目时传条目，否则传入的微展草稿
        if (selectedItems != null) {
            mebEditFragment = new MEBEditFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putParcelableArrayList("parcelableArrayListExtra", selectedItems);
            mebEditFragment.setArguments(bundle);
        } else {
            mebEditFragment = new MEBEditFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putParcelable("exhibition", exhibition);
            mebEditFragment.setArguments(bundle);
        }
        init();
    }

    private void init() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_exhition_framelayout, mebEditFragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.checkout_user_login_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        case R.id.tv_theNext:
            ExhibitionActionEvent changMEBOtherInfo = new ExhibitionActionEvent();
            // The action depends only on whether an exhibition extra arrived, not on which
            // fragment type was chosen.
            if (exhibition != null) {
                changMEBOtherInfo.setAction(5);
            } else {
                changMEBOtherInfo.setAction(0);
            }
            EventBus.getDefault().post(changMEBOtherInfo);

            break;

        }
        return super.onOptionsItemSelected(item);
    }

    public void getDataToOtherInfoActivity(ArrayList<Item> parcelableArrayListExtra,
            long addExhibition_Dbid) {

        Intent intent = new Intent(MEBEditActivity.this, MEBOtherInfoActivity.class);
        // These extra keys match the ones MEBOtherInfoActivity.onCreate reads; a mismatch would
        // leave it with no items and row id 0.
        intent.putParcelableArrayListExtra("parcelableArrayListExtra",
                parcelableArrayListExtra);
        intent.putExtra("addExhibition_Dbid", addExhibition_Dbid);
        startActivity(intent);
        // Finishing removes the edit screen, so Back from the info page skips it.
        finish();
    }

    public void getDataToOtherInfoActivity(Exhibition exhibition) {
        Intent intent = new Intent(MEBEditActivity.this, MEBOtherInfoActivity.class);
        intent.putExtra("exhibitionDraft", exhibition);
        startActivity(intent);
        finish();
    }

    public void onEvent(ExhibitionEvent event) {
        saveDraft(this, event);
    }

    /**
     * Autosave: the edit page posts the works (kept with the texts already stored) and the
     * other-info page the texts (type 1, kept with the works already stored), both under the
     * local row id the event carries.
     */
    public static void saveDraft(Context context, ExhibitionEvent event) {
        // Type 1 events name their row by dbid, while others use their timestamp as the row id;
        // for example, a type 2 event with timestamp 5 saves into row 5.
        long id = event.getType() == 1 ? event.getDbid() : event.getTimestamp();
        // Id 0 means no row to save under, so the event is dropped, as it also is with no
        // exhibition.
        if (id == 0 || event.getExhibition() == null) {
            return;
        }
        ExhibitionDAO dao = new ExhibitionDAO(context);
        Exhibition draft = event.getExhibition();
        // Every stored row is scanned; when several rows match, the last match ends up being
        // saved.
        for (Exhibition stored : dao.queryAll()) {
            if (stored.get_id() == id) {
                // For type 1 only the name, subtitle, author name and end description are copied
                // onto the stored row, keeping its items.
                if (event.getType() == 1) {
                    stored.setName(draft.getName());
                    stored.setSubtitle(draft.getSubtitle());
                    stored.setAuthor_name(draft.getAuthor_name());
                    stored.setDesc_end(draft.getDesc_end());
                }
                // For other types the stored row replaces the posted exhibition, so its stored
                // texts are kept; if no row matches, the posted exhibition is written as is.
                draft = stored;
            }
        }
        // Items are written only for non-type-1 events that carry a list; otherwise the exhibition
        // is saved without touching items.
        if (event.getType() != 1 && event.getItems() != null) {
            dao.addExhibition(draft, event.getItems(), id);
        } else {
            dao.addExhibition(draft, id);
        }
    }
}
