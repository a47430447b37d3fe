/*
 * Names the root Query object type, built with no declared interfaces.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").
    build()
  }
}
