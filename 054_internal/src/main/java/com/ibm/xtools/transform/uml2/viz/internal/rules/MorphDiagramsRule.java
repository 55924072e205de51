/*
 * Morph rule that passes the whole UML-to-VIZ morph map to UML2VizViewRefactorHelper and runs its
 * refactor. The key list prepared by the base class is ignored here.
 */
package com.ibm.xtools.transform.uml2.viz.internal.rules;

import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;
import com.ibm.xtools.viz.ui.internal.util.UML2VizViewRefactorHelper;

import java.util.HashMap;
import java.util.List;

/**
 * This rule is responsible for transformation of all visualization related elements
 *
 */
public class MorphDiagramsRule
	extends AbstractUMLVizRule{
	
	public MorphDiagramsRule() {
		super();
		setName(ResourceManager.getI18NString("Morph.MorphDiagramsRule"));	 //$NON-NLS-1$
		setId("com.ibm.xtools.umlviz.core.MorphDiagramsRule"); //$NON-NLS-1$
	}

	public MorphDiagramsRule(String id, String name) {
		super(id, name);
	}

	protected void morph(HashMap map, List list) {
		new UML2VizViewRefactorHelper(map).refactor();
	}


}
