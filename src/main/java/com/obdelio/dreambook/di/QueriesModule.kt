/*
 * Adds eleven QueryHandler bindings to one multibound map keyed by query class. @Binds creates no
 * instance itself: each entry comes from the handler type's injectable constructor, and that
 * type's own scope, if any, decides sharing. A query class has a handler only if it is a key here,
 * so a new query needs one more method with this annotation. Two bindings with the same key make
 * the Dagger graph fail to build.
 */
package com.obdelio.dreambook.di

import com.obdelio.dreambook.core.query.Query
import com.obdelio.dreambook.core.query.QueryHandler
import com.obdelio.dreambook.core.query.operations.articleQueries.GetArticleQuery
import com.obdelio.dreambook.core.query.operations.articleQueries.GetArticleQueryHandler
import com.obdelio.dreambook.core.query.operations.articleQueries.GetArticlesQuery
import com.obdelio.dreambook.core.query.operations.articleQueries.GetArticlesQueryHandler
import com.obdelio.dreambook.core.query.operations.chatQueries.GetHistoryChatsQuery
import com.obdelio.dreambook.core.query.operations.chatQueries.GetHistoryChatsQueryHandler
import com.obdelio.dreambook.core.query.operations.dreamBookQueries.GetDreamBookQuery
import com.obdelio.dreambook.core.query.operations.dreamBookQueries.GetDreamBookQueryHandler
import com.obdelio.dreambook.core.query.operations.dreamBookQueries.GetDreamsBookQuery
import com.obdelio.dreambook.core.query.operations.dreamBookQueries.GetDreamsBookQueryHandler
import com.obdelio.dreambook.core.query.operations.messageQueries.GetMessagesByChatIdQuery
import com.obdelio.dreambook.core.query.operations.messageQueries.GetMessagesByChatIdQueryHandler
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionPurchaseQuery
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionPurchaseQueryHandler
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionQuery
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionQueryHandler
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionsQuery
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionsQueryHandler
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInfoAboutUserSubscriptionQuery
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInfoAboutUserSubscriptionQueryHandler
import com.obdelio.dreambook.core.query.operations.versionControlQueries.GetAppUpdateAvailabilityStatusQuery
import com.obdelio.dreambook.core.query.operations.versionControlQueries.GetAppUpdateAvailabilityStatusQueryHandler
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

/**
 * Модуль для предоставления реализаций [QueryHandler]
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class QueriesModule {
    /**
     * GetArticleQuery is a data class, so every instance, whatever its id, shares this one key.
     */
    @Binds
    @IntoMap
    @QueryHandlerKey(GetArticleQuery::class)
    abstract fun bindGetArticleQueryHandler(handler: GetArticleQueryHandler): QueryHandler<*, *>

    /**
     * A separate key from GetArticleQuery; the two names differ only by the plural.
     */
    @Binds
    @IntoMap
    @QueryHandlerKey(GetArticlesQuery::class)
    abstract fun bindGetArticlesQueryHandler(handler: GetArticlesQueryHandler): QueryHandler<*, *>

    @Binds
    @IntoMap
    @QueryHandlerKey(GetHistoryChatsQuery::class)
    abstract fun bindGetHistoryChatsQueryHandler(handler: GetHistoryChatsQueryHandler): QueryHandler<*, *>

    /**
     * GetDreamBookQuery and GetDreamsBookQuery differ by one letter, and each key must point at
     * its own handler.
     */
    @Binds
    @IntoMap
    @QueryHandlerKey(GetDreamBookQuery::class)
    abstract fun bindGetDreamBookQueryHandler(handler: GetDreamBookQueryHandler): QueryHandler<*, *>

    @Binds
    @IntoMap
    @QueryHandlerKey(GetDreamsBookQuery::class)
    abstract fun bindGetDreamsBookQueryHandler(handler: GetDreamsBookQueryHandler): QueryHandler<*, *>

    @Binds
    @IntoMap
    @QueryHandlerKey(GetMessagesByChatIdQuery::class)
    abstract fun bindGetMessagesByChatIdQueryHandler(handler: GetMessagesByChatIdQueryHandler): QueryHandler<*, *>

    /**
     * QueryHandler<*, *> erases both type arguments, so Dagger never checks that this handler
     * yields the Either this query declares; a mismatch shows only when the result is used.
     */
    @Binds
    @IntoMap
    @QueryHandlerKey(GetInAppSubscriptionPurchaseQuery::class)
    abstract fun bindGetInAppSubscriptionPurchaseQueryHandler(handler: GetInAppSubscriptionPurchaseQueryHandler): QueryHandler<*, *>

    @Binds
    @IntoMap
    @QueryHandlerKey(GetInAppSubscriptionQuery::class)
    abstract fun bindGetInAppSubscriptionQueryHandler(handler: GetInAppSubscriptionQueryHandler): QueryHandler<*, *>

    /**
     * The plural GetInAppSubscriptionsQuery is keyed apart from the single-id
     * GetInAppSubscriptionQuery above.
     */
    @Binds
    @IntoMap
    @QueryHandlerKey(GetInAppSubscriptionsQuery::class)
    abstract fun bindGetInAppSubscriptionsQueryHandler(handler: GetInAppSubscriptionsQueryHandler): QueryHandler<*, *>

    @Binds
    @IntoMap
    @QueryHandlerKey(GetInfoAboutUserSubscriptionQuery::class)
    abstract fun bindGetInfoAboutUserSubscriptionQueryHandler(handler: GetInfoAboutUserSubscriptionQueryHandler): QueryHandler<*, *>

    /**
     * VersionService dispatches this query each time the network status turns Available, and this
     * entry supplies its handler.
     */
    @Binds
    @IntoMap
    @QueryHandlerKey(GetAppUpdateAvailabilityStatusQuery::class)
    abstract fun bindGetAppUpdateAvailabilityStatusQueryHandler(handler: GetAppUpdateAvailabilityStatusQueryHandler): QueryHandler<*, *>

    /**
     * Ключ для мапы обработчиков запросов
     *
     * @property value Класс запроса
     */
    @MapKey
    annotation class QueryHandlerKey(val value: KClass<out Query<*>>)
}
