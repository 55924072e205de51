/*
 * Editor helpers for Eclipse Java editors: they fetch the compilation unit behind a text editor,
 * edit and measure its document, and parse a compilation unit with the JDT DOM (JLS2 level,
 * bindings requested) to answer questions about it. Each parsing method stores its tree in the
 * static cuNode before anything reads it, so getVisibleVariables has to parse before
 * getTypeAtOffset runs, and a later parse replaces the tree of an earlier one. The inner visitor
 * classes are created through a throwaway outer instance and carry the state of one tree walk: the
 * innermost block, the collected timer names, or a variable's declared type.
 */
package com.ibm.rational.test.ct.ui.java.editor.refactor;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.codegen.CodeFormatterUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.javaeditor.IClassFileEditorInput;
import org.eclipse.jdt.ui.IWorkingCopyManager;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * All the methods needed to use java editor
 */
public class JavaEditorUtils {

	/**
	 * Tree from the latest parse, shared by every static method that parses and read by
	 * getTypeAtOffset.
	 */
	private static CompilationUnit cuNode;

	/**
	 * Finds the innermost Block whose half-open range [start, start+length) holds position.
	 * Parents are visited before children and sibling blocks do not overlap, so the last block
	 * assigned is the deepest enclosing one.
	 */
	class BlockVisitor extends ASTVisitor {
		private int position;

		private Block block;

		public BlockVisitor(int position) {
			this.position = position;
		}

		public boolean visit(Block node) {
			int pos = node.getStartPosition();
			int end = pos + node.getLength();
			if ((position >= pos) && (position < end)) {
				block = node;
			}
			return true;
		}

		public Block getBlock() {
			return block;
		}
	}

	/**
	 * Collects the first argument of every call whose name is ActionAnalyser.Commands.image[3].
	 * Calls whose first argument is missing or is not a string literal are skipped.
	 */
	class TimerIdentifierVisitor extends ASTVisitor {
		private LinkedList identifiers;

		public TimerIdentifierVisitor() {
			identifiers = new LinkedList();

			ActionAnalyser.Commands.initialize();

		}

		public boolean visit(MethodInvocation node) {
			if (node.getName().getIdentifier().equals(
					ActionAnalyser.Commands.image[3]) && !node.arguments().isEmpty()
					&& node.arguments().get(0) instanceof StringLiteral) {
				StringLiteral literal = (StringLiteral) node.arguments().get(0);
				identifiers.add(literal.getLiteralValue());
			}
			return true;
		}

		public LinkedList getIdentifiers() {
			return identifiers;
		}
	}

	/**
	 * Records the declared Type of the declaration that names varName: a field, a local statement,
	 * a declaration expression, or a single variable such as a parameter. Returning false only
	 * skips that node's children; the walk goes on, so a later matching declaration overwrites
	 * lookedForType.
	 */
	class TypeVariableVisitor extends ASTVisitor {
		private Type lookedForType;

		private String varName;

		public TypeVariableVisitor(String _varName) {
			varName = _varName;
			lookedForType = null;
		}

		/**
		 * True when any fragment of the declaration has exactly the name varName. One statement
		 * such as "int a, b;" has two fragments.
		 */
		private boolean isContainingSymbol(List fragments) {
			Iterator it = fragments.iterator();
			while (it.hasNext()) {
				VariableDeclarationFragment frag = (VariableDeclarationFragment) it
						.next();
				if (frag.getName().getIdentifier().equals(varName))
					return true;
			}
			return false;
		}

		public boolean visit(VariableDeclarationExpression node) {
			boolean stop = false;
			if (isContainingSymbol(node.fragments())) {
				lookedForType = node.getType();
				stop = true;
			}
			return !stop; // return false only if the result found
		}

		public boolean visit(SingleVariableDeclaration node) {
			boolean stop = false;
			if (node.getName().getIdentifier().equals(varName)) {
				lookedForType = node.getType();
				stop = true;
			}
			return !stop; // return false only if the result found
		}

		public boolean visit(VariableDeclarationStatement node) {
			boolean stop = false;
			if (isContainingSymbol(node.fragments())) {
				lookedForType = node.getType();
				stop = true;
			}
			return !stop; // return false only if the result found
		}

		public boolean visit(org.eclipse.jdt.core.dom.FieldDeclaration node) {
			boolean stop = false;
			if (isContainingSymbol(node.fragments())) {
				lookedForType = node.getType();
				stop = true;
			}
			return !stop; // return false only if the result found
		}

		public Type getType() {
			return lookedForType;
		}
	}

