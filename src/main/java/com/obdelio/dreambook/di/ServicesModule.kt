package com.obdelio.dreambook.di

import com.obdelio.dreambook.application.article.ArticleService
import com.obdelio.dreambook.application.chat.ChatService
import com.obdelio.dreambook.application.dreamBook.DreamBookService
import com.obdelio.dreambook.database.dataStore.TokensDataStore
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Модуль для предоставления HTTP-клиента и сервисов чата, сонников и статей
 */
@Module
object ServicesModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    @Provides
    @Singleton
    fun provideChatService(client: OkHttpClient, moshi: Moshi) = ChatService(client, moshi)

    /**
     * One instance, so the loaded dream books and the token refill are shared by every caller.
     */
    @Provides
    @Singleton
    fun provideDreamBookService(client: OkHttpClient, moshi: Moshi, tokensDataStore: TokensDataStore) =
        DreamBookService(client, moshi, tokensDataStore)

    @Provides
    @Singleton
    fun provideArticleService(client: OkHttpClient, moshi: Moshi) = ArticleService(client, moshi)
}
