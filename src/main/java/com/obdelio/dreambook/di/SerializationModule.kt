package com.obdelio.dreambook.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Модуль для предоставления [Moshi]; включает [ServicesModule]
 */
@Module(includes = [ServicesModule::class])
@InstallIn(SingletonComponent::class)
object SerializationModule {

    /**
     * The models carry no generated adapters, so Kotlin classes are read by reflection.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
