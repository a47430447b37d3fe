/*
 * Hosts the app's three sections in a nested navigation host under a shared bottom bar.
 * SectionsScreen owns a separate NavHostController for the sections graph and hands the root
 * navigator and a SectionsNavigator to destinations as dependencies. The selected tab is derived
 * from the current back stack entry by walking its destination hierarchy up to the section graph
 * that contains it. A tab click maps back to that section's graph and navigates there, saving and
 * restoring each section's own stack. The view model is initialised once when the screen enters
 * composition.
 */
package com.obdelio.dreambook.ui.destinations.section

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.destinations.NavGraph
import com.obdelio.dreambook.ui.destinations.NavGraphs
import com.obdelio.dreambook.ui.destinations.destinations.HistoryDreamScreenDestination
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.navGraphs.SectionsNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.google.accompanist.insets.ui.BottomNavigation
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.navigation.popUpTo

@RootNavGraph
@Destination
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalAnimationApi::class)
@Composable
fun SectionsScreen(
    viewModel: SectionViewModel = hiltViewModel(),
    rootNavigator: RootNavigator
) {
    // This controller belongs to the nested sections host only; the root graph is reached through
    // rootNavigator, so the two back stacks stay separate.
    val controller = rememberNavController()
    // Only the selected tab reads this, and it changes only when the current entry moves into a
    // different section graph.
    val currentSectionNavGraph by controller.rememberCurrentSectionNavGraphAsState()
    val currentBackStackEntry by controller.currentBackStackEntryAsState()

    // The State object itself is kept so the remembered pop callback below can read the navigator
    // assigned later inside the dependencies builder, not a stale null captured at first
    // composition.
    val sectionsNavigatorState = remember { mutableStateOf<SectionsNavigator?>(null) }
    var sectionsNavigator by sectionsNavigatorState

    SectionScreen(
        model = viewModel,
        item = getBottomNavigationItem(currentSectionNavGraph),
        onItemClick = { item ->
            controller.navigate(getSectionNavGraph(item)) {
                // Re-selecting the current tab does not stack a second copy of that section's
                // graph.
                launchSingleTop = true
                // restoreState here and saveState in popUpTo work as a pair: leaving a section
                // saves its stack and returning restores it, so each tab keeps its place.
                restoreState = true
                // Popping to the sections graph's start clears the previous tab's screens from the
                // stack before the new section is pushed.
                popUpTo(NavGraphs.sections) {
                    saveState = true
                }
            }
        },
        content = { paddingValues ->
            DestinationsNavHost(
                navGraph = NavGraphs.sections,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(DreamBookTheme.colors.bg),
                navController = controller,
                engine = rememberAnimatedNavHostEngine(
                    rootDefaultAnimations = RootNavGraphDefaultAnimations(
                        enterTransition = { EnterTransition.None },
                        exitTransition = { ExitTransition.None },
                        popEnterTransition = { EnterTransition.None },
                        popExitTransition = { ExitTransition.None }
                    )
                ),
                dependenciesContainerBuilder = {
                    sectionsNavigator = SectionsNavigator(destinationsNavigator)
                    dependency(rootNavigator)
                    dependency(sectionsNavigator ?: SectionsNavigator(destinationsNavigator))
                }
            )
        },
        sectionsPopBackStack = remember(sectionsNavigatorState) {
            {
                // This stays a no-op while sectionsNavigator is null, which is the case until the
                // host has run its dependencies builder at least once.
                sectionsNavigator?.popBackStack()
            }
        },
        entry = currentBackStackEntry
    )
}

@Composable
private fun SectionScreen(
    model: SectionViewModel,
    item: BottomNavigationItem?,
    onItemClick: (item: BottomNavigationItem) -> Unit,
    content: @Composable (PaddingValues) -> Unit,
    sectionsPopBackStack: () -> Unit,
    entry: NavBackStackEntry?
) {
    // Keyed on Unit, so init runs once each time this screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.init()
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            BottomNavigation(
                item = item,
                onItemClick = onItemClick,
                sectionsPopBackStack = sectionsPopBackStack,
                entry = entry
            )
        },
        content = content
    )
}

