/*
 * Holds the fields describing one plugin entry: title, package names, icon references, download
 * link, version, unread message count and profile flag.
 */
package com.daltatec.muochi.core;

public class PluginInfo {

    private String title;
    private String packageName;
    private String packageMainName;
    private String iconDrawable;
    private String newIconDrawable;
    private String downloadUrl;
    private int version;
    private int mUnreadMsgCount;
    private int hashCode;
    private boolean hasProfile;
    private String tips;

}
