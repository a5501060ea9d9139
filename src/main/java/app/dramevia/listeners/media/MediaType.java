/*
 * Lists the two media kinds, VIDEO and PIC, with no fields.
 */
package app.dramevia.listeners.media;

public enum MediaType
{
    VIDEO, PIC;
}
