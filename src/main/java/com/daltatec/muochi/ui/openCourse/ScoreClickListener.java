/*
 * Forwards a click on the view it is attached to into the activity's score action, bracketed by
 * click-tracing enter and exit calls.
 */
package com.daltatec.muochi.ui.openCourse;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ScoreClickListener implements View.OnClickListener {
	final OpenCourseScoreMainActivity activity;

	ScoreClickListener(OpenCourseScoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Enter and exit calls surround the score call.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.score();
		NBSEventTraceEngine.onClickEventExit();
	}
}
