/*
 * Holds an exception class and two texts, which the constructor stores unchanged in public fields.
 */
package com.ixmeren.platform.framework.logger;

public class ExpectedException {
    public Class c;
    public String exceptionMsgText;
    public String errorText;

    public ExpectedException( Class clazz, String excpTxt, String errText ) {
        c = clazz;
        exceptionMsgText = excpTxt;
        errorText = errText;
    }
}
