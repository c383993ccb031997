// Stand-in for the Realm database library (not served here): names a realm; each name keeps its own tables
// in memory for the life of the process.
package io.realm;

import io.realm.internal.RealmProxyMediator;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";
    private static final String MEDIATOR = "io.realm.DefaultRealmModuleMediator";

    private final String name;
    private RealmProxyMediator mediator;

    RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }

    /**
     * Gives only the configured name here, while real Realm returns the full file path of the
     * realm.
     */
    public String getPath() {
        return name;
    }

    synchronized RealmProxyMediator getMediator() {
        if (mediator == null) {
            try {
                java.lang.reflect.Constructor<?> c = Class.forName(MEDIATOR).getDeclaredConstructor();
                c.setAccessible(true);
                mediator = (RealmProxyMediator) c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new io.realm.exceptions.RealmException("Could not find " + MEDIATOR, e);
            }
        }
        return mediator;
    }

    public static class Builder {
        private String name = DEFAULT_REALM_NAME;

        public Builder() {
        }

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
