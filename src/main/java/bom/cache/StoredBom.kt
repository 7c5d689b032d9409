/*
 * Owns the cache file for one BOM request. It can store a response stream through a temporary file
 * and validate a candidate file, and StoredBomReplaceTask uses it to move that candidate into
 * place.
 */
package bom.cache

import app.core.ScreenParser
import app.core.UrlHasher
import app.layout.Clock
import app.timing.pause
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.Reader

internal class StoredBom(
  val request: BomSource,
  file: File,
  val validator: ScreenParser,
  hasher: UrlHasher
) : Clock() {
  /**
   * The file name is the hasher's digest of the request key, inside the given directory.
   */
  val file: File = File(file, hasher.digest(request.key))

  suspend fun storeStream(stream: Reader): CacheRequest.Loaded {
    val tempFile = File.createTempFile("bom", "part")
    try {
      tempFile.bufferedWriter(Charsets.UTF_8).use { writer -> stream.copyTo(writer, 8 * 1024) }

      pause()

      return withContext(Dispatchers.IO) { StoredBomReplaceTask(this@StoredBom, tempFile).run() }
    } catch (error: Throwable) {
      // The temporary file is removed on any failure, including a rejected validation, and the
      // error is then rethrown.
      tempFile.delete()
      throw error
    }
  }

  fun validateFile(file: File) {
    if (!file.exists()) throw InvalidBomException("File cache doesn't exist", null)

    file.bufferedReader(Charsets.UTF_8).use { reader ->
      val hasScreens = validator.gson.fromJson(reader, Boolean::class.javaPrimitiveType)!!
      if (!hasScreens) {
        throw InvalidBomException("The cache didn't contain any WebView screens", null)
      }
    }
  }
}
