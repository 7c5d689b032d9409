/*
 * Groups the covers transport with the cover and image factories. It also defines EndpointState, a
 * value object that holds a resolved endpoint with the same two factories. EndpointState compares,
 * hashes and prints by its three fields, so two states built from equal parts count as equal.
 */
package covers;

import kotlin.jvm.internal.Intrinsics;

import app.cover.CoverImageFactory;
import app.cover.CoverTransportFactory;

public final class CoversRepository {
   public final CoverImageFactory imageTransport;
   public final CoverTransportFactory coverTransport;
   public final DefaultCoversTransport coversEndpoint;

   public CoversRepository(DefaultCoversTransport coversEndpoint, CoverTransportFactory coverTransport, CoverImageFactory imageTransport) {
      // Only the factories are null-checked; a null coversEndpoint is stored as given.
      Intrinsics.checkNotNullParameter(coverTransport, "coverTransport");
      Intrinsics.checkNotNullParameter(imageTransport, "imageTransport");
      this.coversEndpoint = coversEndpoint;
      this.coverTransport = coverTransport;
      this.imageTransport = imageTransport;
   }

   public static final class EndpointState {
      public final DefaultCoversTransport.Endpoint coversEndpoint;
      public final CoverTransportFactory coverTransport;
      public final CoverImageFactory imageTransport;

      public EndpointState(DefaultCoversTransport.Endpoint coversEndpoint, CoverTransportFactory coverTransport, CoverImageFactory imageTransport) {
         Intrinsics.checkNotNullParameter(coverTransport, "coverTransport");
         Intrinsics.checkNotNullParameter(imageTransport, "imageTransport");
         this.coversEndpoint = coversEndpoint;
         this.coverTransport = coverTransport;
         this.imageTransport = imageTransport;
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof EndpointState) {
               EndpointState o = (EndpointState)other;
               // The endpoint is compared with its own equals, the factories with the null-safe
               // areEqual.
               if (this.coversEndpoint.equals(o.coversEndpoint) && Intrinsics.areEqual(this.coverTransport, o.coverTransport) && Intrinsics.areEqual(this.imageTransport, o.imageTransport)) {
                  return true;
               }

               return false;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         // Uses the usual 31-based combination; for field hashes 1, 2 and 3 the result is
         // (1*31+2)*31+3 = 1026.
         return (this.coversEndpoint.hashCode() * 31 + this.coverTransport.hashCode()) * 31 + this.imageTransport.hashCode();
      }

      @Override
      public String toString() {
         return "Endpoint(coversEndpoint=" + this.coversEndpoint + ", coverTransport=" + this.coverTransport + ", imageTransport=" + this.imageTransport + ')';
      }
   }
}
