/*
 * Supplies CommandDispatcher instances to Dagger, giving each dispatcher a map from command
 * classes to their handlers taken from the injected provider.
 */
package com.obdelio.dreambook.core.command;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class CommandDispatcher_Factory implements Factory<CommandDispatcher> {
    private final Provider<Map<Class<? extends Command<?>>, CommandHandler<?, ?>>> handlersProvider;

    public CommandDispatcher_Factory(Provider<Map<Class<? extends Command<?>>, CommandHandler<?, ?>>> handlersProvider) {
        this.handlersProvider = handlersProvider;
    }

    @Override // javax.inject.Provider
    public CommandDispatcher get() {
        // The handler map is fetched on every get, so each new dispatcher receives whatever map
        // the provider returns at that moment.
        return newInstance(this.handlersProvider.get());
    }

    public static CommandDispatcher_Factory create(Provider<Map<Class<? extends Command<?>>, CommandHandler<?, ?>>> handlersProvider) {
        return new CommandDispatcher_Factory(handlersProvider);
    }

    public static CommandDispatcher newInstance(Map<Class<? extends Command<?>>, CommandHandler<?, ?>> handlers) {
        return new CommandDispatcher(handlers);
    }
}
