/*
 * Declares an IDEF1X semantic provider that adds no behavior to AbstractSemanticProvider.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.providers;

import com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider;

public class IDEF1XSemanticProvider extends AbstractSemanticProvider {
	public IDEF1XSemanticProvider() {
		super();
	}
}
