/*
 * Holds Apollo schema metadata for SignOutSuccessResult, an object type implementing only Object
 * and listed in SignOutResult.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SignOutSuccessResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("SignOutSuccessResult").
    interfaces(
            listOf(
                    Object.type
            )
    ).
            build()
  }
}
