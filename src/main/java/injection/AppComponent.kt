package injection

/**
 * The no-argument component MainViewModelProvider builds and hands to ChannelViewModel among the
 * music-controller wrappers; no member of it is called.
 */
class AppComponent
