/*
 * Builds loaders that fetch a schedule from a remote endpoint. endpointFor wraps a tag with the
 * shared EndpointClient and ScheduleParser. Each Endpoint's load sends that tag through
 * EndpointClient.request, with the singleton AuthenticationStrategy and a LoadCoroutine that
 * parses the response into a Scheduler.
 */
package app.poll.calendar;

import network.EndpointClient;

import notification.ScheduleParser;

public class DefaultPollCalendarTransport implements EndpointProvider {
   public final ScheduleParser client;
   public final EndpointClient store;

   public DefaultPollCalendarTransport(EndpointClient store, ScheduleParser client) {
      this.store = store;
      this.client = client;
   }

   @Override
   public final DefaultPollCalendarTransport.Endpoint endpointFor(String tag) {
      // Each call makes a new Endpoint, but all of them share this transport's store and parser.
      return new DefaultPollCalendarTransport.Endpoint(tag, this.store, this.client);
   }

   /**
    * Stateless strategy: every instance equals every other, so hashCode is a constant, and load
    * always passes INSTANCE.
    */
   public static final class AuthenticationStrategy implements EndpointClient.AuthStrategy {
      public static final DefaultPollCalendarTransport.AuthenticationStrategy INSTANCE = new DefaultPollCalendarTransport.AuthenticationStrategy();

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof DefaultPollCalendarTransport.AuthenticationStrategy)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         return 1646544974;
      }

      @Override
      public final String toString() {
         return "AuthenticationStrategy";
      }
   }

   public static final class Endpoint implements Loader {
      public final ScheduleParser client;
      public final String tag;
      public final EndpointClient store;

      public Endpoint(String tag, EndpointClient store, ScheduleParser client) {
         this.tag = tag;
         this.store = store;
         this.client = client;
      }

      @Override
      public final Object load(LoadContinuation continuation) {
         EndpointClient store = this.store;
         String tag = this.tag;
         // The LoadCoroutine is built with a null completion and serves as a template that create
         // copies with a response; the caller's continuation is passed straight through to
         // request.
         return store.request(tag, DefaultPollCalendarTransport.AuthenticationStrategy.INSTANCE, new LoadCoroutine(this, null), continuation);
      }
   }
}
