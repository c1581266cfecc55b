package com.tormelin;

/**
 * Base of the reader's viewer screens.
 */
public abstract class SuperViewerActivity extends BaseActivity {
}
