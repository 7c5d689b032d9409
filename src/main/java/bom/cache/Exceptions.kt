package bom.cache

import java.io.IOException

class InvalidBomException(message: String, cause: Throwable?) : IOException(message, cause)

class BomCacheException(message: String, cause: Throwable?) : IOException(message, cause)

/** The server refuses the document to the current reader (HTTP 401/403): purchase or sign-in needed. */
class NotEntitledException(val code: Int) : IOException("Not entitled: HTTP $code")
