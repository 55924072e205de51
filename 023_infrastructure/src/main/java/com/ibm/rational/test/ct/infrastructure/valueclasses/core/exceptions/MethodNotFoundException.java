/*
 * Unchecked RationalTestException whose message names a missing method: given directly, joined as
 * class dot method, or copied from a NoSuchMethodException.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions;

import java.text.MessageFormat;

public class MethodNotFoundException extends RationalTestException {

    private static final String CLASS_DOT_METHOD = "{0}.{1}";
	
    public MethodNotFoundException(String who){
        super(who);
    }

    public MethodNotFoundException(String clazz,
                             String target){
        // For example, ("Foo", "bar") gives the message "Foo.bar".
        super(MessageFormat.format(CLASS_DOT_METHOD,clazz,target));
    }
    
    public MethodNotFoundException( NoSuchMethodException e ) {
        super( e.getMessage() );
    }
}
