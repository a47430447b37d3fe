/*
 * Converts the JSON response of InfoAboutUserSubscriptionQuery into Kotlin objects and back. Data
 * reads an optional viewer. Viewer reads its __typename, and only when the type matches
 * IdentifiedViewer does it read the same object a second time through OnIdentifiedViewer.
 * OnIdentifiedViewer reads an optional InAppSubscription with its active flag and DateTime expiry.
 * The second pass needs Data to wrap Viewer with obj(true), which buffers the viewer object so the
 * reader can rewind to its start; fragment fields therefore sit in the same JSON object as
 * __typename rather than in a nested one.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.obdelio.dreambook.graphql.InfoAboutUserSubscriptionQuery
import com.obdelio.dreambook.graphql.type.DateTime
import java.time.OffsetDateTime

object InfoAboutUserSubscriptionQuery_ResponseAdapter {
  object Data : Adapter<InfoAboutUserSubscriptionQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InfoAboutUserSubscriptionQuery.Data {
      var _viewer: InfoAboutUserSubscriptionQuery.Viewer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole viewer object before Viewer.fromJson runs, and that buffer
          // is what allows the reader.rewind() call in Viewer.
          0 -> _viewer = Viewer.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return InfoAboutUserSubscriptionQuery.Data(
        viewer = _viewer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InfoAboutUserSubscriptionQuery.Data
    ) {
      writer.name("viewer")
      Viewer.obj(true).nullable().toJson(writer, customScalarAdapters, value.viewer)
    }

    val RESPONSE_NAMES: List<String> = listOf("viewer")
  }

  object Viewer : Adapter<InfoAboutUserSubscriptionQuery.Viewer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InfoAboutUserSubscriptionQuery.Viewer {
      // The first pass collects only __typename; fragment fields such as inAppSubscription are not
      // stored by this loop.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the fragment cannot be chosen, so a missing one throws
      // IllegalStateException with this message.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onIdentifiedViewer: InfoAboutUserSubscriptionQuery.OnIdentifiedViewer? = null
      // For example, {"__typename":"IdentifiedViewer","inAppSubscription":null} passes this test,
      // and the rewind lets OnIdentifiedViewer read inAppSubscription as null; any other type name
      // leaves onIdentifiedViewer null.
      if (possibleTypes("IdentifiedViewer").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Read the same object again for the fragment's fields
        reader.rewind()
        _onIdentifiedViewer = OnIdentifiedViewer.fromJson(reader, customScalarAdapters)
      }

      return InfoAboutUserSubscriptionQuery.Viewer(
        __typename = __typename,
        onIdentifiedViewer = _onIdentifiedViewer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InfoAboutUserSubscriptionQuery.Viewer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written right after __typename into the same object, mirroring how
      // fromJson reads both from one object; a null onIdentifiedViewer writes nothing more.
      if (value.onIdentifiedViewer != null) {
        OnIdentifiedViewer.toJson(writer, customScalarAdapters, value.onIdentifiedViewer)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object OnIdentifiedViewer : Adapter<InfoAboutUserSubscriptionQuery.OnIdentifiedViewer> {
    /**
     * Called directly rather than through obj(), because after the rewind the reader is already
     * inside the viewer object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InfoAboutUserSubscriptionQuery.OnIdentifiedViewer {
      var _inAppSubscription: InfoAboutUserSubscriptionQuery.InAppSubscription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _inAppSubscription = InAppSubscription.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return InfoAboutUserSubscriptionQuery.OnIdentifiedViewer(
        inAppSubscription = _inAppSubscription
      )
    }

    /**
     * Writes only name and value pairs, with no object start or end, so it relies on Viewer's
     * enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InfoAboutUserSubscriptionQuery.OnIdentifiedViewer
    ) {
      writer.name("inAppSubscription")
      InAppSubscription.obj().nullable().toJson(writer, customScalarAdapters, value.inAppSubscription)
    }

    val RESPONSE_NAMES: List<String> = listOf("inAppSubscription")
  }

  object InAppSubscription : Adapter<InfoAboutUserSubscriptionQuery.InAppSubscription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InfoAboutUserSubscriptionQuery.InAppSubscription {
      // isActive and expirationDateTime are required once a subscription object is present: the !!
      // calls throw a NullPointerException if either never appears, even though inAppSubscription
      // itself may be null.
      var _isActive: Boolean? = null
      var _expirationDateTime: OffsetDateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // DateTime is a custom scalar, turned into an OffsetDateTime by the adapter registered
          // for DateTime.type.
          1 -> _expirationDateTime =
              customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTime.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InfoAboutUserSubscriptionQuery.InAppSubscription(
        isActive = _isActive!!,
        expirationDateTime = _expirationDateTime!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InfoAboutUserSubscriptionQuery.InAppSubscription
    ) {
      writer.name("isActive")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
      writer.name("expirationDateTime")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTime.type).toJson(writer, customScalarAdapters, value.expirationDateTime)
    }

    /**
     * Index 0 is isActive and 1 is expirationDateTime, matching the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("isActive", "expirationDateTime")
  }
}
