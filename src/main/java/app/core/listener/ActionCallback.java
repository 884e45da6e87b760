/*
 * An empty interface; ActionHandler only keeps one as its callback.
 */
package app.core.listener;

public interface ActionCallback {
}
