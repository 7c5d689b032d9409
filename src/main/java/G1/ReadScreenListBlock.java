/*
 * Reads a screen list from a JSON file inside a coroutine. The block opens the file as UTF-8 text
 * through a buffered reader, parses it with the decoder's Gson into a List of Screen, and closes
 * the reader. invoke and create follow the suspend-lambda protocol, where each call builds a fresh
 * block over the same file and decoder before running invokeSuspend. Any failure, including
 * checked I/O errors, leaves unchecked through sneakyThrow.
 */
package G1;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;
import screens.DefaultScreenListDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

@DebugMetadata(c = "ch.woz.app.features.screen.droid.DefaultScreenListDecoder$decode$2", f = "DefaultScreenListDecoder.kt", l = {}, m = "invokeSuspend")
public final class ReadScreenListBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;
    public final DefaultScreenListDecoder this$0;

    public ReadScreenListBlock(File file, DefaultScreenListDecoder defaultScreenListDecoder, Continuation<? super ReadScreenListBlock> continuation) {
        super(2, (Continuation) continuation);
        this.$file = file;
        this.this$0 = defaultScreenListDecoder;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Running on a new instance gives each invocation its own state. Unit is passed as the
        // first result.
        return ((ReadScreenListBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadScreenListBlock(this.$file, this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // If the coroutine was resumed with a failure, this rethrows it before any file is
            // opened.
            ResultKt.throwOnFailure(obj);
            FileInputStream inputStream = new FileInputStream(this.$file);
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            // The readers wrap the stream, so closing bufferedReader later also closes the
            // FileInputStream. A missing file throws before any reader exists.
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            DefaultScreenListDecoder defaultScreenListDecoder = this.this$0;
            List list;
            try {
                Gson gson = defaultScreenListDecoder.gson;
                Type type = new ScreenListTypeToken().getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                // Gson returns null for an empty file, so list can be null. A body that does not
                // match the type throws instead.
                list = (List) gson.fromJson(bufferedReader, TypeToken.get(type));
            } catch (Throwable e) {
                try {
                    // On a parse error, closeFinally closes the reader. Any failure while closing
                    // is attached to the original error as suppressed, and the original error is
                    // what propagates.
                    throw e;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, e);
                }
            }
            // Only the success path reaches this point, so the reader is closed exactly once
            // before the list is returned.
            bufferedReader.close();
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
