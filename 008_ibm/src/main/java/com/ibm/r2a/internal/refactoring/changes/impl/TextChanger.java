/*
 * Records source edits for one compilation unit and turns them into a text change. AST edits go
 * through an ASTRewrite, and import edits through an ImportRewrite. A snapshot document is taken
 * at construction, and rewriteAST computes its edits against it. Callers record edits and edit
 * groups, then call createChange. createChange reuses the edits if applyRewriting already ran,
 * wraps the import edit in its own group, and registers every collected group on a
 * CompilationUnitChange.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.jdt.utils.ASTUtils;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;
import com.ibm.r2a.internal.util.EclipseUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ITrackedNodePosition;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.core.refactoring.CompilationUnitChange;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.text.edits.TextEditGroup;

public final class TextChanger implements ITextChanger {

	/**
	 * Builds a fresh MultiTextEdit on every call. Any import edit is added first and the AST edits
	 * second; createChange depends on the import edit being child 0.
	 */
	public TextEdit applyRewriting() {
		this.edits = new MultiTextEdit();
	
		// If rewriting the imports throws, the exception is dropped and no import edit is added.
		if (importRewriter != null && importRewriter.hasRecordedChanges())
			try {
				edits.addChild(this.importRewriter.rewriteImports(null));
			} catch (CoreException ce) {
			}
			
        // The unit's Java project options, with inherited ones included, drive the formatting of
        // the rewritten code.
        edits.addChild(astRewriter.rewriteAST(this.document,
            this.cpUnit.getJavaProject().getOptions(true)));
        return edits;
	}

	/**
	 * A null AST is replaced by a fresh parse of the unit; the rewriter is bound to whichever AST
	 * is used.
	 */
	public TextChanger(ICompilationUnit cpUnit, CompilationUnit cpUnitNode)
			throws JavaModelException {
		this.cpUnit = cpUnit;
		if (cpUnitNode == null) {
			this.cpUnitNode = ASTUtils.parse(this.cpUnit, true);
		} else {
			this.cpUnitNode = cpUnitNode;
		}
		groups = new LinkedList();
		astRewriter = ASTRewrite.create(this.cpUnitNode.getAST());
		try {
			// If creation fails, it is logged and importRewriter stays null. Every import method
			// checks for null.
			importRewriter = ImportRewrite.create(cpUnit, true);
		} catch(Exception e){
			R2ARuleEnginePlugin.getDefault().error(e);
		}
		document = getDocument(this.cpUnit);
	}

	/**
	 * Skips names with no package part and names directly in java.lang. For example,
	 * "java.lang.String" has prefix "java.lang" and is skipped, "java.util.List" is added, and
	 * "Foo" (pos -1) is skipped. "java.lang.reflect.Method" is added, because its prefix is
	 * "java.lang.reflect".
	 */
	public void addImport(String classSig) {
		int pos = classSig.lastIndexOf('.');
		if (this.importRewriter != null && pos != -1
									&& !classSig.substring(0, pos).equals("java.lang"))
			this.importRewriter.addImport(classSig);
	}

	/**
	 * Only the edit groups are dropped; edits already recorded on astRewriter remain.
	 */
	public void clearRewrite() {
		groups.clear();
	}

	public ASTNode copyNode(ASTNode node) {
		return astRewriter.createCopyTarget(node);
	}

	/**
	 * A null name gives a null group, which is neither created nor added to groups.
	 */
	public TextEditGroup createGroupDescription(String name) {
		if (null == name)
			return null;
		TextEditGroup group = new TextEditGroup(name);
		groups.add(group);
		return group;
	}

	public ListRewrite createListRewrite(ASTNode node,
			ChildListPropertyDescriptor descriptor) {
		return astRewriter.getListRewrite(node, descriptor);
	}

	public ASTNode createStringPlaceholder(String code, int nodeType) {
		return astRewriter.createStringPlaceholder(code, nodeType);
	}

	public AST getAST() {
		return this.cpUnitNode.getAST();
	}

	public ICompilationUnit getCompilationUnitElement() {
		return this.cpUnit;
	}

	public CompilationUnit getCompilationUnitNode() {
		return this.cpUnitNode;
	}

	public IDocument getDocument() {
		return this.document;
	}

	public void markAsRemoved(ASTNode node, TextEditGroup group) {
		astRewriter.remove(node, group);
	}

	public void markAsReplaced(ASTNode node, ASTNode replacement, TextEditGroup group) {
		astRewriter.replace(node, replacement, group);
	}

	public ASTNode moveNode(ASTNode node) {
		return astRewriter.createMoveTarget(node);
	}

	public void removeImport(String className) {
		if (this.importRewriter != null)
			this.importRewriter.removeImport(className);
	}

	/**
	 * Clears the groups and starts a new ImportRewrite. The AST rewriter and any cached edits are
	 * kept.
	 */
	public void reset() throws CoreException {
		clearRewrite();
		importRewriter = ImportRewrite.create(this.cpUnit, true);
	}

	public void set(ASTNode node, StructuralPropertyDescriptor property,
			Object value, TextEditGroup group) {
		this.astRewriter.set(node, property, value, group);
	}

	public ITrackedNodePosition trackPosition(ASTNode node) {
		return astRewriter.track(node);
	}

	/**
	 * Returns only the import edit, or null when nothing was recorded or rewriting threw. It does
	 * not touch the cached edits.
	 */
	public TextEdit applyImports() {
		if (importRewriter != null && importRewriter.hasRecordedChanges())
			try {
				return importRewriter.rewriteImports(null);
			} catch (CoreException ce) {
			}	
		return null;
	}

	/**
	 * The edits are computed once and reused, so rewrites recorded after the first call do not
	 * reach later changes.
	 */
	public TextChange createChange() {
		if (this.edits == null)
			this.edits = applyRewriting();
		TextChange change = new CompilationUnitChange(this.cpUnit.getElementName(), this.cpUnit);
		change.setTextType("java"); //$NON-NLS-1$
		// Child 0 is the import edit added first by applyRewriting; it gets its own group.
		if (this.importRewriter != null && importRewriter.hasRecordedChanges()) {
			TextEditGroup group = new TextEditGroup(EngineMessages.get(getClass(), "UpdateImport"), //$NON-NLS-1$
				edits.getChildren()[0]);
			this.groups.add(group);
		}
		change.setEdit(this.edits);
		for (Iterator it = this.groups.iterator(); it.hasNext();) {
			change.addTextEditGroup((TextEditGroup) it.next());
		}
		return change;
	}

	/**
	 * Prefers a standalone copy of the document of a text file buffer connected here for the read.
	 * Otherwise it falls back to a standalone Document that copies the unit's buffer contents.
	 */
	private IDocument getDocument(ICompilationUnit cpUnit) throws JavaModelException{
		ITextFileBufferManager bufferManager= FileBuffers.getTextFileBufferManager();
		final IPath path= cpUnit.getPath();
		ITextFileBuffer buffer= bufferManager.getTextFileBuffer(path);
		IDocument document= null;
		// The buffer snapshot is used only when no buffer was already open. With an open buffer,
		// document stays null and the unit's buffer contents are used instead.
		if (buffer == null) {
			boolean connected= false;
			try{
				bufferManager.connect(path, EclipseUtils.EMPTY_MONITOR);
				connected= true;
			} catch(Exception e){
				R2ARuleEnginePlugin.getDefault().error(e);
			}
			buffer= bufferManager.getTextFileBuffer(path);
			if (buffer != null) {
				// Copies the text into a standalone Document, so the shared buffer is not held or
				// changed after disconnecting.
				document= new Document(buffer.getDocument().get());
			}
			// Disconnects only a connection made in this method; a failed connect leaves connected
			// false.
			if (connected) {
				try{
					bufferManager.disconnect(path, EclipseUtils.EMPTY_MONITOR);
				} catch(Exception e){
					R2ARuleEnginePlugin.getDefault().error(e);
				}
			}
		}
		// Fallback whenever the file buffer path produced no document.
		if(document==null){
			document = new Document(cpUnit.getBuffer().getContents());
		}
		return document;
	}
	/**
	 * Null until applyRewriting or createChange first computes it.
	 */
	private TextEdit edits;
	private IDocument document;
	private ICompilationUnit cpUnit;
	private CompilationUnit cpUnitNode;
	private ASTRewrite astRewriter;
	/**
	 * TextEditGroups that createChange registers on the change, in the order they were added.
	 */
	private List groups;
	private ImportRewrite importRewriter;

}
