/*
 * Registers the app package's binding mapper with the merged lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.com.brochill.DataBinderMapperImpl());
  }
}
