/*
 * Declares the RefreshToken custom scalar and maps it to the Kotlin class kotlin.Any.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class RefreshToken {
  companion object {
    val type: CustomScalarType = CustomScalarType("RefreshToken", "kotlin.Any")
  }
}
