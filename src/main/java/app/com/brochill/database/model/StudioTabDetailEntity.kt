/*
 * Room entity for one studio tab detail row. The id is the primary key. All other fields are
 * nullable columns with explicit names that the table keeps, even if the Kotlin properties are
 * renamed.
 */
package app.com.brochill.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName, the table takes the class name, matching the DAO queries on
 * studiotabdetailentity.
 */
@Entity
    class StudioTabDetailEntity()
    {
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0

    @ColumnInfo(name = "language")
    var language: String? = null

    @ColumnInfo(name = "tab_name")
    var tabName: String? = null

    @ColumnInfo(name = "tab_name_en")
    var tabNameEn: String? = null

    @ColumnInfo(name = "vid_table_endpoint")
    var vidTableEndPoint: String? = null


    @ColumnInfo(name = "col_tab_type")
    var colTabType: String? = null

    @ColumnInfo(name = "dash_tab_id")
    var dashTabID: Long? = null

    @ColumnInfo(name = "col_tab_endpoint")
    var colTabEndPoint: String? = null

    @ColumnInfo(name = "default_thumbnail_url")
    var default_thumbnail_url: String? = null

    @ColumnInfo(name = "collection_detail_endpoint")
    var collectionDetailEndPoint: String? = null


}
