/*
 * Shows one thumbnail view per GifItem, plus one footer slot after the last item while
 * showProgress is on and the list isn't empty. The footer is told apart only by its position,
 * which equals items.size(). It uses its own layout and gets no binding. Clicks report the
 * holder's adapter position at the moment of the click.
 */
package app.gifwall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.gifs.listeners.ItemClickListener;
import app.model.GifItem;

import java.util.ArrayList;

// The item grid and rows: each item's thumbnail, and a paging footer after them while showProgress is on.
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0, TYPE_PROGRESS = 1;

    public final Context context;
    public final ArrayList<GifItem> items;
    public final ItemClickListener listener;
    public boolean showProgress;

    public WallpaperAdapter(Context context, ArrayList<GifItem> items, ItemClickListener listener) {
        this.context = context;
        // The list is shared with the caller, not copied, so items the caller adds show after a
        // notify.
        this.items = items;
        this.listener = listener;
    }

    public boolean isFullSpan(int position) {
        // The only position at or past the items is the footer's: with 10 items, the footer is at
        // 10.
        return position == items.size();
    }

    public void hideProgress() {
        showProgress = false;
        // Removes the footer and binds every row again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 10 items with showProgress give 11; an empty list gives 0 even with showProgress, so no
        // lone footer shows.
        return items.size() + (showProgress && !items.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFullSpan(position) ? TYPE_PROGRESS : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PROGRESS ? R.layout.item_progress : R.layout.item_wallpaper;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The footer has no image to bind.
        if (isFullSpan(position)) return;
        SimpleDraweeView image = holder.itemView.findViewById(R.id.iv_wall);
        image.setImageURI(items.get(position).thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it stays right after rows move; it can be
                // NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }
}
