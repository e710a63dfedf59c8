package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each row is one setting, and key identifies it.
 */
@Entity(tableName = "setting_table")
class SettingEntity
{
    
    // Keys are unique, so a second insert with the same key conflicts with the first.
    @PrimaryKey
    var key:String=""
    
    var value:String=""
    
    var type:Int=0
    
    var updatedAt:Long=0L
    
    var version:Int=0
    
}
