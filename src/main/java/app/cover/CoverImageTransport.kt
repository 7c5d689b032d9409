package app.cover

import app.image.LoadedImage

/** The transport of cover images; each endpoint loads one image. */
interface CoverImageTransport {
    interface CoverImageEndpoint {
        suspend fun load(): LoadedImage
    }
}
