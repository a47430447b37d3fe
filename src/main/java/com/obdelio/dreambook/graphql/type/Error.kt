package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Possible error during processing of current request
 */
public class Error internal constructor() {
  public companion object {
    /**
     * Interface type; the concrete result is told apart by its __typename.
     */
    public val type: InterfaceType = InterfaceType.Builder(
        name = "Error"
    ).build()
  }
}
