/*
 * Plain holder for a language's code, display name and index.
 */
package app.dramevia.ui;

public class LanguageInfo {
    public String code;
    public String name;
    public int index;
}
