package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "music_download")
class MusicDownloadEntity {
    /**
     * Zero before insert lets Room generate the key.
     */
    @PrimaryKey(autoGenerate = true)
    var localId: Int = 0

    //标题
    var title: String = ""

    //文件路径
    var path: String = ""

    //文件大小
    var size: Long = 0

    /**
     * Carries an integer type with no constraint here.
     */
    var type = 0

}
