/*
 * Sets up a screen with a count button and a reset button, each handled by a listener that is
 * given this activity. The public count field is the state those listeners can reach through it,
 * and findCachedView looks each view up once and then reuses it.
 */
package com.cydevex.kaabacompass.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevex.kaabacompass.R;

import java.util.LinkedHashMap;

import listeners.CountClickListener;
import listeners.ResetClickListener;

public final class Tasbih extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Starts at zero whenever the activity is created; nothing here saves it across recreation.
     */
    public int count;

    public final View findCachedView(int id) {
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih);
        Button countBtn = (Button) findCachedView(R.id.count_btn);
        countBtn.setOnClickListener(new CountClickListener(0, this));

        Button resetBtn = (Button) findCachedView(R.id.reset_btn);
        resetBtn.setOnClickListener(new ResetClickListener(0, this));
    }
}
