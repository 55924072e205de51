package com.ibm.xtools.viz.datamodel.internal.factory;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBCommonTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.AdaptOperation;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.services.ResolveOperation;
import com.ibm.xtools.viz.core.internal.util.VizConstants;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.adapters.IVizDataAdapter;
import com.ibm.xtools.viz.datamodel.internal.vizrefhandlers.DataVizRefHandler;

import java.net.URL;
import java.util.Iterator;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.StructuredClassifier;
import org.eclipse.uml2.UML2Package;

/**
 * Shows the relational data elements as UML elements: a database as a
 * model, a schema as a package of its database's model, tables, views, stored
 * procedures, user defined functions and connections as classes of their
 * schema (or database), columns as attributes of their table's class and
 * foreign keys as associations. The UML elements are viz elements, cached by
 * the viz ref of their data element, so an element is adapted to one UML
 * element only. A database's model has the profile
 * <code>DatamodelVisualization</code> applied, and each element the
 * stereotype of its kind: <code>Schema</code>, <code>Table</code>,
 * <code>ColumnTV</code> and the stereotype of the keys a column is in.
 */
public class UMLDataVizProvider extends AbstractProvider implements
		IUMLVisualizationProvider, IVizDataAdapter {

	private static UMLDataVizProvider instance;

	/** The name of the profile of the data elements' stereotypes. */
	public static final String PROFILE_NAME = "DatamodelVisualization"; //$NON-NLS-1$

	/** The profile's file in the plug-in's folder. */
	private static final String PROFILE_PATH = "profiles/DatamodelVisualization.epx"; //$NON-NLS-1$

	/** The stereotypes of a column in the primary key, a foreign key or both. */
	private static final String[] KEY_STEREOTYPES = { "PrimaryKeyColumn", //$NON-NLS-1$
		"ForeignKeyColumn", "PrimaryForeignKeyColumn" }; //$NON-NLS-1$ //$NON-NLS-2$

	private static Profile profile;

	/**
	 * The viz ref property of an end of a foreign key's association: its
	 * place among the ends.
	 */
	static final String END_PROPERTY = "end"; //$NON-NLS-1$

	public UMLDataVizProvider() {
		super();

		instance = this;
	}

	public static UMLDataVizProvider getInstance() {
		return instance != null ? instance : new UMLDataVizProvider();
	}

	/**
	 * @return the UML metaclass a data element is shown as, or
	 *         <code>null</code> when it is not shown
	 */
	static EClass getKind(Object psmElement) {
		UML2Package uml2 = UML2Package.eINSTANCE;
		if (psmElement instanceof RDBDatabase)
			return uml2.getModel();
		if (psmElement instanceof RDBSchema)
			return uml2.getPackage();
		if (psmElement instanceof RDBAbstractTable
			|| psmElement instanceof RLStoredProcedure
			|| psmElement instanceof RLUDF
			|| psmElement instanceof RDBConnection)
			return uml2.getClass_();
		if (psmElement instanceof RDBColumn)
			return uml2.getProperty();
		if (psmElement instanceof RDBReferenceByKey)
			return uml2.getAssociation();
		return null;
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof AdaptOperation) {
			AdaptOperation op = (AdaptOperation) operation;
			return canAdapt(op.psmElement, op.langKind);
		}
		if (operation instanceof ResolveOperation)
			return DataVizRefHandler.VIZREF_HANDLER_ID
				.equals(((ResolveOperation) operation).getHandlerId());
		return false;
	}

	public boolean canAdapt(Object psmElement, EClass umlMetaClass) {
		EClass kind = getKind(psmElement);
		return kind != null && (umlMetaClass == null || umlMetaClass == kind)
			&& ((EObject) psmElement).eResource() != null;
	}

	public boolean canResolve(VizRef vr) {
		return vr != null
			&& DataVizRefHandler.VIZREF_HANDLER_ID.equals(vr.getHandlerId());
	}

	/**
	 * @return the UML element showing the data element, created on first
	 *         request; <code>null</code> when it cannot be shown as
	 *         umlMetaClass (any kind when <code>null</code>)
	 */
	public EObject adapt(Object psmElement, EClass umlMetaClass) {
		if (!canAdapt(psmElement, umlMetaClass))
			return null;
		VizRef vr = createVizRef(psmElement);
		EObject element = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		if (element instanceof Property)
			applyKeyStereotype((Property) element, (RDBColumn) psmElement);
		if (element != null)
			return element;
		return create((EObject) psmElement, vr);
	}

	public EObject resolve(VizRef vr) {
		if (!canResolve(vr))
			return null;
		EObject element = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		if (element != null)
			return element;
		Object psmElement = DataVizRefHandler.getInstance().resolveToPSMElement(vr);
		element = canAdapt(psmElement, null) ? create((EObject) psmElement,
			createVizRef(psmElement)) : null;
		// the ends of a foreign key's association are cached with it
		return vr.getProperty(END_PROPERTY) == null ? element : SemanticCache
			.getCachedElement(new VizRefSemanticKey(vr));
	}

	private static VizRef createVizRef(Object psmElement) {
		VizRef vr = DataVizRefHandler.getInstance().createVizRef(psmElement);
		VizCoreUtil.setAdaptedEClass(vr, getKind(psmElement));
		return vr;
	}

	/**
	 * Creates the UML element in the UML element of the data element's owner
	 * (a database's model at the top of the viz resource), names it, activates
	 * and caches it.
	 */
	private EObject create(EObject psmElement, VizRef vr) {
		EClass kind = getKind(psmElement);
		EObject element;
		if (psmElement instanceof RDBDatabase) {
			Resource resource = ResourceUtil.load(VizConstants.VIZREF_URI
				.toString(), 1);
			element = VizCoreUtil.create(kind);
			if (element == null || resource == null)
				return null;
			resource.getContents().add(element);
		} else if (psmElement instanceof RDBColumn) {
			EObject owner = adapt(((RDBColumn) psmElement).getOwningTable(), null);
			if (!(owner instanceof StructuredClassifier))
				return null;
			element = ((StructuredClassifier) owner).createOwnedAttribute(kind);
		} else if (psmElement instanceof RDBReferenceByKey) {
			return VizRelationFactory.getInstance().createRelationShip(
				(RDBReferenceByKey) psmElement, (org.eclipse.uml2.Class) adapt(
					((RDBReferenceByKey) psmElement).getTable(), null));
		} else {
			EObject owner = adapt(getOwner(psmElement), null);
			if (!(owner instanceof org.eclipse.uml2.Package))
				return null;
			element = ((org.eclipse.uml2.Package) owner).createOwnedMember(kind);
		}
		if (element instanceof NamedElement)
			((NamedElement) element).setName(DataVizRefHandler.getName(psmElement));
		if (psmElement instanceof RDBDatabase && getProfile() != null)
			((org.eclipse.uml2.Package) element).apply(getProfile());
		else if (psmElement instanceof RDBSchema)
			applyStereotype((Element) element, "Schema"); //$NON-NLS-1$
		else if (psmElement instanceof RDBTable)
			applyStereotype((Element) element, "Table"); //$NON-NLS-1$
		else if (psmElement instanceof RDBColumn) {
			applyStereotype((Element) element, "ColumnTV"); //$NON-NLS-1$
			applyKeyStereotype((Property) element, (RDBColumn) psmElement);
		}
		activate(element, vr);
		if (psmElement instanceof RDBTable)
			for (Iterator i = ((RDBTable) psmElement).getForeignKeys().iterator(); i.hasNext();)
				adapt(i.next(), null);
		return element;
	}

	/**
	 * Activates the UML element of the data element with its viz ref and
	 * caches it.
	 */
	void activate(EObject element, VizRef vr) {
		if (element instanceof IVizElement) {
			((IVizElement) element).activate(this, vr);
			SemanticCache.cache(element);
		}
	}

	/**
	 * Activates the association made for a foreign key with the key's viz
	 * ref, and each of its ends with the key's viz ref and the end's place.
	 */
	void activate(Association association, RDBReferenceByKey key) {
		activate(association, createVizRef(key));
		for (int i = 0; i < association.getMemberEnds().size(); i++) {
			VizRef vr = createVizRef(key);
			vr.setProperty(END_PROPERTY, String.valueOf(i));
			VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getProperty());
			activate((EObject) association.getMemberEnds().get(i), vr);
		}
	}

	/**
	 * @return the profile of the data elements' stereotypes, read from the
	 *         plug-in's folder on first request; <code>null</code> when it
	 *         cannot be read
	 */
	public static Profile getProfile() {
		if (profile == null) {
			try {
				URL url = FileLocator.toFileURL(Platform.getBundle(
					DatamodelPluin.PLUGIN_ID).getEntry(PROFILE_PATH));
				EObject root = ResourceUtil.getFirstRoot(ResourceUtil.load(url
					.getPath()));
				if (root instanceof Profile)
					profile = (Profile) root;
			} catch (Exception e) {
				// the elements are shown without stereotypes
			}
		}
		return profile;
	}

	/**
	 * Applies the profile's stereotype of the name to the element, unless it
	 * is applied already or not applicable (the profile is not there).
	 */
	static void applyStereotype(Element element, String name) {
		Stereotype stereotype = element.getApplicableStereotype(PROFILE_NAME
			+ "::" + name); //$NON-NLS-1$
		if (stereotype != null && !element.isApplied(stereotype))
			element.apply(stereotype);
	}

	/**
	 * Gives the property of a column, when it is shown, the stereotype of the
	 * keys the column is in.
	 */
	void applyKeyStereotype(RDBColumn column) {
		EObject element = SemanticCache.getCachedElement(new VizRefSemanticKey(
			createVizRef(column)));
		if (element instanceof Property)
			applyKeyStereotype((Property) element, column);
	}

	/**
	 * Gives a column's property the stereotype of the keys the column is in
	 * (the primary key, a foreign key or both) and takes off the stereotypes
	 * of the keys it is no longer in.
	 */
	static void applyKeyStereotype(Property property, RDBColumn column) {
		boolean foreign = false;
		if (column.getOwningTable() instanceof RDBCommonTable)
			for (Iterator i = ((RDBCommonTable) column.getOwningTable())
				.getForeignKeys().iterator(); i.hasNext();)
				foreign |= ((SQLReference) i.next()).getMembers().contains(column);
		String key = column.isInPrimaryKey() ? KEY_STEREOTYPES[foreign ? 2 : 0]
			: foreign ? KEY_STEREOTYPES[1] : null;
		for (int i = 0; i < KEY_STEREOTYPES.length; i++) {
			Stereotype stereotype = property.getAppliedStereotype(PROFILE_NAME
				+ "::" + KEY_STEREOTYPES[i]); //$NON-NLS-1$
			if (stereotype != null && !KEY_STEREOTYPES[i].equals(key))
				property.unapply(stereotype);
		}
		if (key != null)
			applyStereotype(property, key);
	}

	/**
	 * @return the data element whose UML package holds the element's UML
	 *         element: the schema, else the database
	 */
	private static Object getOwner(EObject psmElement) {
		RDBSchema schema = null;
		RDBDatabase db = null;
		if (psmElement instanceof RDBSchema) {
			db = ((RDBSchema) psmElement).getDatabase();
		} else if (psmElement instanceof RDBAbstractTable) {
			schema = ((RDBAbstractTable) psmElement).getSchema();
			db = ((RDBAbstractTable) psmElement).getDatabase();
		} else if (psmElement instanceof RLStoredProcedure) {
			schema = ((RLStoredProcedure) psmElement).getSchema();
		} else if (psmElement instanceof RLUDF) {
			schema = ((RLUDF) psmElement).getSchema();
		} else if (psmElement.eContainer() instanceof RDBDatabase) {
			db = (RDBDatabase) psmElement.eContainer();
		}
		if (schema != null)
			return schema;
		return db;
	}

	/**
	 * Keeps the name of a UML element in step with its data element, and a
	 * table's owned attributes with its columns, each adapted as a property;
	 * the other features are filled when the element is created.
	 */
	public boolean synchronizeFeature(EObject element, EStructuralFeature feature,
			Object hint) {
		UML2Package uml2 = UML2Package.eINSTANCE;
		if ((feature == uml2.getNamedElement_Name() || feature == uml2
			.getStructuredClassifier_OwnedAttribute())
			&& element instanceof IVizElement && element instanceof NamedElement
			&& ((IVizElement) element).getVizRef().getProperty(END_PROPERTY) == null) {
			Object psmElement = DataVizRefHandler.getInstance().resolveToPSMElement(
				((IVizElement) element).getVizRef());
			if (!(psmElement instanceof EObject))
				return false;
			if (feature == uml2.getNamedElement_Name())
				((NamedElement) element).setName(DataVizRefHandler
					.getName((EObject) psmElement));
			else if (psmElement instanceof RDBAbstractTable)
				for (Iterator i = ((RDBAbstractTable) psmElement).getColumns()
					.iterator(); i.hasNext();)
					adapt(i.next(), uml2.getProperty());
		}
		return true;
	}

	public void verifyFeatureContents(EObject element, EStructuralFeature feature,
			Object hint) {
		// the contents are complete once created
	}
}
