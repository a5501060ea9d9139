/*
 * Empty interface that declares no methods.
 */
package ui.dialog;

public interface DialogCallback {
}
