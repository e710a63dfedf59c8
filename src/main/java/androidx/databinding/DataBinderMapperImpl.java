/*
 * Gives the data binding runtime its list of binding mappers. This mapper's own lookups always
 * return null or 0, so every binder, layout id and BR name has to come from one of the mappers
 * that collectDependencies returns.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's root binding mapper: it binds no layout itself and hands every lookup to the mappers of the app's
 * modules, one for each binding package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Every call builds a new list with new mapper instances; the list keeps the order of the
        // adds below.
        List<DataBinderMapper> result = new ArrayList<>();
        // MODULE MAPPERS: one line per module mapper that is in the build
        result.add(new com.garrilix.qccd.DataBinderMapperImpl());
        result.add(new com.garrilix.answer.DataBinderMapperImpl());
        result.add(new com.garrilix.walk.DataBinderMapperImpl());
        result.add(new com.example.library_mvvm.DataBinderMapperImpl());
        result.add(new com.garrilix.common.DataBinderMapperImpl());
        return result;
    }
}
