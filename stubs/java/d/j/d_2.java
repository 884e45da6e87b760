// Stand-in for the like-button listener.
package d.j;

import com.like.LikeButton;

public interface d_2 {
    void a(LikeButton button);
    void b(LikeButton button);
}
