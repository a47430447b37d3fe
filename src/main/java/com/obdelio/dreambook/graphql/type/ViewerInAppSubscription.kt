/*
 * Holds Apollo schema metadata for the ViewerInAppSubscription object type, which is declared to
 * implement both Node and Object.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ViewerInAppSubscription {
  companion object {
    val type: ObjectType = ObjectType.Builder("ViewerInAppSubscription").
    interfaces(
            listOf(
                    Node.type,
                    Object.type
            )
    ).
            build()
  }
}
