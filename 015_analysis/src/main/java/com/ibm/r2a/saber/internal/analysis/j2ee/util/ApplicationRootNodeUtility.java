package com.ibm.r2a.saber.internal.analysis.j2ee.util;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSSuccNodeIter;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSTraverse;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.SimpleAccumulator;
import com.ibm.r2a.saber.internal.engine.analysis.util.queue.FifoNoDups;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.cg.CGCallSiteSimpleImpl;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This utility provides a service over the raw generated callgraph to simplify
 * the job of generating defects for the calling environment.
 */
public class ApplicationRootNodeUtility {

	/**
	 * Return a map of application root nodes to true root nodes.
	 * The parameter 'rootNodeList' is a set of all the 'true' root nodes found
	 * in the call graph. This method returns a map of all the call graph nodes
	 * that represent calls from the container, found by traversing forwards from the
	 * values in 'rootNodeList'.
	 * @param rootNodeList Set of true roots.
	 */
	public static Map /* CGCallSite -> CGCallSite */ getApplicationRootNodes( Set rootNodeList) {

		// A node reachable from several true roots keeps only the last root put for it, so the
		// iteration order of rootNodeList decides the mapping.
		Iterator rootNodeIter = rootNodeList.iterator();

		Map /* CGCallSite -> CGCallSite */ appRootNodesHT = new HashMap();
		Map trueRoots = new HashMap();

		while (rootNodeIter.hasNext()) {

			CGCallSite d = (CGCallSite) rootNodeIter.next();

			if (JCSSys.isTracing()) {
				JCSSys.out("Processing true root: " + d.getMethod().getLongSig());
			}

			// A fresh accumulator per root keeps each root's application nodes separate.
			AppRootNodesAccumulator accumulator = new AppRootNodesAccumulator();

			JCSTraverse.traverse(d, new FifoNoDups(), new JCSSuccNodeIter(), accumulator);

			Set appRootNodes = accumulator.getAppRootNodes();

			Iterator it = appRootNodes.iterator();
			while (it.hasNext()) {
				CGCallSite element = (CGCallSite) it.next();
				if (JCSSys.isTracing()) {
					JCSSys.out("Adding AppRootNode ID " + element.getIndex() + " " + element.getMethod().getLongSig() + " with TrueRoot ID: " + d.getIndex() + " " + d.getMethod().getLongSig());
				}
				appRootNodesHT.put(element,d);
			}
		}

		return appRootNodesHT;
	}

	/** This class collects all the application nodes found at the boundary.
	 */
	public static class AppRootNodesAccumulator extends SimpleAccumulator {

		private static final String copyright = "Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";
		private static String appLoaderName = "Application";
		private JCSClassLoader appLoader = JCSClassLoader.getLoader(appLoaderName);
		private Set appRootNodes = new HashSet();

		/** Overrides superclass method. */
		public Object visit(Object obj) {
			CGCallSite node = (CGCallSite) obj;
			// If the superclass returns something else, pass its result on.
			Object result = super.visit(obj);
			// When the superclass has already changed the result, such as for a repeat visit, that
			// decision wins.
			if (result != obj)
				return result;

			if (node.getMethod().getClassLoader() == appLoader) {

				//Only add the node if its first predecessor is NOT the doHead(Ljavax.servlet.http.HttpServletRequest;Ljavax.servlet.http.HttpServletResponse;)V method
				Iterator predNodesIter = ((CGCallSiteSimpleImpl)node).getPredNodeIter();
				CGCallSite predNode = null;
				// With no predecessor, predNode stays null and the getShortSig call below throws.
				if(predNodesIter.hasNext()){
				   predNode = (CGCallSite)predNodesIter.next();
				}

				String shortSig = predNode.getMethod().getShortSig();

				if (!predNode.getMethod().getShortSig().equals("doHead(Ljavax.servlet.http.HttpServletRequest;Ljavax.servlet.http.HttpServletResponse;)V")) {
					appRootNodes.add(node);
				}
				// Skipped even when doHead excluded the node, so nothing beneath it is searched.
				return JCSTraverse.SKIP_NODE; //just add this one.
			} else {
				return obj;
			}
		}

		Set getAppRootNodes() {
			return appRootNodes;
		}
	}
}
