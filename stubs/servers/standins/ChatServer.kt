// Stand-in for the chat (LLM) service that ChatService posts a ChatCompletionRequest to: it
// composes an interpretation from the words of the user's dream and the dream book's system
// prompt and streams it back as plain text in several chunks, or answers the
// unable_to_generate_interpretation_error_json marker when the text gives it nothing to work on.
package standins

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ChatServer {
    fun start(port: Int = 0): String = serve(::handle, port)

    private fun handle(exchange: HttpExchange) {
        val messages = runCatching {
            Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject["messages"]!!.jsonArray.map {
                it.jsonObject["role"]?.jsonPrimitive?.contentOrNull to it.jsonObject["content"]?.jsonPrimitive?.contentOrNull.orEmpty()
            }
        }.getOrDefault(emptyList())
        val reply = reply(messages.firstOrNull { it.first == "system" }?.second.orEmpty(),
            messages.lastOrNull { it.first == "user" }?.second.orEmpty())
        exchange.responseHeaders.set("Content-Type", "text/plain; charset=utf-8")
        exchange.sendResponseHeaders(200, 0)
        val chunks = if (reply == null) listOf("unable_to_generate_interpretation_error_json")
            else Regex("(\\S+\\s*){1,4}").findAll(reply).map { it.value }.toList()
        chunks.forEach {
            exchange.responseBody.write(it.toByteArray())
            exchange.responseBody.flush()
            Thread.sleep(40)
        }
    }

    /** Words that carry no image of their own. */
    private val commonWords = ("the and but was were had have has been with from into onto over under along then there that this " +
        "what when where which who for not you your she her him his they them our dream dreamt dreamed dreaming saw see " +
        "что как это был была было были мне меня мой моя мои она они оно его её над под при для или уже ещё там тут " +
        "когда потом снился снилась снилось снились приснился приснилась приснилось сне сон видел видела").split(" ").toSet()

    /** Null when the dream has fewer than two words to interpret. */
    private fun reply(system: String, dream: String): String? {
        val words = Regex("\\p{L}+").findAll(dream).map { it.value.lowercase() }.toList()
        if (words.size < 2) return null
        val candidates = words.distinct().filter { it.length > 2 && it !in commonWords }.ifEmpty { words.distinct() }
        val ranked = candidates.sortedWith(compareByDescending<String> { word -> words.count { it == word } }.thenByDescending { it.length })
        val images = candidates.filter { it in ranked.take(3) }
        val frequent = ranked.first()
        val book = system.substringBefore('.').trim()
        return if (dream.any { it in 'А'..'я' || it == 'ё' || it == 'Ё' }) {
            val roles = listOf("о том, чего вы ждёте", "о том, что вам мешает", "о том, чем всё может закончиться")
            "${book.ifEmpty { "Сонник" }} толкует ваш сон по его образам: ${images.joinToString(", ")}. " +
                images.mapIndexed { i, image -> "«$image» говорит ${roles[i]}" }.joinToString("; ") +
                ". Слов в рассказе: ${words.size}, и чаще всего в нём звучит «$frequent»."
        } else {
            val roles = listOf("what you are waiting for", "what stands in your way", "how it may end")
            "${book.ifEmpty { "The dream book" }} reads your dream through its images: ${images.joinToString(", ")}. " +
                images.mapIndexed { i, image -> "\"$image\" speaks of ${roles[i]}" }.joinToString("; ") +
                ". You told it in ${words.size} words, and the one that sounds most in it is \"$frequent\"."
        }
    }
}
