/*
 * Coroutine body that opens the Play Billing purchase screen for a captured activity and flow
 * parameters and returns the client's BillingResult. invoke builds a fresh copy bound to the
 * caller's completion through create and runs it with Unit. invokeSuspend rethrows a failed
 * incoming result before calling the client, and the body has no suspension point of its own.
 */
package app.billing;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;

@DebugMetadata(
   c = "ch.woz.app.features.billing.droid.DefaultBillingClient$launchBillingFlow$result$1",
   f = "DefaultBillingClient.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LaunchBillingFlowResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DefaultBillingClient client;
   public final Activity activity;
   public final BillingFlowParams params;
   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      return ((LaunchBillingFlowResultContinuation)this.create(coroutineScope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public LaunchBillingFlowResultContinuation(DefaultBillingClient client, Activity activity, BillingFlowParams params, Continuation<? super LaunchBillingFlowResultContinuation> completion) {
      super(2, (Continuation) completion);
      this.client = client;
      this.activity = activity;
      this.params = params;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Activity activity = this.activity;
      BillingFlowParams params = this.params;
      return new LaunchBillingFlowResultContinuation(this.client, activity, params, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure result is thrown here, so the billing flow is never launched after a failed
      // resumption.
      ResultKt.throwOnFailure(result);
      return this.client.getBillingClient().launchBillingFlow(this.activity, this.params);
   }
}
