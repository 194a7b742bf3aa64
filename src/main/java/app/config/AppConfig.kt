package app.config

/**
 * Where the app's own server is: its host (with port) and whether it is spoken to over plain HTTP.
 * Both come from settings that the start command or a test sets: the system properties
 * "app.server.host" (default "localhost") and "app.server.http" (default true).
 */
object AppConfig {
    const val HOST_PROPERTY = "app.server.host"
    const val HTTP_PROPERTY = "app.server.http"

    @JvmStatic
    val host: String
        get() = System.getProperty(HOST_PROPERTY, "localhost")

    @JvmStatic
    val isHttpEnabled: Boolean
        get() = System.getProperty(HTTP_PROPERTY, "true").toBoolean()

    /** A debug build talks plain HTTP to its host and resolves it through the system's DNS. */
    @JvmStatic
    fun isDebug(): Boolean = isHttpEnabled
}
