/*
 * Realm model for one saved draft entry, pairing a required key and value with an optional label
 * and a count. Its getters and setters forward to short-named accessors over the private fields.
 * The one exception is draft, which is read and written directly and is not stored.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Required;
import io.realm.DraftItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DraftItem extends RealmObject implements DraftItemRealmProxyInterface {

    @Required
    private String key;
    private String label;
    @Ignore
    private int draft;
    @Required
    private String value;
    private int count;

    public DraftItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCount() {
        return i();
    }

    public void setCount(int count) {
        c(count);
    }

    public String getKey() {
        return f();
    }

    public void setKey(String key) {
        d(key);
    }

    public String getLabel() {
        return g();
    }

    public void setLabel(String label) {
        e(label);
    }

    public int getDraft() {
        return draft;
    }

    public void setDraft(int draft) {
        this.draft = draft;
    }

    public String getValue() {
        return h();
    }

    public void setValue(String value) {
        f(value);
    }

    @Override
    public void c(int count) {
        this.count = count;
    }

    @Override
    public void d(String key) {
        this.key = key;
    }

    @Override
    public void e(String label) {
        this.label = label;
    }

    @Override
    public String f() {
        return key;
    }

    @Override
    public void f(String value) {
        this.value = value;
    }

    @Override
    public String g() {
        return label;
    }

    @Override
    public String h() {
        return value;
    }

    @Override
    public int i() {
        return count;
    }
}
