/*
 * Describes a GraphQL query, without variables, that fetches the list of in-app subscription
 * products, each with an id, SKU and price. Apollo sends it by document() or id(), then reads the
 * response into Data through the generated response adapter and the selections that rootField()
 * supplies. Instances hold no state.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.InAppSubscriptionsQuery_ResponseAdapter
import com.obdelio.dreambook.graphql.selections.InAppSubscriptionsQuerySelections
import java.math.BigDecimal

class InAppSubscriptionsQuery : Query<InAppSubscriptionsQuery.Data> {
    /**
     * Equality is by class alone because the query has no variables, so any two instances compare
     * equal; hashCode below matches this.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun document(): String = OPERATION_DOCUMENT


    /**
     * obj() wraps the generated adapter so that it reads a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = InAppSubscriptionsQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.obdelio.dreambook.graphql.type.Query.type
    )
    .selections(InAppSubscriptionsQuerySelections.__root)
    .build()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
            Unit {
        // This operation has no variables
    }

    /**
     * The list is nullable, so a null in the response stays null here rather than becoming an
     * empty list.
     */
    data class Data(
        val inAppSubscriptions: List<InAppSubscription>?
    ) : Query.Data

    data class InAppSubscription(
        val id: String,
        val price: Price,
        val sku: String
    )

    /**
     * The amount is kept as a BigDecimal, not a floating-point type, and is paired with its
     * currency code.
     */
    data class Price(
        val currencyCode: String,
        val value: BigDecimal
    )

    companion object {
        const val OPERATION_ID: String =
                "cc44f6cb0a320299d47bd55110ec2ce1673c2a85bd977f5b797d189646821a3c"

        /**
         * The selected fields mirror Data, InAppSubscription and Price, so a change to one needs a
         * matching change to the others.
         */
        val OPERATION_DOCUMENT: String
            get() = "query InAppSubscriptionsQuery { inAppSubscriptions { id price { currencyCode value } sku } }"

        const val OPERATION_NAME: String = "InAppSubscriptionsQuery"

    }
}
