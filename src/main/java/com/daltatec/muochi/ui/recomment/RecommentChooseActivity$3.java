package com.daltatec.muochi.ui.recomment;

import android.view.View;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RecommentChooseActivity$3 implements AdapterView.OnItemClickListener {
    final RecommentChooseActivity activity;

    RecommentChooseActivity$3(RecommentChooseActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        this.activity.mAdapter.setSelected(i);
        // The adapter holds a single selected index, so any tap shows the full count 1/1 and the
        // chosen background, replacing an earlier pick.
        this.activity.chooseBtn.setText("请选择1个身份(1/1)");
        this.activity.chooseBtn.setBackgroundResource(R.drawable.btn_recomment_choosed);
        NBSEventTraceEngine.onItemClickExit(view, i);
    }
}
