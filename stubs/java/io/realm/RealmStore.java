// Stand-in for the Realm database library (not served here): the in-memory content of one configuration
// (its tables, column indices, write lock and change listeners), kept for the life of the process.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> BY_PATH = new HashMap<String, RealmStore>();

    final RealmProxyMediator mediator;
    final OsSchemaInfo schemaInfo;
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> schemas;
    private final Map<String, Table> tables = new HashMap<String, Table>();
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();
    private final List<Listener> listeners = new ArrayList<Listener>();
    volatile long version;

    /** A change listener and the looper it is told on. */
    static final class Listener {
        final Object owner;
        final RealmChangeListener<?> listener;
        final Handler handler;

        Listener(Object owner, RealmChangeListener<?> listener) {
            this.owner = owner;
            this.listener = listener;
            Looper looper = Looper.myLooper();
            // A listener added on a thread with no looper is kept here and later run at once on
            // whichever thread notifies, whereas Realm throws an IllegalStateException when a
            // change listener is registered on a thread without a looper.
            this.handler = looper == null ? null : new Handler(looper);
        }
    }

    static synchronized RealmStore of(RealmConfiguration configuration) {
        RealmStore store = BY_PATH.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration.getMediator());
            BY_PATH.put(configuration.getPath(), store);
        }
        return store;
    }

    private RealmStore(RealmProxyMediator mediator) {
        this.mediator = mediator;
        this.schemas = mediator.getExpectedObjectSchemaInfoMap();
        this.schemaInfo = new OsSchemaInfo(schemas.values());
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> e : schemas.entrySet()) {
            tables.put(e.getValue().getClassName(), new Table(mediator.getTableName(e.getKey()), e.getValue(), tables));
        }
    }

    static Class<? extends RealmModel> modelClass(Class<?> clazz) {
        @SuppressWarnings("unchecked")
        Class<? extends RealmModel> c = (Class<? extends RealmModel>) clazz;
        return io.realm.internal.RealmObjectProxy.class.isAssignableFrom(clazz)
                ? (Class<? extends RealmModel>) c.getSuperclass() : c;
    }

    Table table(Class<? extends RealmModel> clazz) {
        OsObjectSchemaInfo schema = schemas.get(modelClass(clazz));
        if (schema == null) {
            throw mediatorMissing(clazz);
        }
        return tables.get(schema.getClassName());
    }

    synchronized ColumnInfo columnInfo(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> model = modelClass(clazz);
        ColumnInfo info = columnInfos.get(model);
        if (info == null) {
            info = mediator.createColumnInfo(model, schemaInfo);
            columnInfos.put(model, info);
        }
        return info;
    }

    private static RuntimeException mediatorMissing(Class<?> clazz) {
        return new io.realm.exceptions.RealmException(clazz + " is not part of the schema for this Realm.");
    }

    synchronized void addListener(Object owner, RealmChangeListener<?> listener) {
        listeners.add(new Listener(owner, listener));
    }

    synchronized void removeListener(Object owner, RealmChangeListener<?> listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Listener l = listeners.get(i);
            if (l.owner == owner && (listener == null || l.listener == listener)) {
                listeners.remove(i);
            }
        }
    }

    /** Tells the listeners of one owner, as after a commit. */
    void notifyListeners(Object owner) {
        tell(owner);
    }

    void notifyListeners() {
        tell(null);
    }

    /** After a commit every listener is told on its own looper (or at once where it has none). */
    private void tell(Object owner) {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<Listener>(listeners);
        }
        for (final Listener l : copy) {
            if (owner != null && l.owner != owner) {
                continue;
            }
            Runnable r = new Runnable() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public void run() {
                    synchronized (RealmStore.this) {
                        if (!listeners.contains(l)) {
                            return;
                        }
                    }
                    if (l.owner instanceof RealmResults && !((RealmResults) l.owner).isValid()
                            || l.owner instanceof BaseRealm && ((BaseRealm) l.owner).isClosed()) {
                        return;
                    }
                    ((RealmChangeListener) l.listener).onChange(l.owner);
                }
            };
            if (l.handler == null) {
                r.run();
            } else {
                l.handler.post(r);
            }
        }
    }
}
