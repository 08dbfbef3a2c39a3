/*
 * Immutable pair of a tax id and an access flag, both set once through the constructor.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

/**
 * A tax id (AFM) of the user's services and whether the user's consent already covers it.
 */
public class AfmAccess implements Serializable {

    /**
     * Nothing here checks the value's format or whether it is null.
     */
    private final String afm;
    private final boolean hasAccess;

    public AfmAccess(String afm, boolean hasAccess) {
        this.afm = afm;
        this.hasAccess = hasAccess;
    }

    public String getAfm() {
        return afm;
    }

    public boolean getHasAccess() {
        return hasAccess;
    }
}
