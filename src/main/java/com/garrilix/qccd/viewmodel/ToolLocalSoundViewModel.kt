/*
 * Lists every audio file in the MediaStore on a background thread, pairs each file path with its
 * display name, and publishes the result in localSounds. ready is set to true as soon as the view
 * model is created.
 */
package com.garrilix.qccd.viewmodel

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.walk.ToolLocalSoundModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolLocalSoundViewModel : BaseViewModel() {

    val ready= MutableLiveData<Boolean>()

    val localSounds= MutableLiveData<List<ToolLocalSoundModel>>()

    init {
        ready.value = true
    }

    fun loadSoundsData(context: Context) {

        viewModelScope.launch {

            withContext(Dispatchers.IO){

                val columns = arrayOf(
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.ARTIST,
                )


                // With a null selection, null arguments and a null sort order, the query returns
                // all external audio rows in the provider's default order.
                val cursor = context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    ,columns,
                    null
                    ,null,
                    null
                )

                val result = mutableListOf<ToolLocalSoundModel>()

                // A null cursor skips the loop and leaves result empty, so an empty list is still
                // posted.
                cursor?.let { cursor ->

                    while (cursor.moveToNext()){

                        val dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        val displayNameColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)

                        // getColumnIndex returns -1 when the path column is absent, and such rows
                        // are skipped.
                        if (dataColumnIndex >=0){


                            val data = cursor.getString(dataColumnIndex)
                            val displayName = cursor.getString(displayNameColumnIndex)

                            result.add(ToolLocalSoundModel(data,displayName))
                        }

                    }

                    cursor.close()

                }

                // postValue is used because this runs on an IO thread; setting value directly from
                // here would throw.
                localSounds.postValue(result)

            }


        }



    }

}
