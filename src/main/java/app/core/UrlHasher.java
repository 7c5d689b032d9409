/*
 * Turns an https URL into a cache key by digesting its UTF-8 bytes and Base64-encoding the digest.
 * The algorithm name and the Base64 flags are fixed in the constructor, and the one MessageDigest
 * is reused for every key.
 */
package app.core;

import android.util.Base64;

import bom.cache.CacheKeyFactory;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UrlHasher implements CacheKeyFactory {
    
    public final MessageDigest digest;
    
    public final int flags;
    
    public UrlHasher() {
        super ();
        String algorithm = "SHA";
        int flags = 10;
        try {
            this.digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchanged, so an unavailable algorithm surfaces from the constructor as
            // NoSuchAlgorithmException even though it is not declared.
            throw rethrow(e);
        }
        this.flags = flags;
    }
    
    @Override
	public final String createKey(String url) {
        boolean missingPrefix = !StringsKt.startsWith(url, "https://", false);
        if (missingPrefix) 
            throw new IllegalStateException("Invalid URL " + url);
        
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        byte[] urlBytes = url.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(urlBytes, "getBytes(...)");
        // digest(byte[]) completes the hash and resets the digest, so each call starts fresh and
        // equal URLs give equal keys.
        byte[] digestBytes = this.digest.digest(urlBytes);
        String str = Base64.encodeToString(digestBytes, this.flags);
        Intrinsics.checkNotNullExpressionValue(str, "encodeToString(...)");
        return str;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
