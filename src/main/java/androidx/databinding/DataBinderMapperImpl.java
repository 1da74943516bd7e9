/*
 * Registers the teststation package's mapper in the constructor, so lookups for its layouts can
 * reach it.
 */
package androidx.databinding;

/** The mapper DataBindingUtil uses: the app's mapper and, through it, its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalnenia.teststation.DataBinderMapperImpl());
  }
}
