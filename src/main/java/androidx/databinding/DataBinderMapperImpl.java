/*
 * Adds the app package's own mapper to the merged mapper, which asks each added mapper in turn for
 * a binding.
 */
package androidx.databinding;

/**
 * Written by the databinding compiler for an app: the mapper DataBindingUtil creates by name. It
 * holds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.cyrador.otz.citizens.DataBinderMapperImpl());
    }
}
