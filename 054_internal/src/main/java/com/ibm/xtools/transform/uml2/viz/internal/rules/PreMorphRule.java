package com.ibm.xtools.transform.uml2.viz.internal.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;
import com.ibm.xtools.uml2.viz.internal.util.UML2VizRefactorHelper;

import java.util.HashMap;

/**
 * This rule will run the UML2>VIZ transformer to assure as much of the morph map
 * is complete and that the VIZ elements can be created
 * 
 */
public class PreMorphRule
	extends AbstractRule{
	
	public PreMorphRule() {
		super();
		setName(ResourceManager.getI18NString("Morph.PreMorphRule"));//$NON-NLS-1$
		setId("com.ibm.xtools.umlviz.core.PreMorphRule"); //$NON-NLS-1$
	}

	public PreMorphRule(String id, String name) {
		super(id, name);
	}
	
	public boolean canAccept(ITransformContext context) {
		return MorphUtil.shouldMorph(context);
	}

	
	/**
	 * Runs the UML-to-VIZ refactoring first to fill in "MorphMap" before the rules that depend on
	 * it run.
	 */
	protected Object createTarget(ITransformContext ruleContext)
	throws Exception {
		HashMap map = (HashMap) ruleContext.getPropertyValue("MorphMap"); //$NON-NLS-1$
		new UML2VizRefactorHelper(map).refactor();
		return null;
	}


}
