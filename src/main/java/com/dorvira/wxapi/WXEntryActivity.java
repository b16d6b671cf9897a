/*
 * Receives intents returned from WeChat, hands the launching intent to WeChatModule and finishes
 * immediately without showing any interface.
 */
package com.dorvira.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatModule.handleIntent(this.getIntent());
        finish();
    }
}
