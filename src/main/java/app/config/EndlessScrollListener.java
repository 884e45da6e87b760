package app.config;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Asks for the next page once the grid is scrolled near its end, and again only after that page has grown it.
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public int previousTotal, currentPage = 1;
    public boolean loading = true;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + layoutManager.getSpanCount() >= total) {
            loading = true;
            onLoadMore(++currentPage, total);
        }
    }

    public abstract void onLoadMore(int page, int totalItemCount);
}
