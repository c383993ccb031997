// Stand-in for Crashlytics Answers' event base (not served here): attributes go nowhere.
package com.crashlytics.android.answers;

public abstract class AnswersEvent<T extends AnswersEvent<T>> {

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, Number value) {
        return (T) this;
    }
}
