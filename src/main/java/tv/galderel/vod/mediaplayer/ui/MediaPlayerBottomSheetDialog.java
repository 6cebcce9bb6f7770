/*
 * Shows a list of strings in a Material bottom sheet and reports the tapped row back to the
 * hosting Context. newInstance packs the strings into the fragment arguments, onAttach casts the
 * host to BottomSheetListener, and onCreateView builds the list, forwards each click with the
 * fragment tag and row position, then dismisses. The sheet is forced fully expanded once it is
 * shown.
 */
package tv.galderel.vod.mediaplayer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import tv.cyvoro.vod.R;

public class MediaPlayerBottomSheetDialog extends BottomSheetDialogFragment {
    private BottomSheetListener listener;


    /**
     * The strings are kept in the fragment arguments under "values", which the framework restores
     * when the fragment is recreated; onCreateView reads them back under the same key.
     */
    public static MediaPlayerBottomSheetDialog newInstance(ArrayList<String> values) {
        Bundle args = new Bundle();
        args.putStringArrayList("values", values);
        MediaPlayerBottomSheetDialog fragment = new MediaPlayerBottomSheetDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The tag lets one host tell apart several sheets shown under different fragment tags.
     */
    public interface BottomSheetListener {
        void onItemSelected(String tag, int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host Context must implement the listener, otherwise attaching fails with a
            // ClassCastException that names the host.
            listener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_media_player_bottom_sheet, container, false);
        ArrayList<String> valueList = getArguments().getStringArrayList("values");
        ListView listView = view.findViewById(R.id.listView);
        // The tag is read once here and passed back with every selection, so the caller knows
        // which sheet fired.
        String tag = getTag();
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, valueList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is the index into the values list; for example, tapping the third row
                // passes 2.
                listener.onItemSelected(tag, position);
                dismiss();
            }
        });

        // When the dialog is shown, this finds the sheet container by the Material library's id
        // and expands it, so a long list opens at full height instead of the peek height.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
