/*
 * Describes the Viewer interface type, built with no parent interfaces.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class Viewer {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Viewer").
    build()
  }
}
