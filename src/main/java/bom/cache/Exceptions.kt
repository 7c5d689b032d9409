package bom.cache

import java.io.IOException

class InvalidBomException(message: String, cause: Throwable?) : IOException(message, cause)

class BomCacheException(message: String, cause: Throwable?) : IOException(message, cause)
