/*
 * Lists the MP3 and WMA files in the device media store and gives them to LocalMp3Activity.
 * runInBackground queries MediaStore, builds a Song for each row and emits the list. onResult
 * stores that list on the activity and sets a new AudioListAdapter on audioList.
 */
package app.dynamic.action;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import app.media.files.BackgroundTask;
import app.fennodex.core.Song;

import com.garvira.fennodex.presentation.view.activity.Dynamic.LocalMp3Activity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class LocalMp3Loader extends BackgroundTask {

    private final LocalMp3Activity activity;

    public LocalMp3Loader(LocalMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // When external storage is not mounted, nothing is emitted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // The projection order fixes the column indexes read below: 1 display name, 2 title, 3
            // duration, 4 artist, 5 album, 6 year, 7 MIME type, 8 size, 9 data path. Index 0, the
            // id, is not read. The selection keeps rows whose MIME type equals either of the two
            // bound values.
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[] {
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.ALBUM,
                            MediaStore.Audio.Media.YEAR,
                            MediaStore.Audio.Media.MIME_TYPE,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.DATA }, MediaStore.Audio.Media.MIME_TYPE+"=? or "
                    +MediaStore.Audio.Media.MIME_TYPE+"=?", new String[] { "audio/mpeg","audio/x-ms-wma" },
                    null);
            List<Song> audioFiles = new ArrayList<Song>();
            // moveToFirst returns false when no rows match, which leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    Song _song = new Song();
                    _song.fileName = cursor.getString(1);
                    _song.title = cursor.getString(2);
                    _song.duration = cursor.getInt(3);
                    _song.singer = cursor.getString(4);
                    _song.album = cursor.getString(5);
                    // A null year or size falls back to a fixed placeholder string; a null data
                    // path leaves fileUrl at its default.
                    if (cursor.getString(6) != null) {
                        _song.year = cursor.getString(6);
                    }else {
                        _song.year = "未知";
                    }
                    // The trimmed MIME type maps "audio/mpeg" to "mp3" and "audio/x-ms-wma" to
                    // "wma".
                    if("audio/mpeg".equals(cursor.getString(7).trim())){
                        _song.type = "mp3";
                    }else if("audio/x-ms-wma".equals(cursor.getString(7).trim())) {
                        _song.type = "wma";
                    }
                    if (cursor.getString(8) != null) {
                        _song.size = cursor.getString(8);
                    }else {
                        _song.size = "未知";
                    }
                    if (cursor.getString(9) != null) {
                        _song.fileUrl = cursor.getString(9);
                    }
                    audioFiles.add(_song);
                } while (cursor.moveToNext());
            }
            // The cursor is closed before the list is emitted.
            cursor.close();
            subscriber.onNext(audioFiles);
        }
    }

    @Override
    public void onResult(Object o) {
        List<Song> audioFiles = (List<Song>) o;
        activity.audioFiles = audioFiles;
        // AudioListAdapter is an inner class of the activity, so it is built with activity.new.
        activity.audioList.setAdapter(activity.new AudioListAdapter(audioFiles));
    }
}
