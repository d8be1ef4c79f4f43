/*
 * Checked exception for failed translations, declared by translateRequest and translateResult;
 * every constructor hands its arguments to BaseCheckedException.
 */
package com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents;

import com.ixmeren.platform.framework.exception.BaseCheckedException;

public class TranslationException extends BaseCheckedException {

    public TranslationException() {
        super();
    }


    public TranslationException(String s) {
        // The message is passed as the second argument, with null as the first.
        super((String) null, s);
    }


    public TranslationException(Throwable t) {
        super(t);
    }


    public TranslationException(String s, Throwable t) {
        super(s, t);
    }

}
