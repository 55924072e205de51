/*
 * Replaces a string literal with a new constant field named by user input. buildChanges runs two
 * requests through one request handler, in order. The first inserts a private static final String
 * field at the end of the enclosing type. The second replaces the chosen literal, and every
 * literal with the same value in that type, with the field's name.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.others.StringPlaceHolderBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.UniqueDataNotifier;
import com.ibm.r2a.rules.rdj.RDJPlugin;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.Document;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidExplicitStringLiteralsRefactoring extends AbstractRDJRefactoring {
  
  /**
   * Holds the field name entered by the user; buildChanges reads it, so input must be supplied
   * before changes are built.
   */
  private final UniqueDataNotifier inputNotifier = new UniqueDataNotifier();

  private final StringLiteral stringLiteral;

  public AvoidExplicitStringLiteralsRefactoring(ICompilationUnit cpUnit, StringLiteral stringLiteral) {
    super(cpUnit);
    this.stringLiteral = stringLiteral;
  }

  public IInputNotifier getInputNotifier() {
    return inputNotifier;
  }

  /**
   * The field is added before the replacements run, each consuming one progress unit, which
   * matches the two units declared in getTotalWorkUnits.
   */
  protected Change buildChanges(IProgressMonitor pm) throws CoreException {
    RequestHandler reqHandler = createRequestHandler(stringLiteral);
    String fieldName = inputNotifier.getData();
    IRefactoringRequest addFieldReq = createConstantFieldRequest(fieldName); 
    reqHandler.execute(addFieldReq, getRDJMessage("Add.Field", fieldName), new SubProgressMonitor(pm, 1));
    IRefactoringRequest replaceStringReq = createReplaceStringRequest(fieldName);
    reqHandler.execute(replaceStringReq, getMessage("Replace.String"), new SubProgressMonitor(pm, 1));
    return getChanges(reqHandler);
  }
  
  /**
   * One unit per request executed in buildChanges; keep these in step if requests are added or
   * removed.
   */
  protected int getTotalWorkUnits() {
    return 2;
  }

  /**
   * Builds the declaration as source text, e.g. field name GREETING and literal "hi" give private
   * static final String GREETING = "hi";. Using the escaped value keeps the literal's quotes and
   * escape sequences exactly as written.
   */
  private IRefactoringRequest createConstantFieldRequest(String fieldName) {
    StringBuffer declarationFragmentBuffer = new StringBuffer();
    declarationFragmentBuffer.append("private static final String ");
    declarationFragmentBuffer.append(fieldName);
    declarationFragmentBuffer.append(" = ");
    declarationFragmentBuffer.append(stringLiteral.getEscapedValue());
    declarationFragmentBuffer.append(";");
    // The marker is added only when the original literal was itself marked as externalized, so the
    // new constant keeps the same marking.
    if (isStringExternalized()) {
      declarationFragmentBuffer.append(" //$NON-NLS-1$");
    }
    // The enclosing type may be a named type or an anonymous class, and each stores its members
    // under a different child list property, so the property is chosen by node type.
    ASTNode bodyNode = ASTParentFinder.getEnclosingTypeDeclaration(stringLiteral);
    ChildListPropertyDescriptor bodyDeclarationLocation = null;
    if (bodyNode.getNodeType() == ASTNode.TYPE_DECLARATION) {
      bodyDeclarationLocation = TypeDeclaration.BODY_DECLARATIONS_PROPERTY; 
    } else {
      bodyDeclarationLocation = AnonymousClassDeclaration.BODY_DECLARATIONS_PROPERTY;
    }
    return new ASTInsertAtLastChild(bodyNode, new StringPlaceHolderBuilder(declarationFragmentBuffer.toString(),
        23), bodyDeclarationLocation);
  }
  
  private IRefactoringRequest createReplaceStringRequest(String fieldName) {
    IRefactoringRequest request = new ASTNodeReplace(stringLiteral, new SimpleNameBuilder(fieldName));
    // Collects literals with the same unescaped value inside the enclosing type only; each one
    // gets its own replacement request chained onto the first.
    StringLiteral[] sameLiterals = ASTCollector.collectSameStringLiterals(ASTParentFinder.getEnclosingTypeDeclaration(stringLiteral), stringLiteral.getLiteralValue()); 
    for (int i = 0; i < sameLiterals.length; i++) {      
      request.add(new ASTNodeReplace(sameLiterals[i], new SimpleNameBuilder(fieldName)));
    }
    return request;
  }

  /**
   * Reads the compilation unit's current buffer text to check the marker; if the buffer cannot be
   * read, the error is logged and the literal is treated as not externalized.
   */
  private boolean isStringExternalized() {
    try {
      ExternalizedStringVerifier strVerifier = new ExternalizedStringVerifier(new Document(getCompilationUnit().getBuffer().getContents()));
      return strVerifier.isExternalizedString(stringLiteral);
    } catch (JavaModelException e) {
      RDJPlugin.getDefault().error(e);
    }
    return false;
  }
}
