package app.livechannel

/** An event of the live screen's dialogs that carries a switch's new value (EffectDispatcher's kinds 13 and 21). */
class ToggleEvent(@JvmField val value: Boolean) : IndexProvider()
