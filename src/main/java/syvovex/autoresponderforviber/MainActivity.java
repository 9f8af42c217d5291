/*
 * Starting the activity calls AppInfo.init with the activity, then constructs an AnalyticsSync for
 * it without keeping a reference; no layout is set.
 */
package syvovex.autoresponderforviber;

import android.app.Activity;
import android.os.Bundle;

import app.remote.AnalyticsSync;
import info.AppInfo;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInfo.init(this);
        new AnalyticsSync(this);
    }
}
