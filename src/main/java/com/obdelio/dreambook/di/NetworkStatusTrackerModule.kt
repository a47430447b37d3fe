package com.obdelio.dreambook.di

import android.content.Context
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Модуль с внедрением зависимости класса, отслеживающего состояние подключения к интернету
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkStatusTrackerModule {

    /**
     * Единственный экземпляр класс, отслеживающего состояние подключения к интернету
     *
     * @param context Контекст приложения
     *
     * @return Единственный экземпляр класс, отслеживающего состояние подключения к интернету
     */
    @Singleton
    @Provides
    fun provideNetworkStatusTracker(@ApplicationContext context: Context): NetworkStatusTracker {
        // A single tracker per process, built on the application context. AuthorizationManager and
        // PremiumSynchronizationManager both receive this same instance.
        return NetworkStatusTracker(context)
    }
}
