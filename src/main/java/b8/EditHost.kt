package b8

/** The base of the photo service's paged requests, under the name the topic requests use. */
typealias EditHost = request.PixabayRequest
