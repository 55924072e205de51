package com.ibm.xtools.viz.core.internal.delta;

import com.ibm.xtools.emf.msl.internal.commands.MCommand;
import com.ibm.xtools.emf.msl.internal.commands.MSLCompoundCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An abstract set of Viz model changes that can be acted on any number of model elements.
 */
public class VizDelta {

	/** The set of vizrefIds that represent the participants of the delta */
	protected Set participantIDs = null;
	private EObject owner = null;
	private EStructuralFeature feature = null;
	private Collection collection = null;
	private int index = -1;
	private int oldIndex = -1;
	private int[] indices = null;
	private Object value = null;
	private Object oldValue = null;
	private MCommand.Type type = null;
	private String toString = null;

	/*
	 * (non-JavaDoc)
	 * Factory method to create a VizDelta out of an MCommand
	 */
	public static VizDelta createVizDelta(MCommand command) {
		VizDelta delta = null;
		if(affectsVizElements(command)) {
			if(command.isCompound()) {
				delta = CompoundVizDelta.createDelta(command);
			} else {
				delta = new VizDelta(command);
				
				// Only Viz elements that have a VizRef contribute a participant handler id.
				if(delta.owner instanceof IVizElement) {
					VizRef vr = ((IVizElement)delta.owner).getVizRef();
					if(vr != null) {
						delta.addParticipantID(vr.getHandlerId());
					}
				}
			}
		}
		return delta;
	}

	/**
	 * Factory method from a List of notifications.  This method allows
	 * a list of notifications to be "compressed" into a minimal list of deltas.
	 */
	public static final VizDelta createVizDelta(List notifications) {
		// Notifications that yield no delta are skipped; the result is null, a single delta, or a
		// compound.
		CompoundVizDelta delta = new CompoundVizDelta();
		
		VizDelta d;
		for(Iterator it = notifications.iterator(); it.hasNext();) {
			d = VizDelta.createVizDelta((Notification)it.next());
			delta.addDelta(d);
		}
		
		return delta.unwrap();
	}

	/*
	 * (non-JavaDoc)
	 * Factory method to create a VizDelta out of an EMF Notification
	 */
	private static final VizDelta createVizDelta(Notification notification) {
		VizDelta delta = null;

		int eventType = notification.getEventType();
		if(eventType != Notification.CREATE) {
			delta = new VizDelta();

			delta.owner = (EObject)notification.getNotifier();
			delta.feature = (EStructuralFeature)notification.getFeature();
			
			if(delta.owner instanceof IVizElement) {
				VizRef vr = ((IVizElement)delta.owner).getVizRef();
				if(vr != null) {
					delta.addParticipantID(vr.getHandlerId());
				}
			}

			switch(eventType) {
				case Notification.ADD :
					// new single value
					delta.type = MCommand.ADD;
					delta.oldValue = notification.getOldValue();
					delta.value = notification.getNewValue();
					delta.index = notification.getPosition();
					break;
				case Notification.ADD_MANY :
					// new collection of values
					delta.type = MCommand.ADD;
					delta.oldValue = notification.getOldValue();
					delta.value = notification.getNewValue();
					delta.index = notification.getPosition();
					delta.collection = (Collection)notification.getNewValue();
					break;
				case Notification.REMOVE :
					// old single value
					delta.type = MCommand.REMOVE;
					delta.oldValue = notification.getOldValue();
					delta.value = notification.getOldValue();
					// A missing position is stored as index 0.
					delta.index = (notification.getPosition() == Notification.NO_INDEX)
						? 0
						: notification.getPosition();
					break;
				case Notification.REMOVE_MANY :
					// old collection of values
					delta.type = MCommand.REMOVE;
					delta.collection = (Collection)notification.getOldValue();
					// Indices arrive in the new-value slot; when absent they default to 0..n-1, so
					// a removal of 3 values gets {0, 1, 2}.
					delta.indices = (int[])notification.getNewValue();
					if((delta.collection != null) && (delta.indices == null)) {
						delta.indices = new int[delta.collection.size()];
						for(int i = 0; i < delta.indices.length; i++) {
							delta.indices[i] = i;
						}
					}

					break;
				case Notification.SET :
				// SET and UNSET both map to SET; an unset carries its new value as reported.
				case Notification.UNSET :
					// property set/unset
					delta.type = MCommand.SET;
					delta.oldValue = notification.getOldValue();
					delta.value = notification.getNewValue();
					break;
				case Notification.MOVE :
					delta.type = MCommand.MOVE;
					delta.value = notification.getNewValue();
					delta.index = notification.getPosition();
					// For MOVE the old value holds the previous position as an Integer.
					delta.oldIndex = ((Integer)notification.getOldValue()).intValue();
					break;
				// Other event types, such as RESOLVE or REMOVING_ADAPTER, produce no delta.
				default :
					delta = null;
					break;
			}

		}
		return delta;
	}

