/*
 * Finds the binding class for a layout by asking a chain of mappers in turn. A plain
 * DataBinderMapper builds that chain on its first lookup: the app's mapper first, then, depth
 * first, each mapper listed by collectDependencies, each added once. All four lookups walk the
 * chain in that order and return the first answer that is not null or 0.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The data binding compiler generates this class for each app (library 1.3.1 ships without it, and
 * DataBindingUtil creates it with {@code new DataBinderMapper()}). Created that way it asks the app's
 * mapper, com.evsatia.client.DataBinderMapperImpl, and the mappers that one depends on; subclasses
 * (the mappers themselves) override the lookups.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Built lazily by mappers() and then kept; for a subclass it stays empty, so a subclass that
     * does not override a lookup finds nothing.
     */
    private List<DataBinderMapper> mappers;

    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<DataBinderMapper>();
            // Exact class check: only a plain instance seeds the chain, because a subclass running
            // this code would otherwise build another app mapper inside each new one without end.
            if (getClass() == DataBinderMapper.class) {
                add(new com.evsatia.client.DataBinderMapperImpl());
            }
        }
        return mappers;
    }

    private void add(DataBinderMapper mapper) {
        // contains uses equals, so a mapper reached twice through dependencies is added once and a
        // dependency cycle stops here.
        if (!mappers.contains(mapper)) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency);
            }
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int result = mapper.getLayoutId(tag);
            // Layout id 0 means no match, so a mapper returning 0 hands the tag on to the next
            // one.
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<DataBinderMapper>(0);
    }
}
