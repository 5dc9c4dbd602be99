package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by name: the app module's mapper, which brings in
 * its dependencies' mappers itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jallenia.weather.DataBinderMapperImpl());
  }
}