	/**
	 * Returns the editor input.
	 * 
	 * @param editor
	 *            the editor.
	 * @return IEditorInput an editor input or null.
	 */
	public static IEditorInput getEditorInput(org.eclipse.ui.texteditor.ITextEditor editor) {

		// A null editor gives null instead of failing.
		if (editor == null)
			return null;

		IEditorInput input = editor.getEditorInput();

		// Inputs backed by class files give null, so callers only see editable source.
		if (input instanceof IClassFileEditorInput)
			return null;

		return input;
	}

	/**
	 * Returns the editor input as a Java test compilation unit or null.
	 * 
	 * @param editor
	 *            the editor.
	 * @return ICompilationUnit a compilation unit or null.
	 */
	public static ICompilationUnit getInputAsTestCompilationUnit(
			org.eclipse.ui.texteditor.ITextEditor editor) {

		IWorkingCopyManager manager = JavaPlugin.getDefault().getWorkingCopyManager();

		IEditorInput input = getEditorInput(editor);

		if (input == null)
			return null;

		// Only file-backed inputs whose file BehaviorUtils accepts as a test script get a unit.
		// That unit is the working copy the JDT working-copy manager keeps for the input.
		if (input instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) input).getFile();
			if (!BehaviorUtils.isTestScript(file))
				return null;

