/*
 * Builds an activity component from a singleton component and a service component given at
 * construction.
 */
package base;

import android.app.Activity;

import app.di.ActivityComponentImpl;
import app.di.ServiceComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/** Builds the activity component below a retained component. */
public final class ServiceComponentBuilder implements ActivityComponentBuilder {
    public final SingletonComponentImpl singletonImpl;
    public final ServiceComponentImpl serviceImpl;

    public ServiceComponentBuilder(SingletonComponentImpl singletonImpl, ServiceComponentImpl serviceImpl) {
        this.singletonImpl = singletonImpl;
        this.serviceImpl = serviceImpl;
    }

    @Override
    public final ServiceComponentBuilder activity(Activity activity) {
        // Returns the same builder so calls can chain; build uses only the two parent components.
        return this;
    }

    @Override
    public final ActivityComponentImpl build() {
        // Each build call makes a new component.
        return new ActivityComponentImpl(singletonImpl, serviceImpl);
    }
}
