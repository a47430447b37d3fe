package com.obdelio.dreambook.di

import com.obdelio.dreambook.application.google.googleBilling.BillingClientWrapper
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.application.premium.PremiumSynchronizationManager
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

/**
 * Модуль с внедрением зависимости класса для синхронизации данных о платной подписке
 */
@Module
@InstallIn(SingletonComponent::class)
object PremiumModule {
    /**
     * Единственный экземпляр класса для синхронизации данных о платной подписке
     *
     * @param premiumDataStore Хранилище данных о платной подписке
     * @param networkStatusTracker Класс, отслеживающий подключение к интернету
     * @param billingClientWrapper Обертка над платежным клиентом
     * @param queryDispatcher Диспатчер запросов
     * @param sessionDataStore Хранилище данных о сессии пользователя
     *
     * @return Единственный экземпляр класса для синхронизации данных о платной подписке
     */
    @Singleton
    @Provides
    fun providePremiumSynchronizationManager(
        premiumDataStore: PremiumDataStore,
        networkStatusTracker: NetworkStatusTracker,
        billingClientWrapper: BillingClientWrapper,
        queryDispatcher: QueryDispatcher,
        sessionDataStore: SessionDataStore
    ): PremiumSynchronizationManager {
        // Arguments are positional and ordered differently from the parameters, with
        // Dispatchers.IO first. Every dependency here is itself a singleton, so the manager works
        // with the same data stores and billing wrapper as the rest of the app.
        return PremiumSynchronizationManager(
            Dispatchers.IO,
            networkStatusTracker,
            premiumDataStore,
            billingClientWrapper,
            queryDispatcher,
            sessionDataStore
        )
    }
}
