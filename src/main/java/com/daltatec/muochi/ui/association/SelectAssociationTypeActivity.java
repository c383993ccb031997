/*
 * Loads the association type titles, along with a parallel integer array of evidence flags, from
 * resources and lists the titles. The two package-visible arrays stay indexed alike for the
 * row-click listener, which is given this activity.
 */
package com.daltatec.muochi.ui.association;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;

/**
 * First step of registering an association: picks its type. A row opens
 * AssociationRegisterInfoActivity with the type's title and whether it needs evidence.
 */
public class SelectAssociationTypeActivity extends BaseActivity {

    String[] titles;
    boolean[] isNeedEvidence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_association_type);
        titles = getResources().getStringArray(R.array.association_types);
        // Any nonzero entry marks the type at the same index as needing evidence; for example, {0,
        // 1} becomes {false, true}.
        int[] need = getResources().getIntArray(R.array.association_types_need_evidence);
        isNeedEvidence = new boolean[need.length];
        for (int i = 0; i < need.length; i++) {
            isNeedEvidence[i] = need[i] != 0;
        }
        ListView listView = (ListView) findViewById(R.id.association_type_list);
        // The rows are plain single-line text taken from the titles array, so a list position is
        // also an index into both arrays.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new TypeItemClickListener(this));
    }
}
