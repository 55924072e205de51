/*
 * Labels each table row with the image and display string of the completion proposal it holds,
 * ignores listeners, and never asks for relabelling on property changes.
 */
package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class CodeCompletionProposalsLabelProvider implements ILabelProvider {

	public CodeCompletionProposalsLabelProvider() {
		super();
	}



	/**
	 * Every element must be a CodeCompletionProposal; any other type throws ClassCastException
	 * here and in getText.
	 */
	public Image getImage(Object element) {
		return ((CodeCompletionProposal)element).getImage();
	}


	public String getText(Object element) {
		return ((CodeCompletionProposal)element).getDisplayString();
	}


	public void addListener(ILabelProviderListener listener) {
	}


	public void dispose() {
	}


	public boolean isLabelProperty(Object element, String property) {
		return false;
	}


	public void removeListener(ILabelProviderListener listener) {
	}

}
