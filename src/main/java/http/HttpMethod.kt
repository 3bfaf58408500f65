package http

/** How a request is sent: the ApiService call chosen by the request closures. */
enum class HttpMethod {
    GET,
    POST,
    POST_ARRAY,
    POST_WITH_QUERY,
    POST_WITH_PARAM,
    POST_LIST,
    PUT,
    PATCH,
    DELETE,
    MULTIPART_POST,
    UPLOAD,
}
