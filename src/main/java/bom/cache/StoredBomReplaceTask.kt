/*
 * Validates a temporary BOM file, renames it over the stored cache file, and parses the installed
 * file into a loaded cache result.
 */
package bom.cache

import app.timing.pause
import java.io.File
import java.io.IOException

internal class StoredBomReplaceTask(private val stored: StoredBom, private val tempFile: File) {
  suspend fun run(): CacheRequest.Loaded {
    val fileToWrite = stored.file
    stored.validateFile(tempFile)
    pause()
    // The rename runs only after validation passes, so an invalid file never replaces the cached
    // copy.
    if (!tempFile.renameTo(fileToWrite)) {
      throw IOException("Failed to move temporary file from $tempFile to $fileToWrite")
    }

    val bom =
      with(ParsedBom.CREATOR) { fileToWrite.createFromLocalFile() }
    return CacheRequest.Loaded(bom, stored.request)
  }
}
