/*
 * Supplies the class diagram plug-in's localized strings and image resources through one eagerly
 * created instance. Callers use getInstance or the static getI18NString shortcut. getPlugin binds
 * the base class to ClassDiagramPlugin, and initializeResources loads images before messages. The
 * string constants are image file names for compartment visibility actions.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagrams.clazz.internal.ClassDiagramPlugin;

import org.eclipse.core.runtime.Plugin;

public class ClassDiagramResourceManager
	extends AbstractResourceManager {

	public static final String DESC_ACTION_SHOWSIGNALLISTCOMPARTMENT =
		"signal_comp_vis.gif"; //$NON-NLS-1$

	public static final String DESC_ACTION_SHOWENUMERATIONLISTCOMPARTMENT =
		"enumeration_comp_vis.gif"; //$NON-NLS-1$
	
	public static final String DESC_ACTION_SHOWATTRIBUTELISTCOMPARTMENT =
		"attr_comp_vis.gif"; //$NON-NLS-1$
	
	public static final String DESC_ACTION_SHOWOPERATIONLISTCOMPARTMENT =
		"oper_comp_vis.gif"; //$NON-NLS-1$
	// initialize singleton
	private static AbstractResourceManager resourceManager = new ClassDiagramResourceManager();

	/**
	 * Private so the static field stays the only instance.
	 */
	private ClassDiagramResourceManager() {
	}

	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	protected void initializeResources() {
		initializeImageResources();
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return ClassDiagramPlugin.getInstance();
	}
}
