/*
 * Lets the root component set App's fields, which SingletonComponentImpl uses to give it a worker
 * factory.
 */
package app.di;

import ch.woz.app.App;

public interface AppInjector {
  void inject(App app);
}
