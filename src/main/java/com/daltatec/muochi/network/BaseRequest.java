package com.daltatec.muochi.network;

import android.content.Context;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the app's requests: T is the parsed reply, S the Retrofit interface that getService()
 * gives, built by RoboSpiceService against the API base URL.
 */
public abstract class BaseRequest<T, S> extends RetrofitSpiceRequest<T, S> {

    private Context context;

    public BaseRequest(Class<T> clazz, Class<S> retrofitedInterfaceClass) {
        super(clazz, retrofitedInterfaceClass);
    }

    /** Handed in by RoboSpiceService before the request runs. */
    void setContext(Context context) {
        this.context = context;
    }

    /**
     * The text of an asset file (UTF-8), for the requests' sample data in fake mode.
     */
    protected String readAssets(String path) throws IOException {
        InputStream in = context.getAssets().open(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
