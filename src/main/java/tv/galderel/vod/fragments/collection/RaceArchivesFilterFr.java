/*
 * Runs a filter screen for race archives with begin and end date pickers, a location spinner and a
 * venue spinner, all editing one Params object read from the fragment arguments. onCreateView
 * turns the incoming country code and track code into the labels the spinners show, and
 * onViewCreated builds the controls around those labels. Choosing a location rebuilds the venue
 * list through populateVenues. Apply goes back and hands codes converted back from the labels to
 * the RaceArchivesCollectionFr found under params.fragmentTag. Clear goes back and passes nulls
 * instead. onCreateView must run before onViewCreated, because params is only assigned there.
 */
package tv.galderel.vod.fragments.collection;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewLabel;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.RaceVenue;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Const;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class RaceArchivesFilterFr extends BaseFragment
{
    private static final String TAG = RaceArchivesFilterFr.class.getSimpleName();
    /**
     * Argument key recording that codes were already turned into labels. Without it, a recreated
     * view would send a venue label through findTrackName, which compares it against track codes.
     */
    private static final String ARG_LABELS_MAPPED = "labelsMapped";

    /**
     * Locale short date format, created in the constructor and used for both date fields.
     */
    private DateFormat    dateFormat;
    private Spinner       locationSpinner;
    private Spinner       venueSpinner;

    private ArrayAdapter <String>  locationAdapter;
    /**
     * Replaced on every populateVenues call, so the venue listener always reads the adapter
     * currently attached to venueSpinner.
     */
    private ArrayAdapter <String>  venueAdapter;

    private DataStore   dataStore;

    /**
     * Serializable so it can travel in the arguments Bundle. raceLocation and raceVenue hold codes
     * when passed in, but hold spinner labels while this screen is open.
     */
    public static class Params implements Serializable
    {
        public String  fragmentTag;
        public String  raceLocation;
        public String  raceVenue;
        public Date    beginDate;
        public Date    endDate;

        public Params(String fragmentTag, String raceLocation, String raceVenue, Date beginDate, Date endDate)
        {
            this.fragmentTag  = fragmentTag;
            this.raceLocation = raceLocation;
            this.raceVenue    = raceVenue;
            this.beginDate    = beginDate;
            this.endDate      = endDate;
        }
    }

    /**
     * Shared by all listeners below, which write the user's choices straight into its fields.
     */
    private Params      params;

    //----------------------------------------------------------------------------------------------
    public RaceArchivesFilterFr()
    {
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    }

    //----------------------------------------------------------------------------------------------
    public static RaceArchivesFilterFr newInstance(Params params)
    {
        RaceArchivesFilterFr fr = new RaceArchivesFilterFr();
        fr.release();

        Bundle args = new Bundle();
        // The key is the simple class name, and onCreateView reads params back under the same key.
        args.putSerializable(Params.class.getSimpleName(), params);
        fr.setArguments(args);

        return fr;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dataStore = DataStore.getInstance();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreateView");

        View v = inflater.inflate(R.layout.layout_race_archives_filter, container, false);
        Helper.setBackgroundDefault(v);

        // Map the incoming location code and track code to the labels shown in the spinners
        params = (Params) getArguments().getSerializable(Params.class.getSimpleName());
        // Location mapping: null becomes the first entry of Const.RACE_LOCATIONS, "SA" becomes "SA
        // Races", "INT" becomes "International Races", and any other value is kept as it is.
        if (!getArguments().getBoolean(ARG_LABELS_MAPPED, false))
        {
        if (params.raceLocation == null) params.raceLocation = Const.RACE_LOCATIONS[0];
        else if ("SA".contentEquals(params.raceLocation)) params.raceLocation = "SA Races";
        else if ("INT".contentEquals(params.raceLocation)) params.raceLocation = "International Races";
        // A null track code becomes "All". A code with no matching venue becomes null.
        params.raceVenue = findTrackName(params.raceVenue);
        getArguments().putBoolean(ARG_LABELS_MAPPED, true);
        }

        return v;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onResume()
    {
        super.onResume();

        ScreenMgr.getInstance().clearClickInProgress();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Log.d(TAG, "onViewCreated");

        String  title = dataStore.getLocalizedString("_Filter_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        GradientDrawable    gradDrawable = new GradientDrawable();
        gradDrawable.setStroke(Const.getStrokeWidth(), UIConfigMgr.getInstance().getColors().accentColor);
        gradDrawable.setCornerRadius(Const.getCornerRadius());

        final RelativeLayout     rlBeginDate = view.findViewById(R.id.rlBeginDate);
        rlBeginDate.setBackground(gradDrawable);

        ImageView imgBeginDateArrow = rlBeginDate.findViewById(R.id.imgBeginDateArrow);
        Helper.setAngleDownIcon(getActivity(), imgBeginDateArrow, UIConfigMgr.getInstance().getColors().accentColor);
        TextViewLabel lblBeginDate = view.findViewById(R.id.lblBeginDate);
        lblBeginDate.setText(dataStore.getLocalizedString("_Begin_Date_"));

        final TextViewBody txtBeginDate = view.findViewById(R.id.txtBeginDate);
        // With a null date the text is left as the layout set it, so the field shows no date.
        if (params.beginDate != null)   txtBeginDate.setText(dateFormat.format(params.beginDate));

        rlBeginDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker receives the current begin date. The callback replaces
                // params.beginDate and the shown text together so the two stay in step.
                DatePickerFr datePickerFr = new DatePickerFr(params.beginDate, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                    {
                        Calendar    calendar = Calendar.getInstance();
                        // Calendar months are zero-based, as DatePicker's are, so month passes
                        // through unchanged. Only hour and minute are zeroed; seconds and
                        // milliseconds keep the values from Calendar.getInstance().
                        calendar.set(year, month, dayOfMonth, 0, 0);

                        params.beginDate = calendar.getTime();
                        txtBeginDate.setText(dateFormat.format(params.beginDate));
                    }
                });

                datePickerFr.show(getActivity().getSupportFragmentManager(), "beginDatePicker");
            }
        });

        final RelativeLayout     rlEndDate = view.findViewById(R.id.rlEndDate);
        rlEndDate.setBackground(gradDrawable);

        ImageView imgEndDateArrow = rlEndDate.findViewById(R.id.imgEndDateArrow);
        Helper.setAngleDownIcon(getActivity(), imgEndDateArrow, UIConfigMgr.getInstance().getColors().accentColor);
        TextViewLabel lblEndDate = view.findViewById(R.id.lblEndDate);
        lblEndDate.setText(dataStore.getLocalizedString("_End_Date_"));

        final TextViewBody txtEndDate = view.findViewById(R.id.txtEndDate);
        if (params.endDate != null)     txtEndDate.setText(dateFormat.format(params.endDate));
        rlEndDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same flow as the begin date, but it writes params.endDate and txtEndDate. No
                // check compares the end date with the begin date.
                DatePickerFr datePickerFr = new DatePickerFr(params.endDate, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                    {
                        Calendar    calendar = Calendar.getInstance();
                        // As for the begin date, the chosen day starts at hour 0, minute 0.
                        calendar.set(year, month, dayOfMonth, 0, 0);

                        params.endDate = calendar.getTime();
                        txtEndDate.setText(dateFormat.format(params.endDate));
                    }
                });

                datePickerFr.show(getActivity().getSupportFragmentManager(), "endDatePicker");
            }
        });

        final RelativeLayout     rlLocation = view.findViewById(R.id.rlLocation);
        rlLocation.setBackground(gradDrawable);

        ImageView imgLocationArrow = rlLocation.findViewById(R.id.imgLocationArrow);
        Helper.setAngleDownIcon(getActivity(), imgLocationArrow, UIConfigMgr.getInstance().getColors().accentColor);
        TextViewLabel lblLocation = view.findViewById(R.id.lblLocation);
        lblLocation.setText(dataStore.getLocalizedString("_Location_"));

        // The location choice only matters when there are venues outside SA
        rlLocation.setVisibility(hasInternationalVenues() ? View.VISIBLE : View.GONE);

        locationSpinner = view.findViewById(R.id.spinnerLocations);
        locationSpinner.setPopupBackgroundDrawable(new ColorDrawable(UIConfigMgr.getInstance().getColors().backgroundColor));
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Stores the location label, not its code, then rebuilds the venue list for that
                // location. populateVenues reselects params.raceVenue if that venue is still in
                // the new list.
                params.raceLocation = locationAdapter.getItem(position);
                populateVenues(params.raceLocation);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // The location labels come only from Const.RACE_LOCATIONS. Only "SA Races" and
        // "International Races" convert back to a code in toCountryCode, and every other label
        // gives null.
        locationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, Const.RACE_LOCATIONS);
        locationAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        locationSpinner.setAdapter(locationAdapter);

        // Preselects the label chosen in onCreateView. The selection listener then stores it and
        // refreshes the venues.
        locationSpinner.setSelection(locationAdapter.getPosition(params.raceLocation));

        final RelativeLayout     rlVenue = view.findViewById(R.id.rlVenue);
        rlVenue.setBackground(gradDrawable);

        ImageView imgVenueArrow = rlVenue.findViewById(R.id.imgVenueArrow);
        Helper.setAngleDownIcon(getActivity(), imgVenueArrow, UIConfigMgr.getInstance().getColors().accentColor);
        TextViewLabel lblVenue = view.findViewById(R.id.lblVenue);
        lblVenue.setText(dataStore.getLocalizedString("_Venue_"));

        venueSpinner = view.findViewById(R.id.spinnerVenues);
        venueSpinner.setPopupBackgroundDrawable(new ColorDrawable(UIConfigMgr.getInstance().getColors().backgroundColor));
        venueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Keeps the venue label. It is turned back into a track code only when Apply is
                // pressed.
                params.raceVenue = venueAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // Fills the venue list now for the current location. This comes after venueSpinner is
        // looked up because populateVenues sets its adapter.
        populateVenues(params.raceLocation);

        RelativeLayout  layout = view.findViewById(R.id.rlBtnApply);
        layout.removeAllViews();
        layout = (RelativeLayout) inflater.inflate(R.layout.tmpl_button_no_deco, layout, true);

        MaterialItem buttonApply = new MaterialItem(layout, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND,
            dataStore.getLocalizedString("_Apply_").toUpperCase(), "",
            false, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Leaves the filter screen first, then looks up the target collection fragment
                    // by the tag it passed in. If no fragment has that tag, nothing is applied.
                    ScreenMgr.getInstance().goBack();

                    RaceArchivesCollectionFr    collectionFr = (RaceArchivesCollectionFr) ScreenMgr.getInstance().findFragment(params.fragmentTag);
                    // Labels are converted back to codes here. For example, "SA Races" with venue
                    // "All" gives ("SA", null, begin, end). A null code means no filter on that
                    // field.
                    if (collectionFr != null)   collectionFr.applyFilter(
                        toCountryCode(params.raceLocation),
                        findTrackCode(params.raceVenue),
                        params.beginDate, params.endDate);
                }
            });

        Helper.setupMaterialItem(getActivity(), buttonApply);

        layout = view.findViewById(R.id.rlBtnClear);
        layout.removeAllViews();
        layout = (RelativeLayout) inflater.inflate(R.layout.tmpl_button_no_deco, layout, true);

        MaterialItem buttonClear = new MaterialItem(layout, MaterialViewType.BUTTON_SECONDARY_NO_DECO_ROUND,
            dataStore.getLocalizedString("_Clear_").toUpperCase(), "",
            false, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ScreenMgr.getInstance().goBack();

                    RaceArchivesCollectionFr    collectionFr = (RaceArchivesCollectionFr) ScreenMgr.getInstance().findFragment(params.fragmentTag);
                    // Clear sends four nulls to remove every filter. params itself is left
                    // unchanged.
                    if (collectionFr != null)   collectionFr.applyFilter(null, null, null, null);
                }
            });

        Helper.setupMaterialItem(getActivity(), buttonClear);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    //----------------------------------------------------------------------------------------------
    private boolean hasInternationalVenues()
    {
        // True as soon as any venue's countryAbbreviation differs from "SA". With an empty venue
        // list it is false, which hides the location row.
        return StreamSupport.stream(dataStore.getRaceVenues())
            .anyMatch(venue ->
            {
                return !venue.countryAbbreviation.contentEquals("SA");
            });
    }

    //----------------------------------------------------------------------------------------------
    private String  toCountryCode(String countryName)
    {
        // Reverses the label mapping done in onCreateView. Any label other than the two known
        // ones, such as a catch-all first entry, gives null, meaning no country filter.
        if ("SA Races".contentEquals(countryName)) return "SA";
        else if ("International Races".contentEquals(countryName)) return "INT";
        else return null;
    }

    //----------------------------------------------------------------------------------------------
    private String[]    getVenueNames(String countryName)
    {
        // "All" entry first; it has no country so it passes every location filter
        List <RaceVenue>    list = new ArrayList<>(dataStore.getRaceVenues());
        list.add(0, new RaceVenue(null, null, "All"));

        Stream <RaceVenue>    venues = StreamSupport.stream(list);
        // With a null code the filter is skipped, so every venue is listed. With "SA", only "All"
        // and venues marked "SA" remain.
        String  countryCode = toCountryCode(countryName);
        if (countryCode != null)
            venues = venues.filter(venue ->
            {
                // The "All" entry has a null countryAbbreviation, so this null check keeps it in
                // every filtered list.
                return venue.countryAbbreviation == null || venue.countryAbbreviation.contentEquals(countryCode);
            });

        return venues
            .map(venue ->
            {
                return venue.trackName;
            })
            .toArray(String[]::new);
    }

    //----------------------------------------------------------------------------------------------
    private void    populateVenues(String location)
    {
        // Builds a new adapter on each call instead of editing the old one, because getVenueNames
        // returns a fresh array for the location.
        venueAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, getVenueNames(location));
        venueAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        venueSpinner.setAdapter(venueAdapter);
        // Keeps the earlier venue choice when the new list contains it, for example "All", which
        // every list contains.
        venueSpinner.setSelection(venueAdapter.getPosition(params.raceVenue));
    }

    //----------------------------------------------------------------------------------------------
    private String  findTrackCode(String trackName)
    {
        // "All" means no track filter, so it maps to null, the reverse of findTrackName.
        if (trackName.contentEquals("All")) return null;

        // Matches on track name and takes the first match, so with duplicate names the earliest
        // venue's code wins. With no match the result is null.
        Optional    optTrackCode = StreamSupport.stream(dataStore.getRaceVenues())
            .filter(venue ->
            {
                return venue.trackName.contentEquals(trackName);
            })
            .map(venue ->
            {
                return venue.trackCode;
            })
            .findFirst();

        return optTrackCode.isPresent() ? (String) optTrackCode.get() : null;
    }

    //----------------------------------------------------------------------------------------------
    private String  findTrackName(String trackCode)
    {
        // A null code means no track filter and maps to the "All" entry that getVenueNames puts
        // first.
        if (trackCode == null) return "All";

        // Matches on track code, keeps the first match and returns null when none is found.
        Optional    optTrackName = StreamSupport.stream(dataStore.getRaceVenues())
            .filter(venue ->
            {
                return venue.trackCode.contentEquals(trackCode);
            })
            .map(venue ->
            {
                return venue.trackName;
            })
            .findFirst();

        return optTrackName.isPresent() ? (String) optTrackName.get() : null;
    }
}
