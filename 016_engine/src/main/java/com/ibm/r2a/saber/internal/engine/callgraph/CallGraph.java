package com.ibm.r2a.saber.internal.engine.callgraph;

import com.ibm.r2a.saber.internal.engine.cg.CGCallSiteSimpleImpl;
import com.ibm.r2a.saber.internal.engine.cg.CallGraphBase;
import com.ibm.r2a.saber.internal.engine.cg.FullPutRef;
import com.ibm.r2a.saber.internal.engine.cs.CallSite;
import com.ibm.r2a.saber.internal.engine.cs.FieldReference;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import com.ibm.r2a.saber.internal.engine.cs.types.TypesOrder;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.roots.ServletRootsGenerator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The call graph of the analysed program, built by class hierarchy analysis: from a
 * synthetic root calling the entry methods, each reached method's calls go to the method
 * named (static, constructor, private and super calls) or to every implementation of it
 * in the subclasses read of the named class (other calls). The methods of the primordial
 * loader, and those the configuration lists under <code>IgnorePrefix.n</code> or
 * <code>NoEvaluatePrefix.n</code>, are reached but not followed (ignored ones are left
 * out). <code>MaxNodes</code> bounds the graph; past it, or when stopped, the graph is
 * incomplete.
 */
public class CallGraph {

	/**
	 * Keyed by method in insertion order, so the root comes first and each node's index equals its
	 * position.
	 */
	private final Map nodes = new LinkedHashMap();

	private final CGCallSiteSimpleImpl root;

	private final List ignore = new ArrayList();

	private final List noEvaluate = new ArrayList();

	private final int maxNodes;

	private boolean complete = true;

	private volatile boolean stopped = false;

	/**
	 * Builds the call graph of the root generator's entry methods.
	 */
	public CallGraph(RootGeneratorBase rootGen, Properties config) {
		// Every key that starts with the prefix counts, whatever follows it; key order does not
		// matter because any match is enough.
		readPrefixes(config, "IgnorePrefix.", ignore); //$NON-NLS-1$
		readPrefixes(config, "NoEvaluatePrefix.", noEvaluate); //$NON-NLS-1$
		// A non-numeric MaxNodes makes the constructor throw NumberFormatException.
		maxNodes = Integer.parseInt(config.getProperty("MaxNodes", "100000")); //$NON-NLS-1$ //$NON-NLS-2$
		JCSClass rootClass = new JCSClass(JCSClassLoader.getPrimordialClassLoader(), "<root>"); //$NON-NLS-1$
		JCSMethod rootMethod = rootClass.addSynthesizedMethod("fakeRoot", "()V"); //$NON-NLS-1$ //$NON-NLS-2$
		// Index 0 belongs to the root; node() numbers the rest from the map size, so indexes run
		// 1, 2, 3 in the order methods are first reached.
		root = new CGCallSiteSimpleImpl(rootMethod, 0);
		nodes.put(rootMethod, root);
		LinkedList work = new LinkedList();
		for (Iterator it = rootGen.getRootMethods().iterator(); it.hasNext();) {
			JCSMethod m = (JCSMethod) it.next();
			// Program point -1 marks a call with no instruction behind it.
			CallSite site = new CallSite(rootMethod, m, m.getDeclaringClass().getLongName(), m.getShortSig(), -1, false, m.isStatic());
			// An instance entry method gets its declaring class as receiver type, so
			// getReceiverSet on its node has a type to filter.
			if (!m.isStatic())
				site.getReceiverTypes().add(new TypeFunctTypes(TypesOrder.DECLARED, m.getDeclaringClass()));
			root.addEdge(node(m, work), site);
		}
		Set reached = new LinkedHashSet();
		while (!work.isEmpty()) {
			// Checked once per dequeued node, so all targets of one node can push the graph past
			// MaxNodes: with 100000, building stops once more than 100000 nodes exist. Nodes still
			// queued stay in the graph without outgoing edges.
			if (stopped || nodes.size() > maxNodes) {
				complete = false;
				break;
			}
			CGCallSiteSimpleImpl n = (CGCallSiteSimpleImpl) work.removeFirst();
			JCSMethod m = n.getMethod();
			// Classes of methods that are not followed are recorded too.
			reached.add(m.getDeclaringClass());
			// Methods without a body, of the primordial loader, or matching NoEvaluatePrefix keep
			// their node but get no outgoing edges and no stores.
			if (!isFollowed(m))
				continue;
			for (Iterator it = m.getPutSites(); it.hasNext();) {
				FieldReference ref = (FieldReference) it.next();
				ref.getField().addFullPutRef(new FullPutRef(n, ref));
			}
			for (Iterator it = m.getCallSites(); it.hasNext();) {
				CallSite site = (CallSite) it.next();
				for (Iterator t = targets(site).iterator(); t.hasNext();) {
					JCSMethod target = (JCSMethod) t.next();
					// Ignored targets get no node at all, unlike methods that are not evaluated.
					if (matches(target, ignore))
						continue;
					n.addEdge(node(target, work), site);
					// a store of the container's objects (data flow loader) is made by the call into them
					if (isModel(target) && !isModel(m))
						for (Iterator p = target.getPutSites(); p.hasNext();) {
							FieldReference ref = ((FieldReference) p.next()).bindTo(site);
							ref.getField().addFullPutRef(new FullPutRef(n, ref));
						}
				}
			}
		}
		// Published even for an incomplete graph; the last graph built replaces what an earlier
		// one set.
		CallGraphBase.setCGLoadedClasses(reached);
	}

