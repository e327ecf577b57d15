package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates. An Android build generates it; it hands
 * lookups to the app's mapper, which adds the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velnofen.stls.DataBinderMapperImpl());
    }
}
