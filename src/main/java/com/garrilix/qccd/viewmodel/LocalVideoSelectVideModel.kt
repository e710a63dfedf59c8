/*
 * Loads the paths of local videos from the MediaStore on a background thread and publishes them
 * through videoPaths. selectedIndex and selectedPath hold a selection for observers and start at
 * -1 and an empty path.
 */
package com.garrilix.qccd.viewmodel

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LocalVideoSelectVideModel : BaseViewModel() {


    val videoPaths = MutableLiveData<List<String>>()

    val selectedIndex= MutableLiveData(-1)

    val selectedPath=MutableLiveData("")

    fun loadVideosData(context: Context) {

        viewModelScope.launch {

            // The query and the cursor walk run on the IO dispatcher, so the caller's thread is
            // not blocked. The result goes back with postValue, which may be called off the main
            // thread.
            withContext(Dispatchers.IO){

                val columns = arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_MODIFIED,
                )


                val cursor = context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    columns,
                    MediaStore.Video.Media.MIME_TYPE + " in(?, ?, ?)",
                    arrayOf("video/mp4", "video/3gp", "video/rmvb"), MediaStore.Video.Media.DATE_MODIFIED + " desc"
                )

                val result = mutableListOf<String>()

                // A null cursor skips the loop, so an empty list is still posted.
                cursor?.let { cursor ->

                    while (cursor.moveToNext()){

                        val columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)

                        // getColumnIndex returns -1 when the column is missing, so such rows add
                        // nothing.
                        if (columnIndex >=0){

                            val path = cursor.getString(columnIndex)

                            result.add(path)
                        }

                    }

                    cursor.close()

                }

                videoPaths.postValue(result)

            }


        }



    }


}
