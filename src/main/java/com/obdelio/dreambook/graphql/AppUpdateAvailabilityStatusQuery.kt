/*
 * Describes one GraphQL query that asks the server for the update availability status of a given
 * app name and version, and connects it to Apollo. id, name and document identify the operation.
 * serializeVariables hands both variables to the variables adapter. adapter() parses the response
 * into Data through the response adapter, and rootField ties the query's selections to the Query
 * root type. Data holds a single nullable enum, so a null field in the response reaches callers as
 * null.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.AppUpdateAvailabilityStatusQuery_ResponseAdapter
import com.obdelio.dreambook.graphql.adapter.AppUpdateAvailabilityStatusQuery_VariablesAdapter
import com.obdelio.dreambook.graphql.selections.AppUpdateAvailabilityStatusQuerySelections
import com.obdelio.dreambook.graphql.type.AppName
import com.obdelio.dreambook.graphql.type.AppUpdateAvailabilityStatus

/**
 * appVersion is typed Any because the document declares it as the custom scalar AppVersion!.
 */
data class AppUpdateAvailabilityStatusQuery(
  val appName: AppName,
  val appVersion: Any,
) : Query<AppUpdateAvailabilityStatusQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = AppUpdateAvailabilityStatusQuery_ResponseAdapter.Data.obj()

  /**
   * The variables adapter writes bare name/value pairs with no beginObject, so this must be called
   * while the writer is inside an open JSON object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      AppUpdateAvailabilityStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.obdelio.dreambook.graphql.type.Query.type
  ).selections(AppUpdateAvailabilityStatusQuerySelections.__root).build()

  data class Data(
    val appUpdateAvailabilityStatus: AppUpdateAvailabilityStatus?,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = "4d76cb4742654fcfeec0cbbc68b5be9c35e5fc37850233c9ebcb4044fb599470"

    const val OPERATION_NAME: String = "AppUpdateAvailabilityStatusQuery"

    /**
     * This is a getter, so the string is built again on each access. Each ${'$'} produces a
     * literal dollar sign for a GraphQL variable name.
     */
    val OPERATION_DOCUMENT: String
      get() = "query AppUpdateAvailabilityStatusQuery(${'$'}appName: AppName!, ${'$'}appVersion: AppVersion!) { appUpdateAvailabilityStatus(appName: ${'$'}appName, appVersion: ${'$'}appVersion) }"
  }
}
