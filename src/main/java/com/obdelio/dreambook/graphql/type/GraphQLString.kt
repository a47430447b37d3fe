package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `String` scalar type represents textual data, represented as UTF-8
 * character sequences. The String type is most often used by GraphQL to
 * represent free-form human-readable text.
 */
public class GraphQLString internal constructor() {
  public companion object {
    /**
     * Also the type of the __typename and message fields in the mutation selections.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "String",
        className = "kotlin.String"
    )
  }
}
