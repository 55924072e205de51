package com.ibm.r2a.internal.rules.rsa.common;

import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;
import com.ibm.r2a.internal.rules.rsa.utils.RSAMessages;
import com.ibm.r2a.internal.util.java.ClassUtils;

import org.eclipse.jdt.core.ICompilationUnit;

/**
 * Base for refactorings whose messages are looked up by the concrete class's short name, so each
 * subclass needs its own message keys under that prefix.
 */
public abstract class AbstractRSARefactoring extends AbstractRefactoring
{
    //PROTECTED/
    
    /** 
     * 
     * @see Refactoring.
     */
    protected AbstractRSARefactoring( final ICompilationUnit compilationUnit )
    {
        super( compilationUnit );
    }

    /** 
     * 
     * 
     * @see Refactoring.
     */
    protected final String getChangesMessage()
    {
        // Every subclass must define a "Changes" key under its own prefix.
        return RSAMessages.get( getExternalizedStringPrefix(), "Changes" ); //$NON-NLS-1$
    }

    /** 
     * Gets the prefix of the externalized messages, which is the short name
     * of the concrete class.
     * 
     * @see Refactoring.
     */
    protected final String getExternalizedStringPrefix()
    {
        // Resolved from the runtime class, so a subclass of a subclass uses the deepest class
        // name, not this one.
        return ClassUtils.shortName( getClass() );
    }

    /**
     * Gets the externalized message for the message identified by the key
     * specified by the argument.
     * 
     * @param messageKey
     *            key of an externalized message.
     * 
     * @return the externalized message.
     */
    protected final String getMessage( final String messageKey )
    {
        return RSAMessages.get( getExternalizedStringPrefix(), messageKey );
    }

    /**
     * Gets the externalized message for the message identified by the key
     * specified by the argument.
     * 
     * @param messageKey
     *            key of an externalized message.
     * @param parameter
     *            parameter to be substitute in the externalized message.
     * 
     * @return the externalized message.
     */
    protected final String getMessage( final String messageKey,
            final Object parameter )
    {
        return RSAMessages.get( getExternalizedStringPrefix(), messageKey,
                parameter );
    }

    protected final String getRSAMessage( final String messageKey )
    {
        // Messages shared by all refactorings are keyed on this abstract class, resolved once and
        // cached in a static field.
        return RSAMessages.get( ( null == refactoringClass )
                ? refactoringClass = classForName( AbstractRSARefactoring.class
                        .getName() )
                : refactoringClass, messageKey );
    }

    protected final String getRSAMessage( final String messageKey, final Object parameter )
    {
        return RSAMessages.get( ( null == refactoringClass )
                ? refactoringClass = classForName( AbstractRSARefactoring.class
                        .getName() )
                : refactoringClass, messageKey, parameter );
    }

    protected final String getRSAMessage( final String messageKey, final Object[] parameters )
    {
        // Same lookup as the other overloads, by literal name; renaming or moving this class
        // breaks this string but not the class-literal versions.
        return RSAMessages.get( ( null == refactoringClass ) ? refactoringClass = classForName( "com.ibm.r2a.internal.rules.rsa.common.AbstractRSARefactoring" ) : refactoringClass, //$NON-NLS-1$
                messageKey, parameters );
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error so callers need no try
     * block.
     */
    static Class classForName( final String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException classNotFoundException )
        {
            throw new NoClassDefFoundError( classNotFoundException.getMessage() );
        }
    }

    /**
     * Shared by all instances and filled lazily without locking; concurrent first calls may both
     * resolve it, which yields the same class.
     */
    static Class refactoringClass;
}
