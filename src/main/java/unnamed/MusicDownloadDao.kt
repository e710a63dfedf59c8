/*
 * Room DAO that updates or deletes music_download rows, matched by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Update

@Dao
interface MusicDownloadDao {
    @Update
    fun update(vararg music: MusicDownloadEntity)

    @Delete
    fun delete(vararg list: MusicDownloadEntity)

}
