/*
 * Stores, deletes, counts and lists HdDataInfo records in the default Realm. add and del run
 * asynchronously and report through an optional Handler.Callback with a Message whose what is 0 on
 * success and -1 on rejected input or a failed transaction. clearAll and getAllCount run
 * synchronously on the calling thread. Each of add and del opens its own Realm instance and closes
 * it in whichever of the success or error callbacks runs.
 */
package com.daltatec.muochi.ui.hdDataLib.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.daltatec.muochi.core.hd.HdDataInfo;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

public class HdDownloadDao {
    public static void add(final HdDataInfo info, final Handler.Callback callback) {
        // One Message is shared by the early return and both async callbacks, and only one of
        // those paths sets what and delivers it for a given call.
        final Message msg = new Message();
        if(info == null){
            msg.what = -1;
            // Null input is reported to the callback synchronously, before add returns, rather
            // than through the async path.
            if(callback != null)
                callback.handleMessage(msg);
        }else{
            // This instance is captured by the callbacks below so that it stays open until the
            // async transaction finishes.
            final Realm defaultRealm = Realm.getDefaultInstance();
            defaultRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Only the listed fields are copied into a new object, so any other field of
                    // info is stored at its default value, overwriting whatever an existing record
                    // held.
                    HdDataInfo info1 = new HdDataInfo();
                    info1.setId(info.getId());
                    info1.setThumb(info.getThumb());
                    info1.setTitle(info.getTitle());
                    info1.setTopic(info.getTopic());
                    info1.setType(info.getType());
                    info1.setUrl(info.getUrl());
                    info1.setAuthor_name(info.getAuthor_name());
                    info1.setComments_number(info.getComments_number());
                    info1.setDesc(info.getDesc());
                    info1.setDynasty(info.getDynasty());
                    info1.setIs_locked(info.is_locked());
                    info1.setImage_size(info.getImage_size());
                    info1.setMin_image_url(info.getMin_image_url());
                    info1.setSave_time(info.getSave_time());
                    // Upserts by HdDataInfo's primary key, so saving an item that is already
                    // present overwrites it instead of failing.
                    realm.copyToRealmOrUpdate(info1);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    defaultRealm.close();
                    msg.what = 0;
                    if(callback != null)
                        callback.handleMessage(msg);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable e) {
                    defaultRealm.close();
                    msg.what = -1;
                    if(callback != null)
                        callback.handleMessage(msg);
                }
            });
        }
    }

    public static void del(final String id, final Handler.Callback callback) {
        final Message msg = new Message();
        // A null or empty id is rejected at once with -1 and no transaction is started.
        if(TextUtils.isEmpty(id)){
            msg.what = -1;
            if(callback != null)
                callback.handleMessage(msg);
        }else{
            final Realm defaultRealm = Realm.getDefaultInstance();
            defaultRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The lookup matches on the id field and takes the first hit.
                    HdDataInfo info = realm.where(HdDataInfo.class).equalTo("id", id).findFirst();
                    if(info != null){
                        info.deleteFromRealm();
                    }else{
                        // Throwing here aborts the transaction and routes a missing id to onError,
                        // so the callback sees -1 both for "not found" and for a real failure.
                        throw new IllegalStateException("HdDataInfo not found: " + id);
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    defaultRealm.close();
                    msg.what = 0;
                    if(callback != null)
                        callback.handleMessage(msg);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable e) {
                    defaultRealm.close();
                    msg.what = -1;
                    if(callback != null)
                        callback.handleMessage(msg);
                }
            });
        }
    }

    public static HdDataInfo getInfo(final String id) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(HdDataInfo.class).findFirst();
            }
        });
        defaultRealm.close();
        return null;
    }

    public static void clearAll(){
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes every HdDataInfo inside one synchronous transaction on the calling
                // thread.
                realm.where(HdDataInfo.class).findAll().deleteAllFromRealm();
            }
        });
        defaultRealm.close();
    }

    public static List<HdDataInfo> getAll() {
        // Results are sorted by save_time descending, so the most recently saved item comes first;
        // the list is a live Realm result tied to the instance opened here.
        return Realm.getDefaultInstance().where(HdDataInfo.class).findAllSorted("save_time", Sort.DESCENDING);
    }

    public static long getAllCount() {
        Realm defaultRealm = Realm.getDefaultInstance();
        // size() of the result is an int, widened to the long return type.
        long count = defaultRealm.where(HdDataInfo.class).findAll().size();
        defaultRealm.close();
        return count;
    }
}
