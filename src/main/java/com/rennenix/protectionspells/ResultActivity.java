package com.rennenix.protectionspells;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the chosen spell's title, materials and procedure; the fields stay empty when the
 * extras are missing (the list's header or footer was chosen).
 */
public class ResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below; without the layout they return null and
        // the setText calls throw.
        setContentView(R.layout.activity_result);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.titulo)).setText(intent.getStringExtra("titulo1"));
        ((TextView) findViewById(R.id.material)).setText(intent.getStringExtra("material1"));
        ((TextView) findViewById(R.id.procedimiento)).setText(intent.getStringExtra("procedimiento1"));
    }
}
