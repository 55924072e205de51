/*
 * Base for morph rules that run only when MorphUtil.shouldMorph accepts the context. createTarget
 * reads the "MorphMap" property, which maps UML elements to their VIZ counterparts, copies its
 * keys into a new list, and passes the map and that list to the subclass's morph step.
 * createTarget always returns null.
 */
package com.ibm.xtools.transform.uml2.viz.internal.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Abstract rule that manages morphing of UML elements to VIZ elements
 *
 */
public abstract class AbstractUMLVizRule
	extends AbstractRule{
	
	public AbstractUMLVizRule() {
		super();
	}

	public AbstractUMLVizRule(String id, String name) {
		super(id, name);
	}


	public boolean canAccept(ITransformContext context) {
		return MorphUtil.shouldMorph(context);
	}
	
	protected Object createTarget(ITransformContext ruleContext)
	throws Exception {
		// The keys are copied into a separate list so that morph can add or remove entries without
		// touching the map's key set.
		List list = new ArrayList();
		HashMap map = (HashMap) ruleContext.getPropertyValue("MorphMap");
		Set set = map.keySet();
		for (
			Iterator iterator = set.iterator();
			iterator.hasNext();
			list.add(iterator.next()));		
		morph(map, list);
		return null;
	}

	protected abstract void morph(HashMap map, List list);
	
}
