package androidx.databinding;

/**
 * Per-app glue the data-binding compiler would generate: DataBindingUtil's mapper, merging this
 * app's mapper and, through its dependencies, the base adapters' one.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tortelio.ojofleet.DataBinderMapperImpl());
    }
}
