/*
 * Pairs a label with a string value, both public and unchecked.
 */
package app.cache.model;

public class ImageInfo {
    public String label;
    public String value;
}
