/*
 * Handles one state of an ads request for the home screen, passed in as a ResultWrapper. invoke
 * builds a fresh handler through create, which stores that state in adsState, and then runs
 * invokeSuspend on it. On success, each served ad becomes a HomeBannerModel added to the view
 * model's items, and then loadBanner runs. On failure, loadBanner runs straight away. On loading,
 * items is emptied and a new HomePageState built with true is published; a null or any other state
 * changes nothing.
 */
package app.home;

import com.cyvoro.vod.domain.models.CastoolaAdsCreativeModel;
import com.cyvoro.vod.domain.models.CastoolaAdsModel;
import com.cyvoro.vod.domain.models.HomeBannerModel;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import java.util.ArrayList;
import java.util.List;

public final class AdsLoadHandler extends fi.i_2 implements li.n_2 {

    /**
     * The view model whose items list and mutableState this handler writes.
     */
    public final HomeViewModel viewModel;
    /**
     * Holds the ResultWrapper stored by create; invokeSuspend casts it back, so it must be set
     * before the body runs.
     */
    public Object adsState;


    public AdsLoadHandler(HomeViewModel homeViewModel, di.e_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        // Each call gets its own handler, so the adsState of this instance is never overwritten.
        AdsLoadHandler adsLoadHandler = new AdsLoadHandler(this.viewModel, continuation);
        adsLoadHandler.adsState = obj;
        return adsLoadHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ResultWrapper and the second a continuation, or the casts
        // throw ClassCastException.
        AdsLoadHandler adsLoadHandler = (AdsLoadHandler) create((ResultWrapper) obj, (di.e_2) obj2);
        zh.q_2 unit = zh.q_2.a;
        adsLoadHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper state = (ResultWrapper) this.adsState;
        HomeViewModel homeViewModel = this.viewModel;
        // Ads data is read from a SuccessResult here, and the list may be null, in which case no
        // ad items are added.
        if (state instanceof SuccessResult) {

            List<CastoolaAdsModel> adsItemList = (List<CastoolaAdsModel>) state.data;
            if (adsItemList != null) {
                for (CastoolaAdsModel adsItem : adsItemList) {

                    // Served ads are turned into banner items
                    if (adsItem.getAdServed()) {
                        String id = qi.d_2.I.toString();
                        // The result taken from the creatives is cast to the creative type. If it
                        // is null, or its URL is null, creativeUrl stays the empty string, so a
                        // banner never gets a null image URL.
                        CastoolaAdsCreativeModel firstOrNull = (CastoolaAdsCreativeModel) ai.r_2.Y1(adsItem.getCreatives());
                        String creativeUrl = "";
                        if (firstOrNull != null) {
                            creativeUrl = firstOrNull.getCreativeUrl();
                            if (creativeUrl == null) {
                                creativeUrl = "";
                            }
                        }
                        String title = adsItem.getTitle();
                        String description = adsItem.getDescription();
                        String description2 = adsItem.getDescription();
                        String clickUrl = adsItem.getClickUrl();

                        // Each banner is tagged "ads" and carries the ad's click URL, and the
                        // description goes in two positions. Example: an ad titled "T" with no
                        // creatives gives a banner with creativeUrl "" and title "T".
                        HomeBannerModel homeModel = new HomeBannerModel(id, creativeUrl, title, description, "ads", description2, "", "", "", "", "", "","","","", null,
                                null, "", "",
                                clickUrl, null, null, 3244032, null);
                        homeViewModel.items.add(homeModel);
                    }
                }
            }
            // Runs once after the loop, even when the list is null or no ad was served, so the
            // banners load in every success case.
            HomeViewModel.loadBanner(homeViewModel);

        } else if (state instanceof FailureResult) {
            HomeViewModel.loadBanner(homeViewModel);
        } else if (state instanceof LoadingResult) {
            // A new list replaces items, dropping ads added before, and then the loading state is
            // published.
            homeViewModel.items = new ArrayList<>();
            HomePageState uiState = new HomePageState(
                    true, null, null, 131070);
            homeViewModel.mutableState.setValue(uiState);
        }
        return zh.q_2.a;
    }
}
