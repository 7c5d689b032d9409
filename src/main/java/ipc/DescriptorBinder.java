package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder stub base that registers itself as the local interface for its descriptor.
 */
public class DescriptorBinder extends Binder implements IInterface {
   public DescriptorBinder(String descriptor) {
      attachInterface(this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }
}
