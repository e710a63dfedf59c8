/*
 * Parses the search-suggest answer. parseCommon reads the envelope through parseJson. parseData
 * collects the non-empty strings of data.words and stores them with setData, and getWords hands
 * them back. Until parseData has run, getWords returns a new empty list on each call.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the search-suggest request: the suggested words ("data":{"words":["..."]}).
 */
public class ContentResponse extends ApiResponse<List<String>> {

    /**
     * The envelope fields (ret, msg, req_id, extra).
     */
    public void parseCommon(JSONObject json) {
        parseJson(json);
    }

    /**
     * The words of data.words; entries that are empty are skipped. A missing data gives an empty
     * list.
     */
    public void parseData(JSONObject data) {
        List<String> words = new ArrayList<>();
        JSONArray array = data == null ? null : data.optJSONArray("words");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String word = array.optString(i, null);
                if (word != null && word.length() > 0) {
                    words.add(word);
                }
            }
        }
        // Always stores a list, even an empty one, so after parseData getData is never null.
        setData(words);
    }

    public List<String> getWords() {
        List<String> words = getData();
        // The null branch only covers a response whose data was never set, and it builds a fresh
        // list each time.
        return words == null ? new ArrayList<String>() : words;
    }
}
