// Stand-in launcher: starts the local stand-ins for the app's outside services (its GraphQL API,
// the content server with the dream books and articles, the chat (LLM) service) on 127.0.0.1 and
// points the app's URL settings at them.
package standins

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

object StandIns {
    val backend = GraphQLBackend()
    lateinit var graphqlUrl: String
        private set
    lateinit var contentUrl: String
        private set
    lateinit var storiesUrl: String
        private set
    lateinit var chatUrl: String
        private set
    private var started = false

    /** Starts the three servers once; later calls return at once. */
    @Synchronized
    fun start(): StandIns {
        if (started) return this
        val dataDir = File(System.getProperty("standins.dataDir") ?: "stubs/data")
        backend.latestVersion = System.getProperty("standins.latestVersion") ?: "1.0.4"
        graphqlUrl = backend.start(port("dreambook.graphql.url")) + "/graphql"
        val content = ContentServer(dataDir).start(port("dreambook.content.url"))
        contentUrl = "$content/v1/main_data_ios.json"
        storiesUrl = "$content/v1/stories_data_ios.json"
        chatUrl = ChatServer().start(port("dreambook.chat.url")) + "/v1/create-chat-completion"
        System.setProperty("dreambook.graphql.url", graphqlUrl)
        System.setProperty("dreambook.content.url", contentUrl)
        System.setProperty("dreambook.stories.url", storiesUrl)
        System.setProperty("dreambook.chat.url", chatUrl)
        started = true
        return this
    }

    /** The port of a URL setting that is already set (the tests set them before the app starts), else 0: a free one. */
    private fun port(setting: String): Int = System.getProperty(setting)?.let { java.net.URI(it).port } ?: 0

    @JvmStatic
    fun main(vararg args: String) {
        start()
        listOf(graphqlUrl, contentUrl, storiesUrl, chatUrl).forEach(::println)
        Thread.currentThread().join()
    }
}

/** An HttpServer on 127.0.0.1 and [port] (0: a free one), answering "/" with [handler]; returns its base URL. */
internal fun serve(handler: HttpHandler, port: Int = 0): String {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    server.createContext("/") { exchange ->
        try { handler.handle(exchange) } finally { exchange.close() }
    }
    server.start()
    return "http://127.0.0.1:${server.address.port}"
}

internal fun HttpExchange.send(status: Int, contentType: String, body: ByteArray) {
    responseHeaders.set("Content-Type", contentType)
    sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
    if (body.isNotEmpty()) responseBody.write(body)
}
