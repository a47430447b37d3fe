/*
 * Lists the one field the app-update status query selects, appUpdateAvailabilityStatus, whose
 * appName and appVersion arguments are read from the operation's variables of the same names.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object AppUpdateAvailabilityStatusQuerySelections {
  /**
   * The field type has no notNull, so a null value for appUpdateAvailabilityStatus is accepted.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appUpdateAvailabilityStatus",
      type = com.obdelio.dreambook.graphql.type.AppUpdateAvailabilityStatus.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "appName",
        value = CompiledVariable("appName")
      )
      .build(),
      CompiledArgument.Builder(
        name = "appVersion",
        value = CompiledVariable("appVersion")
      )
      .build()))
    .build()
  )
}
