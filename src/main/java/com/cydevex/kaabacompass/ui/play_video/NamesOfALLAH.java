/*
 * Shows the activity_names_of_allah layout and adds no behaviour of its own.
 */
package com.cydevex.kaabacompass.ui.play_video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevex.kaabacompass.R;

public final class NamesOfALLAH extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names_of_allah);
    }
}
