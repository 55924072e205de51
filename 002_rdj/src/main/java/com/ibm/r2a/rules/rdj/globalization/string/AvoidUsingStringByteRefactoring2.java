/*
 * Replaces one String-from-bytes constructor call with a decode through a java.nio CharsetDecoder
 * declared just before the statement that holds the call. buildChanges picks a variable name that
 * is unique at that spot. It builds the declaration from Charset.forName(charset).newDecoder() and
 * the replacement expression from the same name. It queues both edits in one request and runs that
 * request through the handler. The charset comes from the notifier created by getInputNotifier,
 * which must be called first, or inputNotifier is still null when the builders read it.
 */
package com.ibm.r2a.rules.rdj.globalization.string;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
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

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * New string class instance creation is:
 *   
 * charsetDecoder.decode(ByteBuffer.wrap(byte[], <other_exp>...)).toString() 
 */
final class AvoidUsingStringByteRefactoring2 extends AbstractRDJRefactoring
{
  private ClassInstanceCreation classCreation;
  /**
   * Holds the user's charset. Created only by getInputNotifier and read in
   * getCharsetDecoderInstance.
   */
  private UniqueDataNotifier inputNotifier;
  
  public AvoidUsingStringByteRefactoring2(ICompilationUnit cu, ClassInstanceCreation creation)
  {
    super(cu);
    classCreation = creation;
  }

  public IInputNotifier getInputNotifier()
  {
    // A new notifier on each call, so only the data from the notifier returned last reaches the
    // generated code.
    inputNotifier = new UniqueDataNotifier();
    return inputNotifier;
  }

  protected Change buildChanges(IProgressMonitor monitor) throws CoreException
  {
    // The name is made unique at the creation's position, so the inserted declaration cannot clash
    // with names already in scope. Passing the same string to both builders keeps the declaration
    // and its use in agreement.
    String charsetDecoderVar = NamingUtils.getUniqueIdentifierName(getCompilationUnit(), classCreation, "java.nio.charset.CharsetDecoder");
    // The declaration insert is the primary request. Adding the replacement to it lets one handler
    // execution apply both edits together.
    IRefactoringRequest request = new ASTStatementInsertBefore(classCreation, getCharsetDecoderInstance(charsetDecoderVar));
    monitor.worked(1);
    // The replacement drops the constructor call entirely. Its arguments survive only through the
    // ExpressionEncapsulation copies made in getNewClassCreation.
    request.add(new ASTNodeReplace(classCreation, getNewClassCreation(charsetDecoderVar)));
    monitor.worked(1);
    RequestHandler handler = createRequestHandler(classCreation);
    handler.execute(request, 
                    getRDJMessage( "Refactor.Instantiation" , "String( byte[] [, ...] )" ),
                    new SubProgressMonitor( monitor, 1 ));
    return getChanges(handler);
  }

  protected int getTotalWorkUnits()
  {
    return 2;
  }

  /**
   * Builds the statement CharsetDecoder <name> = Charset.forName("<charset>").newDecoder(). Giving
   * a MethodInvocationBuilder another invocation as its target chains newDecoder onto the forName
   * call.
   */
  private IStatementBuilder getCharsetDecoderInstance( String declaredVarName )
  {
    VariableDeclFragmentBuilder frag = new VariableDeclFragmentBuilder( declaredVarName );
    VariableDeclStatementBuilder builder = 
      new VariableDeclStatementBuilder( "java.nio.charset.CharsetDecoder", frag );
    
    MethodInvocationBuilder methodInvocation =
      new MethodInvocationBuilder( "java.nio.charset.Charset", "forName" );
    methodInvocation.setParameters(new StringLiteralBuilder(inputNotifier.getData()));
    frag.setInitializer(new MethodInvocationBuilder( methodInvocation, "newDecoder" ));
    
    return builder;    
  }
  
  /**
   * Builds <name>.decode(ByteBuffer.wrap(<original arguments>)).toString(). decode yields a
   * CharBuffer, and toString turns it into the String the original expression produced.
   */
  private IExpressionBuilder getNewClassCreation(String charsetDecoderVar)
  {
    MethodInvocationBuilder methodInvocation = 
      new MethodInvocationBuilder( charsetDecoderVar, "decode" );
    
    MethodInvocationBuilder wrap = new MethodInvocationBuilder( "java.nio.ByteBuffer",
        "wrap" );
    MultiExpressionBuilder params = new MultiExpressionBuilder();
    // Copies every constructor argument, in order, into wrap. For example, new String(b, 0, n)
    // gives ByteBuffer.wrap(b, 0, n).
    for (Iterator iter = classCreation.arguments().iterator(); iter.hasNext();)
    {
      params.add(new ExpressionEncapsulation((Expression) iter.next()));
    }
    wrap.setParameters(params);
    
    methodInvocation.setParameters(wrap);    
    return new MethodInvocationBuilder(methodInvocation, "toString");
  }
}
