package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.impl.WorkingSetScope;
import com.ibm.r2a.internal.engine.impl.WorkspaceScope;
import com.ibm.r2a.internal.engine.impl.reviews.CompleteCodeReview;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.internal.WorkingSet;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IDecorator;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IJavaPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IMarkerInterface;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ISingleton;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IUtilityClass;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangle;

/**
 * Runs a single architectural discovery rule and maps pattern rules to
 * their display names.
 */
public class ArchitecturalDiscoveryUtils {

	/**
	 * Runs only the given rule over the whole workspace as a complete code
	 * review.
	 */
	public static void discover(IRule rule, IEngineListener listener) {
		// The engine is looked up by this fixed name, and both discover methods reconfigure that
		// same shared engine.
		IRuleEngine engine = R2ARuleEnginePlugin.getDefault().getEngine("Architecture Discovery");
		engine.setScope(WorkspaceScope.INSTANCE);

		engine.setCurrentReview(CompleteCodeReview.INSTANCE);
		// Enabling happens after the scope and review are set and before analyze, so the run
		// covers this rule alone.
		enableOnly(rule, engine);
		engine.analyze(listener);
	}

	public static void discover(IRule rule, IResource[] resources, IEngineListener listener) {
		IRuleEngine engine = R2ARuleEnginePlugin.getDefault().getEngine("Architecture Discovery");
		// The working set gets an empty name and only serves to restrict the scope to the given
		// resources.
		engine.setScope(new WorkingSetScope(new WorkingSet("", "", resources)));

		engine.setCurrentReview(CompleteCodeReview.INSTANCE);
		// Top-level resources are set before analysis and cleared to null afterwards. If analyze
		// throws, they stay set, because no finally block resets them.
		R2AJdtPlugin.getDefault().setToplevelResources(resources);
		enableOnly(rule, engine);
		
		engine.analyze(listener);
		R2AJdtPlugin.getDefault().setToplevelResources(null);
	}

	private static void enableOnly(IRule rule, IRuleEngine engine) {
		IRule[] allRules = EngineUtils.getAllRules(engine);
		for (int i = 0; i < allRules.length; i++) {
			// Every other rule is switched off, which means the engine's enabled state is left
			// changed after the call. The match uses equals, so a rule equal to the given one also
			// stays enabled.
			engine.setEnabled(allRules[i], allRules[i].equals(rule));
		}
	}

	public static String getName(IRule rule) {
		// Structural patterns are looked up by class name and graph level
		String name = null;
		// The lookup key is the name of an interface implemented by the rule's class or its
		// superclasses, with the graph level appended, matching the entries built in the static block.
		if (rule instanceof IStructuralPattern)
			for (Class c = rule.getClass(); name == null && c != null; c = c.getSuperclass()) {
				Class[] interfaces = c.getInterfaces();
				for (int i = 0; name == null && i < interfaces.length; i++)
					name = (String) patternNames.get(interfaces[i].getName()
							+ ((IStructuralPattern) rule).getGraphLevel());
			}
		// If there is no mapped entry, or the rule is not a structural pattern, the rule's own
		// name is returned.
		if (name == null)
			name = rule.getName();
		return name;
	}

	/**
	 * This map is filled once in the static initializer and only read afterwards. Its keys are
	 * class name plus graph level, and its values are display names.
	 */
	private static Map patternNames = new HashMap(20);

	static {
		// Each key is an interface name plus a graph level suffix, for example the ISingleton name
		// followed by "components", and must match what getName builds from an interface the
		// rule's class implements and getGraphLevel(). A rule implementing none of these interfaces
		// gets no entry here and falls back to rule.getName().
		patternNames.put(ISingleton.class
				.getName()
				+ "components", "SINGLETON");
		patternNames.put(IDecorator.class
				.getName()
				+ "components", "DECORATOR");
		patternNames.put(
				IObserverObservable.class
						.getName()
						+ "components", "OBSERVER_OBSERVABLE");
		patternNames.put(
				IFactoryMethod.class
						.getName()
						+ "components", "FACTORY");
		patternNames.put(
				IMarkerInterface.class
						.getName()
						+ "components", "MARKER");
		patternNames.put(
				IUtilityClass.class
						.getName()
						+ "components", "UTILITY");
		patternNames.put(
				IAbstraction.class
						.getName()
						+ "components", "ABSTRACTION");
		patternNames.put(
				IInheritanceTree.class
						.getName()
						+ "components", "INHERITANCE");
		patternNames
				.put(
						IJavaPackage.class
								.getName()
								+ "components", "PACKAGE");
		// Pattern types that work at both levels get two entries, one with the "components" suffix
		// and one with "packages", so the same type maps to a different display name at each graph
		// level.
		patternNames.put(ILocalButterfly.class
				.getName()
				+ "components", "LOCAL_COMPONENT_BUTTERFLY");
		patternNames.put(ILocalButterfly.class
				.getName()
				+ "packages", "LOCAL_PACKAGE_BUTTERFLY");
		// ILocalBreakable, ILocalHub and ITangle come from the structuralanalysis package, not
		// architecturaldiscovery.
		patternNames.put(ILocalBreakable.class
				.getName()
				+ "components", "LOCAL_COMPONENT_BREAKABLE");
		patternNames.put(ILocalBreakable.class
				.getName()
				+ "packages", "LOCAL_PACKAGE_BREAKABLE");
		patternNames.put(ILocalHub.class.getName()
				+ "components", "LOCAL_COMPONENT_HUB");
		patternNames.put(ILocalHub.class.getName()
				+ "packages", "LOCAL_PACKAGE_HUB");
		patternNames.put(ITangle.class
				.getName()
				+ "components", "LOCAL_COMPONENT_TANGLE");
		patternNames.put(ITangle.class
				.getName()
				+ "packages", "LOCAL_PACKAGE_TANGLE");
		patternNames.put(IGlobalButterfly.class
				.getName()
				+ "components", "GLOBAL_COMPONENT_BUTTERFLY");
		patternNames.put(IGlobalButterfly.class
				.getName()
				+ "packages", "GLOBAL_PACKAGE_BUTTERFLY");
		patternNames.put(IGlobalBreakable.class
				.getName()
				+ "components", "GLOBAL_COMPONENT_BREAKABLE");
		patternNames.put(IGlobalBreakable.class
				.getName()
				+ "packages", "GLOBAL_PACKAGE_BREAKABLE");
		patternNames.put(IGlobalHub.class.getName()
				+ "components", "GLOBAL_COMPONENT_HUB");
		patternNames.put(IGlobalHub.class.getName()
				+ "packages", "GLOBAL_PACKAGE_HUB");
	}
}
