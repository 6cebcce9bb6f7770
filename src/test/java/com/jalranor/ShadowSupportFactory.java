/*
 * A Robolectric shadow, enabled through each test's @Config shadows, that replaces
 * SupportFactory.create. It builds Room's open helper from FrameworkSQLiteOpenHelperFactory with
 * the same configuration.
 */
package com.jalranor;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import net.sqlcipher.database.SupportFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SQLCipher's engine is a native library built for Android devices only, so on the test host the
 * cache database opens through the platform SQLite that Robolectric provides.
 */
@Implements(SupportFactory.class)
public class ShadowSupportFactory {

    /**
     * Whatever passphrase the SupportFactory was built with goes unused here, so the test database
     * is plain SQLite.
     */
    @Implementation
    protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
