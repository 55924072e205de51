/*
 * Replaces a returned expression with a field read on an empty-iterator class, creating that class
 * first when no type name is supplied. In that case buildChanges builds a request that creates
 * EmptyIterator in the compilation unit's package from CreateEmptyIterator. It attaches the
 * replacement to that request and stores the new file's path under PersistedType key 0. Otherwise
 * it only replaces the expression with a field access on the given type. One request runs through
 * a handler scoped to the return statement.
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

final class AvoidNullIteratorRefactoring extends AbstractRDJRefactoring {
	private ReturnStatement returnStatement;
	/**
	 * Type name to reference, or null to create EmptyIterator in this package.
	 */
	private String singletonTypeName;
	/**
	 * This is both the simple name of the created class and the file name in the stored path, so
	 * the two stay in step.
	 */
	private static final String EMPTY_ITERATOR_NAME = "EmptyIterator";

	public AvoidNullIteratorRefactoring(ICompilationUnit theCU, ReturnStatement theReturnStatement, String theSingletonTypeName) {
		super(theCU);		
		this.returnStatement = theReturnStatement;
		this.singletonTypeName = theSingletonTypeName;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler rh = createRequestHandler(returnStatement);
				
		CreateEmptyIterator theCreateEmptyIterator = new CreateEmptyIterator();
		
		IRefactoringRequest rr;
		if(singletonTypeName == null) {
			IPackageFragment thePackageFragment = JavaElementUtils.getPackageFragment(getCompilationUnit());
			String theTypeName = JavaElementUtils.createQualifiedType(getCompilationUnit(), EMPTY_ITERATOR_NAME);
			rr = new CreateNewClassRequest(thePackageFragment,theTypeName,theCreateEmptyIterator); 
			// The replacement is added to the class-creation request, so both run as one request
			// when execute is called.
			rr.add(new ASTNodeReplace(returnStatement.getExpression(), createNewReturnExpression(theCreateEmptyIterator)));
			IPath path = PathUtils.createJavaFilePath(thePackageFragment, EMPTY_ITERATOR_NAME);			
			// The path is stored before execute runs; AvoidNullIteratorSolution reads key 0 later
			// and resets it when the first application reports no change.
			ResourceUtils.storeData(PersistedType.getKey(0), path.toString());
		}
		else {
			rr = new ASTNodeReplace(returnStatement.getExpression(), createNewReturnExpression(theCreateEmptyIterator));
		}
		
		rh.execute(rr, getChangesMessage(), new SubProgressMonitor(pm, 1));		
		
		return getChanges(rh);	
	}
	
	protected int getTotalWorkUnits() {
		return 1;
	}
	
	private IExpressionBuilder createNewReturnExpression(CreateEmptyIterator theCreateEmptyIterator) { 
		// Both branches use a bare simple name, and the field name comes from the same
		// CreateEmptyIterator instance.
		if(singletonTypeName == null)
			return new FieldAccessBuilder(new SimpleNameBuilder(EMPTY_ITERATOR_NAME),theCreateEmptyIterator.getFieldName());
		else
			return new FieldAccessBuilder(new SimpleNameBuilder(singletonTypeName),theCreateEmptyIterator.getFieldName());
	}
}
