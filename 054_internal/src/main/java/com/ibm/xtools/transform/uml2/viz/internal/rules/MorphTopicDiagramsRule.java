/*
 * Morph rule that retargets topic queries whose context refers to morphed UML elements. It
 * collects the distinct models of the mapped named elements and walks each model's namespace tree
 * recursively to gather the topic queries it owns. For every query, it checks whether each mapped
 * element's ID occurs in the query's context attribute. When there is a match and the counterpart
 * is an IVizElement, the query is switched to the related-VIZ-elements topic and its context is
 * replaced with that element's VIZ reference.
 */
package com.ibm.xtools.transform.uml2.viz.internal.rules;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ui.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.viz.ui.internal.providers.ShowRelatedTopicProvider.QueryWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;

/**
 * Rule that morph contexts of topic diagrams
 * 
 */
public class MorphTopicDiagramsRule
	extends AbstractUMLVizRule{
	
	/**
	 * Name of the topic-query attribute whose text is searched for element IDs.
	 */
	private static final String ATTRIBUTE_NAME = "context";//$NON-NLS-1$
	public MorphTopicDiagramsRule() {
		super();
		setName(ResourceManager.getI18NString("Morph.MorphTopicDiagramsRule"));//$NON-NLS-1$
		setId("com.ibm.xtools.uml2.viz.MorphTopicDiagramsRule");//$NON-NLS-1$
	}

	public MorphTopicDiagramsRule(String id, String name) {
		super(id, name);
	}

	protected void morph(HashMap map, List list) {
		List ls = getTopicDiagrams(getModels(list));
		for (Iterator iterator = ls.iterator(); iterator.hasNext();) {
			Object query = iterator.next();
			if (query instanceof TopicQuery){
				TopicQuery oldQuery = (TopicQuery) query;
				updateTopicQuery(oldQuery, map, list);
			}
		}
	}
	
	private void updateTopicQuery(TopicQuery oldQuery, HashMap map, List list){
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			EObject umlObj = (EObject) iterator.next();
			String id = EObjectUtil.getID(umlObj);
			String root = oldQuery.getAttribute(ATTRIBUTE_NAME);
			// This is a substring test, so the ID may appear anywhere in the context text. Each
			// match replaces the query's context with a one-element list.
			if (root.indexOf(id) > -1){
				EObject viz = (EObject) map.get(umlObj);
				// If the counterpart is not an IVizElement, the query is left unchanged.
				if (viz instanceof IVizElement){
					List vizrefs = new ArrayList();
					vizrefs.add(((IVizElement) viz).getVizRef());
					oldQuery.setTopicId(ShowRelatedTopicProvider.getRelatedVizElementsTopic().getId());
					QueryWrapper wraper = new QueryWrapper(oldQuery);
					wraper.setContext(vizrefs);
				}
			}
		}
	}

	private List getTopicDiagrams(List models){
		List list = new ArrayList();
		for (Iterator iterator = models.iterator(); iterator.hasNext();) {
			Namespace namespace = (Namespace) iterator.next();
			getTopicDiagramsFromNamespace(namespace,list);
		}
		return list;
	}
	
	private List getModels(List eObjectst){
		List list = new ArrayList();
		for (Iterator iterator = eObjectst.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof NamedElement){
				NamedElement element = (NamedElement) obj;
				Model model = element.getModel();
				// Elements from the same model produce one entry, and elements that are not named
				// elements are ignored. A null model can be added once;
				// getTopicDiagramsFromNamespace returns immediately for it.
				if (!list.contains(model))
					list.add(model);
			}
		}
		return list;
	}
	
	private void getTopicDiagramsFromNamespace(Namespace namespace, List ls){
		if (namespace == null || ls == null)
			return;
		// Collects the TopicQuery objects owned by this namespace before descending into nested
		// namespaces.
		for (Iterator iterator = NamespaceOperations.getOwnedTopicQueries(namespace,
			false).iterator(); iterator.hasNext();) {
			Object query = iterator.next();
			if (query instanceof TopicQuery)
				ls.add(query);
		}
		// Depth-first recursion into owned members that are namespaces, so queries held in nested
		// packages are found too.
		for (Iterator iterator = namespace.getOwnedMembers().iterator();iterator.hasNext();) {
			Object ns = iterator.next();
			if (ns instanceof Namespace)
				getTopicDiagramsFromNamespace((Namespace) ns, ls);
		}
		
	}

}
