package com.ibm.xtools.comparemerge.emf.internal.conflicts;

import com.ibm.xtools.comparemerge.emf.internal.ConflictType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalConflict;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

/**
 * Pairs are symmetric: add/delete and delete/add both give the add/delete conflict type, and so on
 * for each mixed pair.
 */
public class ConflictFactoryImpl implements ConflictFactory {

	public InternalConflict createConflict(DeltaType d1Type, DeltaType d2Type) {

		// Values 0 to 4 are add, delete, change, move and composite; any other value reaches the
		// failure at the end.
		switch(d1Type.getValue()) {

			// If the second type matches no inner case, control falls into the next outer case and
			// tries again against another table; only composite/composite is accepted at the last
			// step.
			case 0: // add
				switch(d2Type.getValue()) {
				
				case 0: // add
					return new ConflictImpl(ConflictType.ADD_ADD_CONFLICT_LITERAL);
					
				case 1: // delete
					return new ConflictImpl(ConflictType.ADD_DELETE_CONFLICT_LITERAL);

				case 2: // change
					return new ConflictImpl(ConflictType.ADD_CHANGE_CONFLICT_LITERAL);

				case 3: // move
					return new ConflictImpl(ConflictType.ADD_MOVE_CONFLICT_LITERAL);

				} /* switch */


				/* fall through if the case was an untyped Add OR
				 * if the case was a bogus conflict between add and an
				 * unknown type.
				 */

			case 1: // delete
				switch(d2Type.getValue()) {
				case 0: // add
					return new ConflictImpl(ConflictType.ADD_DELETE_CONFLICT_LITERAL);

				case 1: // delete
					return new DeleteDeleteConflict();

				case 2: // change
					return new ConflictImpl(ConflictType.CHANGE_DELETE_CONFLICT_LITERAL);

				case 3: // move
					return new ConflictImpl(ConflictType.MOVE_DELETE_CONFLICT_LITERAL);

				} /* switch */

				/* fall through if the case was an untyped Delete OR
				 * if the case was a bogus conflict between an
				 * unknown type and delete
				 */


			case 2: // change
				switch(d2Type.getValue()) {

				case 0: // add
					return new ConflictImpl(ConflictType.ADD_CHANGE_CONFLICT_LITERAL);

				case 1: // delete
					return new ConflictImpl(ConflictType.CHANGE_DELETE_CONFLICT_LITERAL);

				case 2: // change
					return new ChangeChangeConflict();

				case 3: // move
					return new ConflictImpl(ConflictType.CHANGE_MOVE_CONFLICT_LITERAL);

				} /* switch */

				/* fall through if the case was an untyped Change OR
				 * if the case was a bogus conflict between an
				 * unknown type and Change
				 */


			case 3: // move
				switch(d2Type.getValue()) {

				case 0: // add
					return new ConflictImpl(ConflictType.ADD_MOVE_CONFLICT_LITERAL);

				case 1: // delete
					return new ConflictImpl(ConflictType.MOVE_DELETE_CONFLICT_LITERAL);

				case 3: // move
					return new MoveMoveConflict();

				case 2: // change
					return new ConflictImpl(ConflictType.CHANGE_MOVE_CONFLICT_LITERAL);

				} /* switch */

				/* fall through if the case was an untyped Move OR
				 * if the case was a bogus conflict between an
				 * unknown type and Move
				 */


			case 4: // composite
				// Composite conflicts only with composite; composite against any simple type falls
				// out to the failure.
				switch(d2Type.getValue()) {

				case 4: // composite
					return new CompositeCompositeConflict(ConflictType.COMPOSITE_COMPOSITE_CONFLICT_LITERAL);

				} /* switch */

				/* Fall through to fail (composite untyped OR bogus conflict
				 * between composite and unknown)
				 */

		} /* switch */

		/* Reached only if the incoming conflict is of bogus type
		 */

		Assert.fail("Invalid conflict");

		// Reached only after the assertion has failed; callers get null if that assertion does not
		// throw.
		return null;

	}


}
