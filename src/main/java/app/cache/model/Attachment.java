/*
 * Holds one attachment's URL, checksum, file name, size text and integer kind code.
 */
package app.cache.model;

public class Attachment {
    public String url;
    public String md5;
    public String fileName;
    public String sizeText;
    public int kind;
}
