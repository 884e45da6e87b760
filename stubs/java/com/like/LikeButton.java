// Stand-in for the like button: a text toggle.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LikeButton extends TextView {
    private OnLikeListener listener;
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
        // A click flips the state and calls the listener straight away, with none of the library's
        // icon animation.
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null && liked) {
                listener.liked(this);
            } else if (listener != null) {
                listener.unLiked(this);
            }
        });
    }

    public void setOnLikeListener(OnLikeListener l) {
        listener = l;
    }

    public void setLiked(boolean on) {
        liked = on;
        setText(on ? "Liked" : "Like");
        setBackgroundColor(on ? 0xFFD32F2F : 0xFFDDDDDD);
        setTextColor(on ? 0xFFFFFFFF : 0xFF222222);
    }

    public boolean isLiked() {
        return liked;
    }
}
