/*
 * Fetches covers over an ApiClient and decodes them with a CoversDecoder. Endpoint binds a URL to
 * the client and the decoder. Its load chooses a forced-network request or a normal one from the
 * NetworkPolicy and passes a suspending block that decodes the response into Covers. Both requests
 * use AuthenticationStrategy, a stateless singleton, and the transport and its Endpoint compare,
 * hash and print by their fields.
 */
package covers;

import api.ApiClient;

import app.layout.NetworkPolicy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class DefaultCoversTransport implements CoversTransport {
   public final ApiClient apiClient;
   public final CoversDecoder coder;

   public DefaultCoversTransport(ApiClient apiClient, CoversDecoder coder) {
      Intrinsics.checkNotNullParameter(apiClient, "apiClient");
      Intrinsics.checkNotNullParameter(coder, "coder");
      this.apiClient = apiClient;
      this.coder = coder;
   }

   /**
    * Carries no data: every instance equals every other and all share one hash, so INSTANCE stands
    * for all of them.
    */
   public static final class AuthenticationStrategy implements ApiClient.Strategy {
      public static final AuthenticationStrategy INSTANCE = new AuthenticationStrategy();

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof AuthenticationStrategy)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return 1314143722;
      }

      @Override
      public String toString() {
         return "AuthenticationStrategy";
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DefaultCoversTransport) {
            DefaultCoversTransport o = (DefaultCoversTransport)other;
            if (Intrinsics.areEqual(this.apiClient, o.apiClient) && Intrinsics.areEqual(this.coder, o.coder)) {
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
      // Combines the fields as 31 times the client hash plus the decoder hash.
      return this.apiClient.hashCode() * 31 + this.coder.hashCode();
   }

   @Override
   public String toString() {
      return "DefaultCoversTransport(apiClient=" + this.apiClient + ", coder=" + this.coder + ")";
   }

   /**
    * Binds one URL to a client and a decoder, and all three must be non-null.
    */
   public static final class Endpoint {
      public final ApiClient apiClient;
      public final CoversDecoder coder;
      public final String url;

      public Endpoint(String url, ApiClient apiClient, CoversDecoder coder) {
         Intrinsics.checkNotNullParameter(url, "url");
         Intrinsics.checkNotNullParameter(apiClient, "apiClient");
         Intrinsics.checkNotNullParameter(coder, "coder");
         this.url = url;
         this.apiClient = apiClient;
         this.coder = coder;
      }

      /**
       * Takes the caller's continuation and returns whatever the client call returns, so the
       * caller resumes through completion if the request suspends.
       */
      public final Object load(NetworkPolicy policy, kotlin.coroutines.Continuation<? super Covers> completion) {
         if (policy instanceof NetworkPolicy.ForceNetwork) {
            // ForceNetwork goes through requestForced with the reload block.
            return apiClient.requestForced(url, AuthenticationStrategy.INSTANCE, new ReloadCoversContinuation(this, null), completion);
         }

         if (policy instanceof NetworkPolicy.Normal) {
            // Normal goes through the ordinary request with the load block, and both blocks decode
            // in the same way.
            return apiClient.request(url, AuthenticationStrategy.INSTANCE, new LoadCoversContinuation(this, null), completion);
         }

         // Any other policy subtype throws NoWhenBranchMatchedException, so a new subtype must be
         // handled here before it is used.
         throw new NoWhenBranchMatchedException();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof Endpoint)) {
            return false;
         }
         Endpoint endpoint = (Endpoint) other;
         if (!Intrinsics.areEqual(url, endpoint.url)) {
            return false;
         }
         if (!Intrinsics.areEqual(apiClient, endpoint.apiClient)) {
            return false;
         }
         if (!Intrinsics.areEqual(coder, endpoint.coder)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // Mixes url, client and decoder hashes with factor 31, the same fields that equals
         // compares.
         return (url.hashCode() * 31 + apiClient.hashCode()) * 31 + coder.hashCode();
      }

      @Override
      public String toString() {
         return "Endpoint(url=" + url + ", apiClient=" + apiClient + ", coder=" + coder + ")";
      }
   }
}
