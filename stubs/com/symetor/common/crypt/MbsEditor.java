// Stand-in for the bank common library's encrypted preferences editor (not served by any
// registry): encrypts each value through EbsSafeManager before it is written.
package com.symetor.common.crypt;

import android.content.SharedPreferences;

import com.symetor.common.safe.EbsSafeManager;

public class MbsEditor {
    private final SharedPreferences.Editor editor;

    MbsEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public MbsEditor putString(String key, String value) {
        editor.putString(key, EbsSafeManager.encryptString(value));
        return this;
    }

    public boolean commit() {
        return editor.commit();
    }
}