			return manager.getWorkingCopy(input);
		} else {
			return null;
		}
	}

	/**
	 * Same path as getInputAsTestCompilationUnit, but the file must be accepted by
	 * ConfigurationUtils.isStub.
	 */
	public static ICompilationUnit getInputAsStubCompilationUnit(
			org.eclipse.ui.texteditor.ITextEditor editor) {

		IWorkingCopyManager manager = JavaPlugin.getDefault().getWorkingCopyManager();

		IEditorInput input = getEditorInput(editor);

		if (input == null)
			return null;

		if (input instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) input).getFile();
			if (!ConfigurationUtils.isStub(file))
				return null;

			return manager.getWorkingCopy(input);
		} else {
			return null;
		}
	}

	/**
	 * Builds a dotted name by recursing on the qualifier, e.g. java.util.List gives "java" + "." +
	 * "util" + "." + "List".
	 */
	private static String getIdentifier(Name node) {
		if (node.isQualifiedName()) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(getIdentifier(((QualifiedName) node).getQualifier()));
			buffer.append('.');
			buffer.append(getIdentifier(((QualifiedName) node).getName()));
			return buffer.toString();
		} else if (node.isSimpleName()) {
			return ((SimpleName) node).getIdentifier();
		} else {
			return null;
		}
	}

	/**
	 * Arrays reduce to their element name. For int[][], the component type int[] recurses to int,
	 * so the result is "int". Primitive types give their keyword and simple types give their
	 * possibly qualified name. Any other kind of type gives null.
	 */
	private static String getTypeName(Type type) {
		String name = null;
		if (type.isArrayType()) {
			return getTypeName(((ArrayType) type).getComponentType());
		} else if (type.isPrimitiveType()) {
			return ((PrimitiveType) type).getPrimitiveTypeCode().toString();
		} else if (type.isSimpleType()) {
			Name simpleName = ((SimpleType) type).getName();
			return getIdentifier(simpleName);
		}
		return name;
	}

	/**
	 * Returns the type name of the declaration of name that the visitor records, or null when no
	 * declaration uses that name. The parse replaces cuNode.
	 */
	public static String getType(ICompilationUnit source, String name) {
		JavaEditorUtils jeu = new JavaEditorUtils();
		TypeVariableVisitor tvv = jeu.new TypeVariableVisitor(name);
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(source);
		parser.setResolveBindings(true);
		cuNode = (CompilationUnit) parser.createAST(new NullProgressMonitor());
		cuNode.accept(tvv);
		Type type = tvv.getType();
		if (type == null)
			return null;
		return getTypeName(type);
	}

	/**
	 * returns the visible variable from the specified offset
	 * 
	 * @param source
	 * @param offset
	 * @return
	 */
	public static List getVisibleVariables(ICompilationUnit source, int offset) {
		// The result is a list of variable names (Strings) visible at offset. Shadowed names may
		// appear more than once.
		LinkedList list = new LinkedList();

		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(source);
		parser.setResolveBindings(true);
		cuNode = (CompilationUnit) parser.createAST(new NullProgressMonitor());

		// Only top-level types are searched. cuNode must already hold the tree parsed just above.
		TypeDeclaration typeDecl = getTypeAtOffset(offset);

		if (typeDecl != null) {
			// The end of the type is used as the cutoff, so every field of the type counts, even
			// one declared after offset.
			list.addAll(getFields(typeDecl, typeDecl.getStartPosition() + typeDecl.getLength()));
		}

		MethodDeclaration methodDecl = getMethodeAtOffset(typeDecl, offset);
		if (methodDecl != null) {
			list.addAll(getVariables(methodDecl.parameters(), offset));
		}

		// Null when offset is outside every method of the type or inside no block of the method.
		ASTNode block = getInMostBlock(methodDecl, offset);
		if (block != null) {
			// Walks from the innermost block up through every ancestor to the compilation unit.
			// Only Block nodes add locals, and each adds just the declarations that end before
			// offset.
			do {

				if (block.getNodeType() == ASTNode.BLOCK) {
					list.addAll(getBlockVariables((Block) block, offset));
					// Variables declared in a for initializer are in scope inside its body block
					// but are not statements of that block, so they are added here.
					if (block.getParent().getNodeType() == ASTNode.FOR_STATEMENT) {
						Iterator it = ((ForStatement) block.getParent()).initializers()
								.iterator();
						while (it.hasNext()) {
							Object o = it.next();
							if (o instanceof VariableDeclarationExpression) {
								list.addAll(getVariables(
										((VariableDeclarationExpression) o).fragments(), offset));
							}
						}
					}
				}
				block = block.getParent();
			} while (block != null);
		}

		return list;
	}

	/**
	 * Null method means no block; otherwise the visitor picks the deepest block around offset.
	 */
	private static Block getInMostBlock(MethodDeclaration methodDecl, int offset) {
		if (methodDecl == null)
			return null;
		JavaEditorUtils jeu = new JavaEditorUtils();
		BlockVisitor bv = jeu.new BlockVisitor(offset);
		methodDecl.accept(bv);
		return bv.getBlock();
	}

	private static List getFields(TypeDeclaration typeDecl, int offset) {
		LinkedList list = new LinkedList();
		if (typeDecl != null) {
			FieldDeclaration fields[] = typeDecl.getFields();
			for (int i = 0; i < fields.length; ++i) {
				list.addAll(getVariables(fields[i].fragments(), offset));
			}
		}
		return list;
	}

	/**
	 * Only direct statements of this block are scanned; declarations in nested blocks are reached
	 * by the caller's parent walk, not here.
	 */
	private static List getBlockVariables(Block block, int offset) {
		LinkedList list = new LinkedList();
		List statements;
		if (block != null) {
			statements = block.statements();
			Iterator it = statements.iterator();
			while (it.hasNext()) {
				Statement statement = (Statement) it.next();
				if (statement.getNodeType() == ASTNode.VARIABLE_DECLARATION_STATEMENT)
					list.addAll(getVariables(((VariableDeclarationStatement) statement).fragments(),
							offset));
			}
		}
		return list;
	}

	/**
	 * Keeps a declaration only if it ends strictly before offset. A fragment at 10 with length 5
	 * ends at 15: offset 15 drops it, offset 16 keeps it. The range covers the name and any
	 * initializer.
	 */
	private static List getVariables(List variables, int offset) {
		LinkedList list = new LinkedList();
		Iterator it = variables.iterator();
		while (it.hasNext()) {
			VariableDeclaration vd = (VariableDeclaration) it.next();
			if ((vd.getStartPosition() + vd.getLength()) < offset)
				list.add(vd.getName().getIdentifier());
		}
		return list;
	}

	/**
	 * Both bounds are strict, so an offset equal to a type's start matches nothing. Returns the
	 * first matching top-level type.
	 */
	private static TypeDeclaration getTypeAtOffset(int offset) {
		if (cuNode == null)
			return null;

		List types = cuNode.types();
		boolean found = false;
		TypeDeclaration tmp = null;
		Iterator it = types.iterator();
		while (it.hasNext() && !found) {
			tmp = (TypeDeclaration) it.next();
			int start = tmp.getStartPosition();
			found = (start < offset) && (offset < start + tmp.getLength());
		}
		return found ? tmp : null;
	}

	/**
	 * Returns the first method whose range strictly contains offset, else null, including for a
	 * null type.
	 */
	private static MethodDeclaration getMethodeAtOffset(TypeDeclaration typeDecl, int offset) {
		if (typeDecl == null)
			return null;
		MethodDeclaration[] methods = typeDecl.getMethods();
		MethodDeclaration								md = null;
		boolean found = false;
		for (int idx = 0; idx < methods.length && !found; ++idx) {
			md = methods[idx];
			int start = md.getStartPosition();
			found = (start < offset) && (offset < (start + md.getLength()));
		}
		return (found && md != null) ? md : null;
	}

	/**
	 * Replaces the given range of the document of the given text editor with
	 * the given text.
	 * 
	 * @param editor
	 *            the text editor
	 * @param start
	 *            the offset of the range to replace
	 * @param length
	 *            the length of the range to replace
	 * @param text
	 *            the text to insert
	 */
	public static void replace(ITextEditor editor, int start, int length, String text)
			throws CoreException {
		// A null editor is ignored. A bad range is passed to Log.throwException rather than being
		// swallowed.
		if (editor != null) {
			IDocument doc = editor.getDocumentProvider().getDocument(editor.getEditorInput());
			try {
				doc.replace(start, length, text);
			} catch (BadLocationException e) {
				Log.throwException(NXTUiPlugin.getDefault(),
						"unable to change the content of the editor", e);
			}
		}
	}

	/**
	 * Takes the full text of the line that holds start and lets CodeFormatterUtil.getIndent work
	 * out its leading indent. A null editor or an offset outside the document gives "".
	 */
	public static String getIndentOfOffset(ITextEditor editor, int start) {
		if (editor != null) {
			IDocument doc = editor.getDocumentProvider().getDocument(editor.getEditorInput());
			try {
				IRegion info = doc.getLineInformationOfOffset(start);

				return CodeFormatterUtil.getIndent(doc.get(info.getOffset(), info.getLength()));
			} catch (BadLocationException e) {
				Log.error(NXTUiPlugin.getDefault(), 1720,
						"Unable to get indentation of the current line", e); //$NON-NLS-1$
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Returns the offset where the line holding start begins. A null editor or bad offset gives 0,
	 * the same value as for the first line.
	 */
	public static int getLineOffset(ITextEditor	editor,  int	start)	{
		if (editor != null) {
			IDocument doc = editor.getDocumentProvider().getDocument(editor.getEditorInput());
			try {
				IRegion	info = doc.getLineInformationOfOffset(start);
				return info.getOffset();
			} catch (BadLocationException e) {
				Log.error(NXTUiPlugin.getDefault(), 1758,
						"Unable to get the ofsett of the current line", e); //$NON-NLS-1$
			}					
		}
		return 0 ;
	}


	/**
	 * Parses the unit into cuNode and returns the visitor's LinkedList of string literal values,
	 * in tree order, duplicates kept.
	 */
	public static List getTimerIdentifiers(ICompilationUnit source) {

		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(source);
		parser.setResolveBindings(true);
		cuNode = (CompilationUnit) parser.createAST(new NullProgressMonitor());
		JavaEditorUtils jeu = new JavaEditorUtils();
		TimerIdentifierVisitor tiv = jeu.new TimerIdentifierVisitor();

		cuNode.accept(tiv);
		return tiv.getIdentifiers();
	}

	/**
	 * Looks up a method with no parameters on the primary type of the editor's test unit. Null is
	 * returned when the editor has no test unit or the unit has no primary type. The JDT handle
	 * that comes back may refer to a method that does not exist.
	 */
	public static IMethod getMethod(org.eclipse.ui.texteditor.ITextEditor editor, String methodName) {

		ICompilationUnit unit = getInputAsTestCompilationUnit(editor);
		if (unit != null) {
			IType testType = unit.findPrimaryType();
			if (testType != null) {
				return testType.getMethod(methodName, new String[] {});
			}
		}
		return null;
	}

	public static int getStartEndMethodPosition(ICompilationUnit source, String methodName,
			boolean start) {
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(source);
		parser.setResolveBindings(true);
		cuNode = (CompilationUnit) parser.createAST(new NullProgressMonitor());
		List types = cuNode.types();

		// The primary type is needed to pick which top-level declaration to search; without one
		// the result is -1.
		IType type = source.findPrimaryType();
		if (type == null)
			return -1;
		TypeDeclaration decl = null;
		final String typeName = type.getElementName();
		boolean found = false;
		Iterator it = types.iterator();
		while (it.hasNext() && !found) {
			decl = (TypeDeclaration)it.next();
			found = decl.getName().getIdentifier().equals(typeName);
		}
		if (decl != null) {
			MethodDeclaration methods[] = decl.getMethods();

			found = false;
			MethodDeclaration md = null;
			// Only a method named methodName with no parameters matches; the first match wins.
			for (int idx = 0; idx < methods.length && !found; ++idx){
				md =  methods[idx];
				found = (md.getName().getIdentifier().equals(methodName) &&
						md.parameters().size() == 0);
			}
			if (found) {
				int pos = md.getBody().getStartPosition();
				// The body range starts at '{' and ends after '}'. For a body at 100 with length
				// 20, start gives 101, just inside the opening brace, and end gives 119, the
				// offset of the closing brace.
				return start ? pos + 1 : pos + md.getBody().getLength() - 1;
			}
		}
		return -1;
	}
}
