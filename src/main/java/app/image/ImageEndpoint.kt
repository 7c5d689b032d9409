package app.image

import java.io.IOException

/** Where an image comes from; fetching it may download it first. */
interface ImageEndpoint {
    @Throws(IOException::class)
    suspend fun fetch(): LoadedImage
}
