package app.location;

import android.app.Activity;

import functions.Producer;

import lifecycle.ActivityHolder;

import runtime.LambdaBase;

public final class ActivityProvider extends LambdaBase implements Producer {
    public final Activity activity;

    @Override
    public final Object invoke() {
        // Each call wraps the same Activity in a new holder.
        Activity mActivity = activity;
        return new ActivityHolder(mActivity);
    }

    public ActivityProvider(Activity activity) {
        super();
        this.activity = activity;
    }
}
