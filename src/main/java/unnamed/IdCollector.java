/*
 * Accumulates Long ids in a list created on the first addId call; null and duplicate ids are kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class IdCollector extends ApiResponse<Object> {

    private List<Long> ids;

    public void addId(Long id) {
        if (null == ids) {
            ids = new ArrayList<>();
        }
        ids.add(id);
    }


    public void onIdle(int posMix) {
    }


    public void onSync(int posMix) {

    }
}
