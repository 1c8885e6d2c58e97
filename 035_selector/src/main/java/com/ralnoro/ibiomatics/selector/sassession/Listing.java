package com.ralnoro.ibiomatics.selector.sassession;

import java.io.IOException;

/**
 * <p>Title: Listing </p>
 *
 * <p>Description: Output for the SAS.lst file. </p>
 *
 */
public class Listing
    extends Output {

    /**
     * Default constructor: Creates an empty listing
     * for the SAS.lst file.
     */
    public Listing() {
        // Name and type are fixed here, so every Listing, copies included, refers to the SAS.lst
        // output.
        this.name = "SAS.lst";
        this.type = "output";
    }

    /**
     * Creates a listing holding the contents
     * of listingRef, which are written into it.
     *
     * @param listingRef the listing to copy
     * @throws IOException if the contents cannot be written
     */
    public Listing(Listing listingRef) throws IOException {
        // Sets the name and type first, so a copy always takes them from this class, not from
        // listingRef.
        this();
        // Only the contents come from listingRef; if writing fails, the IOException reaches the
        // caller and no Listing is returned.
        listingRef.writeTo(this);
    }

}
