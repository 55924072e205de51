/*
 * Represents one trace link between two model elements. A link either wraps a UML Relationship,
 * tagged TYPE_UML, whose ends are looked up on demand through TraceabilityHelper, or holds an
 * explicit source, target and implied-type flag. equals and hashCode are defined so these links
 * can be gathered in hash sets. getAdapter exposes a property source and the wrapped relationship
 * to workbench views.
 */
package com.ibm.xtools.traceability;

import com.ibm.xtools.traceability.internal.TraceabilityHelper;
import com.ibm.xtools.traceability.internal.views.ModelReportLabelProvider;
import com.ibm.xtools.traceability.internal.views.TraceRelationshipProperty;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.uml2.Relationship;

public class TraceRelationship implements IAdaptable {

	private EObject source;

	private EObject target;

	private int type;

	/**
	 * Set only by the Relationship constructor; links built from explicit ends keep it null.
	 */
	private Relationship umlRelationship;

	/**
	 * The type values are distinct bits, but isUMLRelationship tests for exact equality with
	 * TYPE_UML, so a value that combines TYPE_UML with another bit is not treated as UML.
	 */
	public static final int TYPE_NONE = 0x00;

	public static final int TYPE_IMPLIED_REFINE = 0x01;

	public static final int TYPE_IMPLIED_USAGE = 0x02;

	public static final int TYPE_IMPLIED_ACCESS_VIOLATION = 0x04;

	public static final int TYPE_REQPRO_LINK = 0x08;

	public static final int TYPE_UML = 0x10;

	/**
	 * source and target stay null here; getSource and getTarget resolve the ends from the
	 * relationship instead.
	 */
	public TraceRelationship(Relationship umlRelationship) {
		this.umlRelationship = umlRelationship;
		this.type = TraceRelationship.TYPE_UML;
	}

	public TraceRelationship(EObject source, EObject target, int type) {
		this.source = source;
		this.target = target;
		this.type = type;
	}

	/**
	 * For a UML link this returns the first element of TraceabilityHelper.getSources, or null when
	 * that list is empty, for example an association with neither a secondary end nor end1.
	 */
	public EObject getSource() {
		if (isUMLRelationship()) {
			List l = TraceabilityHelper.getSources(umlRelationship);
			EObject eo = null;
			for (Iterator iter = l.iterator(); iter.hasNext();) {
				eo = (EObject) iter.next();
				break;
			}
			return eo;
		}
		return source;
	}

	public EObject getTarget() {
		if (isUMLRelationship()) {
			List l = TraceabilityHelper.getTargets(umlRelationship);
			EObject eo = null;
			for (Iterator iter = l.iterator(); iter.hasNext();) {
				eo = (EObject) iter.next();
				break;
			}
			return eo;
		}
		return target;
	}

	public int getType() {
		return type;
	}

	/**
	 * UML links are equal only to other UML links wrapping an equal Relationship. Other links
	 * compare their resolved ends by identity and ignore the type, so an implied refine and an
	 * implied usage between the same pair of elements are equal.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof TraceRelationship))
			return false;

		TraceRelationship tr = (TraceRelationship) o;

		if (isUMLRelationship()) {
			Relationship other = null;
			if (umlRelationship != null) {
				other = (Relationship) tr.getAdapter(Relationship.class);
				if (!tr.isUMLRelationship() || other == null || !umlRelationship.equals(other)) {
					return false;
				}
				return true;
			} else {
				return false;
			}
		} else {
			if (tr.getSource() == this.getSource() && tr.getTarget() == this.getTarget()) {
				return true;
			} else {
				return false;
			}
		}
	}

	public String toString() {
		if (isUMLRelationship()) {
			return new StringBuffer().append("Type =\"").append(ModelReportLabelProvider.getInstance() //$NON-NLS-1$
							.getRelationshipTypeName(this)).append("\": ").append(umlRelationship.toString()) //$NON-NLS-1$
							.toString();
		}
		return new StringBuffer().append("Type =\"").append(ModelReportLabelProvider.getInstance() //$NON-NLS-1$
						.getRelationshipTypeName(this)).append("\": ").append("{Source = \"").append(TraceabilityHelper.getElementName(source)) //$NON-NLS-1$ //$NON-NLS-2$
						.append("\" Target = \"").append(TraceabilityHelper.getElementName(target)).append("\"}").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Matches equals: UML links hash the wrapped relationship, and other links add the hashes of
	 * both ends. A link from A to B and one from B to A therefore share a hash but are not equal.
	 */
	public int hashCode() {
		if (isUMLRelationship()) {
			if (umlRelationship != null) {
				return umlRelationship.hashCode();
			} else {
				return super.hashCode();
			}
		} else {
			return source.hashCode() + target.hashCode();
		}
	}

	/**
	 * Each call for IPropertySource builds a new wrapper. For Relationship.class, non-UML links
	 * return null.
	 */
	public Object getAdapter(Class key) {
		if (key == IPropertySource.class) {
			return new TraceRelationshipProperty(this);
		} else if (key == Relationship.class) {
			return umlRelationship;
		}
		return null;
	}

	private boolean isUMLRelationship() {
		if (this.type == TraceRelationship.TYPE_UML) {
			return true;
		} else {
			return false;
		}
	}
}
