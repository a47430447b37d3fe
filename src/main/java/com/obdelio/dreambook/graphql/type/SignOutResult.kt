/*
 * Declares the SignOutResult union, with SignOutSuccessResult and UnspecifiedError as its only
 * types.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.UnionType

class SignOutResult {
  companion object {
    val type: UnionType = UnionType("SignOutResult", SignOutSuccessResult.type, UnspecifiedError.type)
  }
}
