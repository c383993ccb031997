/*
 * Checks that VisitRecordManager keeps the latest saved visit per key in a Realm file, that a
 * separate record is kept per user's home page, and that removing one key leaves the others.
 * Writes are followed by awaitWrites, since the reads right after them only pass once the writes
 * have landed.
 */
package com.daltatec.muochi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltatec.muochi.core.VisitRecordManager.visit_record.Type;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisitRecordManagerTest {

    /**
     * Fifty rounds of a 20 ms sleep followed by draining the main looper give pending writes and
     * their callbacks about a second to finish.
     */
    private void awaitWrites() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void lastVisitIsTheLatestSavedPerKey() throws Exception {
        Realm.init(RuntimeEnvironment.getApplication());
        // A named Realm file keeps these records apart from the app's default Realm.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("visits.realm").build());
        VisitRecordManager manager = VisitRecordManager.getInstance();

        manager.setLastVisit(realm, Type.FOLLOW, "10");
        awaitWrites();
        // Two saves under FOLLOW, "10" and then "12", with "12" expected to win.
        manager.setLastVisit(realm, Type.FOLLOW, "12");
        manager.setLastUserHomeVisit(realm, "99", 42);
        awaitWrites();

        assertEquals("12", manager.getLastVisit(realm, Type.FOLLOW).getLastId());
        assertEquals("99", manager.getLastUserHomeVisit(realm, 42).getLastId());
        // A type never saved gives null rather than an empty record.
        assertNull(manager.getLastVisit(realm, Type.NEWEST));

        // Removal is per type: the FOLLOW entry goes, but the home-page record for user 42 stays.
        manager.removeLastVisitFromRealm(realm, Type.FOLLOW);
        assertNull(manager.getLastVisit(realm, Type.FOLLOW));
        assertEquals("99", manager.getLastUserHomeVisit(realm, 42).getLastId());
    }
}
