package com.tormelin;

import android.app.Activity;
import android.os.Bundle;

import com.tormelin.common.ActivityStack;

/**
 * Base of the reader screens: each one is on the reader's ActivityStack from create to destroy.
 */
public abstract class BaseActivity extends Activity {

    public abstract ActivityType getActivityType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