@Composable
private fun BottomNavigation(
    modifier: Modifier = Modifier,
    item: BottomNavigationItem?,
    onItemClick: (BottomNavigationItem) -> Unit,
    sectionsPopBackStack: () -> Unit,
    entry: NavBackStackEntry?
) {
    // The card colour is set both as a background modifier and as backgroundColor, so the area
    // covered by navigationBarsPadding shares the bar's colour.
    BottomNavigation(
        modifier = modifier
            .background(DreamBookTheme.colors.card)
            .navigationBarsPadding()
            .shadow(elevation = SectionsScreenDefaultsValues.BottomAppBarElevation),
        backgroundColor = DreamBookTheme.colors.card
    ) {
        // Keyed on onItemClick, so the item receives the same callback instance until onItemClick
        // changes.
        val onDreamBookClick = remember(onItemClick) {
            { onItemClick(BottomNavigationItem.DreamBook) }
        }
        BottomNavigationItem(
            iconResId = R.drawable.ic_sparkler,
            label = R.string.dream_book,
            isSelected = item == BottomNavigationItem.DreamBook,
            onClick = onDreamBookClick
        )
        // Tapping Diary while HistoryDreamScreenDestination is current pops the sections stack
        // instead of navigating. Any other current route switches to the History section as usual.
        BottomNavigationItem(
            iconResId = R.drawable.ic_book,
            label = R.string.diary,
            isSelected = item == BottomNavigationItem.History,
            onClick = { if (entry?.destination?.route == HistoryDreamScreenDestination.route) sectionsPopBackStack() else onItemClick(BottomNavigationItem.History) }
        )
        val onSettingsClick = remember(onItemClick) {
            { onItemClick(BottomNavigationItem.Settings) }
        }
        BottomNavigationItem(
            iconResId = R.drawable.ic_settings,
            label = R.string.settings,
            isSelected = item == BottomNavigationItem.Settings,
            onClick = onSettingsClick
        )
    }
}

@Composable
private fun RowScope.BottomNavigationItem(
    @DrawableRes iconResId: Int,
    @StringRes label: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The icon gets no content description because the label below already gives the item its
    // accessible text.
    BottomNavigationItem(
        icon = {
            Icon(painter = painterResource(id = iconResId), contentDescription = null)
        },
        selected = isSelected,
        onClick = onClick,
        modifier = modifier,
        label = {
            Text(text = stringResource(id = label))
        },
        selectedContentColor = DreamBookTheme.colors.accent,
        unselectedContentColor = DreamBookTheme.colors.tabInactive
    )
}

@Stable
private fun getBottomNavigationItem(navGraph: NavGraph?): BottomNavigationItem? {
    // Any graph that is not one of the three sections, including null before the first entry
    // exists, yields null, and no tab is shown as selected.
    return when (navGraph) {
        NavGraphs.dreamBookSection -> BottomNavigationItem.DreamBook
        NavGraphs.historySection -> BottomNavigationItem.History
        NavGraphs.settingsSection -> BottomNavigationItem.Settings
        else -> null
    }
}

@Stable
private fun getSectionNavGraph(item: BottomNavigationItem): NavGraph {
    // The when has no else branch, so it compiles only because these three branches cover every
    // BottomNavigationItem. A new item forces a new mapping here.
    return when (item) {
        BottomNavigationItem.DreamBook -> NavGraphs.dreamBookSection
        BottomNavigationItem.History -> NavGraphs.historySection
        BottomNavigationItem.Settings -> NavGraphs.settingsSection
    }
}

@Stable
@Composable
private fun NavHostController.rememberCurrentSectionNavGraphAsState(): State<NavGraph?> {
    val currentBackStackEntry by currentBackStackEntryAsState()

    // remember has no keys because derivedStateOf reads the currentBackStackEntry state itself and
    // recomputes only when that entry changes.
    return remember {
        derivedStateOf {
            // There is no entry while the host is still building its graph. This case returns null
            // rather than reaching single().
            val currentDestination = currentBackStackEntry?.destination ?: return@derivedStateOf null

            // hierarchy starts at the destination and walks up through each parent graph. For a
            // screen inside the history section, that yields the screen's route, then the history
            // section's route, then the sections graph's route.
            val currentDestinationRoutes = currentDestination.hierarchy.mapNotNull { navDestination -> navDestination.route }

            // Of those routes, only the one belonging to a nested section graph should match, so
            // the history example resolves to historySection. single() throws if no route or more
            // than one route matches a section graph.
            currentDestinationRoutes.mapNotNull { route ->
                NavGraphs.sections.nestedNavGraphs.firstOrNull { graph ->
                    graph.route == route
                }
            }.single()
        }
    }
}
