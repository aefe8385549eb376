package androidx.databinding;

/** What the data-binding compiler would generate: DataBindingUtil's entry mapper, delegating to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renledor.DataBinderMapperImpl());
  }
}
