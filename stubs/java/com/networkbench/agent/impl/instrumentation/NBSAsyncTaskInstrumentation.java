// Stand-in for the Tingyun APM agent's AsyncTask wrapper (not served here): hands on to AsyncTask.execute.
package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

public final class NBSAsyncTaskInstrumentation {

    private NBSAsyncTaskInstrumentation() {
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
