package com.cydevex.kaabacompass.ui.play_video;

import android.os.Bundle;

import com.cydevex.kaabacompass.R;

import d.f_2;

public final class NamesOfALLAH extends f_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names_of_allah);
    }
}
