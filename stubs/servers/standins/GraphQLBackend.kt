// Stand-in for the app's own GraphQL API (sessions, app version status, in-app subscriptions,
// purchases, the viewer's subscription). Answers the operations in graphql/ by operationName from
// real state; its payment gateway part never confirms a purchase (only test code may, by
// confirmPurchase).
package standins

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * Answers each request by its operationName under this object's lock, from the sessions,
 * Google-user map and purchases it keeps in memory; paths under /pay/ instead get an HTML page
 * showing one purchase's status. Sign-in, token refresh and the update-status query need no token;
 * every other operation, unknown ones included, first needs a Bearer access token whose session
 * has not expired, else it gets a 401 with an errors array. A refresh replaces both tokens of its
 * session, so the old refresh token and the old access token stop matching.
 */
class GraphQLBackend {
    class Session(val userId: String, var accessToken: String, var refreshToken: String, var accessExpiresAt: Instant)
    class Subscription(val id: String, val sku: String, val price: String, val currencyCode: String, val months: Long)
    class Purchase(val id: String, val userId: String, val subscription: Subscription) {
        @Volatile var status = "PENDING"
        @Volatile var confirmedAt: Instant? = null
    }

    /** The version the app's version is compared to. */
    @Volatile var latestVersion = "1.0.4"
    @Volatile var accessTokenLifetimeSeconds = 3600L
    val subscriptions = listOf(
        Subscription("subscription-month", "month", "299.00", "RUB", 1),
        Subscription("subscription-three_months", "three_months", "749.00", "RUB", 3),
        Subscription("subscription-year", "year", "1990.00", "RUB", 12),
    )
    val sessions = mutableListOf<Session>()
    val googleUsers = mutableMapOf<String, String>()
    val purchases = mutableListOf<Purchase>()
    private var userCount = 0
    private lateinit var base: String

    fun start(port: Int = 0): String = serve(::handle, port).also { base = it }

    /** Test code only: the payment of this purchase has arrived. */
    @Synchronized
    fun confirmPurchase(id: String) {
        purchases.first { it.id == id }.apply { status = "CONFIRMED"; confirmedAt = Instant.now() }
    }

