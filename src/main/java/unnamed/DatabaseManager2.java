/*
 * Keeps one process-wide SQLite cache store. The first hasKey or save call lazily opens a writable
 * database through CacheSqliteOpenHelper and creates a CacheDao, and later calls pass that
 * database to the dao. All public instance methods are synchronized, so init and the reads and
 * writes never interleave.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager2 {
    private volatile static DatabaseManager2 instance;
    private SQLiteDatabase database;
    private CacheDao dao;

    private DatabaseManager2() {

    }

    private void ensureInit(){
        if(dao == null){
            init(com.apm.insight.i.g());
        }
    }

    /**
     * Double-checked locking. Copying the volatile field into tmp means the common path reads it
     * only once.
     */
    public static DatabaseManager2 getInstance(){
        DatabaseManager2 tmp = null;
        if((tmp = instance) == null){
            synchronized (DatabaseManager2.class){
                if((tmp = instance) == null){
                    instance = tmp = new DatabaseManager2();
                }
            }
        }
        return tmp;
    }

    public synchronized boolean hasKey(String key){
        ensureInit();
        if(dao != null){
            return dao.hasKey(database, key);
        }
        return false;
    }

    public synchronized void init(Context context){
        try{
            database = new CacheSqliteOpenHelper(context).getWritableDatabase();
        }catch (Throwable throwable){
            com.apm.insight.l.q.b(throwable);
        }
        // dao is assigned even when opening the database threw, so ensureInit does not call init
        // again afterwards.
        dao = new CacheDao();
    }

    public synchronized void save(TimedString timedString){
        ensureInit();
        if(dao != null){
            dao.insert(database, timedString);
        }
    }
}
