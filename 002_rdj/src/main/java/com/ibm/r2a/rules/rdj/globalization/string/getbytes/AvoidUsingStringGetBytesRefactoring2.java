/*
 * Replaces a getBytes call with an explicit CharsetEncoder conversion. buildChanges picks a unique
 * encoder variable name. It then inserts a declaration of that variable, initialised as
 * Charset.forName("N").newEncoder(), with N taken from the input notifier. The call itself is
 * replaced by enc.encode(CharBuffer.wrap(s)).array(). Both edits travel in one request through one
 * handler, and progress is reported in three units.
 */
package com.ibm.r2a.rules.rdj.globalization.string.getbytes;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.StringLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.VariableDeclStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTStatementInsertBefore;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.NamingUtils;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.UniqueDataNotifier;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidUsingStringGetBytesRefactoring2 extends AbstractRDJRefactoring {
	
	/**
	 * The getBytes call being replaced; its receiver becomes the text that is encoded.
	 */
	private MethodInvocation methodInvocation;
	/**
	 * Set only by getInputNotifier; supplies the charset name read when the declaration is built.
	 */
	private UniqueDataNotifier inputNotifier;
	
	public AvoidUsingStringGetBytesRefactoring2( ICompilationUnit cpUnit, MethodInvocation methodInvocation ) {
		super( cpUnit );
		
		this.methodInvocation = methodInvocation;
	}
	
	/**
	 * Creates and stores a new notifier each time. getCharsetEncoderInstance reads it, so this
	 * must be called before buildChanges.
	 */
	public IInputNotifier getInputNotifier() {
		this.inputNotifier = new UniqueDataNotifier();
		return this.inputNotifier;
	}
	
	protected Change buildChanges( IProgressMonitor pm ) throws CoreException {
		// The name is chosen against the call site, so the inserted declaration does not reuse an
		// existing identifier there.
		String encoderVariableName = NamingUtils.getUniqueIdentifierName( getCompilationUnit(), methodInvocation, "java.nio.charset.CharsetEncoder" );
		
		RequestHandler handler = super.createRequestHandler( this.methodInvocation );
		// The declaration is built here, which is when the charset name is read from the notifier.
		IRefactoringRequest multiplexor = new ASTStatementInsertBefore( this.methodInvocation, getCharsetEncoderInstance( encoderVariableName ) );
		pm.worked( 1 );
		// Attached to the insert request, so the declaration and the replacement are applied
		// together.
		multiplexor.add( new ASTNodeReplace( methodInvocation, getNewMethodInvocation( encoderVariableName ) ) );
		pm.worked( 1 );
		
		handler.execute( multiplexor, getRDJMessage( "Refactor.Method", "String.getBytes()" ), new SubProgressMonitor( pm, 1 ) );
		return getChanges( handler );
	}
	
	/**
	 * Matches the two worked(1) calls plus the one unit given to the sub-monitor.
	 */
	protected int getTotalWorkUnits() {
		return 3;
	}
	
	private IStatementBuilder getCharsetEncoderInstance( String encoderVariableName ) {
		VariableDeclFragmentBuilder fragment = new VariableDeclFragmentBuilder( encoderVariableName );
		VariableDeclStatementBuilder statement = new VariableDeclStatementBuilder( "java.nio.charset.CharsetEncoder", fragment );
		MethodInvocationBuilder charsetInstance = new MethodInvocationBuilder( "java.nio.charset.Charset", "forName" );
		
		// The forName builder is nested inside the newEncoder builder before its parameter is set.
		// That still works because it is the same object, so the later setParameters call affects
		// the nested call.
		fragment.setInitializer( new MethodInvocationBuilder( charsetInstance, "newEncoder" ) );
		charsetInstance.setParameters( new StringLiteralBuilder( inputNotifier.getData() ) );
		
		return statement;
	}
	
	/**
	 * For s.getBytes() with encoder name e, this builds e.encode(CharBuffer.wrap(s)).array().
	 * array() returns the byte array backing the ByteBuffer that encode produces.
	 */
	private IExpressionBuilder getNewMethodInvocation( String encoderVariableName ) {
		MethodInvocationBuilder encoding = new MethodInvocationBuilder( encoderVariableName, "encode" );
		MethodInvocationBuilder wrap = new MethodInvocationBuilder( "java.nio.CharBuffer", "wrap" );
		MethodInvocationBuilder array = new MethodInvocationBuilder( encoding, "array" );
		
		// Only the receiver is reused; any arguments of the original call are dropped.
		wrap.setParameters( new ExpressionEncapsulation( methodInvocation.getExpression() ) );
		encoding.setParameters( wrap );
		return array;
	}
	
}
