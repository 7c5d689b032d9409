/*
 * Suspend lambda that turns an ApiResponse into a Scheduler. It checks the response, reads its
 * body through a buffered reader and parses it with the endpoint's parser. The instance made in
 * load is a template: create copies it with the response held in L$0, and invokeSuspend then does
 * the work. The reader is closed on both success and failure.
 */
package app.poll.calendar;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;

import java.io.Reader;

import network.ApiResponse;

import responses.ResponseChecks;

@DebugMetadata(
   c = "ch.woz.app.features.poll.DefaultPollCalendarTransport$Endpoint$load$2",
   f = "DefaultPollCalendarTransport.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the response given to create; it is read once at the start of invokeSuspend.
   public Object L$0;
   public final DefaultPollCalendarTransport.Endpoint this$0;

   public LoadCoroutine(DefaultPollCalendarTransport.Endpoint endpoint, Continuation<? super LoadCoroutine> completion) {
      super(2, (Continuation) completion);
      this.this$0 = endpoint;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      LoadCoroutine coroutine = new LoadCoroutine(this.this$0, completion);
      coroutine.L$0 = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      ApiResponse response = (ApiResponse) value;
      return ((LoadCoroutine)this.create(response, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         // Rethrows if the resumed result is a failure, before any response work starts.
         ResultKt.throwOnFailure(result);
         ApiResponse response = (ApiResponse)this.L$0;
         EndpointParser parser = this.this$0.client;
         Intrinsics.checkNotNullParameter(response, "<this>");
         ResponseChecks.check(response);
         Reader bodyReader = response.bodyReader();
         BufferedReader reader = new BufferedReader(bodyReader, 8192);
         Scheduler scheduler;
         // If parsing throws, closeFinally closes the reader and keeps any close error as
         // suppressed on the original, which is then rethrown.
         try {
            scheduler = parser.parse(reader);
         } catch (Throwable error) {
            try {
               throw error;
            } finally {
               CloseableKt.closeFinally(reader, error);
            }
         }
         // Reached only when parse succeeded, so the reader is closed exactly once.
         reader.close();
         return scheduler;
      } catch (Throwable thrown) {
         // Every throwable, checked ones included, leaves unchanged and unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows the throwable unchanged, checked or not.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
