/*
 * Shows a screen with two entry buttons, TV and radio, and fetches an announcement to show as a
 * dialog when the view is built. Each button sends a broadcast and then starts MainActivity with
 * extras that choose the target screen. The announcement request goes through MyAsyncClass with
 * getDialogInterface as its callback. parseJson turns the response's data object into a
 * HomePageDialogModel, and onSuccess shows it. The isActivityClosed flag is cleared in onResume
 * and set in onPause, and it gates both sending the request and showing the dialog.
 */
package com.jalranor.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalranor.MainActivity;
import com.jalranor.MyApplication;
import com.jalranor.R;
import com.jalranor.common.CustomDialog;
import com.jalranor.common.MyAsyncClass;
import com.jalranor.models.HomePageDialogModel;
import com.jalranor.models.UserModel;
import com.jalranor.utils.Config;
import com.jalranor.utils.UtilMethods;
import com.jalranor.views.PageTopView;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveTVParentFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The hosting activity, cast in onCreate, so this fragment must be attached to a MainActivity
     * or the cast throws ClassCastException. It is also the Context for the broadcasts, the
     * intents and the dialog.
     */
    private MainActivity mContext;
    private String mParam1;
    private String mParam2;
    private ViewGroup frame_btn_tv, frame_btn_radio;
    private PageTopView page_top_view;
    private TextView text_version_name, text_version_code;
    private LinearLayout ll_parent;
    /**
     * Holds the stored user's token, or stays empty when no user data is saved.
     */
    private String logged_in_token = "";
    /**
     * True between onPause and the next onResume. onCreateView runs before onResume, so a view
     * rebuilt after a pause, such as on return from the back stack, still sees true and skips the
     * announcement request. On first creation the flag is false, so the request goes out.
     */
    private boolean isActivityClosed = false;

    public LiveTVParentFragment() {
    }

    /**
     * Puts both strings into the arguments Bundle so they survive re-creation of the fragment;
     * onCreate reads them back under the same keys.
     */
    public static LiveTVParentFragment newInstance(String param1, String param2) {
        LiveTVParentFragment fragment = new LiveTVParentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (MainActivity) getActivity();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: bindView must assign the views before bindData touches page_top_view, and
        // the announcement request is sent last.
        View view = inflater.inflate(R.layout.fragment_live_tv_parent, container, false);

        bindView(view);
        bindData();
        getHomePageDialog();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityClosed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top bar is hidden again on every resume, as well as in bindData when the view is
        // built.
        page_top_view.setVisibility(View.GONE);
        isActivityClosed = false;

    }

    private void bindView(View v) {
        frame_btn_tv = v.findViewById(R.id.frame_btn_tv);
        frame_btn_radio = v.findViewById(R.id.frame_btn_radio);
        page_top_view = v.findViewById(R.id.page_top_view);
        ll_parent = v.findViewById(R.id.ll_parent);
        text_version_name = v.findViewById(R.id.text_version_name);
        text_version_code = v.findViewById(R.id.text_version_code);
        text_version_code.setVisibility(View.GONE);
        text_version_name.setText("4.0.4 (118)");

        frame_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons send the same broadcast before switching screens, and each starts
                // MainActivity with a new intent.
                UtilMethods.sendCustomBroadcast(mContext, "tv.cyvoro.vod.close_pip_mode_video");
                Intent intent = new Intent(mContext, MainActivity.class);
                // MainActivity reads "req_frag" to pick the screen; FRAGMENT_LIVE is used for TV.
                intent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE);
                mContext.startActivity(intent);
            }
        });

        frame_btn_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilMethods.sendCustomBroadcast(mContext, "tv.cyvoro.vod.close_pip_mode_video");
                Intent intent = new Intent(mContext, MainActivity.class);
                // FRAGMENT_SINGLE_CATEGORY with data_type 34 opens the radio list. SingleCategoryFragment loads radio
                // channels only when data_type is 34.
                intent.putExtra("req_frag", MainActivity.FRAGMENT_SINGLE_CATEGORY);
                intent.putExtra("data_type", 34);
                mContext.startActivity(intent);
            }
        });

    }

    private void bindData() {
        page_top_view.btn_search.setVisibility(View.GONE);
        page_top_view.btn_profile.setVisibility(View.GONE);
        // getUserData may return null when nobody is stored; the token then stays empty.
        UserModel userModel = MyApplication.getInstance().getPrefManager().getUserData();
        if (userModel != null) {
            logged_in_token = userModel.getToken();
        }
        page_top_view.setVisibility(View.GONE);


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UtilMethods.isTablet(mContext);
    }

    /**
     * Callback for the announcement request. selectedDialogModel lives in this object, so it
     * persists across requests and is only replaced when a response's data is a JSON object.
     */
    private MyAsyncClass.AsyncInterface getDialogInterface = new MyAsyncClass.AsyncInterface() {
        HomePageDialogModel selectedDialogModel;

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onSuccess() {
            // Skips the dialog if the fragment was paused while the request ran. Nothing is shown
            // when parseJson found no data object.
            if (!isActivityClosed)
                if (selectedDialogModel != null) {
                    CustomDialog.homePageDialog(mContext, selectedDialogModel);
                }

        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void parseJson(String response) {
            UtilMethods.LogMethod("home123_url_dialog_ss", response);
            try {
                // A response that is not valid JSON throws JSONException, which is caught below,
                // so no model is built. Each field is copied only when its key is present, so
                // absent keys leave the model's defaults. If an exception occurs after the model
                // is created, the partly filled model stays set for onSuccess.
                JSONObject jsonMainObject = new JSONObject(response);
                if (jsonMainObject.has("data")) {
                    if (jsonMainObject.get("data") instanceof JSONObject) {
                        selectedDialogModel = new HomePageDialogModel();
                        JSONObject jsonObject = jsonMainObject.getJSONObject("data");
                        if (jsonObject.has("id")) {
                            selectedDialogModel.setAnnouncement_id(jsonObject.getString("id"));
                        }
                        if (jsonObject.has("type")) {
                            selectedDialogModel.setType(jsonObject.getString("type"));
                        }
                        if (jsonObject.has("title_ar")) {
                            selectedDialogModel.setTitle_ar(jsonObject.getString("title_ar"));
                        }
                        if (jsonObject.has("title_en")) {
                            selectedDialogModel.setTitle_en(jsonObject.getString("title_en"));
                        }
                        if (jsonObject.has("img")) {
                            selectedDialogModel.setImg(jsonObject.getString("img"));
                        }
                        if (jsonObject.has("item_id")) {
                            selectedDialogModel.setItem_details_id(jsonObject.getString("item_id"));
                        }
                        if (jsonObject.has("is_login")) {
                            selectedDialogModel.setIs_login(jsonObject.getString("is_login"));
                        }
                        // isRadio is read only when item_details is a JSON object; any other type
                        // of item_details is ignored.
                        if (jsonObject.has("item_details")) {
                            if (jsonObject.get("item_details") instanceof JSONObject) {
                                JSONObject itemObject = jsonObject.getJSONObject("item_details");
                                if (itemObject.has("isRadio")) {
                                    selectedDialogModel.setIsRadio(itemObject.getString("isRadio"));
                                }
                            }
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public HashMap<String, String> setHeaders() {
            return null;
        }

        @Override
        public RequestBody setParams() {
            return null;
        }
    };

    /**
     * The request is sent only while the fragment is not paused. The URL carries Config.URL_KEY
     * and a fixed user id, and setHeaders and setParams return null for this request.
     */
    private void getHomePageDialog() {
        UtilMethods.LogMethod("home123_url_isActivityClosed", isActivityClosed);
        if (!isActivityClosed) {
            String url = "https://admin.mediaplatform.example/analytics/index.php/endpoint/announcements/list_announcements?key=" + Config.URL_KEY + "&user_id=194";
            UtilMethods.LogMethod("home123_url_dialog", url);
            new MyAsyncClass(mContext, 11011, url, null, getDialogInterface).execute();
        }

    }
}
