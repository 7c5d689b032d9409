/*
 * Creates view models only for classes that have a registered initializer, and only through the
 * CreationExtras variant of create; the class-only variant always throws
 * UnsupportedOperationException.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(final ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final ViewModel create(final Class modelClass, final CreationExtras extras) {
        SavedStateHandlesVM readerViewModel = null;
        // The loop checks every initializer without stopping at a match, and a class registered
        // twice still yields one instance.
        for(final ViewModelInitializer<?> viewModelInitializer: initializers) {
            if(viewModelInitializer.viewModelClass.equals(modelClass)) {
                readerViewModel = new SavedStateHandlesVM();
            }
        }
        // Example: with initializers for classes A and B, a request for C finds no match and
        // throws with C's name.
        if(readerViewModel == null) {
            throw new IllegalArgumentException(
                    "No initializer set for given class "
                            .concat(modelClass.getName())
            );
        }
        return readerViewModel;
    }
}
