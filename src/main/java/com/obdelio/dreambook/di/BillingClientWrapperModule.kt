package com.obdelio.dreambook.di

import android.content.Context
import com.obdelio.dreambook.application.google.googleBilling.BillingClientWrapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Модуль с внедрением зависимости класса-обертки [BillingClientWrapper]
 */
@Module
@InstallIn(SingletonComponent::class)
object BillingClientWrapperModule {

    /**
     * Единственный экземпляр обертки
     *
     * @param applicationContext Контекст приложения
     *
     * @return Возвращает единственный экземпляр обертки [BillingClientWrapper]
     */
    @Singleton
    @Provides
    fun provideBillingClientWrapper(@ApplicationContext applicationContext: Context): BillingClientWrapper {
        // One wrapper for the whole process, so every consumer shares the same billing client
        // instance, built on the application context.
        return BillingClientWrapper(applicationContext)
    }
}
