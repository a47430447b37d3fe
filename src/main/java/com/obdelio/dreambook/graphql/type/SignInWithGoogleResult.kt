/*
 * Declares the SignInWithGoogleResult union, whose only possible types are
 * SignInWithGoogleSuccessResult and UnspecifiedError.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.UnionType

class SignInWithGoogleResult {
  companion object {
    val type: UnionType = UnionType("SignInWithGoogleResult", SignInWithGoogleSuccessResult.type, UnspecifiedError.type)
  }
}
