/*
 * Holds Apollo schema metadata for SignInWithGoogleSuccessResult, an object type implementing only
 * Object and listed in SignInWithGoogleResult.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SignInWithGoogleSuccessResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("SignInWithGoogleSuccessResult").
    interfaces(
            listOf(
                    Object.type
            )
    ).
            build()
  }
}
