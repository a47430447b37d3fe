/*
 * Describes a GraphQL query, without variables, that asks for the current viewer and, only when
 * that viewer is an IdentifiedViewer, for whether its subscription is active and when it expires.
 * The generated adapter reads the response into Data, and the type-conditioned fragment becomes
 * the nullable onIdentifiedViewer. Callers go through viewer, then onIdentifiedViewer, then
 * inAppSubscription, and each of these may be null.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.InfoAboutUserSubscriptionQuery_ResponseAdapter
import com.obdelio.dreambook.graphql.selections.InfoAboutUserSubscriptionQuerySelections
import java.time.OffsetDateTime

class InfoAboutUserSubscriptionQuery : Query<InfoAboutUserSubscriptionQuery.Data> {
    /**
     * Equality is by class alone, since with no variables every instance describes the same
     * request.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun document(): String = OPERATION_DOCUMENT


    /**
     * obj() wraps the generated adapter so that it reads a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = InfoAboutUserSubscriptionQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.obdelio.dreambook.graphql.type.Query.type
    )
    .selections(InfoAboutUserSubscriptionQuerySelections.__root)
    .build()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
            Unit {
        // This operation has no variables
    }

    /**
     * Viewer is nullable, so a response without a viewer yields Data(null).
     */
    data class Data(
        val viewer: Viewer?
    ) : Query.Data

    /**
     * __typename is selected so that the fragment can be matched, and for any viewer that is not
     * an IdentifiedViewer, onIdentifiedViewer is null.
     */
    data class Viewer(
        val __typename: String,
        val onIdentifiedViewer: OnIdentifiedViewer?
    )

    data class OnIdentifiedViewer(
        /**
         * Информация о подписке для получения свободного доступа к материалам
         */
        val inAppSubscription: InAppSubscription?
    )

    /**
     * Информация о подписке для получения доступа к платным функциям приложения
     */
    data class InAppSubscription(
        /**
         * Действует?
         */
        val isActive: Boolean,
        /**
         * Срок действия
         */
        val expirationDateTime: OffsetDateTime
    )

    companion object {
        const val OPERATION_ID: String =
                "3404c790b95dfe2e54244ce1824cf59b82b2ba3cd9bb9dc362b800e18ee9e7a8"

        /**
         * The "... on IdentifiedViewer" fragment here produces OnIdentifiedViewer, so an edit to
         * it needs a matching change in those classes.
         */
        val OPERATION_DOCUMENT: String
            get() = "query InfoAboutUserSubscriptionQuery { viewer { __typename ... on IdentifiedViewer { inAppSubscription { isActive expirationDateTime } } } }"

        const val OPERATION_NAME: String = "InfoAboutUserSubscriptionQuery"

    }
}
