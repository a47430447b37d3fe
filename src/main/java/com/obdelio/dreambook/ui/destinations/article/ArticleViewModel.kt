/*
 * Loads one article for the id from the navigation arguments, exposes it as a StateFlow and keeps
 * the screen's current error in Compose state. Construction starts two coroutines: one queries the
 * article whenever the network reports Available, and the other adds the id to the viewed-articles
 * store.
 */
package com.obdelio.dreambook.ui.destinations.article

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.application.network.NetworkStatus
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.articleQueries.GetArticleQuery
import com.obdelio.dreambook.database.dataStore.ArticleViewedDataStore
import com.obdelio.dreambook.ui.destinations.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleViewModel @Inject constructor(
    private val networkStatusTracker: NetworkStatusTracker,
    private val queryDispatcher: QueryDispatcher,
    internal val articleViewedDataStore: ArticleViewedDataStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The id and the image both come from ArticleNavArgs read from the same saved state; the id
     * drives the query and the viewed-store update.
     */
    internal val id = navArgs(ArticleNavArgs::class.java, savedStateHandle).id
    val image = navArgs(ArticleNavArgs::class.java, savedStateHandle).image

    private val _article = MutableStateFlow<Article?>(null)
    val article: StateFlow<Article?> = _article.asStateFlow()

    private val errorState = mutableStateOf<ErrorType?>(null)

    init {
        viewModelScope.launch {
            // получаем статью
            getArticle()
        }

        viewModelScope.launch {
            // записываем в базу данных просмотренную статью
            articleViewedDataStore.data.collectLatest { userStorage ->
                articleViewedDataStore.updateData {
                    userStorage + id
                }
            }
        }
    }

    val error: ErrorType?
        get() = errorState.value

    private fun setError(type: ErrorType?) {
        errorState.value = type
    }

    /**
     * This is the public way for the screen to set an error or to clear it with null.
     */
    fun onErrorChange(error: ErrorType?) {
        setError(error)
    }

    /**
     * Get article by id
     */
    private suspend fun getArticle() {
        // collectLatest cancels the running query collection when the status changes, so losing
        // the network stops it and regaining the network starts a new dispatch.
        networkStatusTracker.networkStatus.collectLatest { networkStatus ->
            if (networkStatus is NetworkStatus.Available) {
                queryDispatcher.dispatch(GetArticleQuery(id = id))
                    .collectLatest { article ->
                        _article.value = article
                    }
            } else if (_article.value == null) {
                // The error is raised only if nothing has loaded yet; a status change during the
                // two-second wait cancels this block before the error is set.
                delay(2000)
                onErrorChange(ErrorType.Network)
            }
        }
    }
}
