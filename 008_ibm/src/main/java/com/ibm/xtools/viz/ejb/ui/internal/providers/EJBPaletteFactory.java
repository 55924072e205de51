/*
 * Maps palette tool id strings to the GEF tools that create EJB diagram content. createTool
 * compares the given id against each constant in turn and returns a new tool. Bean, web service
 * and mapping ids get a node CreationTool; generalization, relation and service reference ids get
 * a ConnectorCreationTool; the EJB reference id gets an UnspecifiedTypeConnectorTool. An
 * unrecognised id yields null. Each call builds a fresh tool, and no state is kept between calls.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.gef.internal.ui.palette.PaletteFactory;
import com.ibm.xtools.presentation.internal.tools.ConnectorCreationTool;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.presentation.internal.tools.UnspecifiedTypeConnectorTool;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;

import java.util.ArrayList;

import org.eclipse.gef.Tool;

public class EJBPaletteFactory
		extends PaletteFactory.Adapter {

	/**
	 * Ids are matched with String.equals, so a caller's tool id must match these values exactly,
	 * including case.
	 */
	private static final String TOOL_BMP_BEAN = "BmpBeanTool"; //$NON-NLS-1$

	private static final String TOOL_CMP_BEAN = "CmpBeanTool"; //$NON-NLS-1$

	private static final String TOOL_CMP_11_BEAN = "Cmp11BeanTool"; //$NON-NLS-1$

	private static final String TOOL_CMP_20_BEAN = "Cmp20BeanTool"; //$NON-NLS-1$

	private static final String TOOL_MESSAGE_BEAN = "MessageBeanTool"; //$NON-NLS-1$

	private static final String TOOL_SESSION_BEAN = "SessionBeanTool"; //$NON-NLS-1$

	private static final String TOOL_EJB_GENERALIZATION = "GeneralizationTool"; //$NON-NLS-1$

	private static final String TOOL_EJB_REFERENCE = "ejbReferenceTool"; //$NON-NLS-1$

	private static final String TOOL_EJB_RELATION_ONE_TO_ONE = "RelationOneToOneTool"; //$NON-NLS-1$

	private static final String TOOL_EJB_RELATION_ONE_TO_MANY = "RelationOneToManyTool"; //$NON-NLS-1$

	private static final String TOOL_EJB_RELATION_MANY_TO_MANY = "RelationManyToManyTool"; //$NON-NLS-1$

	private static final String TOOL_EJB_RELATION_DIRECTED_ONE_TO_ONE = "DirectedRelationOneToOneTool"; //$NON-NLS-1$

	private static final String TOOL_EJB_RELATION_DIRECTED_ONE_TO_MANY = "DirectedRelationOneToManyTool"; //$NON-NLS-1$

	private static final String TOOL_EJB_RELATION_DIRECTED_MANY_TO_ONE = "DirectedRelationManyToOneTool"; //$NON-NLS-1$

	private static final String TOOL_EJB_RELATION_DIRECTED_MANY_TO_MANY = "DirectedRelationManyToManyTool"; //$NON-NLS-1$

	private static final String TOOL_WEB_SERVICE = "webServiceTool"; //$NON-NLS-1$

	private static final String TOOL_SERVICE_REFERENCE = "ServiceReferenceTool"; //$NON-NLS-1$

	private static final String TOOL_MAP = "MapTool"; //$NON-NLS-1$

	/**
	 * Creates a new paletteFactory.
	 */
	public EJBPaletteFactory() {
		super();
	}

	/**
	 * Creates the tool for the given tool id, or returns null if the id is unknown.
	 */
	public Tool createTool(String toolId) {

		// A null toolId throws NullPointerException here, because equals is called on it. The ids
		// are all distinct, so the order of the tests does not change which tool is returned.
		if (toolId.equals(TOOL_BMP_BEAN)) {
			return new CreationTool(EJBDesignType.EJB_BMP);
		} else if (toolId.equals(TOOL_CMP_BEAN)) {
			// The plain CMP id and Cmp11BeanTool both produce a CreationTool for EJB_CMP_11, so
			// the two ids give the same kind of bean.
			return new CreationTool(EJBDesignType.EJB_CMP_11);
		} else if (toolId.equals(TOOL_CMP_11_BEAN)) {
			return new CreationTool(EJBDesignType.EJB_CMP_11);
		} else if (toolId.equals(TOOL_CMP_20_BEAN)) {
			return new CreationTool(EJBDesignType.EJB_CMP_20);
		} else if (toolId.equals(TOOL_MESSAGE_BEAN)) {
			return new CreationTool(EJBDesignType.EJB_MESSAGE);
		} else if (toolId.equals(TOOL_SESSION_BEAN)) {
			return new CreationTool(EJBDesignType.EJB_SESSION);
		} else if (toolId.equals(TOOL_WEB_SERVICE)) {
			return new CreationTool(EJBDesignType.WEB_SERVICE);
		} else if (toolId.equals(TOOL_EJB_GENERALIZATION)) {
			return new ConnectorCreationTool(EJBDesignType.EJB_GENERALIZATION);
		} else if (toolId.equals(TOOL_EJB_REFERENCE)) {
			// This tool is given both the local and the remote reference types, not a single fixed
			// type.
			ArrayList types = new ArrayList();
			types.add(EJBDesignType.EJB_LOCAL_REFERENCE);
			types.add(EJBDesignType.EJB_REMOTE_REFERENCE);
			return new UnspecifiedTypeConnectorTool(types);
		} else if (toolId.equals(TOOL_EJB_RELATION_ONE_TO_ONE)) {
			return new ConnectorCreationTool(EJBDesignType.EJB_RELATION_ONE_TO_ONE);
		} else if (toolId.equals(TOOL_EJB_RELATION_ONE_TO_MANY)) {
			return new ConnectorCreationTool(EJBDesignType.EJB_RELATION_ONE_TO_MANY);
		} else if (toolId.equals(TOOL_EJB_RELATION_MANY_TO_MANY)) {
			return new ConnectorCreationTool(EJBDesignType.EJB_RELATION_MANY_TO_MANY);
		} else if (toolId.equals(TOOL_EJB_RELATION_DIRECTED_ONE_TO_ONE)) {
			return new ConnectorCreationTool(EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_ONE);
		} else if (toolId.equals(TOOL_EJB_RELATION_DIRECTED_ONE_TO_MANY)) {
			return new ConnectorCreationTool(EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_MANY);
		} else if (toolId.equals(TOOL_EJB_RELATION_DIRECTED_MANY_TO_ONE)) {
			return new ConnectorCreationTool(EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_ONE);
		} else if (toolId.equals(TOOL_EJB_RELATION_DIRECTED_MANY_TO_MANY)) {
			return new ConnectorCreationTool(EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_MANY);
		} else if (toolId.equals(TOOL_MAP)) {
			// The EJB-to-table mapping is created as a node with CreationTool, not as a connector.
			return new CreationTool(EJBDesignType.EJB_RDBTABLE_MAPPING);
		} else if (toolId.equals(TOOL_SERVICE_REFERENCE)) {
			return new ConnectorCreationTool(EJBDesignType.SERVICE_REFERENCE);
		}
		// Reached for any id not listed above, for example "UnknownTool".
		return null;
	}
}
