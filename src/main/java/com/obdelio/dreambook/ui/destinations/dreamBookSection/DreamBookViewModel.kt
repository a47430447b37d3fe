/*
 * Holds the state for the dream book screen, loading articles and dream books from the query
 * dispatcher and reading premium status, token info and viewed article IDs from data stores. The
 * init block starts five coroutines in viewModelScope, and each one writes to its own piece of
 * state. Articles are re-sorted whenever the list or the viewed set changes, so articles not yet
 * viewed come first. When the network is unavailable and a list is still null or empty, a network
 * error is raised after a two-second wait.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.application.network.NetworkStatus
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.articleQueries.GetArticlesQuery
import com.obdelio.dreambook.core.query.operations.dreamBookQueries.GetDreamsBookQuery
import com.obdelio.dreambook.database.dataStore.ArticleViewedDataStore
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.TokenInfo
import com.obdelio.dreambook.database.dataStore.TokensDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class DreamBookViewModel @Inject constructor(
    private val queryDispatcher: QueryDispatcher,
    private val networkStatusTracker: NetworkStatusTracker,
    private val premiumDataStore: PremiumDataStore,
    private val tokensDataStore: TokensDataStore,
    private val articleViewedDataStore: ArticleViewedDataStore,
) : ViewModel() {

    /**
     * Null means nothing has arrived yet, and the offline checks treat null and empty the same
     * way.
     */
    private val _articles = MutableStateFlow<List<Article>?>(null)
    val articles = _articles.asStateFlow()
    private val _dreamBooks = MutableStateFlow<List<DreamBook>?>(null)
    val dreamBooks = _dreamBooks.asStateFlow()

    var premiumIsActive by mutableStateOf(false)
        private set

    /**
     * The loaders only ever set this to Network, so clearing it is left to callers through
     * onErrorChange.
     */
    var error: ErrorType? by mutableStateOf(null)
        private set

    var tokenInfo by mutableStateOf<TokenInfo?>(null)
        private set

    var viewedArticles by mutableStateOf<Set<String>>(setOf())
        private set

    fun onErrorChange(error: ErrorType?) {
        this.error = error
    }

    init {
        viewModelScope.launch {
            premiumDataStore.data.collectLatest {
                premiumIsActive = it.isActive
            }
        }

        viewModelScope.launch {
            getArticles()
        }

        viewModelScope.launch {
            getDreamBooks()
        }

        viewModelScope.launch {
            tokensDataStore.data.collectLatest {
                tokenInfo = it
            }
        }

        // The viewed set may arrive before or after the articles, so both paths sort and neither
        // order leaves the list unsorted.
        viewModelScope.launch {
            articleViewedDataStore.data.collectLatest {
                viewedArticles = it
                // The sort key is a Boolean and false sorts before true, so for A (viewed) and B
                // (unviewed) the order is B, A, and ties keep their order because the sort is
                // stable. A null list stays null.
                _articles.value = _articles.value?.sortedBy { article -> it.contains(article.id) }
            }
        }
    }

    private suspend fun getArticles() {
        // Each new network status cancels the previous block, which stops the running query
        // collection or the pending delay.
        networkStatusTracker.networkStatus.collectLatest { status ->
            if (status is NetworkStatus.Available) {
                val query = GetArticlesQuery
                queryDispatcher.dispatch(query).collectLatest { articles ->
                    _articles.value = articles?.sortedBy { viewedArticles.contains(it.id) }
                }
            } else {
                if (_articles.value.isNullOrEmpty()) {
                    // If the network comes back within two seconds, collectLatest cancels this
                    // wait and no error is raised.
                    delay(2000)
                    onErrorChange(ErrorType.Network)
                }
            }
        }
    }

    /**
     * Follows the same network-driven flow as getArticles, but stores dream books as they come,
     * without sorting.
     */
    private suspend fun getDreamBooks() {
        networkStatusTracker.networkStatus.collectLatest { status ->
            if (status is NetworkStatus.Available) {
                val query = GetDreamsBookQuery
                queryDispatcher.dispatch(query).collectLatest { dreamBooks ->
                    _dreamBooks.value = dreamBooks
                }
            } else {
                if (_dreamBooks.value.isNullOrEmpty()) {
                    delay(2000)
                    onErrorChange(ErrorType.Network)
                }
            }
        }
    }
}
