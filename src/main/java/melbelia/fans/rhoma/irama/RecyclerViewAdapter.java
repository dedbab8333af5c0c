/*
 * Binds a list of FeedItem records into rows inflated from row_rss, filling three text views and a
 * rounded letter badge, and hiding the row's inner layout when an item's iklan field is "y". The
 * adapter keeps the caller's list reference rather than a copy, so changes to that list show on
 * the next bind. Row clicks are handled by FeedListRowHolder, which passes the adapter position to
 * the listener set through setClickListener; clicks before a listener is set are dropped.
 */
package melbelia.fans.rhoma.irama;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.dalmerel.roundedletterview.RoundedLetterView;

import java.util.List;
import java.util.Random;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.FeedListRowHolder> {
    private List<FeedItem> feedItemList;
    private Context mContext;
    private ItemClickListener listener;


    public RecyclerViewAdapter(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public FeedListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rss, parent, false);
        return new FeedListRowHolder(v, viewType, mContext);
    }


    @Override
    public void onBindViewHolder(final FeedListRowHolder holder, int position) {
        FeedItem feedItem = feedItemList.get(position);
        holder.judul.setText(feedItem.getJudul());
        // The link string is shown in the view with id tglrss.
        holder.waktu.setText(feedItem.getLink());
        holder.isiasli.setText(feedItem.getRingkas());
        // Selecting the title and summary views lets them run as a marquee if the layout gives
        // them that ellipsize mode.
        holder.judul.setSelected(true);
        holder.judul.requestFocus();
        holder.isiasli.setSelected(true);
        holder.isiasli.requestFocus();
        // Every item must have iklan set, since a null value here throws instead of taking the
        // else branch.
        if(feedItem.getIklan().equals("y")){
            holder.layoutlist.setVisibility(View.GONE);
        }else {
            holder.layoutlist.setVisibility(View.VISIBLE);
        }
        String judulfirst = "R";
        try {
            // For the title "  begadang", trimming gives "begadang", its first char 'b' becomes
            // "B"; a null or empty title throws and the catch falls back to "R".
            judulfirst = String.valueOf(feedItem.getJudul().trim().charAt(0)).toUpperCase();
        }catch (Exception e){
            judulfirst = "R";
        }

        holder.roundedLetterView.setTitleText(judulfirst);
        // A new color is drawn on every bind, so a badge may change color when its row is rebound
        // while scrolling.
        holder.roundedLetterView.setBackgroundColor(generateRandomColor(holder.c));

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are created.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    /**
     * Picks one of the eight color resources with equal chance and resolves it through the given
     * Context.
     */
    public int generateRandomColor(Context c) {


        final int[] colorsArray = {R.color.merah,R.color.ungu,R.color.pink,R.color.kuninggoogle,R.color.biru,R.color.ijo,R.color.orange,R.color.birulaut};
        int randomIndex = new Random().nextInt(colorsArray.length);
        return c.getResources().getColor(colorsArray[randomIndex]);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    public class FeedListRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        protected TextView judul,waktu,isiasli;
        private RoundedLetterView roundedLetterView;
        private LinearLayout layoutlist;
        protected Context c;
        public FeedListRowHolder(View view,int viewType,Context c) {
            super(view);
            view.setClickable(true);
            view.setOnClickListener(this);
            this.c = c;
            this.judul = view.findViewById(R.id.judulrss);
            this.waktu = view.findViewById(R.id.tglrss);
            this.isiasli = view.findViewById(R.id.isirss);
            layoutlist = view.findViewById(R.id.layoutlist);
            roundedLetterView = view.findViewById(R.id.roundedletter);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the row is being removed or the data is awaiting
            // layout, so such clicks are ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, position);
            }

        }
    }

    /**
     * Four plain strings; each stays null until its setter runs.
     */
    public static class FeedItem {
        private String judul,link,ringkas,iklan;

        public String getJudul() {
            return judul;
        }

        public void setJudul(String judul) {
            this.judul = judul;
        }

        public String getRingkas() {
            return ringkas;
        }

        public void setRingkas(String ringkas) {
            this.ringkas = ringkas;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getIklan() {
            return iklan;
        }

        public void setIklan(String iklan) {
            this.iklan = iklan;
        }


    }
}
