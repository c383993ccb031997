/*
 * Lists an association's news titles in a plain ArrayAdapter and rebuilds the list from the first
 * page on each resume. The load reply also says whether the user may operate. That one flag
 * decides both whether the publish button shows and whether a long press offers removal, so both
 * follow the latest load. A confirmed long press hands the item to remove, which reloads the list
 * when the request returns.
 */
package com.daltatec.muochi.ui.association;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.AssociationNews;
import com.daltatec.muochi.network.association.AssociationNewsListRequest;
import com.daltatec.muochi.network.association.AssociationNewsRemoveRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Collections;

/**
 * The news of the association of the extra "association_id"; one opens its page. The
 * association's managers publish news and remove one with a long press.
 */
public class AssociationNewsActivity extends BaseActivity {

    private String associationId;
    private ArrayAdapter<AssociationNews> mAdapter;
    private View publishBtn;
    /**
     * Set only by load, so it is false until the first reply and long presses do nothing before
     * then.
     */
    private boolean canOperate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_simple_list);
        associationId = getIntent().getStringExtra("association_id");
        // Overrides getView to show the news title instead of the item's toString. The base view
        // from simple_list_item_1 is a TextView, which is why the cast works.
        mAdapter = new ArrayAdapter<AssociationNews>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getTitle());
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.association_simple_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = mAdapter.getItem(position).getUrl();
                // News without an address is not opened.
                if (url != null) {
                    startActivity(IntentFactory.createWebViewIntent(AssociationNewsActivity.this, url));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!canOperate) {
                    // Returning false leaves the long press unconsumed for users who may not
                    // operate.
                    return false;
                }
                // Declared final so the dialog callback removes the item that was pressed, even if
                // the list is reloaded before the user confirms.
                final AssociationNews news = mAdapter.getItem(position);
                new AlertDialog.Builder(AssociationNewsActivity.this).setMessage(R.string.association_news_remove)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                remove(news);
                            }
                        }).show();
                return true;
            }
        });
        // The shared simple-list layout's add view serves as the publish button here; it must be a
        // TextView for the cast that sets its label.
        publishBtn = findViewById(R.id.association_simple_add);
        ((TextView) publishBtn).setText(R.string.association_news_publish);
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createPublishAssociationNewsIntent(AssociationNewsActivity.this, associationId));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume shows news that was just published on the screen opened by the
        // publish button.
        load();
    }

    private void load() {
        // Only page 0 is fetched, and this screen asks for no further pages.
        getSpiceManager().execute(new AssociationNewsListRequest(associationId, 0), new RequestListener<AssociationNewsListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_load_failed));
            }

            @Override
            public void onRequestSuccess(AssociationNewsListRequest.Response response) {
                // The list is cleared before the null check. A reply without data therefore leaves
                // an empty list, and the publish button keeps its previous visibility.
                mAdapter.clear();
                if (response == null || response.getData() == null) {
                    return;
                }
                canOperate = response.getData().is_enable_operate();
                publishBtn.setVisibility(canOperate ? View.VISIBLE : View.GONE);
                if (response.getData().getNews() != null) {
                    mAdapter.addAll(response.getData().getNews());
                }
            }
        });
    }

    private void remove(AssociationNews news) {
        AssociationNewsRemoveRequest request = new AssociationNewsRemoveRequest(associationId);
        // The remove request body is a list of ids; a one-element list removes a single item.
        request.setBody(Collections.singletonList(news.getId()));
        getSpiceManager().execute(request, new RequestListener<AssociationNewsRemoveRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_delete_failed));
            }

            @Override
            public void onRequestSuccess(AssociationNewsRemoveRequest.Response response) {
                // The reply is not inspected. The list is simply fetched again, so it shows what
                // the server now holds.
                load();
            }
        });
    }
}
