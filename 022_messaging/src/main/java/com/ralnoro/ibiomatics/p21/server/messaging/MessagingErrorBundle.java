/*
 * A smaller bundle with three event-code keys, using the same placeholder numbering as
 * MessagingBundle.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import java.util.ListResourceBundle;

public class MessagingErrorBundle extends ListResourceBundle {
    // You  need to extend ListResourceBundle to implement getContents() method                                                                                             
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Unlike MessagingBundle, the {2} path here is not wrapped in quotes.
     */
    private Object[][] contents = {
            {"Created", "User {0} created a new entity {2}."},       // key = message                          
            {"PropUpdated", "User {0} updated the properties of the entity {2}."},
            {"Admin", "User {0} send a admin events."}
    };

}
