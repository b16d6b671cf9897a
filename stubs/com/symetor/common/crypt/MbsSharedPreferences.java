// Stand-in for the bank common library's encrypted preferences (not served by any registry): a
// preferences file whose values are stored through EbsSafeManager.
package com.symetor.common.crypt;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetor.common.safe.EbsSafeManager;

public class MbsSharedPreferences {
    private final SharedPreferences preferences;

    public MbsSharedPreferences(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public String getString(String key, String defValue) {
        String stored = preferences.getString(key, null);
        return stored == null ? defValue : EbsSafeManager.decryptString(stored);
    }

    public MbsEditor edit() {
        return new MbsEditor(preferences.edit());
    }
}
