// Stand-in for the like button: a text toggle.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import d.j.d_2;

public class LikeButton extends TextView {
    private d_2 listener;
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null && liked) {
                listener.b(this);
            } else if (listener != null) {
                listener.a(this);
            }
        });
    }

    public void setOnLikeListener(d_2 l) {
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
