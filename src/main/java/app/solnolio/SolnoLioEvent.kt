package app.solnolio

/** The TV licence form's events (route `SolnoLio`); [SolnoLioDependencies.onEvent] handles them. */
abstract class SolnoLioEvent
