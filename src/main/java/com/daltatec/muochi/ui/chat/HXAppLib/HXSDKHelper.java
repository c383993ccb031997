package com.daltatec.muochi.ui.chat.HXAppLib;

/**
 * The chat settings that the app's players read: whether voice messages play on the speaker
 * (on unless changed) or on the earpiece.
 */
public class HXSDKHelper {

    private static HXSDKHelper instance;

    private final Model model = new Model();

    public static synchronized HXSDKHelper getInstance() {
        if (instance == null) {
            instance = new HXSDKHelper();
        }
        return instance;
    }

    public Model getModel() {
        return model;
    }

    public static class Model {
        private boolean settingMsgSpeaker = true;

        public boolean getSettingMsgSpeaker() {
            return settingMsgSpeaker;
        }
    }
}
