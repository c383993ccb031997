/*
 * Holds one DictionaryJsonBean in a final field. The reference cannot be replaced after
 * construction, but the bean itself can still be changed.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.ui.dictionary.DictionaryJsonBean;

/**
 * @brief 消息广播
 */
public class DictionaryEvent {
    private final DictionaryJsonBean dictionary;

    public DictionaryJsonBean getDictionary() {
        return dictionary;
    }

    public DictionaryEvent(DictionaryJsonBean dictionary) {
        this.dictionary = dictionary;

    }
}
