/*
 * Reads a stored issue document's screen list by running a read block on the IO dispatcher, with a
 * Gson that has custom deserializers for the screen list type and for PDF frames.
 */
package screens;

import G1.ReadScreenListBlock;
import G1.ScreenListJsonDeserializer;
import G1.ScreenListTypeToken;
import G1.ShapeJsonDeserializer;

import app.pdf.frames.PdfFrame;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import java.io.File;

import screen.ScreenListDecoder;

/** Decodes the "screens" of a stored issue document on the IO dispatcher. */
public final class DefaultScreenListDecoder implements ScreenListDecoder {

    public final Gson gson = new GsonBuilder()
            .registerTypeAdapter(new ScreenListTypeToken().getType(), ScreenListJsonDeserializer.INSTANCE)
            .registerTypeAdapter(PdfFrame.class, ShapeJsonDeserializer.INSTANCE)
            .create();

    @Override
    public Object decode(File file, Continuation continuation) {
        // Suspend call made from Java: withContext runs the block on IO and returns either its
        // result or the suspension marker, resuming through the continuation.
        return BuildersKt.withContext(Dispatchers.getIO(), new ReadScreenListBlock(file, this, null), continuation);
    }
}
