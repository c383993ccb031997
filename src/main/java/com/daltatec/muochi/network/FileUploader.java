/*
 * Wraps one upload. upload() builds an UploadRequest for the file, tags it with the type's bucket
 * name and hands it to the SpiceManager together with an UploadListener. That adapter turns the
 * library's callbacks into calls on the app's Listener. A successful reply yields its url. An
 * error reply or a null reply becomes onFailed with a new Exception. A spice failure is unwrapped
 * to its cause when it has one. Progress values pass through unchanged.
 */
package com.daltatec.muochi.network;

import com.daltatec.muochi.network.post.UploadRequest;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;

import java.io.File;
import java.util.Locale;

/**
 * Uploads one file to the API's upload endpoint through the given SpiceManager and reports the
 * file's URL, the progress or the failure to the listener on the main thread.
 */
public class FileUploader {

    /** What is uploaded; its lower-case name is the bucket the server stores it in. */
    public enum FileType {
        IMAGE, VIDEO;

        public String getBucket() {
            return name().toLowerCase(Locale.US);
        }
    }

    public interface Listener {
        void onSuccess(String url);

        void onProgress(double percent);

        void onFailed(Throwable cause);
    }

    private final SpiceManager spiceManager;

    public FileUploader(SpiceManager spiceManager) {
        this.spiceManager = spiceManager;
    }

    public void upload(FileType type, File file, final Listener listener) {
        UploadRequest request = new UploadRequest(file);
        request.setType(type.getBucket());
        spiceManager.execute(request, new UploadListener(listener));
    }

    private static class UploadListener implements RequestListener<UploadRequest.Response>, RequestProgressListener {
        private final Listener listener;

        UploadListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            // Prefers the underlying cause, such as a network IOException, so the listener sees
            // the real error rather than the spice wrapper.
            listener.onFailed(spiceException.getCause() != null ? spiceException.getCause() : spiceException);
        }

        @Override
        public void onRequestSuccess(UploadRequest.Response response) {
            if (response != null && response.isSuccess()) {
                listener.onSuccess(response.url);
            } else {
                listener.onFailed(new Exception(response != null ? response.getMessage() : "empty upload response"));
            }
        }

        @Override
        public void onRequestProgressUpdate(RequestProgress progress) {
            listener.onProgress(progress.getProgress());
        }
    }
}
