/*
 * Checks entered text against a list of excluded type names. An exact match yields a warning
 * status carrying the conflict message, and anything else yields an OK status.
 */
package com.ibm.r2a.internal.rules.rsa.fix.tangle;

import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;
import com.ibm.r2a.internal.refactoring.wizards.validation.AbstractCustomInputValidator;
import com.ibm.r2a.internal.rules.rsa.utils.RSAMessages;

import org.eclipse.core.runtime.IStatus;

public final class TangleInputValidator extends AbstractCustomInputValidator
{
    public TangleInputValidator( final String[] excludedTypes )
    {
        excludedTypes_ = excludedTypes;
    }

    /**
     * see AbstractCustomInputValidator
     */
    public IStatus getValidationStatus( final String text )
    {
        //  Is there a conflict ?
        for ( int i = 0; i < excludedTypes_.length; ++i )
        {
            // The comparison is exact and case-sensitive. The text must not be null, since
            // text.equals would throw.
            if ( text.equals( excludedTypes_[i] ) )
            {
                return CoreRuntimeUtils.createWarningStatus( RSAMessages.get(
                        getClass(), "Error.Conflict" ) ); //$NON-NLS-1$
            }
        }

        return CoreRuntimeUtils.createOkStatus();
    }

    /**
     * The array is kept as passed in. An empty array makes every text valid.
     */
    private final String excludedTypes_[];
}
