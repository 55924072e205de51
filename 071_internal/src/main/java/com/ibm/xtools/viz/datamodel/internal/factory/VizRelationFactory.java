package com.ibm.xtools.viz.datamodel.internal.factory;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.SQLReference;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * Shows a foreign key as a UML association between the class of its table
 * and the class of the table its target (primary or unique) key belongs to.
 * The association is named after the key and created once, in the package
 * holding the referencing table's class, with the stereotype
 * <code>IdentifyingRelationship</code> when the key's columns are all in
 * their table's primary key, else <code>NonidentifyingRelationship</code>;
 * the referenced table's end is 1 (0..1 when a key column allows null and
 * the relationship is not identifying), the referencing table's end 0..*.
 */
public final class VizRelationFactory {

	private static final VizRelationFactory instance = new VizRelationFactory();

	private VizRelationFactory() {
		super();
	}

	public static VizRelationFactory getInstance() {
		return instance;
	}

	/**
	 * @param key the foreign key
	 * @param umlTable the class of the key's table
	 * @return the association, or <code>null</code> when the key has no target
	 *         table or that table is not shown
	 */
	public EObject createRelationShip(RDBReferenceByKey key,
			org.eclipse.uml2.Class umlTable) {
		SQLReference target = key == null ? null : key.getTarget();
		if (target == null || target.getTable() == null || umlTable == null)
			return null;
		EObject umlTarget = UMLDataVizProvider.getInstance().adapt(
			target.getTable(), null);
		org.eclipse.uml2.Package owner = VizRealizationFactory.getPackage(umlTable);
		if (!(umlTarget instanceof org.eclipse.uml2.Class) || owner == null)
			return null;
		for (Iterator i = owner.getOwnedMembers().iterator(); i.hasNext();) {
			Object member = i.next();
			if (member instanceof Association
				&& isBetween((Association) member, key.getName(), umlTable,
					(org.eclipse.uml2.Class) umlTarget))
				return (Association) member;
		}
		boolean identifying = !key.getMembers().isEmpty();
		boolean optional = false;
		for (Iterator i = key.getMembers().iterator(); i.hasNext();) {
			RDBColumn column = (RDBColumn) i.next();
			identifying &= column.isInPrimaryKey();
			optional |= column.isAllowNull();
			// the column's stereotype tells it is in the key now
			UMLDataVizProvider.getInstance().applyKeyStereotype(column);
		}
		Association association = (Association) owner.createOwnedMember(
			UML2Package.eINSTANCE.getAssociation());
		association.setName(key.getName());
		addEnd(association, (org.eclipse.uml2.Class) umlTarget, optional
			&& !identifying ? 0 : 1, 1);
		addEnd(association, umlTable, 0, -1);
		UMLDataVizProvider.applyStereotype(association, identifying
			? "IdentifyingRelationship" : "NonidentifyingRelationship"); //$NON-NLS-1$ //$NON-NLS-2$
		UMLDataVizProvider.getInstance().activate(association, key);
		return association;
	}

	/**
	 * Adds an end of the multiplicity lower..upper (-1: unlimited) typed by
	 * the class.
	 */
	private static void addEnd(Association association,
			org.eclipse.uml2.Class type, int lower, int upper) {
		Property end = association.createOwnedEnd();
		end.setName(type.getName());
		end.setType(type);
		((LiteralInteger) end.createLowerValue(UML2Package.eINSTANCE
			.getLiteralInteger())).setValue(lower);
		((LiteralUnlimitedNatural) end.createUpperValue(UML2Package.eINSTANCE
			.getLiteralUnlimitedNatural())).setValue(upper);
		if (!association.getMemberEnds().contains(end))
			association.getMemberEnds().add(end);
	}

	/**
	 * @return whether the association has the key's name and ends typed by
	 *         the target class and the table class, in that order
	 */
	private static boolean isBetween(Association association, String name,
			org.eclipse.uml2.Class umlTable, org.eclipse.uml2.Class umlTarget) {
		if (name == null ? association.getName() != null : !name.equals(association
			.getName()))
			return false;
		if (association.getMemberEnds().size() != 2)
			return false;
		return ((Property) association.getMemberEnds().get(0)).getType() == umlTarget
			&& ((Property) association.getMemberEnds().get(1)).getType() == umlTable;
	}
}
