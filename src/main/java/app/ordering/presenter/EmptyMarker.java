package app.ordering.presenter;

/**
 * Stateless singleton.
 */
public final class EmptyMarker implements f.b.r.f_2 {
    /**
     * The single shared instance; it holds no fields.
     */
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
