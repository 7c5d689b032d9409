/*
 * Reads 16-bit values from a ByteBuffer at a base offset plus a field offset; constructing a
 * reader also makes sure a shared Utf8Codec exists.
 */
package app.buffer;

import app.runtime.Utf8Codec;

import java.nio.ByteBuffer;

public class ByteBufferReader {
    
    public ByteBuffer buffer;
    
    public int count;
    
    public int limit;
    
    public int offset;

    public ByteBufferReader() {
        // Makes sure a shared codec instance exists
        if (Utf8Codec.instance == null) {
            Utf8Codec.instance = new Utf8Codec();
        }
    }
    
    public final int readShort(int fieldOffset) {
        // Example: offset 100 and limit 8. Field 4 reads absolute index 104 without moving the
        // position, and field 8 returns 0.
        if (fieldOffset < limit) 
            return buffer.getShort(offset + fieldOffset);
        return 0;
    }
}
