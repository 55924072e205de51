/*
 * Generates comment text for fields and methods through the Eclipse CodeGeneration templates,
 * using the system line separator. It also checks whether a node's source range carries a line
 * comment that starts with the first non-NLS marker. Generation failures come back as null rather
 * than as a CoreException.
 */
package com.ibm.r2a.internal.refactoring.ast.utils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.ITerminalSymbols;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.ui.CodeGeneration;

public final class CommentUtils {
  public static final String FIRST_NON_NLS_FLAG = "$NON-NLS-1$";

  /**
   * Uses the first fragment only, so for "int a, b;" the comment is built for a. The type name
   * comes from ASTNodeUtils.getTypeName and is null for parameterized types.
   */
  public static String getFieldComment(
      final ICompilationUnit unit, final FieldDeclaration field) {
    final String typeName = ASTNodeUtils.getTypeName(field.getType());
    final VariableDeclarationFragment fragment = (VariableDeclarationFragment) field.fragments().get(
        0);
    try {
      return CodeGeneration.getFieldComment(
          unit, typeName, fragment.getName().getIdentifier(),
          getLineDelimiter());
    } catch (final CoreException e) {
      return null;
    }
  }

  /**
   * No overridden-method binding is supplied to the generator.
   */
  public static String getMethodComment(
      final ICompilationUnit unit, final TypeDeclaration type,
      final MethodDeclaration method) {
    try {
      return CodeGeneration.getMethodComment(
          unit, type.getName().getIdentifier(), method, null,
          getLineDelimiter());
    } catch (final CoreException e) {
      return null;
    }
  }

  /**
   * comp must be the full source text that the node's CompilationUnit was parsed from, because the
   * extended positions index into it; the extended range also takes in comments next to the node.
   * The first line comment in range decides the answer, and the flag must follow the slashes
   * directly: "//$NON-NLS-1$" gives true, "//$NON-NLS-2$" gives false.
   */
  public static boolean hasNonExternalizedFlag(
      final String comp, final ASTNode node) {
    final CompilationUnit cu = ASTParentFinder.getCompilationUnit(node);
    final int start = cu.getExtendedStartPosition(node);
    final int length = cu.getExtendedLength(node);

    // Comments are returned as tokens so that line comments can be seen; block and Javadoc
    // comments come back as other token kinds and are passed over by the loop.
    final IScanner scanner = ToolFactory.createScanner(true, false, false, false);
    scanner.setSource(comp.toCharArray());
    scanner.resetTo(start, start + length);

    int tokenId;
    try {
      while (true) {
        tokenId = scanner.getNextToken();
        if (tokenId != ITerminalSymbols.TokenNameEOF) {
          if (tokenId == ITerminalSymbols.TokenNameCOMMENT_LINE) {
            // skip the leading "//" of the line comment
            final String nlsTag = String.valueOf(
                scanner.getCurrentTokenSource(), 2, scanner
                    .getCurrentTokenSource().length - 2);
            return nlsTag.startsWith(FIRST_NON_NLS_FLAG);
          }

          continue;
        }

        break;
      }
    } catch (final InvalidInputException e) {
    }

    // Reached when the range holds no line comment or cannot be scanned.
    return false;
  }

  private CommentUtils() {
  }

  private static String getLineDelimiter() {
    return System.getProperty("line.separator", "\n");
  }
}
