/*
 * Holds a shared list of hot words behind a lazily created singleton, starting from an immutable
 * empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class WordListCache {
    private static volatile WordListCache instance;
    private List<String> hotWords = Collections.emptyList();


    public static WordListCache getInstance(){
        if (instance == null){
            synchronized (WordListCache.class){
                if (instance == null){
                    instance = new WordListCache();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getWords, and getWords returns null if null was set.
     */
    public void setWords(List<String> list){
        hotWords = list;
    }

    public List<String> getWords(){
        return hotWords;
    }
}
