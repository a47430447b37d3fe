package com.obdelio.dreambook.di

import com.obdelio.dreambook.core.command.Command
import com.obdelio.dreambook.core.command.CommandHandler
import com.obdelio.dreambook.core.command.operations.authorizationCommands.RefreshAccessTokenCommand
import com.obdelio.dreambook.core.command.operations.authorizationCommands.RefreshAccessTokenCommandHandlerImpl
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInAnonymouslyCommand
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInAnonymouslyCommandHandlerImpl
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInWithGoogleCommand
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInWithGoogleCommandHandlerImpl
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignOutCommand
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignOutCommandHandlerImpl
import com.obdelio.dreambook.core.command.operations.chatCommands.CreateChatCommand
import com.obdelio.dreambook.core.command.operations.chatCommands.CreateChatCommandHandler
import com.obdelio.dreambook.core.command.operations.chatCommands.DeleteAllChatsCommand
import com.obdelio.dreambook.core.command.operations.chatCommands.DeleteAllChatsCommandHandler
import com.obdelio.dreambook.core.command.operations.chatCommands.DeleteChatsByIdsCommand
import com.obdelio.dreambook.core.command.operations.chatCommands.DeleteChatsByIdsCommandHandler
import com.obdelio.dreambook.core.command.operations.messageCommands.DeleteEmptyMessageCommand
import com.obdelio.dreambook.core.command.operations.messageCommands.DeleteEmptyMessageCommandHandler
import com.obdelio.dreambook.core.command.operations.messageCommands.RepeatMessageCommand
import com.obdelio.dreambook.core.command.operations.messageCommands.RepeatMessageCommandHandler
import com.obdelio.dreambook.core.command.operations.subscriptionCommands.PurchaseInAppSubscriptionCommand
import com.obdelio.dreambook.core.command.operations.subscriptionCommands.PurchaseInAppSubscriptionCommandHandler
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

/**
 * Модуль для предоставления реализаций [CommandHandler]
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class CommandsModule {
    /**
     * Реализация [CommandHandler] для команды [SignInAnonymouslyCommand]
     *
     * @param signInAnonymouslyCommandHandlerImpl Реализация [SignInAnonymouslyCommandHandlerImpl]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(SignInAnonymouslyCommand::class)
    abstract fun bindSignInAnonymouslyCommandHandlerImpl(signInAnonymouslyCommandHandlerImpl: SignInAnonymouslyCommandHandlerImpl): CommandHandler<*, *>

    /**
     * Реализация [CommandHandler] для команды [SignInWithGoogleCommand]
     *
     * @param signInWithGoogleCommandHandlerImpl Реализация [CommandHandler]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(SignInWithGoogleCommand::class)
    abstract fun bindSignInWithGoogleCommandHandlerImpl(signInWithGoogleCommandHandlerImpl: SignInWithGoogleCommandHandlerImpl): CommandHandler<*, *>

    /**
     * Реализация [CommandHandler] для команды [RefreshAccessTokenCommand]
     *
     * @param refreshAccessTokenCommandHandlerImpl Реализация [CommandHandler]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(RefreshAccessTokenCommand::class)
    abstract fun bindRefreshAccessTokenCommandHandlerImpl(refreshAccessTokenCommandHandlerImpl: RefreshAccessTokenCommandHandlerImpl): CommandHandler<*, *>

    /**
     * Реализация [CommandHandler] для команды [SignOutCommand]
     *
     * @param signOutCommandHandlerImpl Реализация [CommandHandler]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(SignOutCommand::class)
    abstract fun bindSignOutCommandHandlerImpl(signOutCommandHandlerImpl: SignOutCommandHandlerImpl): CommandHandler<*, *>

    /**
     * Реализация [CommandHandler] для команды [DeleteAllChatsCommand]
     *
     * @param deleteAllChatsCommandHandler Реализация [CommandHandler]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(DeleteAllChatsCommand::class)
    abstract fun bindDeleteAllChatsCommandHandler(deleteAllChatsCommandHandler: DeleteAllChatsCommandHandler): CommandHandler<*, *>

    /**
     * Реализация [CommandHandler] для команды [DeleteChatsByIdsCommand]
     *
     * @param deleteChatsByIdsCommandHandler Реализация [CommandHandler]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(DeleteChatsByIdsCommand::class)
    abstract fun bindDeleteChatsByIdsCommandHandler(deleteChatsByIdsCommandHandler: DeleteChatsByIdsCommandHandler): CommandHandler<*, *>

    /**
     * Реализация [CommandHandler] для команды [CreateChatCommand]
     *
     * @param createChatCommandHandler Реализация [CommandHandler]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(CreateChatCommand::class)
    abstract fun bindCreateChatCommandHandler(createChatCommandHandler: CreateChatCommandHandler): CommandHandler<*, *>

    /**
     * Реализация [CommandHandler] для команды [DeleteEmptyMessageCommand]
     *
     * @param deleteEmptyMessageCommandHandler Реализация [CommandHandler]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(DeleteEmptyMessageCommand::class)
    abstract fun bindDeleteEmptyMessageCommandHandler(deleteEmptyMessageCommandHandler: DeleteEmptyMessageCommandHandler): CommandHandler<*, *>

    /**
     * Реализация [CommandHandler] для команды [RepeatMessageCommand]
     *
     * @param repeatMessageCommandHandler Реализация [CommandHandler]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(RepeatMessageCommand::class)
    abstract fun bindRepeatMessageCommandHandler(repeatMessageCommandHandler: RepeatMessageCommandHandler): CommandHandler<*, *>

    /**
     * Реализация [CommandHandler] для команды [PurchaseInAppSubscriptionCommand]
     *
     * @param purchaseInAppSubscriptionCommandHandler Реализация [CommandHandler]
     *
     * @return Реализация [CommandHandler]
     */
    @Binds
    @IntoMap
    @CommandHandlerKey(PurchaseInAppSubscriptionCommand::class)
    abstract fun bindPurchaseInAppSubscriptionCommandHandler(purchaseInAppSubscriptionCommandHandler: PurchaseInAppSubscriptionCommandHandler): CommandHandler<*, *>

    /**
     * Ключ для мапы обработчиков команд
     *
     * @property value Класс команды
     */
    @MapKey
    annotation class CommandHandlerKey(val value: KClass<out Command<*>>)
}
