/*
 * Routes every operation that depends on a concrete model class to the static helpers of the
 * matching proxy class, so callers can work with any of 21 RealmModel types through one object.
 * The fixed class set and the schema map describe the module as a whole. Every other method finds
 * the Java class of its argument, compares it against the same 21 classes in the same if/else
 * order, and forwards the call to that class's proxy. Arguments may be proxies or plain unmanaged
 * objects; proxies are first mapped back to their model superclass. The only shared state is the
 * object context from BaseRealm, which newInstance fills and then clears within a single call.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marked as the default Realm module, and isDefaultModule agrees by returning true. Every dispatch
 * method repeats the same 21-way class-to-proxy table. Adding a model class therefore means adding
 * it to MODEL_CLASSES, to the schema map and to every if/else chain. A class missing from any one
 * chain falls into that chain's getMissingProxyException branch, even though the other methods
 * accept it.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this mediator serves. It is filled once in the static
     * initializer and is never reassigned. getModelClasses hands it out, and it is the only
     * collection in the file that lists the module's types without pairing them with proxies. Keep
     * its contents in step with every dispatch chain below.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A capacity of 21 matches the number of adds that follow. HashSet is backed by a HashMap,
        // which rounds 21 up to a table of 32 with a resize threshold of 24 at the default 0.75
        // load factor. All 21 entries therefore go in without any rehash. If more classes are
        // added, the capacity only affects performance, not correctness.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(21);
        // Order has no effect on a HashSet. The sequence here matches the branch order used by
        // every dispatch method, which makes it easier to compare the lists when a class is added
        // or removed.
        modelClasses.add(com.daltatec.muochi.realm.objects.CourseRecord.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.StudyRecord.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.ChapterCache.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.LessonRecord.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.MessageCache.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.AccountRecord.class);
        modelClasses.add(com.daltatec.muochi.core.school.CourseAssignment.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.DownloadTask.class);
        modelClasses.add(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.RecentTopics.class);
        modelClasses.add(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class);
        modelClasses.add(com.daltatec.muochi.core.school.CourseReview.class);
        modelClasses.add(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.UserCache.class);
        modelClasses.add(com.daltatec.muochi.ui.city.model.SelectCityHistory.class);
        modelClasses.add(com.daltatec.muochi.core.hd.HdDataInfo.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.ChatUser.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.CourseImageItem.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
        modelClasses.add(com.daltatec.muochi.realm.objects.NoticeRecord.class);
        // Wrapping the set makes the exposed view read-only: add, remove or clear on it throws
        // UnsupportedOperationException. No reference to the underlying modifiable set escapes the
        // static block, so the contents stay fixed for the life of the class.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map from each model class to the schema description its proxy reports, with one
     * entry per class in MODEL_CLASSES. A fresh HashMap is built on every call, so a caller that
     * changes the returned map affects only its own copy of the map structure. Each value comes
     * straight from the proxy's static getExpectedObjectSchemaInfo; nothing is merged or checked
     * here.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // As with the set, a capacity of 21 gives a table of 32 with a threshold of 24, so the 21
        // puts below never trigger a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(21);
        infoMap.put(com.daltatec.muochi.realm.objects.CourseRecord.class, CourseRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.StudyRecord.class, StudyRecordRealmProxy.getExpectedObjectSchemaInfo());
        // ChapterCache is keyed to the schema from VideoPostCacheRealmProxy. Several proxy names
        // in this file do not match their model names, and the same pairing must be used in every
        // method so the schema and the row access agree.
        infoMap.put(com.daltatec.muochi.realm.objects.ChapterCache.class, VideoPostCacheRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.LessonRecord.class, OpenCourseLessonInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.MessageCache.class, MessageCacheRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.AccountRecord.class, AccountRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.core.school.CourseAssignment.class, CourseAssignmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.DownloadTask.class, OpenCourseCacheRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class, OpenCourseAssignmentInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.RecentTopics.class, RecentTopicsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class, OpenCourseVoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.core.school.CourseReview.class, CourseReviewRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class, HdSearchHistoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.UserCache.class, UserCacheRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.ui.city.model.SelectCityHistory.class, SelectCityHistoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.core.hd.HdDataInfo.class, HdDataInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class, OpenCourseAssignmentImageItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.ChatUser.class, ChatUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.CourseImageItem.class, CourseImageItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class, OpenCourseMessageCacheProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltatec.muochi.realm.objects.NoticeRecord.class, NoticeRecordRealmProxy.getExpectedObjectSchemaInfo());
        // Every key here also appears in MODEL_CLASSES. A class added to only one of the two would
        // be listed as a model class without a schema, or the reverse.
        return infoMap;
    }

    /**
     * Returns the column metadata for one model class by calling its proxy's createColumnInfo with
     * the shared schema information. checkClass from the base mediator runs first, so a class it
     * rejects never reaches the comparisons. A class it accepts but that has no branch here ends
     * in the final else and throws instead of returning null, so callers never receive an empty
     * result.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any dispatch so that a rejected class fails with the base mediator's own
        // check, not after partial work. The same guard opens getFieldNames, getTableName,
        // newInstance and both JSON factories.
        checkClass(clazz);

        // Class.equals compares identity, so only the exact model class matches. A user-defined
        // subclass of CourseRecord would not match this branch and would fall through to the final
        // else. At most one branch can match, so the order only sets the number of comparisons:
        // NoticeRecord, the last branch, costs 21 equals calls.
        if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
            return CourseRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
            return StudyRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
            // ChapterCache is served by VideoPostCacheRealmProxy, not by a proxy named after it.
            // This pairing is repeated in every chain in the file.
            return VideoPostCacheRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
            // LessonRecord is paired with OpenCourseLessonInfoRealmProxy. Keep this pairing the
            // same in every method, or different operations would use different table layouts for
            // the same class.
            return OpenCourseLessonInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
            return MessageCacheRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
            return AccountRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
            return CourseAssignmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
            // DownloadTask is handled by OpenCourseCacheRealmProxy throughout the file.
            return OpenCourseCacheRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
            return OpenCourseAssignmentInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
            return RecentTopicsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
            return OpenCourseVoiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
            return CourseReviewRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
            return HdSearchHistoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
            return UserCacheRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
            return SelectCityHistoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
            return HdDataInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
            return OpenCourseAssignmentImageItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
            return ChatUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
            return CourseImageItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
            // OpenCourseMessageCache uses OpenCourseMessageCacheProxy, the only proxy here whose
            // name lacks the RealmProxy suffix. The branch works like the others.
            return OpenCourseMessageCacheProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
            return NoticeRecordRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz passes checkClass but matches none of the 21 branches. The
            // exception is built by the base mediator and thrown here, so the method never returns
            // normally without a ColumnInfo.
            throw getMissingProxyException(clazz);
        }
    }

    /**
     * Returns the list of persisted field names for the given model class by forwarding to the
     * matching proxy's static getFieldNames. No copy, filter or sort is applied here, so the
     * result is exactly what the proxy returns. Validation and the fallback exception follow the
     * same pattern as createColumnInfo.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The comparison order and the pairings match createColumnInfo exactly. For example,
        // asking for ChapterCache returns VideoPostCacheRealmProxy's list.
        if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
            return CourseRecordRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
            return StudyRecordRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
            return VideoPostCacheRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
            return OpenCourseLessonInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
            return MessageCacheRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
            return AccountRecordRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
            return CourseAssignmentRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
            return OpenCourseCacheRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
            return OpenCourseAssignmentInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
            return RecentTopicsRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
            return OpenCourseVoiceRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
            return CourseReviewRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
            return HdSearchHistoryRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
            return UserCacheRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
            return SelectCityHistoryRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
            return HdDataInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
            return OpenCourseAssignmentImageItemRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
            return ChatUserRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
            return CourseImageItemRealmProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
            return OpenCourseMessageCacheProxy.getFieldNames();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
            return NoticeRecordRealmProxy.getFieldNames();
        } else {
            // The same missing-proxy exception as the other chains, so an unmatched class fails
            // the same way whichever lookup was attempted.
            throw getMissingProxyException(clazz);
        }
    }

    /**
     * Returns the storage table name for a model class, as reported by its proxy's static
     * getTableName. The name comes from the proxy, not from the model class name, so it need not
     * match clazz.getSimpleName(). checkClass runs first, and unmatched classes throw through
     * getMissingProxyException.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
            return CourseRecordRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
            return StudyRecordRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
            // The ChapterCache table name is taken from VideoPostCacheRealmProxy, the same proxy
            // that supplies its schema and column info, so all three describe one table.
            return VideoPostCacheRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
            return OpenCourseLessonInfoRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
            return MessageCacheRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
            return AccountRecordRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
            return CourseAssignmentRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
            return OpenCourseCacheRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
            return OpenCourseAssignmentInfoRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
            return RecentTopicsRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
            return OpenCourseVoiceRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
            return CourseReviewRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
            return HdSearchHistoryRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
            return UserCacheRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
            return SelectCityHistoryRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
            return HdDataInfoRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
            return OpenCourseAssignmentImageItemRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
            return ChatUserRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
            return CourseImageItemRealmProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
            return OpenCourseMessageCacheProxy.getTableName();
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
            return NoticeRecordRealmProxy.getTableName();
        } else {
            throw getMissingProxyException(clazz);
        }
    }

    /**
     * Creates a managed object for a database row by building the matching proxy with its
     * no-argument constructor. The realm, row, column info, default-value flag and excluded fields
     * are not passed to that constructor. Storing them in the object context first is the only way
     * this call hands them on. The try/finally makes sure the context is cleared on every exit: a
     * normal return, a rejection by checkClass, or the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object comes from BaseRealm, not from this mediator. It is fetched once so
        // that the same instance is both set and cleared, even if something in between throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try opens before set and before checkClass, so even a ClassCastException from the
        // BaseRealm cast, or a rejected class, still reaches the clear in finally.
        try {
            // baseRealm is declared as Object and cast to BaseRealm here. Any other type throws
            // ClassCastException before a proxy is built, and the finally block still clears the
            // context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validation comes after the context is set. A rejected class therefore leaves the
            // context briefly populated, but always cleared again by finally.
            checkClass(clazz);

            if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
                // clazz.cast succeeds only if the new proxy is an instance of the requested model
                // class, so each proxy used here must be a subtype of the class it is paired with.
                // The same requirement holds for every branch below and in the other factory
                // methods.
                return clazz.cast(new CourseRecordRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
                return clazz.cast(new StudyRecordRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
                // Asking for ChapterCache yields a VideoPostCacheRealmProxy instance, returned
                // typed as ChapterCache.
                return clazz.cast(new VideoPostCacheRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
                return clazz.cast(new OpenCourseLessonInfoRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
                return clazz.cast(new MessageCacheRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
                return clazz.cast(new AccountRecordRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
                return clazz.cast(new CourseAssignmentRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
                return clazz.cast(new OpenCourseCacheRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
                return clazz.cast(new OpenCourseAssignmentInfoRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
                return clazz.cast(new RecentTopicsRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
                return clazz.cast(new OpenCourseVoiceRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
                return clazz.cast(new CourseReviewRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
                return clazz.cast(new HdSearchHistoryRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
                return clazz.cast(new UserCacheRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
                return clazz.cast(new SelectCityHistoryRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
                return clazz.cast(new HdDataInfoRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
                return clazz.cast(new OpenCourseAssignmentImageItemRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
                return clazz.cast(new ChatUserRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
                return clazz.cast(new CourseImageItemRealmProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
                return clazz.cast(new OpenCourseMessageCacheProxy());
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
                return clazz.cast(new NoticeRecordRealmProxy());
            } else {
                // The exception is thrown from inside the try, so the context is still cleared
                // before it reaches the caller.
                throw getMissingProxyException(clazz);
            }
        } finally {
            // Clearing on every path stops realm, row and column data from one call leaking into
            // the next object that reads the same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set built in the static initializer. The same instance is
     * returned on every call and it cannot be changed through this reference.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing managed one when update is true,
     * through the matching proxy's copyOrUpdate. The update flag and the cache map are passed
     * through unchanged. Unlike the lookup methods, no checkClass call is made, so an unknown
     * class is caught only by the final else. A null obj throws NullPointerException: instanceof
     * is false for null, so obj.getClass() is called on null.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy)
                ? (Class<E>) obj.getClass().getSuperclass()
                : (Class<E>) obj.getClass();

        // clazz is the resolved model class. For a StudyRecordRealmProxy instance, getSuperclass
        // gives StudyRecord, and for an unmanaged StudyRecord, getClass already gives StudyRecord,
        // so both reach the same branch. An unmanaged object of a user subclass keeps the subclass
        // and matches nothing.
        if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
            return clazz.cast(CourseRecordRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.CourseRecord) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
            return clazz.cast(StudyRecordRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.StudyRecord) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
            // The argument is cast to ChapterCache before being handed to
            // VideoPostCacheRealmProxy, and the proxy's result is cast back to the caller's type
            // E.
            return clazz.cast(VideoPostCacheRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.ChapterCache) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
            return clazz.cast(OpenCourseLessonInfoRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.LessonRecord) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
            return clazz.cast(MessageCacheRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.MessageCache) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
            return clazz.cast(AccountRecordRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.AccountRecord) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
            return clazz.cast(CourseAssignmentRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.core.school.CourseAssignment) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
            return clazz.cast(OpenCourseCacheRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.DownloadTask) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
            return clazz.cast(OpenCourseAssignmentInfoRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
            return clazz.cast(RecentTopicsRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.RecentTopics) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
            return clazz.cast(OpenCourseVoiceRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.core.openCourse.OpenCourseVoice) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
            return clazz.cast(CourseReviewRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.core.school.CourseReview) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
            return clazz.cast(HdSearchHistoryRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
            return clazz.cast(UserCacheRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.UserCache) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
            return clazz.cast(SelectCityHistoryRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.ui.city.model.SelectCityHistory) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
            return clazz.cast(HdDataInfoRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.core.hd.HdDataInfo) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
            return clazz.cast(OpenCourseAssignmentImageItemRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
            return clazz.cast(ChatUserRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.ChatUser) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
            return clazz.cast(CourseImageItemRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.CourseImageItem) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
            return clazz.cast(OpenCourseMessageCacheProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) obj, update, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
            return clazz.cast(NoticeRecordRealmProxy.copyOrUpdate(realm, (com.daltatec.muochi.realm.objects.NoticeRecord) obj, update, cache));
        } else {
            // No branch matched, for example an unmanaged subclass of a model class or a type
            // outside this module. The missing-proxy exception reports the resolved class.
            throw getMissingProxyException(clazz);
        }
    }

    /**
     * Writes one object into the realm through the matching proxy's single-object insert and
     * returns nothing. The cache map is passed through unchanged, so several calls that share one
     * map let the proxies see what was written earlier with that map. The class is resolved from
     * the object, not from a parameter, and there is no checkClass call. A null object throws
     * NullPointerException at getClass().
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                ? (Class<RealmModel>) object.getClass().getSuperclass()
                : (Class<RealmModel>) object.getClass();

        // The branches and pairings are the same as in copyOrUpdate. Only the proxy method called
        // differs.
        if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
            CourseRecordRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.CourseRecord) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
            StudyRecordRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.StudyRecord) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
            // ChapterCache objects are inserted through VideoPostCacheRealmProxy, matching the
            // schema and table that the lookup methods report for it.
            VideoPostCacheRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.ChapterCache) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
            OpenCourseLessonInfoRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.LessonRecord) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
            MessageCacheRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.MessageCache) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
            AccountRecordRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.AccountRecord) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
            CourseAssignmentRealmProxy.insert(realm, (com.daltatec.muochi.core.school.CourseAssignment) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
            OpenCourseCacheRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.DownloadTask) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
            OpenCourseAssignmentInfoRealmProxy.insert(realm, (com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
            RecentTopicsRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.RecentTopics) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
            OpenCourseVoiceRealmProxy.insert(realm, (com.daltatec.muochi.core.openCourse.OpenCourseVoice) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
            CourseReviewRealmProxy.insert(realm, (com.daltatec.muochi.core.school.CourseReview) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
            HdSearchHistoryRealmProxy.insert(realm, (com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
            UserCacheRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.UserCache) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
            SelectCityHistoryRealmProxy.insert(realm, (com.daltatec.muochi.ui.city.model.SelectCityHistory) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
            HdDataInfoRealmProxy.insert(realm, (com.daltatec.muochi.core.hd.HdDataInfo) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
            OpenCourseAssignmentImageItemRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
            ChatUserRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.ChatUser) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
            CourseImageItemRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.CourseImageItem) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
            OpenCourseMessageCacheProxy.insert(realm, (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) object, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
            NoticeRecordRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.NoticeRecord) object, cache);
        } else {
            // Reached when the resolved class has no branch. Nothing has been written for this
            // object at that point, because no proxy was called.
            throw getMissingProxyException(clazz);
        }
    }

    /**
     * Inserts every element of a collection, using the first element to choose the proxy for the
     * whole batch. The first element goes through the single-object insert. If more remain, the
     * same proxy's iterator-based insert receives the iterator, already advanced past the first
     * element. One cache map is shared by both calls. An empty collection writes nothing and
     * throws nothing, and a null collection throws NullPointerException at objects.iterator().
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is used for the whole method. The proxy's bulk insert continues from
        // wherever this method left it, so the first element is never written twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if so that it exists before the emptiness check. It holds the first
        // element only after next() is called inside the branch.
        RealmModel object = null;
        // The map is sized from the collection. For a list of 3 elements, the first insert and the
        // bulk insert of the remaining 2 all see the same map instance.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guarding on hasNext handles the empty collection. Without the check, next() would throw
        // NoSuchElementException on an empty list.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                    ? (Class<RealmModel>) object.getClass().getSuperclass()
                    : (Class<RealmModel>) object.getClass();

            // The branch is chosen only by the first element's resolved class. Later elements go
            // to that same proxy's bulk insert whatever their own class, so the batch is expected
            // to hold a single model type.
            if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
                CourseRecordRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.CourseRecord) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
                StudyRecordRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.StudyRecord) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
                // For a batch of ChapterCache objects, both this call and the bulk call below go
                // to VideoPostCacheRealmProxy.
                VideoPostCacheRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.ChapterCache) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
                OpenCourseLessonInfoRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.LessonRecord) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
                MessageCacheRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.MessageCache) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
                AccountRecordRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.AccountRecord) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
                CourseAssignmentRealmProxy.insert(realm, (com.daltatec.muochi.core.school.CourseAssignment) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
                OpenCourseCacheRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.DownloadTask) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
                OpenCourseAssignmentInfoRealmProxy.insert(realm, (com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
                RecentTopicsRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.RecentTopics) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
                OpenCourseVoiceRealmProxy.insert(realm, (com.daltatec.muochi.core.openCourse.OpenCourseVoice) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
                CourseReviewRealmProxy.insert(realm, (com.daltatec.muochi.core.school.CourseReview) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
                HdSearchHistoryRealmProxy.insert(realm, (com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
                UserCacheRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.UserCache) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
                SelectCityHistoryRealmProxy.insert(realm, (com.daltatec.muochi.ui.city.model.SelectCityHistory) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
                HdDataInfoRealmProxy.insert(realm, (com.daltatec.muochi.core.hd.HdDataInfo) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
                OpenCourseAssignmentImageItemRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
                ChatUserRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.ChatUser) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
                CourseImageItemRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.CourseImageItem) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
                OpenCourseMessageCacheProxy.insert(realm, (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
                NoticeRecordRealmProxy.insert(realm, (com.daltatec.muochi.realm.objects.NoticeRecord) object, cache);
            } else {
                // Thrown before the bulk step, so when the first element's class is unknown, none
                // of the collection is written.
                throw getMissingProxyException(clazz);
            }
            // Skipped for a one-element collection: the single insert above has written
            // everything. For three elements, the first is written above and the other two are
            // written in this block.
            if (iterator.hasNext()) {
                if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
                    // The second dispatch repeats the first one's order and pairings. Both chains
                    // must change together, or the first element and the rest of the batch would
                    // be written by different proxies.
                    CourseRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
                    StudyRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
                    // Continues the ChapterCache batch with the same proxy and the same cache map
                    // that were used for its first element.
                    VideoPostCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
                    OpenCourseLessonInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
                    MessageCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
                    AccountRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
                    CourseAssignmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
                    OpenCourseCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
                    OpenCourseAssignmentInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
                    RecentTopicsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
                    OpenCourseVoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
                    CourseReviewRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
                    HdSearchHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
                    UserCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
                    SelectCityHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
                    HdDataInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
                    OpenCourseAssignmentImageItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
                    ChatUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
                    CourseImageItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
                    OpenCourseMessageCacheProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
                    NoticeRecordRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Cannot be reached when the first chain matched, because both chains test the
                    // same clazz against the same classes. It is kept so the chain ends in a
                    // throw, like every other chain.
                    throw getMissingProxyException(clazz);
                }
            }
        }
    }

    /**
     * Inserts a single object, or updates the stored copy, by forwarding to the matching proxy's
     * insertOrUpdate with the given cache. It resolves the class in the same way as insert and
     * does not call checkClass. A null obj throws NullPointerException before any branch is
     * tested.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy)
                ? (Class<RealmModel>) obj.getClass().getSuperclass()
                : (Class<RealmModel>) obj.getClass();

        // The pairings are the same as in insert. Only the proxy method differs, so both chains
        // must change together when a model class is added.
        if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
            CourseRecordRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.CourseRecord) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
            StudyRecordRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.StudyRecord) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
            // ChapterCache insert-or-update goes through VideoPostCacheRealmProxy, as it does for
            // every other ChapterCache operation.
            VideoPostCacheRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.ChapterCache) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
            OpenCourseLessonInfoRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.LessonRecord) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
            MessageCacheRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.MessageCache) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
            AccountRecordRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.AccountRecord) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
            CourseAssignmentRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.school.CourseAssignment) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
            OpenCourseCacheRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.DownloadTask) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
            OpenCourseAssignmentInfoRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
            RecentTopicsRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.RecentTopics) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
            OpenCourseVoiceRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.openCourse.OpenCourseVoice) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
            CourseReviewRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.school.CourseReview) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
            HdSearchHistoryRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
            UserCacheRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.UserCache) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
            SelectCityHistoryRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.ui.city.model.SelectCityHistory) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
            HdDataInfoRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.hd.HdDataInfo) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
            OpenCourseAssignmentImageItemRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
            ChatUserRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.ChatUser) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
            CourseImageItemRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.CourseImageItem) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
            OpenCourseMessageCacheProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) obj, cache);
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
            NoticeRecordRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.NoticeRecord) obj, cache);
        } else {
            // An unmatched class throws without any write taking place for this object.
            throw getMissingProxyException(clazz);
        }
    }

    /**
     * Inserts or updates every element of a collection, using the first element to choose the
     * proxy for the whole batch. The steps match the collection insert: the first element through
     * the single-object call, then the remaining iterator through the bulk call, with one cache
     * map shared by both. An empty collection does nothing, and a null one throws
     * NullPointerException at objects.iterator().
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Sharing this iterator with the bulk call is what stops the first element from being
        // processed twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized to the collection and shared by both proxy calls below. For two DownloadTask
        // objects, both go through OpenCourseCacheRealmProxy with this one map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Without this guard, next() on an empty collection would throw NoSuchElementException.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                    ? (Class<RealmModel>) object.getClass().getSuperclass()
                    : (Class<RealmModel>) object.getClass();

            // Only the first element's resolved class is tested. Later elements are handed to the
            // same proxy without their own class being checked here.
            if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
                CourseRecordRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.CourseRecord) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
                StudyRecordRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.StudyRecord) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
                VideoPostCacheRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.ChapterCache) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
                OpenCourseLessonInfoRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.LessonRecord) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
                MessageCacheRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.MessageCache) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
                AccountRecordRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.AccountRecord) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
                CourseAssignmentRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.school.CourseAssignment) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
                OpenCourseCacheRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.DownloadTask) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
                OpenCourseAssignmentInfoRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
                RecentTopicsRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.RecentTopics) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
                OpenCourseVoiceRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.openCourse.OpenCourseVoice) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
                CourseReviewRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.school.CourseReview) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
                HdSearchHistoryRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
                UserCacheRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.UserCache) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
                SelectCityHistoryRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.ui.city.model.SelectCityHistory) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
                HdDataInfoRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.core.hd.HdDataInfo) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
                OpenCourseAssignmentImageItemRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
                ChatUserRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.ChatUser) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
                CourseImageItemRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.CourseImageItem) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
                OpenCourseMessageCacheProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) object, cache);
            } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
                NoticeRecordRealmProxy.insertOrUpdate(realm, (com.daltatec.muochi.realm.objects.NoticeRecord) object, cache);
            } else {
                throw getMissingProxyException(clazz);
            }
            // A one-element collection stops here, after the single call above. Larger collections
            // continue in the chosen proxy's iterator-based method.
            if (iterator.hasNext()) {
                if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
                    // This dispatch mirrors the one above line for line. A pairing changed in only
                    // one of the two would send the first element and the rest of the batch to
                    // different proxies.
                    CourseRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
                    StudyRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
                    VideoPostCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
                    OpenCourseLessonInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
                    MessageCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
                    AccountRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
                    CourseAssignmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
                    OpenCourseCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
                    OpenCourseAssignmentInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
                    RecentTopicsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
                    OpenCourseVoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
                    CourseReviewRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
                    HdSearchHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
                    UserCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
                    SelectCityHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
                    HdDataInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
                    OpenCourseAssignmentImageItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
                    ChatUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
                    CourseImageItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
                    OpenCourseMessageCacheProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
                    NoticeRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Not reachable once the first chain has matched, since clazz is unchanged. It
                    // ends the chain in a throw, like the others.
                    throw getMissingProxyException(clazz);
                }
            }
        }
    }

    /**
     * Creates a managed object from a JSONObject, or updates an existing one when update is true,
     * by forwarding to the matching proxy. Here the target class comes from the clazz parameter,
     * not from an object. checkClass runs first, and the JSON is parsed only by the proxy that is
     * chosen. A JSONException from that proxy propagates unchanged to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Class validation happens before any JSON is read, so a rejected class fails without
        // reading the input.
        checkClass(clazz);

        // The update flag is forwarded unchanged to each proxy. Whether a match is looked up by
        // key is decided in the proxy, not here.
        if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
            return clazz.cast(CourseRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
            return clazz.cast(StudyRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
            // JSON requested as ChapterCache is parsed by VideoPostCacheRealmProxy, consistent
            // with the table that proxy describes.
            return clazz.cast(VideoPostCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
            return clazz.cast(OpenCourseLessonInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
            return clazz.cast(MessageCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
            return clazz.cast(AccountRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
            return clazz.cast(CourseAssignmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
            return clazz.cast(OpenCourseCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
            return clazz.cast(OpenCourseAssignmentInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
            return clazz.cast(RecentTopicsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
            return clazz.cast(OpenCourseVoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
            return clazz.cast(CourseReviewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
            return clazz.cast(HdSearchHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
            return clazz.cast(UserCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
            return clazz.cast(SelectCityHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
            return clazz.cast(HdDataInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
            return clazz.cast(OpenCourseAssignmentImageItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
            return clazz.cast(ChatUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
            return clazz.cast(CourseImageItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
            return clazz.cast(OpenCourseMessageCacheProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
            return clazz.cast(NoticeRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unmatched class throws before the JSON object is touched.
            throw getMissingProxyException(clazz);
        }
    }

    /**
     * Creates a managed object by reading a JSON token stream through the matching proxy. Unlike
     * the JSONObject overload there is no update flag, and the proxy decides how far the reader is
     * advanced. checkClass runs first, and an IOException from reading propagates to the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Validation before dispatch means a rejected class fails before any tokens are read from
        // the reader.
        checkClass(clazz);

        // The same reader is handed to the selected proxy. Only that proxy reads from it, so the
        // stream position afterwards depends on that proxy alone.
        if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
            return clazz.cast(CourseRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
            return clazz.cast(StudyRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
            // A stream read for ChapterCache is consumed by VideoPostCacheRealmProxy.
            return clazz.cast(VideoPostCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
            return clazz.cast(OpenCourseLessonInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
            return clazz.cast(MessageCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
            return clazz.cast(AccountRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
            return clazz.cast(CourseAssignmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
            return clazz.cast(OpenCourseCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
            return clazz.cast(OpenCourseAssignmentInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
            return clazz.cast(RecentTopicsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
            return clazz.cast(OpenCourseVoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
            return clazz.cast(CourseReviewRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
            return clazz.cast(HdSearchHistoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
            return clazz.cast(UserCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
            return clazz.cast(SelectCityHistoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
            return clazz.cast(HdDataInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
            return clazz.cast(OpenCourseAssignmentImageItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
            return clazz.cast(ChatUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
            return clazz.cast(CourseImageItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
            return clazz.cast(OpenCourseMessageCacheProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
            return clazz.cast(NoticeRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown before the reader is passed anywhere, so an unmatched class leaves the stream
            // where it was.
            throw getMissingProxyException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object through the matching proxy's createDetachedCopy.
     * It passes 0 as the starting depth together with maxDepth and the caller's cache. Unlike the
     * other object-based methods, there is no instanceof test: the superclass is always taken.
     * There is also no checkClass call, so a class that matches no branch ends in the
     * missing-proxy exception.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated proxy here, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // clazz comes from getSuperclass alone. For a CourseRecordRealmProxy instance, that gives
        // CourseRecord and the first branch matches.
        if (clazz.equals(com.daltatec.muochi.realm.objects.CourseRecord.class)) {
            // The literal 0 is the starting depth and maxDepth is forwarded as given. The cache
            // map is passed through, so one caller's map is seen by the proxy for the whole copy.
            return clazz.cast(CourseRecordRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.CourseRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.StudyRecord.class)) {
            return clazz.cast(StudyRecordRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.StudyRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChapterCache.class)) {
            // Detached copies of ChapterCache are made by VideoPostCacheRealmProxy.
            return clazz.cast(VideoPostCacheRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.ChapterCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.LessonRecord.class)) {
            return clazz.cast(OpenCourseLessonInfoRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.LessonRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.MessageCache.class)) {
            return clazz.cast(MessageCacheRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.MessageCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.AccountRecord.class)) {
            return clazz.cast(AccountRecordRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.AccountRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseAssignment.class)) {
            return clazz.cast(CourseAssignmentRealmProxy.createDetachedCopy((com.daltatec.muochi.core.school.CourseAssignment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.DownloadTask.class)) {
            return clazz.cast(OpenCourseCacheRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.DownloadTask) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo.class)) {
            return clazz.cast(OpenCourseAssignmentInfoRealmProxy.createDetachedCopy((com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.RecentTopics.class)) {
            return clazz.cast(RecentTopicsRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.RecentTopics) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.openCourse.OpenCourseVoice.class)) {
            return clazz.cast(OpenCourseVoiceRealmProxy.createDetachedCopy((com.daltatec.muochi.core.openCourse.OpenCourseVoice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.school.CourseReview.class)) {
            return clazz.cast(CourseReviewRealmProxy.createDetachedCopy((com.daltatec.muochi.core.school.CourseReview) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class)) {
            return clazz.cast(HdSearchHistoryRealmProxy.createDetachedCopy((com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.UserCache.class)) {
            return clazz.cast(UserCacheRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.UserCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.ui.city.model.SelectCityHistory.class)) {
            return clazz.cast(SelectCityHistoryRealmProxy.createDetachedCopy((com.daltatec.muochi.ui.city.model.SelectCityHistory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.core.hd.HdDataInfo.class)) {
            return clazz.cast(HdDataInfoRealmProxy.createDetachedCopy((com.daltatec.muochi.core.hd.HdDataInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem.class)) {
            return clazz.cast(OpenCourseAssignmentImageItemRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.ChatUser.class)) {
            return clazz.cast(ChatUserRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.ChatUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.CourseImageItem.class)) {
            return clazz.cast(CourseImageItemRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.CourseImageItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)) {
            return clazz.cast(OpenCourseMessageCacheProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.OpenCourseMessageCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.daltatec.muochi.realm.objects.NoticeRecord.class)) {
            return clazz.cast(NoticeRecordRealmProxy.createDetachedCopy((com.daltatec.muochi.realm.objects.NoticeRecord) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass of the argument is not one of the 21 model classes, for
            // example when the argument is not a proxy at all.
            throw getMissingProxyException(clazz);
        }
    }

    /**
     * Tells the framework this mediator is the default module, consistent with the bare
     * RealmModule annotation on the class.
     */
    @Override
    public boolean isDefaultModule() {
        return true;
    }
}
