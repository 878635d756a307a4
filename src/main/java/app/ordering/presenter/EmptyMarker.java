/*
 * Declares no fields or methods beyond the shared INSTANCE constant.
 */
package app.ordering.presenter;

/**
 * Stateless singleton.
 */
public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
