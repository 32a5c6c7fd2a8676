/*
 * Hands out one preferences DataStore per application context, so every caller shares a single
 * instance on the file "account".
 */
package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.WeakHashMap

/**
 * Weak keys let an entry go once its context is unreachable. WeakHashMap is not thread-safe, which
 * is why the getter synchronizes on it.
 */
private val dataStores = WeakHashMap<Context, DataStore<Preferences>>()

/**
 * The app's preferences DataStore (the account, the balance and the flags), one per application
 * context: DataStore allows only one active instance per file.
 */
val Context.prefsDs: DataStore<Preferences>
    get() = synchronized(dataStores) {
        dataStores.getOrPut(applicationContext) {
            PreferenceDataStoreFactory.create { applicationContext.preferencesDataStoreFile("account") }
        }
    }
