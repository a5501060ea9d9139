/*
 * Plain holder for a song's file name, title, duration, singer, album, year, type, size and file
 * URL. toString lists every field in a bracketed "Song [fileName=..., fileUrl=...]" form built
 * with AppHelper helpers.
 */
package app.fennodex.core;

import app.helper.AppHelper;

public class Song {

    public String fileName;

    public String title;

    public int duration;

    public String singer;

    public String album;

    public String year;

    public String type;

    public String size;

    public String fileUrl;

    @Override
    public String toString() {
        return AppHelper.appendTwoStringsReturn(AppHelper.newBuilderFrom("Song [fileName=").append(fileName)
                .append(", title=").append(title).append(", duration=").append(duration).append(", singer=")
                .append(singer).append(", album=").append(album).append(", year=").append(year).append(", type=")
                .append(type).append(", size=").append(size).append(", fileUrl="), fileUrl, "]");
    }
}
