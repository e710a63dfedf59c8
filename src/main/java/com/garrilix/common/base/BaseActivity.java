package com.garrilix.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's plain (non data binding) activities. Each page sets its own content view and
 * status bar in onCreate.
 */
public class BaseActivity extends AppCompatActivity {
}
