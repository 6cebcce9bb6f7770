/*
 * Factory function that builds a new ChannelViewModel each time it is invoked. MainScreenContent
 * turns the shared INSTANCE into the factory used to resolve ChannelViewModel. Each of the twelve
 * controller wrappers gets its MusicController from its own call to
 * MyApplication.serviceLocator.getService(). A newly built AppComponent fills the tenth
 * constructor slot.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import channel.ChannelViewModel;

import kotlin.jvm.functions.Function0;

import injection.AppComponent;
import com.cyvoro.vod.MyApplication;

import kotlin.jvm.internal.Lambda;

import app.music.controller.MusicControllerAccess;
import app.music.controller.MusicControllerBinding;
import app.music.controller.MusicControllerBridge;
import app.music.controller.MusicControllerConnector;
import app.music.controller.MusicControllerHandle;
import app.music.controller.MusicControllerHolder;
import app.music.controller.MusicControllerLink;
import app.music.controller.MusicControllerProvider;
import app.music.controller.MusicControllerRef;
import app.music.controller.MusicControllerScope;
import app.music.controller.MusicControllerSource;
import app.music.controller.MusicControllerWrapper;

import player.MusicController;

public final class MainViewModelProvider extends Lambda implements Function0 {
    /**
     * Holds no state, so one shared instance serves every caller. The arity of 0 matches
     * Function0's invoke, which takes no arguments.
     */
    public static final MainViewModelProvider INSTANCE = new MainViewModelProvider(0);

    @Override
    public final Object invoke() {
        MusicController musicController = MyApplication.serviceLocator.getService();
        MusicControllerProvider musicProvider = new MusicControllerProvider(musicController);
        MusicController musicController1 = MyApplication.serviceLocator.getService();
        MusicControllerLink musicLink = new MusicControllerLink(musicController1);
        MusicController musicController2 = MyApplication.serviceLocator.getService();
        MusicControllerBridge musicBridge = new MusicControllerBridge(musicController2);
        MusicController musicController3 = MyApplication.serviceLocator.getService();
        MusicControllerAccess musicAccess = new MusicControllerAccess(musicController3);
        MusicController musicController4 = MyApplication.serviceLocator.getService();
        MusicControllerConnector musicConnector = new MusicControllerConnector(musicController4);
        MusicController musicController5 = MyApplication.serviceLocator.getService();
        MusicControllerScope musicScope = new MusicControllerScope(musicController5);
        MusicController musicController6 = MyApplication.serviceLocator.getService();
        MusicControllerSource musicSource = new MusicControllerSource(musicController6);
        MusicController musicController7 = MyApplication.serviceLocator.getService();
        MusicControllerHandle musicHandle = new MusicControllerHandle(musicController7);
        MusicController musicController8 = MyApplication.serviceLocator.getService();
        MusicControllerBinding musicBinding = new MusicControllerBinding(musicController8);
        // This extra lookup is only checked for null, with "musicController" as the message, and
        // its value is then discarded. If it yields null, construction stops with an exception
        // before the last three wrappers and the view model are built.
        Intrinsics.checkNotNull(MyApplication.serviceLocator.getService(), "musicController");
        AppComponent appComponent = new AppComponent();
        MusicController musicController9 = MyApplication.serviceLocator.getService();
        MusicControllerHolder musicHolder = new MusicControllerHolder(musicController9);
        MusicController musicController10 = MyApplication.serviceLocator.getService();
        MusicControllerWrapper musicWrapper = new MusicControllerWrapper(musicController10);
        MusicController musicController11 = MyApplication.serviceLocator.getService();
        MusicControllerRef musicRef = new MusicControllerRef(musicController11);
        // Arguments are positional: nine wrappers, then the AppComponent, then three more
        // wrappers, in the same order they were built above.
        return new ChannelViewModel(
                musicProvider,
                musicLink,
                musicBridge,
                musicAccess,
                musicConnector,
                musicScope,
                musicSource,
                musicHandle,
                musicBinding,
                appComponent,
                musicHolder,
                musicWrapper,
                musicRef
        );
    }

    public MainViewModelProvider(int arity) {
        super(arity);
    }
}
