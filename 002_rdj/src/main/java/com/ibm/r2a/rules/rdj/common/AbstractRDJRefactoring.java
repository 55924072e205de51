/*
 * Base refactoring that resolves messages through RDJMessages in two namespaces. getMessage and
 * getChangesMessage use a prefix taken from the concrete class, while getRDJMessage keys on this
 * base class. The base class object is loaded lazily by classForName and cached in the static
 * rdjRefactoringClass.
 */
package com.ibm.r2a.rules.rdj.common;

import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;
import com.ibm.r2a.internal.util.java.ClassUtils;
import com.ibm.r2a.rules.rdj.internal.utils.RDJMessages;

import org.eclipse.jdt.core.ICompilationUnit;

public abstract class AbstractRDJRefactoring extends AbstractRefactoring {

	protected AbstractRDJRefactoring(ICompilationUnit unit) {
		super(unit);
	}
	
	protected final String getChangesMessage() {
		return RDJMessages.get(getExternalizedStringPrefix(), "Changes");
	}

	/**
	 * Overridable; by default the prefix comes from the runtime class through
	 * ClassUtils.shortName, so it follows the concrete subclass rather than this class.
	 */
	protected String getExternalizedStringPrefix() {
		return ClassUtils.shortName(getClass());
	}

	protected final String getMessage(String key) {
		return RDJMessages.get(getExternalizedStringPrefix(), key);
	}

	protected final String getMessage(String key, Object parameter) {
		return RDJMessages.get(getExternalizedStringPrefix(), key, parameter);
	}

	protected final String getRDJMessage(String key) {
		// The first call loads the class and stores it in the static field; later calls reuse the
		// cached value.
		return RDJMessages.get(rdjRefactoringClass == null 
				? rdjRefactoringClass = classForName("com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring")
				: rdjRefactoringClass, key);
	}

	protected final String getRDJMessage(String key, Object arg1) {
		return RDJMessages.get(rdjRefactoringClass == null 
				? rdjRefactoringClass = classForName("com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring")
				: rdjRefactoringClass, key, arg1);
	}

	protected final String getRDJMessage(String key, Object[] args) {
		return RDJMessages.get(rdjRefactoringClass == null 
				? rdjRefactoringClass = classForName("com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring")
				: rdjRefactoringClass, key, args);
	}

    /**
     * Shared by all instances and subclasses; stays null until the first getRDJMessage call.
     */
    static Class	rdjRefactoringClass;

    static Class classForName(String className)
    {
    try {
            return Class.forName(className);
    } catch(ClassNotFoundException e) {
            // Rethrows the checked ClassNotFoundException as an unchecked Error, so callers need
            // no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
    }
    }
}
