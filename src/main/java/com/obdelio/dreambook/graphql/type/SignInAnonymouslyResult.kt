/*
 * Declares the SignInAnonymouslyResult union, whose only possible types are
 * SignInAnonymouslySuccessResult and UnspecifiedError.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.UnionType

class SignInAnonymouslyResult {
  companion object {
    val type: UnionType = UnionType("SignInAnonymouslyResult", SignInAnonymouslySuccessResult.type, UnspecifiedError.type)
  }
}
