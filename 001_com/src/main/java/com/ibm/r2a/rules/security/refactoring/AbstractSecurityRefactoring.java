/*
 * Base for security refactorings of one compilation unit that resolves their user-facing strings
 * through SecurityMessages, either under a prefix for each subclass or under keys that all
 * subclasses share.
 */
package com.ibm.r2a.rules.security.refactoring;

import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;
import com.ibm.r2a.internal.util.java.ClassUtils;
import com.ibm.r2a.rules.security.SecurityMessages;

import org.eclipse.jdt.core.ICompilationUnit;

public abstract class AbstractSecurityRefactoring extends AbstractRefactoring {

	protected AbstractSecurityRefactoring(ICompilationUnit cu) {
		super(cu);
	}
	
    protected final String getChangesMessage() {
        return SecurityMessages.get(getExternalizedStringPrefix(), "Changes");
    }
    
    /**
     * Computed from the runtime class, so each subclass gets its own key namespace unless it
     * overrides this.
     */
    protected String getExternalizedStringPrefix() {
        return ClassUtils.shortName(getClass());
    }
    
    protected final String getMessage(String key) {
        return SecurityMessages.get(getExternalizedStringPrefix(), key);
    }

    protected final String getMessage(String key, Object arg) {
        return SecurityMessages.get(getExternalizedStringPrefix(), key, arg);
    }

    /**
     * Fixed to AbstractSecurityRefactoring.class, so these keys are the same for every subclass.
     */
    protected final String getRDJMessage(String key) {
        return SecurityMessages.get(AbstractSecurityRefactoring.class, key);
    }

    protected final String getRDJMessage(String key, Object arg) {
        return SecurityMessages.get(AbstractSecurityRefactoring.class, key, arg);
    }

    protected final String getRDJMessage(String key, Object[] args) {
        return SecurityMessages.get(AbstractSecurityRefactoring.class, key, args);
    }
}
