/*
 * Room row in setting_table keyed by key (column id); property names differ from columns, except
 * type.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "setting_table")
class SettingEntity
{
    
    @PrimaryKey
    @ColumnInfo(name = "id")
    var key:String=""
    
    @ColumnInfo(name = "data")
    var value:String=""
    
    var type:Int=0
    
    @ColumnInfo(name = "time")
    var updatedAt:Long=0L
    
    @ColumnInfo(name = "flag")
    var version:Int=0
    
}
