package com.ibm.xtools.transform.uml2.viz.internal.rules;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;

/**
 * This rule is used to remove UML objects. For classifiers with an owner,
 * the rule will create a local notation shortcut to the viz reference.
 * 
 */
public class DeleteUMLObjectsRule
	extends AbstractRule{
	
	public DeleteUMLObjectsRule() {
		super();
		setName(ResourceManager.getI18NString("Morph.DeleteUMLObjectsRule")); //$NON-NLS-1$
		setId("com.ibm.xtools.umlviz.core.DeleteUMLObjectsRule"); //$NON-NLS-1$
	}

	public DeleteUMLObjectsRule(String id, String name) {
		super(id, name);
	}

	
	/**
	 * Walks every UML-to-VIZ pair in "MorphMap". Packages are skipped and kept, and every other
	 * key element is destroyed.
	 */
	protected Object createTarget(ITransformContext context)
	throws Exception {		
		HashMap map = (HashMap) context.getPropertyValue("MorphMap");		 //$NON-NLS-1$
			for (
				Iterator iterator = map.entrySet().iterator();
				iterator.hasNext();){
				Map.Entry entry = (Map.Entry) iterator.next();
				Element umlObj = (Element) entry.getKey();
				Element vizObj = (Element) entry.getValue();
				/*
				 * Packages are not destroyed. Other elements are destroyed; classifiers
				 * with an owner first get a shortcut to their viz element in that owner.
				 */
				if (umlObj instanceof org.eclipse.uml2.Package)
					continue;
				
				// The shortcut must be created before destroy, because getOwner is read from
				// umlObj and would no longer be reachable after it is removed.
				if ((umlObj instanceof Classifier) && umlObj.getOwner() != null)
					ElementOperations.createOwnedShortcut(umlObj.getOwner(), vizObj);
				EObjectUtil.destroy(umlObj);				
		}
		return null;
	}

}
