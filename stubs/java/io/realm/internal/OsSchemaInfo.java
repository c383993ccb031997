// Stand-in for the Realm database library (not served here): the schemas of all model classes of a configuration.
package io.realm.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class OsSchemaInfo {
    private final Map<String, OsObjectSchemaInfo> byName = new HashMap<String, OsObjectSchemaInfo>();

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> objectSchemaInfoList) {
        for (OsObjectSchemaInfo info : objectSchemaInfoList) {
            byName.put(info.getClassName(), info);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        OsObjectSchemaInfo info = byName.get(className);
        if (info == null) {
            throw new IllegalStateException("No schema for class " + className);
        }
        return info;
    }
}
