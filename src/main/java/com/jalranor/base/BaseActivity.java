package com.jalranor.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the radio app's screens that host fragments.
 */
public class BaseActivity extends AppCompatActivity {
}
