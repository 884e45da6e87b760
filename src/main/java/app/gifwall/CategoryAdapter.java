/*
 * Keeps the full category list and a filtered view of it, and binds each row's name, count and
 * image from the filtered view. CategoryFilter builds a new list of matches on the Filter's worker
 * thread and swaps it in when it publishes on the main thread. The adapter itself never changes
 * categories.
 */
package app.gifwall;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.model.CategoryItem;

import java.util.ArrayList;
import java.util.Locale;

// The category rows, narrowed by CategoryFilter to the names that contain the query.
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<CategoryItem> categories;
    public ArrayList<CategoryItem> filteredList;
    public CategoryFilter filter;

    public CategoryAdapter(ArrayList<CategoryItem> categories) {
        this.categories = categories;
        // The filtered view starts as the same list object, not a copy, so the full list shows
        // until the first filter.
        filteredList = categories;
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered view, so rows hidden by the filter don't count.
        return filteredList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, which is why an empty subclass is made here.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryItem item = filteredList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_cat_name)).setText(item.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_cat_count)).setText(item.totalWall);
        ((SimpleDraweeView) holder.itemView.findViewById(R.id.iv_cat)).setImageURI(item.image);
    }

    public class CategoryFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            // Both sides are lowercased with Locale.ROOT, so matching doesn't depend on the
            // device's language; "Morn" matches "Good Morning", and an empty query matches every
            // category.
            String text = query.toString().toLowerCase(Locale.ROOT);
            ArrayList<CategoryItem> list = new ArrayList<>();
            for (CategoryItem item : categories) {
                if (item.name.toLowerCase(Locale.ROOT).contains(text)) {
                    list.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence query, FilterResults results) {
            // The list of matches replaces the filtered view, and every row is bound again.
            filteredList = (ArrayList<CategoryItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
