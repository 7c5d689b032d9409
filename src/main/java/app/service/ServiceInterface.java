/*
 * Android binder interface whose abstract stub hands its descriptor string to the DescriptorBinder
 * superclass.
 */
package app.service;

import android.os.IInterface;

import ipc.DescriptorBinder;

public interface ServiceInterface extends IInterface {
   
   public abstract static class ServiceStub extends DescriptorBinder implements ServiceInterface {
      public ServiceStub(String descriptor) {
         super(descriptor);
      }
   }
}
