/*
 * Combines the per-module binding mappers into one lookup. Each addMapper call registers a
 * module's mapper with MergedDataBinderMapper, which also adds the mappers that one returns from
 * collectDependencies, so a layout from any of these modules reaches the mapper that knows its
 * tag.
 */
package androidx.databinding;

/** Loaded by DataBindingUtil; generated per app by the data-binding compiler: here by build/gen-bindings.py. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quadanex.control.DataBinderMapperImpl());
        addMapper(new com.quadanex.device.DataBinderMapperImpl());
        addMapper(new com.quadanex.login.DataBinderMapperImpl());
        addMapper(new com.quadanex.main.DataBinderMapperImpl());
        addMapper(new com.quadanex.maps.DataBinderMapperImpl());
        addMapper(new com.quadanex.mine.DataBinderMapperImpl());
        addMapper(new com.quadanex.res.DataBinderMapperImpl());
        addMapper(new com.quadanex.settings.DataBinderMapperImpl());
        addMapper(new com.quadanex.splash.DataBinderMapperImpl());
    }
}
