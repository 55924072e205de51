package com.ibm.xtools.viz.core.internal.delta;

import com.ibm.xtools.emf.msl.internal.commands.MCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Viz delta containing other deltas.
 * @see VizDelta
 */
public final class CompoundVizDelta
		extends VizDelta {

	private List	deltaList	= null;

	/**
	 * Creates an empty compound delta.
	 */
	CompoundVizDelta() {
		// Builds an empty compound; deltas are added afterwards through addDelta.
		super(MCommand.COMPOUND);
	}

	/**
	 * Creates VizDelta objects from an MCommand. For a compound command they are added to a
	 * CompoundVizDelta, which is returned.
	 * @param command the MCommand to be wrapped into this delta.
	 * @return a CompoundVizDelta containing delta representations of the MCommands, or the
	 * delta of the single unwrapped command
	 */
	protected final static VizDelta createDelta(MCommand command) {
		// Children that affect no Viz element produce null and are dropped by addDelta.
		VizDelta retVal = null;
		
		// Compound-ness is tested on the unwrapped command, but the children are taken from the
		// original command.
		MCommand unwrapped = command.unwrap();
		
		if(unwrapped.isCompound()) {
			CompoundVizDelta delta = new CompoundVizDelta();
	
			MCommand cmd;
			for(Iterator commands = command.getCommands().iterator(); commands.hasNext();) {
				cmd = (MCommand)commands.next();
				delta.addDelta(VizDelta.createVizDelta(cmd));
			}
			
			retVal = delta;
		} else {
			retVal = VizDelta.createVizDelta(unwrapped);
		}
		
		return retVal;
	}

	/**
	 * Adds a VizDelta to this object.
	 * @param delta the delta to add.
	 */
	public final void addDelta(VizDelta delta) {
		if(delta != null) {
			getDeltaList().add(delta);
			// Participant ids of each child are merged into the compound, so the compound reports
			// every handler involved.
			getParticipantIDs().addAll(delta.getParticipantIDs());
		}
	}

	/**
	 * Returns the list of VizDeltas held by this object.
	 * @return the deltaList
	 */
	public final List getDeltaList() {
		// Created lazily; dispose sets it back to null, so a later call yields a fresh empty list.
		return deltaList = (deltaList == null) ? new ArrayList() : deltaList;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.delta.VizDelta#getType()
	 */
	public MCommand.Type getType() {
		return MCommand.COMPOUND;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.delta.VizDelta#isCompound()
	 */
	public final boolean isCompound() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.delta.VizDelta#unwrap()
	 */
	public final VizDelta unwrap() {
		// Collapses trivial compounds: an empty one is disposed and yields null, and a single
		// child is detached, the shell disposed, and the child unwrapped in turn, for example a
		// compound holding one compound holding one leaf yields the leaf.
		VizDelta retVal = this;

		switch(getDeltaList().size()) {
			case 0 :
				dispose();
				retVal = null;
				break;
			case 1 :
				// The child must be removed before dispose, or dispose would clear it too.
				VizDelta delta = (VizDelta)deltaList.remove(0);
				dispose();
				retVal = delta.unwrap();
				break;
		}
		
		return retVal;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.delta.VizDelta#dispose()
	 */
	public void dispose() {
		super.dispose();

		// Disposes every child as well as this object's own fields.
		Iterator deltas = getDeltaList().listIterator();
		while(deltas.hasNext()) {
			VizDelta delta = (VizDelta)deltas.next();
			delta.dispose();
		}
		deltaList = null;
	}
}
