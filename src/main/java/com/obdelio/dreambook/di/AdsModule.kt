package com.obdelio.dreambook.di

import android.content.Context
import com.obdelio.dreambook.application.ads.RewardAds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Модуль для предоставления реализации [RewardAds]
 */
@Module
@InstallIn(SingletonComponent::class)
object AdsModule {

    /**
     * Предоставляет реализацию [RewardAds]
     *
     * @param applicationContext Контекст передаваемый автоматически для реализации [RewardAds]
     *
     * @return реализация [RewardAds]
     */
    @Provides
    @Singleton
    fun provideRewardAds(@ApplicationContext applicationContext: Context): RewardAds {
        // Built from the application context, so this single shared instance stays valid for the
        // whole process and holds no activity.
        return RewardAds(applicationContext)
    }
}
