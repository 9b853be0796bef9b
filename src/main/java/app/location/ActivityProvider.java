/*
 * A zero-argument Kotlin function object: each call to invoke wraps the stored Activity in a new
 * ActivityHolder.
 */
package app.location;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import lifecycle.ActivityHolder;

import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda implements Function0 {
    public final Activity activity;

    @Override
    public final Object invoke() {
        return new ActivityHolder(activity);
    }

    public ActivityProvider(Activity activity) {
        // Lambda takes the function's arity, so 0 here matches Function0.
        super(0);
        this.activity = activity;
    }
}