    /** Makes every access token issued so far stale, as if its lifetime had passed. */
    @Synchronized
    fun expireAccessTokens() = sessions.forEach { it.accessExpiresAt = Instant.now() }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path.startsWith("/pay/")) {
            val purchase = synchronized(this) { purchases.find { it.id == path.removePrefix("/pay/") } }
            val page = purchase?.run { "<html><body><p>Payment for ${subscription.sku} (${subscription.price} ${subscription.currencyCode}): $status.</p></body></html>" }
            return exchange.send(if (page == null) 404 else 200, "text/html; charset=utf-8", (page ?: "No such purchase").toByteArray())
        }
        val request = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }.getOrNull()
        val variables = request?.get("variables") as? JsonObject ?: JsonObject(emptyMap())
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val (status, body) = synchronized(this) {
            answer(request?.get("operationName")?.jsonPrimitive?.contentOrNull, variables, token)
        }
        if (status == 401) exchange.responseHeaders.set("WWW-Authenticate", "Bearer error=\"invalid_token\"")
        exchange.send(status, "application/json", body.toString().toByteArray())
    }

    private fun answer(operation: String?, variables: JsonObject, token: String?): Pair<Int, JsonObject> {
        fun variable(name: String) = (variables[name] as? JsonPrimitive)?.contentOrNull
        when (operation) {
            "SignInAnonymouslyMutation" ->
                return data("signInAnonymously", tokens("SignInAnonymouslySuccessResult", newSession("user-${++userCount}")))
            "SignInWithGoogleMutation" -> {
                val idToken = variable("idToken")
                return data("signInWithGoogle", if (idToken.isNullOrBlank()) error("The id token is empty")
                    else tokens("SignInWithGoogleSuccessResult", newSession(googleUsers.getOrPut(idToken) { "user-${++userCount}" })))
            }
            "RefreshAccessTokenMutation" -> {
                val session = sessions.find { it.refreshToken == variable("refreshToken") }
                    ?: return data("refreshAccessToken", error("The refresh token is not valid"))
                session.refreshToken = "rt-" + UUID.randomUUID()
                return data("refreshAccessToken", tokens("RefreshAccessTokenSuccessResult", renew(session)))
            }
            "AppUpdateAvailabilityStatusQuery" ->
                return data("appUpdateAvailabilityStatus", JsonPrimitive(updateStatus(variable("appVersion"))))
        }
        val session = sessions.find { it.accessToken == token && it.accessExpiresAt.isAfter(Instant.now()) }
            ?: return 401 to errors("The access token is missing, unknown or expired")
        return when (operation) {
            "SignOutMutation" -> {
                sessions.remove(session)
                data("signOut", buildJsonObject { put("__typename", "SignOutSuccessResult") })
            }
            "InAppSubscriptionsQuery" -> data("inAppSubscriptions", JsonArray(subscriptions.map { it.toJson() }))
            "InAppSubscriptionQuery", "InAppSubscriptionPurchaseQuery" -> {
                val id = variable("id")
                data("node", subscriptions.find { it.id == id }?.toJson()
                    ?: purchases.find { it.id == id && it.userId == session.userId }?.toJson() ?: JsonNull)
            }
            "PurchaseInAppSubscription" -> {
                val subscription = subscriptions.find { it.id == variable("subscriptionId") }
                    ?: return data("purchaseInAppSubscription", error("No subscription with this id"))
                val purchase = Purchase("purchase-${purchases.size + 1}", session.userId, subscription).also { purchases += it }
                data("purchaseInAppSubscription", buildJsonObject {
                    put("__typename", "PurchaseInAppSubscriptionSuccessResult")
                    put("purchase", purchase.toJson())
                })
            }
            "InfoAboutUserSubscriptionQuery" -> {
                val expires = purchases.filter { it.userId == session.userId && it.status == "CONFIRMED" }
                    .maxOfOrNull { it.confirmedAt!!.atOffset(ZoneOffset.UTC).plusMonths(it.subscription.months).toInstant() }
                data("viewer", buildJsonObject {
                    put("__typename", "IdentifiedViewer")
                    put("inAppSubscription", expires?.let {
                        buildJsonObject {
                            put("isActive", it.isAfter(Instant.now()))
                            put("expirationDateTime", it.truncatedTo(ChronoUnit.SECONDS).toString())
                        }
                    } ?: JsonNull)
                })
            }
            else -> 200 to errors("Unknown operation $operation")
        }
    }

    private fun newSession(userId: String) =
        renew(Session(userId, "", "rt-" + UUID.randomUUID(), Instant.now()).also { sessions += it })

    private fun renew(session: Session) = session.apply {
        accessToken = "at-" + UUID.randomUUID()
        accessExpiresAt = Instant.now().plusSeconds(accessTokenLifetimeSeconds)
    }

    /** Older major or minor version: a required update; older patch version: an optional one. */
    private fun updateStatus(appVersion: String?): String {
        fun parts(version: String?) = (version.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 } + listOf(0, 0, 0)).take(3)
        val app = parts(appVersion)
        val latest = parts(latestVersion)
        val firstDifference = app.indices.firstOrNull { app[it] != latest[it] }
        return when {
            firstDifference == null || app[firstDifference] > latest[firstDifference] -> "UPDATE_NOT_AVAILABLE"
            firstDifference < 2 -> "REQUIRED_UPDATE_AVAILABLE"
            else -> "NON_REQUIRED_UPDATE_AVAILABLE"
        }
    }

    private fun Subscription.toJson() = buildJsonObject {
        put("__typename", "InAppSubscription")
        put("id", id)
        put("price", buildJsonObject { put("currencyCode", currencyCode); put("value", price) })
        put("sku", sku)
    }

    private fun Purchase.toJson() = buildJsonObject {
        put("__typename", "InAppSubscriptionPurchase")
        put("id", id)
        put("status", status)
        put("confirmationUrl", "$base/pay/$id")
    }

    private fun tokens(typename: String, session: Session) = buildJsonObject {
        put("__typename", typename)
        put("accessToken", session.accessToken)
        put("refreshToken", session.refreshToken)
    }

    private fun error(message: String) = buildJsonObject { put("__typename", "UnspecifiedError"); put("message", message) }

    private fun data(field: String, value: JsonElement) = 200 to buildJsonObject { put("data", buildJsonObject { put(field, value) }) }

    private fun errors(message: String) = buildJsonObject { put("errors", JsonArray(listOf(buildJsonObject { put("message", message) }))) }
}
