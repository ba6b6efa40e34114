// Stand-in for ShareSDK: a platform's stored account, kept in the app's preferences.
package cn.sharesdk.framework;

import android.content.SharedPreferences;

public class PlatformDb {
    final SharedPreferences store;

    PlatformDb(SharedPreferences store) {
        this.store = store;
    }

    public String getUserId() {
        return store.getString("userid", null);
    }

    public String getUserName() {
        return store.getString("username", null);
    }

    public void removeAccount() {
        store.edit().clear().commit();
    }
}
