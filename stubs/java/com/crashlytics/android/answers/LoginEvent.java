// Stand-in for Crashlytics Answers' LoginEvent (not served here).
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {

    public LoginEvent putMethod(String method) {
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        return this;
    }
}
