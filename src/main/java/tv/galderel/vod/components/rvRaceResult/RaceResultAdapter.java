/*
 * Shows one row per RaceResult with the runner number, finishing place with horse, jockey, trainer
 * and owner labels, plus a silks image. The constructor copies the given results into an internal
 * list through addResult. Binding builds small HTML strings with the value in bold and renders
 * them through Html.fromHtml. The holder finds its views once and colours every label with the
 * primary text colour from UIConfigMgr.
 */
package tv.galderel.vod.components.rvRaceResult;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.models.api.RaceResult;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class RaceResultAdapter extends RecyclerView.Adapter<RaceResultAdapter.SimpleViewHolder>
{
    private ArrayList<RaceResult> results = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    public RaceResultAdapter(Activity context, ArrayList<RaceResult> results) {
        this.context = (Context) context;
        for(RaceResult result : results)
            addResult(result);
    }

    public void addResult(RaceResult result) {
        this.results.add(result);
        // Each call redraws the whole list rather than reporting one insertion, so the constructor
        // loop triggers one full refresh per result.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        final RaceResult result = this.results.get(position);
        // The value is concatenated raw into HTML. For example, runner "7" produces "No:
        // <b>7</b>", shown as "No: " followed by a bold 7. Any markup inside the value is
        // interpreted as HTML too.
        holder.runner.setText(Html.fromHtml("No: <b>" + result.runner + "</b>"));
        // The ordinal leads the line, so a result with "1st" and horse "Comet" renders as "1st: "
        // followed by a bold Comet.
        holder.horse.setText(Html.fromHtml(result.orderOfFinishOrdinal + ": <b>" + result.horse + "</b>"));
        holder.jokey.setText(Html.fromHtml("J: <b>" + result.jokey + "</b>"));
        holder.trainer.setText(Html.fromHtml("T: <b>" + result.trainer + "</b>"));
        holder.owner.setText(Html.fromHtml("O: <b>" + result.owner + "</b>"));
        // Every bind loads the current result's silks URL into the image view, so a recycled
        // holder's image is replaced.
        ImageLoader.loadImage(holder.silks, result.silksImageUrl);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        View cell = inflater.inflate(R.layout.tmpl_race_result_item, parent, false);

        return new SimpleViewHolder(cell);
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextViewBody runner;
        public TextViewBody horse;
        public TextViewBody jokey;
        public TextViewBody trainer;
        public TextViewBody owner;
        public ImageView silks;

        SimpleViewHolder(View itemView) {
            super(itemView);

            this.silks = itemView.findViewById(R.id.imgSilks);

            this.runner = itemView.findViewById(R.id.txtRunner);
            // The colour is read only when the holder is created, so a later change to the UI
            // colours reaches only newly created holders.
            this.runner.setTextColor(UIConfigMgr.getInstance().getColors().primaryTextColor);

            this.horse = itemView.findViewById(R.id.txtHorse);
            this.horse.setTextColor(UIConfigMgr.getInstance().getColors().primaryTextColor);

            this.jokey = itemView.findViewById(R.id.txtJokey);
            this.jokey.setTextColor(UIConfigMgr.getInstance().getColors().primaryTextColor);

            this.trainer = itemView.findViewById(R.id.txtTrainer);
            this.trainer.setTextColor(UIConfigMgr.getInstance().getColors().primaryTextColor);

            this.owner = itemView.findViewById(R.id.txtOwner);
            this.owner.setTextColor(UIConfigMgr.getInstance().getColors().primaryTextColor);
        }
    }
}
