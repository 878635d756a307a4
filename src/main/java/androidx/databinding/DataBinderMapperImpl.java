package androidx.databinding;

/**
 * The mapper the data-binding compiler generates for an app; DataBindingUtil loads it by this
 * name and it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every binding lookup is handed to the app's own generated mapper, added once at
        // construction.
        addMapper(new ru.cynetro.foodle.DataBinderMapperImpl());
    }
}