	/**
	 * Determines whether an MCommand or MSLCompoundCommand could affect the properties of a Viz element.
	 * @return true if the MCommand is tied to an IVizElement directly, or if a sub-MCommand is the case.
	 */
	public final static boolean affectsVizElements(MCommand command) {
		boolean affected = false;
		
		if(command.isCompound()) {
			MSLCompoundCommand cc = (MSLCompoundCommand)command;
			Iterator cmds = cc.getCommands().iterator();
			// Stops at the first child that affects a Viz element; commands without an owner count
			// as unaffected.
			while(affected == false && cmds.hasNext()) {
				affected |= affectsVizElements((MCommand)cmds.next());
			}
		} else if(command.getOwner() != null) {
			affected = command.getOwner() instanceof IVizElement;
		}

		return affected;
	}

	protected VizDelta(MCommand.Type t) {
		this();
		type = t;
	}

	protected VizDelta() {
		super();
	}

	/**
	 * Convenience method to construct a delta object from an MCommand.
	 * @param cmd the MCommand to be wrapped into this delta object.
	 */
	protected VizDelta(MCommand cmd) {
		this();

		type = cmd.getType();
		owner = cmd.getOwner();
		feature = cmd.getFeature();
		collection = cmd.getCollection();
		indices = cmd.getIndices();
		index = cmd.getIndex();
		oldIndex = cmd.getOldIndex();
		value = cmd.getValue();
		oldValue = cmd.getOldValue();
	}

	/**
	 * Add a vizrefId that is a participant on this delta
	 * @param id the participant's vizrefId
	 */
	public void addParticipantID(String id) {
		getParticipantIDs().add(id);
	}

	/**
	 * Returns the set of vizrefIds that are participants on this delta
	 */
	public Set getParticipantIDs() {
		return participantIDs = (participantIDs == null)
			? new HashSet()
			: participantIDs;
	}

	/**
	 * Return the type of the represented model delta.
	 * @return the type of delta
	 */
	public MCommand.Type getType() {
		return type;
	}

	/**
	 * Returns the collection for commands where type is REMOVE or ADD.
	 * @return the collection
	 */
	public final Collection getCollection() {
		return collection;
	}

	/**
	 * Returns the feature for the represented delta.
	 * @return the feature set for the represented delta.
	 */
	public final EStructuralFeature getFeature() {
		return feature;
	}

	/**
	 * Returns the index for ADD and MOVE commands.
	 * @return the index of the changed object for an ADD or MOVE command.
	 */
	public final int getIndex() {
		return index;
	}

	/**
	 * Returns the indices for REMOVE commands with multiple values.
	 * @return the indices of the removed objects.
	 */
	public final int[] getIndices() {
		return indices;
	}

	/**
	 * Returns the original index of a MOVE command.
	 * @return the original index of a MOVE command.
	 */
	public final int getOldIndex() {
		return oldIndex;
	}

	/**
	 * Returns the old value for the represented delta.
	 * @return the old value set in the represented delta.
	 */
	public final Object getOldValue() {
		return oldValue;
	}

	/**
	 * Returns the owner of this delta.
	 * @return the owner of this delta.
	 */
	public final EObject getOwner() {
		return owner;
	}

	/**
	 * Returns the value.
	 * @return the value set in the represented delta.
	 */
	public final Object getValue() {
		return value;
	}

	/**
	 * Returns true for objects representing compound deltas.
	 * @return true if this object holds a list of deltas.
	 */
	public boolean isCompound() {
		return false;
	}

	/**
	 * Disposes the object.
	 */
	public void dispose() {

		participantIDs = null;
		owner = null;
		feature = null;
		collection = null;
		index = -1;
		oldIndex = -1;
		indices = null;
		value = null;
		oldValue = null;
	}

	/**
	 * Method intended for callers that are not aware of the compound nature of this object
	 * and wish a non-compound delta.  Returns the first contained delta for single-element
	 * compounds, recursively, or itself.
	 * @return the most descendant complete non-compound delta contained by this object.
	 */
	public VizDelta unwrap() {
		return this;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Cached after the first build, except for compounds, whose child count can change, so
		// those are rebuilt on every call.
		if(toString == null || isCompound()) {
			StringBuffer buf = new StringBuffer();

			buf.append("VizDelta[Type = "); //$NON-NLS-1$

			if(isCompound()) {
				buf.append("COMPOUND, #Deltas: "); //$NON-NLS-1$
				buf.append(((CompoundVizDelta)this).getDeltaList().size());

			} else {
				if(type == MCommand.ADD) {
					buf.append("ADD"); //$NON-NLS-1$
				} else if(type == MCommand.MOVE) {
					buf.append("MOVE"); //$NON-NLS-1$
				} else if(type == MCommand.REMOVE) {
					buf.append("REMOVE"); //$NON-NLS-1$
				} else if(type == MCommand.SET) {
					buf.append("SET"); //$NON-NLS-1$
				}

				buf.append(", Owner Type: "); //$NON-NLS-1$
				buf.append(owner == null
					? "null" //$NON-NLS-1$
					: owner.eClass().getName());

				buf.append(", Feature: "); //$NON-NLS-1$
				buf.append(feature == null
					? "null" //$NON-NLS-1$
					: feature.getName());
			}
			
			buf.append(", Participant IDs: "); //$NON-NLS-1$
			buf.append(getParticipantIDs());

			buf.append("]"); //$NON-NLS-1$

			toString = buf.toString();
		}
		return toString;
	}
}
