package com.obdelio.dreambook.di

import android.content.Context
import androidx.room.Room
import com.obdelio.dreambook.database.dbManager.DreamBookApplicationDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Модуль с внедрением зависимости реализации базы данных приложения
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Единственный экземпляр базы данных приложения
     *
     * @param appContext Контекст приложения
     *
     * @return Единственный экземпляр базы данных приложения
     */
    @Singleton
    @Provides
    fun provideGPTClientDatabase(@ApplicationContext appContext: Context): MutableStateFlow<DreamBookApplicationDatabase> {
        // With fallbackToDestructiveMigration, a schema version change without a matching
        // migration drops all tables, erasing stored chats and messages. The mutable flow lets a
        // holder swap in a new database instance.
        return MutableStateFlow(
            Room.databaseBuilder(
                appContext,
                DreamBookApplicationDatabase::class.java,
                "DreamBookApplicationDatabase"
            )
                .fallbackToDestructiveMigration()
                .build()
        )
    }

    /**
     * Предоставляет поток с базой данных приложения только для чтения
     *
     * @param mutableAppDatabaseFlow Изменяемый поток с базой данных приложения
     *
     * @return Поток с базой данных приложения только для чтения
     */
    @Singleton
    @Provides
    fun bindsSaldoDatabase(mutableAppDatabaseFlow: MutableStateFlow<DreamBookApplicationDatabase>): StateFlow<DreamBookApplicationDatabase> {
        // Read-only view of the same singleton flow. Readers see any instance swapped in through
        // the mutable flow but cannot replace it themselves.
        return mutableAppDatabaseFlow.asStateFlow()
    }
}
