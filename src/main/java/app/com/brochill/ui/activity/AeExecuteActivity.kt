/*
 * Runs an AE composition export, then plays the output file in a preview player and copies it into
 * the public Movies folder. onCreate attaches the progress and completion listeners before the
 * export starts. The export starts only when all three SecondRendererAsset layers are set. Each
 * completion builds a new ExoPlayer and releases the one in previewPlayer, which onDestroy also
 * releases.
 */
package app.com.brochill.ui.activity

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.com.brochill.R
import app.com.brochill.util.Utils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.lansosdk.videoeditor.AECompositionExecute
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
class AeExecuteActivity : AppCompatActivity() {

    lateinit var et: EditText

    /**
     * Holds the latest completion's player so the next completion and onDestroy can release it;
     * null until the first completion.
     */
    private var previewPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ae_execute)
        val aeExecute = AECompositionExecute(this)
        val pv = findViewById<PlayerView>(R.id.prevPlayerView)
        et = findViewById(R.id.editTextView1)
        val shareBt = findViewById<Button>(R.id.button1)
        aeExecute.setOnAERenderProgressListener { timeUs, percent -> Utils.vlog("$timeUs and $percent") }
        aeExecute.setOnAERenderCompletedListener {
            Utils.vlog(it)
            val player = ExoPlayer.Builder(this).build()
            // The previous preview is released before being replaced, so repeated completions do
            // not leave a player running.
            previewPlayer?.release()
            previewPlayer = player
            pv.player = player
            player.playWhenReady = true
            val uri = Uri.parse(it)
            val videoItem: MediaItem = MediaItem.fromUri(uri)
            player.setMediaItem(videoItem)
            player.prepare()
            // Launched in GlobalScope, so the copy is not cancelled when the activity is
            // destroyed.
            GlobalScope.launch(Dispatchers.IO){
                savefile(uri)
            }
            shareBt.setOnClickListener {
            }
        }
        // If any of the three layers is null, no export is started and the preview stays empty.
        if (SecondRendererAsset.secondLayer != null && SecondRendererAsset.thirdOne != null && SecondRendererAsset.thirdTwo != null) {
            Utils.vlog("Assets available")
            aeExecute.addSecondLayer(SecondRendererAsset.secondLayer)
            aeExecute.addThirdLayer(SecondRendererAsset.thirdOne, SecondRendererAsset.thirdTwo)
            GlobalScope.launch(Dispatchers.IO) {
                aeExecute.startExport()
            }
        }
    }
    override fun onDestroy() {
        previewPlayer?.release()
        previewPlayer = null
        super.onDestroy()
    }

    fun savefile(sourceuri: Uri) {
        // The path is asserted non-null, so a URI without a path throws before any stream opens.
        val sourceFilename = sourceuri.path!!
        // The copy always goes to the same file name; append false overwrites an earlier copy.
        val destinationFilename = "${Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MOVIES
        ).path}/abc.mp4"
        var bis: InputStream? = null
        var bos: OutputStream? = null
        try {
            bis = BufferedInputStream(FileInputStream(sourceFilename))
            bos = BufferedOutputStream(FileOutputStream(destinationFilename, false))
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes writes of
            // 1024, 1024 and 452 bytes.
            val buf = ByteArray(1024)
            var len = bis.read(buf)
            while (len != -1) {
                bos.write(buf, 0, len)
                len = bis.read(buf)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // bos is set only once the destination has opened, so a failed source open leaves the
            // destination untouched.
            if (bos != null) {
                File(destinationFilename).delete()
            }
            // savefile runs on an IO thread, so the Toast is posted to the UI thread.
            runOnUiThread {
                Toast.makeText(this, "Could not save the video", Toast.LENGTH_SHORT).show()
            }
        } finally {
            // Streams are closed even when copying fails; close errors are only logged.
            try {
                bis?.close()
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

}
