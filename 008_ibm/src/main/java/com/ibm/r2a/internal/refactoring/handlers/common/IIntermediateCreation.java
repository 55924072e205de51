/*
 * Hook that CreateNewClassRequest runs after the new type exists, so it can add to that type
 * before the file is written.
 */
package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.TypeDeclaration;

public interface IIntermediateCreation {

    void execute(ITextChanger textChanger, TypeDeclaration typeDeclaration, boolean isSame);

}
