/*
 * Builds the GraphQL purchase mutation from a command, always passing the Android platform name
 * together with the subscription id.
 */
package com.obdelio.dreambook.core.command.operations.subscriptionCommands

import com.obdelio.dreambook.graphql.PurchaseInAppSubscriptionMutation
import com.obdelio.dreambook.graphql.type.PlatformName

internal fun PurchaseInAppSubscriptionCommand.toMutation(): PurchaseInAppSubscriptionMutation {
    return PurchaseInAppSubscriptionMutation(
        PlatformName.ANDROID,
        subscriptionId,
    )
}