	private static void readPrefixes(Properties config, String key, List into) {
		for (Iterator it = config.keySet().iterator(); it.hasNext();) {
			String k = String.valueOf(it.next());
			if (k.startsWith(key))
				into.add(config.getProperty(k));
		}
	}

	private static boolean matches(JCSMethod m, List prefixes) {
		String sig = m.getLongSig();
		for (Iterator it = prefixes.iterator(); it.hasNext();)
			if (sig.startsWith((String) it.next()))
				return true;
		return false;
	}

	/** Returns whether the method is one of the container's objects (a model of the data flow loader). */
	private static boolean isModel(JCSMethod m) {
		return ServletRootsGenerator.parameterClassLoaderName.equals(m.getClassLoader().getName());
	}

	private boolean isFollowed(JCSMethod m) {
		return m.hasBody() && m.getClassLoader() != JCSClassLoader.getPrimordialClassLoader() && !matches(m, noEvaluate);
	}

	private CGCallSiteSimpleImpl node(JCSMethod m, LinkedList work) {
		CGCallSiteSimpleImpl n = (CGCallSiteSimpleImpl) nodes.get(m);
		if (n == null) {
			n = new CGCallSiteSimpleImpl(m, nodes.size());
			nodes.put(m, n);
			work.add(n);
		}
		return n;
	}

	/**
	 * Returns the methods a call may reach.
	 */
	private static List targets(CallSite site) {
		List result = new ArrayList();
		JCSMethod named = site.getTargetMethod();
		// A call whose target does not resolve gets no edges.
		if (named == null)
			return result;
		// These calls have a single target fixed by the call itself, so no subclass search is
		// done.
		if (site.isStatic() || site.isInvokeSpecial() || named.isPrivate()) {
			result.add(named);
			return result;
		}
		// The class is looked up through the caller's loader, falling back to the class that
		// declares the resolved method.
		JCSClass declared = site.getCallingMethod().getClassLoader().lookupClass(site.getTargetClassName());
		if (declared == null)
			declared = named.getDeclaringClass();
		for (Iterator it = declared.getAllSubclasses(); it.hasNext();) {
			JCSClass c = (JCSClass) it.next();
			// Only concrete classes can be receivers.
			if (c.isInterface() || c.isAbstract())
				continue;
			JCSMethod m = c.getMethod(site.getTargetShortSig());
			if (m != null && !m.isAbstract() && !result.contains(m))
				result.add(m);
		}
		// When no concrete implementation is found, the named method itself is used unless it is
		// abstract; then the call has no edge.
		if (result.isEmpty() && !named.isAbstract())
			result.add(named);
		return result;
	}

	/**
	 * Stops a build running on another thread; the graph is then incomplete.
	 */
	public void stop() {
		// Volatile so a call from another thread is seen; the build checks it before each node.
		stopped = true;
	}

	/**
	 * Returns the synthetic root node, whose successors are the entry methods.
	 */
	public CGCallSite getRootNode() {
		return root;
	}

	/**
	 * Returns the node of a method, or null when the method is not reached.
	 */
	public CGCallSite getNode(JCSMethod m) {
		return (CGCallSite) nodes.get(m);
	}

	/**
	 * Returns the nodes, root first.
	 */
	public Iterator getNodes() {
		// A copy, so the caller iterates a snapshot of the map.
		return new ArrayList(nodes.values()).iterator();
	}

	public int getNodeCount() {
		return nodes.size();
	}

	/**
	 * Returns whether every reached call was followed.
	 */
	public boolean isCallGraphComplete() {
		return complete;
	}
}
