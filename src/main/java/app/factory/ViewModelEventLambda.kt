package app.factory

import app.presentation.dispatch.ScreenEventAdapter

/** RouteContent's bound `onEvent` reference of a screen's view model (its class ids 0 to 5): the same adapter. */
class ViewModelEventLambda(viewModel: Any, classId: Int) : ScreenEventAdapter(viewModel, classId)
