package app.fennodex.core;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into a file. Recording goes on until recording is set to false; volume
 * follows the loudness meanwhile.
 */
public class AudioRecorder {

    public final File file;
    public volatile boolean recording;
    public volatile int volume;

    public AudioRecorder(File file) {
        this.file = file;
    }

    public void startRecording() throws IOException {
        final MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            throw e;
        }
        recording = true;
        new Thread() {
            @Override
            public void run() {
                while (recording) {
                    volume = mediaRecorder.getMaxAmplitude();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // Stopped before any sound was taken: the file is left empty.
                    e.printStackTrace();
                }
                mediaRecorder.release();
            }
        }.start();
    }

    public void start() throws IOException {
        startRecording();
    }
}
