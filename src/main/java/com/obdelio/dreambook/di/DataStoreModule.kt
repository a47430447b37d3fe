package com.obdelio.dreambook.di

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.obdelio.dreambook.database.dataStore.AdsDataStore
import com.obdelio.dreambook.database.dataStore.ArticleViewedDataStore
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore
import com.obdelio.dreambook.database.dataStore.TokensDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Модуль для предоставления реализаций хранилищ данных [PreferenceDataStoreFactory]
 */
@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    /**
     * Хранилище данных о платной подписке [PremiumDataStore]
     *
     * @param context Контекст
     *
     * @return Хранилище данных о платной подписке [PremiumDataStore]
     */
    @Provides
    @Singleton
    fun providePremiumDataStore(@ApplicationContext context: Context): PremiumDataStore {
        // DataStore allows only one active instance per file in a process, so each store is a
        // singleton. The name "premium" becomes files/datastore/premium.preferences_pb.
        return PremiumDataStore(
            PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile("premium")
                }
            )
        )
    }

    /**
     * Хранилище данных о показе онбординга [ShowOnboardingDataStore]
     *
     * @param context Контекст
     *
     * @return Хранилище данных о показе онбординга [ShowOnboardingDataStore]
     */
    @Provides
    @Singleton
    fun provideShowOnboardingDataStore(@ApplicationContext context: Context): ShowOnboardingDataStore {
        // Renaming "showOnboarding" points the store at a new, empty file, so the onboarding flag
        // previously saved under the old name is no longer read.
        return ShowOnboardingDataStore(
            PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile("showOnboarding")
                }
            )
        )
    }

    /**
     * Хранилище данных о сессии пользователя [SessionDataStore]
     *
     * @param context Контекст
     *
     * @return Хранилище данных о сессии пользователя [SessionDataStore]
     */
    @Provides
    @Singleton
    fun provideSessionDataStore(@ApplicationContext context: Context): SessionDataStore {
        // File names must stay unique across these providers. Two stores opened on the same
        // "session" file in one process would fail at runtime.
        return SessionDataStore(
            PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile("session")
                }
            )
        )
    }

    /**
     * Хранилище данных о рекламе [AdsDataStore]
     *
     * @param context Контекст
     *
     * @return Хранилище данных о рекламе [AdsDataStore]
     */
    @Provides
    @Singleton
    fun provideAdsDataStore(@ApplicationContext context: Context): AdsDataStore {
        // Separate file "ads", so ad data can be read or cleared independently of the other
        // stores.
        return AdsDataStore(
            PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile("ads")
                }
            )
        )
    }

    /**
     * Хранилище данных о токенах [TokensDataStore]
     *
     * @param context Контекст
     *
     * @return Хранилище данных о токенах [TokensDataStore]
     */
    @Provides
    @Singleton
    fun provideTokensDataStore(@ApplicationContext context: Context): TokensDataStore {
        // The produceFile lambda runs lazily, on first access to the store, not when this provider
        // is invoked.
        return TokensDataStore(
            PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile("tokens")
                }
            )
        )
    }

    /**
     * Хранилище данных о просмотренных статьях [ArticleViewedDataStore]
     *
     * @param context Контекст
     *
     * @return Хранилище данных о просмотренных статьях [ArticleViewedDataStore]
     */
    @Provides
    @Singleton
    fun provideArticleViewedDataStore(@ApplicationContext context: Context): ArticleViewedDataStore {
        // Same pattern as the other stores. Changing "articleViewed" leaves previously saved
        // values in the old file, unread.
        return ArticleViewedDataStore(
            PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile("articleViewed")
                }
            )
        )
    }
}
