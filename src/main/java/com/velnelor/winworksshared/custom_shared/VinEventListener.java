/*
 * An event object that carries a text message along with the source that raised it; the message is
 * stored as given, null included.
 */
package com.velnelor.winworksshared.custom_shared;

import java.util.EventObject;

public class VinEventListener extends EventObject {
    private final String message;

    public VinEventListener(Object source, String message) {
        super(source);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
