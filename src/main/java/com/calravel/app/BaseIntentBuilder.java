/*
 * Builds a start intent for one activity class. Subclasses add extras to the shared bundle and
 * return themselves through the self type T, so chained calls keep the subclass type. copyFrom
 * reads extras back from a received intent, which lets the same class both write and read the
 * extras.
 */
package com.calravel.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BaseIntentBuilder<T extends BaseIntentBuilder<T>> {
    private final Class<? extends Activity> activityClass;
    private final Bundle extras = new Bundle();

    protected BaseIntentBuilder(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public Bundle extras() {
        return extras;
    }

    @SuppressWarnings("unchecked")
    public T copyFrom(Intent intent) {
        // A null intent, or one without extras, leaves the builder unchanged.
        if (intent != null && intent.getExtras() != null) {
            extras.putAll(intent.getExtras());
        }
        return (T) this;
    }

    public void start(Context context) {
        start(context, 0);
    }

    public void start(Context context, int flags) {
        Intent intent = new Intent(context, activityClass).putExtras(extras).addFlags(flags);
        // A context that is not an activity has no task to start into, and Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
