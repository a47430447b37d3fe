/*
 * Holds Apollo schema metadata for RefreshAccessTokenSuccessResult, an object type implementing
 * only Object and listed in RefreshAccessTokenResult.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RefreshAccessTokenSuccessResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("RefreshAccessTokenSuccessResult").
    interfaces(
            listOf(
                    Object.type
            )
    ).
            build()
  }
}
