/*
 * Sits before the rows as the list's item touch listener and looks at each motion event. A
 * GestureDetector reports only a finished single tap, so scrolls and long presses go on to the
 * list as usual.
 */
package app.config;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Turns a tap on a RecyclerView row into onItemClick(row view, adapter position).
public class RecyclerClickHelper implements RecyclerView.OnItemTouchListener {
    public interface RecyclerClickTouchListener {
        void onItemClick(View view, int pos);
    }

    public final RecyclerClickTouchListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerClickHelper(Context context, RecyclerClickTouchListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true at the tap-up, and
                // that is the signal for a click.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector sees only events over a row, because a null child stops the && before it.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) while the layout is changing;
            // returning true consumes the tap so the row itself doesn't get it.
            listener.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
