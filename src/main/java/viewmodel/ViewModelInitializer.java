/*
 * Records the view model class that ViewModelFactory compares with each requested class.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

public final class ViewModelInitializer<T extends ViewModel> {

    public final Class<T> viewModelClass;

    public ViewModelInitializer(Class viewModelClass) {
        this.viewModelClass = viewModelClass;
    }
}
