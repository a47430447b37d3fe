/*
 * Produces QueryDispatcher objects under Dagger's Factory contract from one provider of a map from
 * query class to QueryHandler; get resolves the map at call time and newInstance passes it to the
 * dispatcher constructor.
 */
package com.obdelio.dreambook.core.query;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QueryDispatcher_Factory implements Factory<QueryDispatcher> {
  // The wildcards mean the map type does not tie a query class key to a handler of matching result
  // type.
  private final Provider<Map<Class<? extends Query<?>>, QueryHandler<?, ?>>> queryHandlersProvider;

  public QueryDispatcher_Factory(
      Provider<Map<Class<? extends Query<?>>, QueryHandler<?, ?>>> queryHandlersProvider) {
    this.queryHandlersProvider = queryHandlersProvider;
  }

  @Override
  public QueryDispatcher get() {
    return newInstance(queryHandlersProvider.get());
  }

  public static QueryDispatcher_Factory create(
      Provider<Map<Class<? extends Query<?>>, QueryHandler<?, ?>>> queryHandlersProvider) {
    return new QueryDispatcher_Factory(queryHandlersProvider);
  }

  public static QueryDispatcher newInstance(
      Map<Class<? extends Query<?>>, QueryHandler<?, ?>> queryHandlers) {
    return new QueryDispatcher(queryHandlers);
  }
}
