/*
 * Click handler for a view in HomeMyPersonalInfoActivity that shows a short toast reading 没有缓存,
 * using the activity as the toast's context.
 */
package com.daltatec.muochi.ui.personal;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NoCacheClickListener implements View.OnClickListener {

                private final HomeMyPersonalInfoActivity activity;

                NoCacheClickListener(HomeMyPersonalInfoActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void onClick(View v) {
                    // Enter and exit trace calls bracket the toast and must stay paired around it.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Toast.makeText(activity, "没有缓存", Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
