/*
 * Shows a screen whose only behaviour is to inflate the activity_test layout when it is created.
 */
package com.quarero.gac.areavehicle.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.faw.areaveh.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set after super.onCreate so the base activity's window is initialised
        // first.
        setContentView(R.layout.activity_test);
    }
}
