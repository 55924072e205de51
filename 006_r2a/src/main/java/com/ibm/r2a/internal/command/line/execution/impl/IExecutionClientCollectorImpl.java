/*
 * Loads every object contributed to the execution client extension point when constructed, and
 * indexes them for lookup. The constructor calls init, which fills the reflective reference list
 * and records each extension's target group. It then derives a map from client to extension from
 * that list, and a map from client name to client from that map's keys. The lookups only read
 * these maps, and init runs only from the constructor, so an existing instance never picks up
 * later contributions.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension;
import com.ibm.r2a.internal.command.line.internal.utils.CommandLineExecutionClientUtils;
import com.ibm.r2a.internal.command.line.internal.utils.ExtensionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

public class IExecutionClientCollectorImpl extends EObjectImpl implements IExecutionClientCollector {
	protected IExecutionClientCollectorImpl() {
		super();
		// Field initializers have already run here, so the group-name map exists when loading
		// fills it.
		init();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIExecutionClientCollector();
	}

	/**
	 * init builds the lookup maps from this list's contents once, so later changes made through
	 * eSet or eUnset do not reach them.
	 */
	public EList getIExecutionClientExtension() {
		if (iExecutionClientExtension == null) {
			// Created on first use.
			iExecutionClientExtension = new EObjectResolvingEList(IExecutionClientExtension.class, this, ExecutionPackage.IEXECUTION_CLIENT_COLLECTOR__IEXECUTION_CLIENT_EXTENSION);
		}
		return iExecutionClientExtension;
	}

	/**
	 * The argument is resolved as a client name first. An unknown name gives a null client, and
	 * that null is then used as the key of the second lookup.
	 */
	public IExecutionClientExtension getExecutionClientExtensionFor(String targetGroup) {
		return (IExecutionClientExtension) extensionsByExecutionClients.get(getExecutionClient(targetGroup));
	}
	
	public IExecutionClientExtension getExecutionClientExtensionFor(ICommandLineExecutionClient client) {
		return (IExecutionClientExtension) extensionsByExecutionClients.get(client);
	}

	/**
	 * The names come from a HashMap key set, so their order is unspecified. With no clients loaded
	 * the array is empty.
	 */
	public String[] getExecutionClientNames() {
		return (String[]) executionClientByName.keySet().toArray(new String[0]);
	}

	public int getExecutionCount() {
		return getExecutionClientNames().length;
	}

	public ICommandLineExecutionClient getExecutionClient(String name) {
		return (ICommandLineExecutionClient) executionClientByName.get(name);
	}

	/**
	 * Gives the recorded targetGroup, or an empty string when the attribute was absent. An
	 * extension that was never recorded gives null.
	 */
	public String getGroupName(IExecutionClientExtension clientExtension) {
		return (String) groupNameByExecutionClient.get(clientExtension);
	}

	private final void init() {
		getIExecutionClientExtension().addAll(getAllExecutionClientExtensions());
		// Order matters: this map is derived from the list filled above, and the name map below is
		// built from this map's client keys.
		extensionsByExecutionClients = CommandLineExecutionClientUtils.getExtensionsByExecutionClient(getIExecutionClientExtension());
		executionClientByName = CommandLineExecutionClientUtils.getExecutionClientByNameMap(extensionsByExecutionClients.keySet());		
	}
	
	/**
	 * Loads all contributed execution client extensions and records the target group of each.
	 */
	private Collection getAllExecutionClientExtensions() {
		List modeExtensionList = new ArrayList(10);
		try {
			// If reading the registry fails, the exception is logged below and the method returns
			// the list as far as it got, which may be empty.
			ExtensionUtils.ExtensionElement[] extensions = ExtensionUtils.getExtensions(Platform.getExtensionRegistry(), extensionPointName, "CommandLineModeExtension", "javaClass");
			for (int i = 0; i < extensions.length; i++) {
				try {
					// A contribution that fails to load, or is not an IExecutionClientExtension,
					// is logged and skipped, and the rest still load.
					IExecutionClientExtension clientExtension = (IExecutionClientExtension) extensions[i].getObject();
					modeExtensionList.add(clientExtension);
					// The extension is already in the list before this read, so a failure here
					// leaves it loaded but with no group name.
					String name = extensions[i].getConfigurationElement().getAttribute("targetGroup");
					groupNameByExecutionClient.put(clientExtension, name!=null ? name : "");
				} catch (Exception e) {
					R2ACommandLineModePlugin.getDefault().error(e);
				}
			}
		} catch (Exception e) {
			R2ACommandLineModePlugin.getDefault().error(e);
		}
		return modeExtensionList;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_CLIENT_COLLECTOR__IEXECUTION_CLIENT_EXTENSION:
				return getIExecutionClientExtension();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_CLIENT_COLLECTOR__IEXECUTION_CLIENT_EXTENSION:
				getIExecutionClientExtension().clear();
				getIExecutionClientExtension().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_CLIENT_COLLECTOR__IEXECUTION_CLIENT_EXTENSION:
				getIExecutionClientExtension().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_CLIENT_COLLECTOR__IEXECUTION_CLIENT_EXTENSION:
				// A list that exists but is empty reads as unset.
				return iExecutionClientExtension != null && !iExecutionClientExtension.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * The cached value of the '{@link #getIExecutionClientExtension() <em>IExecution Client Extension</em>}' reference list.
	 * @see #getIExecutionClientExtension()
	 */
	protected EList iExecutionClientExtension = null;

	private static final String extensionPointName = "com.ibm.r2a.command.line.mode.ExecutionClientExtension";

	private Map extensionsByExecutionClients = new HashMap(100);
	
	/**
	 * Replaced in init; its key set supplies getExecutionClientNames.
	 */
	private Map executionClientByName = new HashMap(100);

	/**
	 * Keyed by extension object and filled only while loading.
	 */
	private Map groupNameByExecutionClient = new HashMap(100);
} //IExecutionClientCollectorImpl
