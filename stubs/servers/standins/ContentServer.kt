// Stand-in for the content server: serves the dream books JSON and the articles JSON that
// DreamBookService and ArticleService load, and their icon/image files, from the files in
// stubs/data/ ({base} in the JSON becomes this server's address).
package standins

import com.sun.net.httpserver.HttpExchange
import java.io.File

class ContentServer(private val dataDir: File) {
    private lateinit var base: String

    fun start(port: Int = 0): String = serve(::handle, port).also { base = it }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val json = mapOf("/v1/main_data_ios.json" to "dream_books.json", "/v1/stories_data_ios.json" to "articles.json")[path]
        val file = if (json != null) File(dataDir, json) else File(dataDir, path.removePrefix("/"))
        when {
            json != null -> exchange.send(200, "application/json; charset=utf-8", file.readText().replace("{base}", base).toByteArray())
            path.startsWith("/images/") && ".." !in path && file.isFile ->
                exchange.send(200, if (file.extension == "svg") "image/svg+xml" else "image/png", file.readBytes())
            else -> exchange.send(404, "text/plain", "Not found".toByteArray())
        }
    }
}
