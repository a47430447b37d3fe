/*
 * Declares the RefreshAccessTokenResult union, with two possible types:
 * RefreshAccessTokenSuccessResult and UnspecifiedError.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.UnionType

class RefreshAccessTokenResult {
  companion object {
    val type: UnionType = UnionType("RefreshAccessTokenResult", RefreshAccessTokenSuccessResult.type, UnspecifiedError.type)
  }
}
