/*
 * Contract for objects that create a refactoring instance when asked.
 */
package com.ibm.r2a.internal.refactoring.builders;

import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;

/**
 * Interface for building refactorings.
 */
public interface IRefactoringBuilder {
    AbstractRefactoring createRefactoring();
}
