package com.obdelio.dreambook.di

import android.content.Context
import com.obdelio.dreambook.application.google.googleAuth.AuthorizationManager
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.command.CommandDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

/**
 * Модуль для предоставления реализации [AuthorizationManager]
 */
@Module
@InstallIn(SingletonComponent::class)
object AuthorizationModule {

    /**
     * Предоставляет реализацию [AuthorizationManager]
     *
     * @param context Контекст передаваемый автоматически для реализации [AuthorizationManager]
     * @param networkStatusTracker Отслеживание состояния подключения к интернету
     * @param commandDispatcher Диспатчер команд
     *
     * @return Реализация [AuthorizationManager]
     */
    @Provides
    @Singleton
    fun provideAuthorizationManager(
        @ApplicationContext
        context: Context,
        networkStatusTracker: NetworkStatusTracker,
        commandDispatcher: CommandDispatcher
    ): AuthorizationManager {
        // Arguments are positional and ordered differently from this method's parameters.
        // Dispatchers.IO is supplied here, so tests can build the manager with another dispatcher.
        return AuthorizationManager(networkStatusTracker, commandDispatcher, context, Dispatchers.IO)
    }
}
