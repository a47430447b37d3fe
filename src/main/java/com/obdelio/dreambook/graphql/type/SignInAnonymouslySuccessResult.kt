/*
 * Holds Apollo schema metadata for SignInAnonymouslySuccessResult, an object type implementing
 * only Object and listed in SignInAnonymouslyResult.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SignInAnonymouslySuccessResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("SignInAnonymouslySuccessResult").
    interfaces(
            listOf(
                    Object.type
            )
    ).
            build()
  }
}
