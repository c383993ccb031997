package com.daltatec.muochi.core;

import android.support.v4.content.FileProvider;

/**
 * The app's FileProvider, which hands the camera a content URI for the photo file it is to write.
 */
public class FilesProvider extends FileProvider {
}
