/*
 * Each call to createDataSource hands the stored entries to a new IntegerDataSource.
 */
package unnamed;

import java.util.List;

public class IntegerDataSourceFactory extends BaseDataSourceFactory<Integer, Integer> {
    public IntegerDataSourceFactory(List<DataEntry<Integer>> list) {
        super(list);
    }

    @Override
    public BaseDataSource<Integer, Integer> createDataSource() {
        return new IntegerDataSource(entries);
    }
}
