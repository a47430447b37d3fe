/*
 * Holds Apollo schema metadata for UnspecifiedError, an object type implementing Error and Object,
 * which the purchase, refresh, sign-in and sign-out result unions list as a member.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UnspecifiedError {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnspecifiedError").
    interfaces(
            listOf(
                    Error.type,
                    Object.type
            )
    ).
            build()
  }
}
