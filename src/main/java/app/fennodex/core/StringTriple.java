/*
 * Serializable holder of three strings, with a fixed serialVersionUID.
 */
package app.fennodex.core;

import java.io.Serializable;

public class StringTriple implements Serializable {

    public static final long serialVersionUID = -6847118947161552836L;

    public String first;

    public String second;

    public String third;

}
