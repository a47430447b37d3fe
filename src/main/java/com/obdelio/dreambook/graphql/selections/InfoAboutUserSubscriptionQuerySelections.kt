/*
 * Describes the viewer subscription query: viewer is read with its __typename, and only an
 * IdentifiedViewer also yields inAppSubscription, whose isActive and expirationDateTime are read.
 * The query has no arguments or variables.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection

object InfoAboutUserSubscriptionQuerySelections {
  private val __inAppSubscription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isActive",
      type = com.obdelio.dreambook.graphql.type.GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "expirationDateTime",
      type = com.obdelio.dreambook.graphql.type.DateTime.type.notNull()
    )
    .build()
  )

  /**
   * inAppSubscription is nullable, so an identified viewer may come back without one; when
   * present, both inner fields are non-null.
   */
  private val __onIdentifiedViewer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "inAppSubscription",
      type = com.obdelio.dreambook.graphql.type.ViewerInAppSubscription.type
    )
    .selections(__inAppSubscription)
    .build()
  )

  /**
   * Any viewer type other than IdentifiedViewer gives only __typename, so no subscription data.
   */
  private val __viewer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "IdentifiedViewer",
      possibleTypes = listOf(
      "IdentifiedViewer")
    )
    .selections(__onIdentifiedViewer)
    .build()
  )

  /**
   * viewer is nullable, so the whole result may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewer",
      type = com.obdelio.dreambook.graphql.type.Viewer.type
    )
    .selections(__viewer)
    .build()
  )
}
