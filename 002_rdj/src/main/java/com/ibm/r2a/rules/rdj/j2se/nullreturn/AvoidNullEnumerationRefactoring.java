/*
 * Replaces a returned expression with a field read on an empty-enumeration class, creating that
 * class first when no type name is supplied. In that case buildChanges builds a request that
 * creates EmptyEnumeration in the compilation unit's package from CreateEmptyEnumeration. It
 * attaches the replacement to that request and stores the new file's path under PersistedType key
 * 1. Otherwise the request only replaces the expression with a field access on the given type.
 * Either way, one request runs through a handler scoped to the return statement.
 */
package com.ibm.r2a.rules.rdj.j2se.nullreturn;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.FieldAccessBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.handlers.common.CreateNewClassRequest;
import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;
import com.ibm.r2a.internal.refactoring.resources.utils.ResourceUtils;
import com.ibm.r2a.internal.refactoring.utils.PathUtils;
import com.ibm.r2a.internal.refactoring.utils.PersistedType;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidNullEnumerationRefactoring extends AbstractRDJRefactoring {
	private ReturnStatement returnStatement;
	/**
	 * Type name to reference, or null to create EmptyEnumeration in this package.
	 */
	private String singletonTypeName;
	/**
	 * This is both the simple name of the created class and the file name in the stored path,
	 * which keeps the two in step.
	 */
	private static final String EMPTY_ENUMERATION_NAME = "EmptyEnumeration";

	public AvoidNullEnumerationRefactoring(ICompilationUnit theCU, ReturnStatement theReturnStatement, String theSingletonTypeName) {
		super(theCU);		
		this.returnStatement = theReturnStatement;
		this.singletonTypeName = theSingletonTypeName;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler rh = createRequestHandler(returnStatement);
				
		CreateEmptyEnumeration theCreateEmptyEnumeration = new CreateEmptyEnumeration();
		
		IRefactoringRequest rr;
		if(singletonTypeName == null) {
			IPackageFragment thePackageFragment = JavaElementUtils.getPackageFragment(getCompilationUnit());
			String theTypeName = JavaElementUtils.createQualifiedType(getCompilationUnit(), EMPTY_ENUMERATION_NAME);
			rr = new CreateNewClassRequest(thePackageFragment,theTypeName,theCreateEmptyEnumeration); 
			// The replacement is added to the class-creation request, so that creation and
			// replacement run as one request in the execute call below.
			rr.add(new ASTNodeReplace(returnStatement.getExpression(), createNewReturnExpression(theCreateEmptyEnumeration)));
			IPath path = PathUtils.createJavaFilePath(thePackageFragment, EMPTY_ENUMERATION_NAME);			
			// The path is stored before execute runs; AvoidNullEnumerationSolution reads key 1 on
			// later fixes and resets it when the first application reports no change.
			ResourceUtils.storeData(PersistedType.getKey(1), path.toString());
		}
		else {
			rr = new ASTNodeReplace(returnStatement.getExpression(), createNewReturnExpression(theCreateEmptyEnumeration));
		}
		
		rh.execute(rr, getChangesMessage(), new SubProgressMonitor(pm, 1));		
		
		return getChanges(rh);	
	}
	
	protected int getTotalWorkUnits() {
		return 1;
	}
	
	private IExpressionBuilder createNewReturnExpression(CreateEmptyEnumeration theCreateEmptyEnumeration) { 
		// Both branches use a bare simple name and take the field name from the same
		// CreateEmptyEnumeration instance.
		if(singletonTypeName == null)
			return new FieldAccessBuilder(new SimpleNameBuilder(EMPTY_ENUMERATION_NAME),theCreateEmptyEnumeration.getFieldName());
		else
			return new FieldAccessBuilder(new SimpleNameBuilder(singletonTypeName),theCreateEmptyEnumeration.getFieldName());
	}
}
