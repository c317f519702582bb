/*
 * Lazily created singleton that owns the app's Realm setup. initialize registers a default
 * configuration at schema version 1 with SchemaMigration, then creates the preferences, opens the
 * default Realm and wraps it in a RealmRepository. close releases the Realm and nulls all four
 * fields, and ensureInitialized rebuilds everything when any of them is null. getRepository,
 * getPreferences and getContext return null until initialize has run.
 */
package com.ixnevik.barcode.data;

import android.content.Context;

import com.ixnevik.barcode.preferences.AppPreferences;
import com.ixnevik.barcode.storage.RealmRepository;
import com.ixnevik.barcode.storage.SchemaMigration;
import com.utility.DebugLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class DatabaseManager {

    private static DatabaseManager instance;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    // Re-initializes everything if any part has been released.
    public void ensureInitialized(Context context) {
        // A single null field triggers a full close and rebuild, so the Realm and the repository
        // always come from the same initialization.
        if (this.context == null || this.realm == null || this.preferences == null || this.repository == null) {
            close();
            initialize(context);
        }
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    private AppPreferences preferences;

    public AppPreferences getPreferences() {
        return preferences;
    }

    public void initialize(Context context) {
        // Closing first means a repeated initialize releases the previous Realm instead of leaving
        // it open.
        close();

        this.context = context;
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(1)
                .migration(new SchemaMigration())
                .build());
        this.preferences = createPreferences(context);
        // The Realm is opened only after setDefaultConfiguration, so getDefaultInstance applies
        // version 1 and the migration.
        this.realm = openRealm();
        this.repository = createRepository(context, this.realm);
    }

    private Realm openRealm() {
        return Realm.getDefaultInstance();
    }

    private RealmRepository createRepository(Context context, Realm realm) {
        return new RealmRepository(context, realm);
    }

    private AppPreferences createPreferences(Context context) {
        return new AppPreferences(context);
    }

    private Realm realm;

    public RealmRepository getRepository() {
        return this.repository;
    }

    private RealmRepository repository;

    public void close() {
        try {
            this.context = null;
            if (this.realm != null) {
                this.realm.close();
            }
            this.realm = null;
            this.repository = null;
            this.preferences = null;
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }
}
