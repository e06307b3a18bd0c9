package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper the data binding compiler would generate for this app, in the shape the 1.3.1 runtime
 * expects: DataBindingUtil creates it with the no-arg constructor and ViewDataBinding reads
 * TARGET_MIN_SDK. It hands each layout to the app's DataBinderMapperImpl and the mappers that one
 * depends on, which extend this class.
 */
public class DataBinderMapper {

    /** The app's minSdkVersion; 14 and up make ViewDataBinding keep the binding in a view tag id. */
    static final int TARGET_MIN_SDK = 21;

    /** BR ids: 0 is every property, 1 the one variable each binding has. */
    private static final String[] BR_NAMES = {"_all", "viewModel"};

    private final List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>();

    public DataBinderMapper() {
        // Only the instance DataBindingUtil creates collects the mappers; the subclasses have none.
        if (getClass() == DataBinderMapper.class) {
            add(new com.zalmetix.manager.client.DataBinderMapperImpl());
        }
    }

    private void add(DataBinderMapper mapper) {
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** Maps a root tag "layout/<name>_0" to its layout id, 0 when no mapper knows it. */
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
