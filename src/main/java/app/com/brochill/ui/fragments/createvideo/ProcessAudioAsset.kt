/*
 * Copies a user-chosen audio file into customAudioFile and then posts the CUSTOM_AUDIO status. Any
 * other status makes it throw.
 */
package app.com.brochill.ui.fragments.createvideo

import java.io.FileInputStream
import java.io.FileOutputStream

internal suspend fun CreateVideoNewViewModel.processAudioAsset(customAudioData: CustomAudioData)=
        if (customAudioData.status == CustomAudioStatus.CUSTOM_AUDIO) {

            FileInputStream(customAudioData.url).use { input ->
                FileOutputStream(customAudioFile).use { os ->
                    val buffer = ByteArray(1024)
                    var read: Int
                    // Copies the file in 1024-byte chunks and stops when read returns -1 at the
                    // end of the stream.
                    while (input.read(buffer).also { read = it } > 0) {
                        os.write(buffer, 0, read)
                    }
                    os.flush()
                    os.close()
                    input.close()
                }

                // The status is posted only after the output stream has closed, so the copied file
                // is complete.
                audioStatusLivedata.postValue(CustomAudioStatus.CUSTOM_AUDIO)
            }

        } else throw Exception("wrong audio status")
