package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

import java.util.ArrayList;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;

/**
 * Holds a compilation unit's proposals together with a document and text viewer built from its
 * source.
 */
public class CodeCompletionProposalContainer {
	ArrayList proposals ;
	/**
	 * Constructor for CodeCompletionProposalContainer.
	 */
	public CodeCompletionProposalContainer(ArrayList proposals1, ICompilationUnit unit) {
		super();
		this.proposals = proposals1;
		this.compilationUnit = unit;
		// Any failure while reading the source or creating the viewer is swallowed, leaving
		// document and textViewer null; callers must allow for that.
		try {
			// The document is a snapshot of the source at construction time and is not updated
			// when the unit changes later.
			document = new Document(compilationUnit.getSource());
			// Created with a null parent, so no visible widget; it only serves as an ITextViewer
			// over the document.
			textViewer = new TextViewer(null, SWT.NONE);
			((TextViewer)textViewer).setInput(document);
		}
		catch(Throwable t) {}	
	}
	/**
	 * Returns the proposals.
	 * @return ArrayList
	 */
	public ArrayList getProposals() {
		return proposals;
	}

	/**
	 * Sets the proposals.
	 * @param proposals The proposals to set
	 */
	public void setProposals(ArrayList proposals) {
		this.proposals = proposals;
	}

	/**
	 * Returns the compilationUnit.
	 * @return ICompilationUnit
	 */
	public ICompilationUnit getCompilationUnit() {
		return compilationUnit;
	}

	/**
	 * Sets the compilationUnit.
	 * @param compilationUnit The compilationUnit to set
	 */
	public void setCompilationUnit(ICompilationUnit compilationUnit) {
		// Changing the unit does not rebuild the document or the viewer.
		this.compilationUnit = compilationUnit;
	}

	/**
	 * Returns the document.
	 * @return IDocument
	 */
	public IDocument getDocument() {
		return document;
	}

	/**
	 * Sets the document.
	 * @param document The document to set
	 */
	public void setDocument(IDocument document) {
		this.document = document;
	}

	/**
	 * Returns the textViewer.
	 * @return ITextViewer
	 */
	public ITextViewer getTextViewer() {
		return textViewer;
	}

	/**
	 * Sets the textViewer.
	 * @param textViewer The textViewer to set
	 */
	public void setTextViewer(ITextViewer textViewer) {
		this.textViewer = textViewer;
	}

	ICompilationUnit compilationUnit;
	IDocument document;
	ITextViewer textViewer;
}
