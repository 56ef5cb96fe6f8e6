// Stand-in for the LanSong video SDK's audio tool (com.lansosdk.videoeditor.AudioEditor): executeVideoReplaceAudio
// writes a new .mp4 with the video track of one file and the audio track of another, using the platform's
// MediaExtractor and MediaMuxer (no re-encoding; the audio must be in an MP4-compatible codec such as AAC).
package com.lansosdk.videoeditor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.lansosdk.box.LSOLog;

import java.io.File;
import java.nio.ByteBuffer;

public class AudioEditor {

    /** @return the new file's path, or null when it could not be made */
    public String executeVideoReplaceAudio(String videoPath, String audioPath) {
        String out = LanSongFileUtil.createMp4FileInBox(null);
        if (out == null) out = new File(new File(videoPath).getParentFile(), System.currentTimeMillis() + "_audio.mp4").getAbsolutePath();
        MediaExtractor video = new MediaExtractor();
        MediaExtractor audio = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            video.setDataSource(videoPath);
            audio.setDataSource(audioPath);
            int videoTrack = selectTrack(video, "video/");
            int audioTrack = selectTrack(audio, "audio/");
            if (videoTrack < 0 || audioTrack < 0) return null;
            muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int outVideo = muxer.addTrack(video.getTrackFormat(videoTrack));
            int outAudio = muxer.addTrack(audio.getTrackFormat(audioTrack));
            muxer.start();
            long videoEndUs = copy(video, muxer, outVideo, Long.MAX_VALUE);
            copy(audio, muxer, outAudio, videoEndUs);
            muxer.stop();
            return out;
        } catch (Exception e) {
            LSOLog.e("executeVideoReplaceAudio error " + e);
            new File(out).delete();
            return null;
        } finally {
            video.release();
            audio.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static int selectTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /** copies samples up to endUs; returns the last sample time */
    private static long copy(MediaExtractor extractor, MediaMuxer muxer, int track, long endUs) {
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long last = 0;
        while (true) {
            info.size = extractor.readSampleData(buffer, 0);
            if (info.size < 0 || extractor.getSampleTime() > endUs) break;
            info.offset = 0;
            info.presentationTimeUs = extractor.getSampleTime();
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            muxer.writeSampleData(track, buffer, info);
            last = info.presentationTimeUs;
            extractor.advance();
        }
        return last;
    }
}
