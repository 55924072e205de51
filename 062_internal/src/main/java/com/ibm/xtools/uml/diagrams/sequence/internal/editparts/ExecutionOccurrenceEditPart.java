/*
 * Edit part for an execution occurrence shape on a sequence diagram lifeline. On refresh it
 * attaches each end of its figure to a fragment. An end with a message uses that message's
 * connection anchor. An end without one gets an ExecutionOccurrenceEnd, offset by the view's Y
 * position or Y extent. It then finds the enclosing execution occurrence, links the covered
 * lifeline's figure, and points the anchors of same-lifeline events between its ends at its
 * figure. Model reads run inside OperationUtil.runAsRead, and figure listeners added with the
 * notational listeners re-run layout when the lifeline or outermost combined fragment frame moves.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.CHandleMouseListener;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.ExecutionOccurrenceEnd;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.RefreshManager;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.CombinedFragmentFrameFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ExecutionOccurrenceFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LifelineFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor;

import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;

public class ExecutionOccurrenceEditPart extends ShapeEditPart {

	/**
	 * The execution occurrence this execution occurrence is nested in, if any.
	 */
	private ExecutionOccurrenceEditPart parentExecutionOccurrence;



	/**
	 * Fallback finish offset: 40 device units converted to logical units by MapMode, used whenever
	 * the Y extent property holds -1.
	 */
	static int DEFAULT_SIZE = MapMode.DPtoLP(40);

	public ExecutionOccurrenceEditPart(IShapeView view) {
		super(view);
	}

	protected IFigure createFigure() {
		ExecutionOccurrenceFigure executionOccurrenceFigure = new ExecutionOccurrenceFigure();
		executionOccurrenceFigure.addMouseMotionListener(new CHandleMouseListener(this));
		return executionOccurrenceFigure;
	}

	public void refresh() {
		// Nothing is refreshed once the view no longer resolves to a semantic element; the check
		// is repeated after super.refresh() so the read below never starts on a null view or
		// element.
		if (getView().resolveSemanticElement() == null) {
			return;
		}
		super.refresh();
		if (getView() == null || getView().resolveSemanticElement() == null)
			return;

		// Attach the start and finish of the execution occurrence to their fragments.
		OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) getView()
						.resolveSemanticElement();
				// The parent edit part must implement IFragmentContainer, which maps each event
				// occurrence to the fragment it is drawn at; the same map is read by refreshBounds
				// and setCorrectAnchorXPositioning.
				IFragmentContainer fragmentContainer = (IFragmentContainer) getParent();
				EventOccurrence start = executionOccurrence.getStart();
				EventOccurrence finish = executionOccurrence.getFinish();
				// Without both ends no fragment can be chosen, so the figure keeps whatever
				// fragments it had.
				if (start == null || finish == null) {
					return null;
				}
				ExecutionOccurrenceFigure executionOccurenceFigure = (ExecutionOccurrenceFigure) getFigure();
				// Find/Create start anchor
				IFragment startFragment = getStartFragment((IGraphicalEditPart) fragmentContainer,
						start);

				// Find/Create finish anchor
				IFragment finishFragment = getFinishFragment(
						(IGraphicalEditPart) fragmentContainer, finish);

				// A fragment of the wrong kind for the current model is dropped: a RelativeAnchor
				// left over after the start stopped receiving a message, or an
				// ExecutionOccurrenceEnd after it started to. Registering null clears the
				// container's entry so a fitting fragment can be set below.
				if (((start.getReceiveMessage() == null && startFragment instanceof RelativeAnchor) || (start
						.getReceiveMessage() != null && startFragment instanceof ExecutionOccurrenceEnd))) {
					startFragment = null;
					fragmentContainer.addFragment(start, null);
				}

				// A message anchor is tied to this figure and marked as an end of it; with no
				// message and no fragment, a fresh ExecutionOccurrenceEnd is created and
				// registered for the start event. If a message exists but its anchor was not
				// found, the start stays null.
				if (startFragment instanceof RelativeAnchor) {
					((RelativeAnchor) startFragment)
							.setExecutionOccurenceFigure((ExecutionOccurrenceFigure) getFigure());
					((RelativeAnchor) startFragment).setAtEndOfExecutionOccurrence(true);
				} else if (startFragment == null && start.getReceiveMessage() == null) {
					// set start relative height to default value because there is no message to
					// guide
					startFragment = new ExecutionOccurrenceEnd(ExecutionOccurrenceEditPart.this);
					fragmentContainer.addFragment(start, startFragment);
				}
				if (startFragment instanceof ExecutionOccurrenceEnd) {
					((ExecutionOccurrenceEnd) startFragment)
							.setExecutionOccurenceEditPart(ExecutionOccurrenceEditPart.this);
					// The start offset is reapplied from the view's Y position on every refresh,
					// so it always matches the stored notation value.
					Integer startDeltaDistance = (Integer) getPropertyValue(Properties.ID_POSITIONY);
					((ExecutionOccurrenceEnd) startFragment).setDeltaDistance(startDeltaDistance);
				}

				// Same replacement rule as for the start, keyed on the finish event's send message
				// instead of a receive message.
				if ((finish.getSendMessage() == null && finishFragment instanceof RelativeAnchor)
						|| (finish.getSendMessage() != null && finishFragment instanceof ExecutionOccurrenceEnd)) {
					finishFragment = null;
					fragmentContainer.addFragment(finish, null);
				}
				if (finishFragment instanceof RelativeAnchor) {
					((RelativeAnchor) finishFragment)
							.setExecutionOccurenceFigure((ExecutionOccurrenceFigure) getFigure());
					((RelativeAnchor) finishFragment).setAtEndOfExecutionOccurrence(true);
				} else if (finishFragment == null && finish.getSendMessage() == null) {
					finishFragment = new ExecutionOccurrenceEnd(ExecutionOccurrenceEditPart.this);
					fragmentContainer.addFragment(finish, finishFragment);
				}
				if (finishFragment instanceof ExecutionOccurrenceEnd) {
					((ExecutionOccurrenceEnd) finishFragment)
							.setExecutionOccurenceEditPart(ExecutionOccurrenceEditPart.this);
					// The Y extent becomes the finish offset; for example an extent of -1 is
					// replaced by DEFAULT_SIZE, while 120 is used as is.
					Integer finishDeltaDistance = (Integer) getPropertyValue(Properties.ID_EXTENTY);
					int finishDistance = finishDeltaDistance;
					if (finishDistance == -1) {
						finishDistance = DEFAULT_SIZE;
					}
					((ExecutionOccurrenceEnd) finishFragment).setDeltaDistance(finishDistance);
				}
				// Both fragments are set even when null, so a stale fragment is never left on the
				// figure.
				executionOccurenceFigure.setStartFragment(startFragment);
				executionOccurenceFigure.setEndFragment(finishFragment);
				// Runs inside the same read, after the fragments are in place.
				findParentExecutionOccurrence();

				// Keep a reference to the figure of the lifeline covered by the start
				// of the execution occurrence.
				Lifeline lifeline = null;
				@SuppressWarnings("unchecked")
				List<Lifeline> covereds = start.getCovereds();
				// Only the first covered lifeline counts; with an empty list the figure's lifeline
				// figure is cleared.
				if (covereds.size() != 0) {
					lifeline = covereds.get(0);
				}
				if (lifeline == null) {
					((ExecutionOccurrenceFigure) getFigure()).setLifelineFigure(null);
				} else {
					// If no lifeline edit part is found, the figure keeps its previous lifeline
					// figure.
					LifelineEditPart lifelineEditPart = getCoveredLifeline(lifeline);
					if (lifelineEditPart != null) {
						((ExecutionOccurrenceFigure) getFigure())
								.setLifelineFigure((LifelineFigure) lifelineEditPart.getFigure());
					}
				}
				return null;
			}

			// With a send message, the finish fragment is the source anchor cached by that
			// message's connection edit part, looked up through RefreshManager from the container;
			// it is null when there is no edit part or the anchor is not an IFragment. Without a
			// message the figure's current end fragment is reused, so an ExecutionOccurrenceEnd
			// from an earlier refresh survives.
			private IFragment getFinishFragment(IGraphicalEditPart containerEditPart,
					EventOccurrence finish) {
				if (finish.getSendMessage() != null) {
					Message message = finish.getSendMessage();
					MessageEditPart messageEditPart = (MessageEditPart) RefreshManager
							.getConnectionEditPart(containerEditPart, message);
					if (messageEditPart == null) {
						return null;
					}
					return (messageEditPart.getCachedSourceAnchor() instanceof IFragment) ? (IFragment) messageEditPart
							.getCachedSourceAnchor()
							: null;
				}
				return ((ExecutionOccurrenceFigure) getFigure()).getEndFragment();
			}

			// Mirror of getFinishFragment for the start: a receive message yields its connection's
			// cached target anchor, otherwise the figure's current start fragment is reused.
			private IFragment getStartFragment(IGraphicalEditPart containerEditPart,
					EventOccurrence start) {

				if (start.getReceiveMessage() != null) {
					Message message = start.getReceiveMessage();
					// verify that we have a connection to an anchor
					MessageEditPart messageEditPart = (MessageEditPart) RefreshManager
							.getConnectionEditPart(containerEditPart, message);
					if (messageEditPart == null) {
						return null;
					}
					return (messageEditPart.getCachedTargetAnchor() instanceof IFragment) ? (IFragment) messageEditPart
							.getCachedTargetAnchor()
							: null;
				}
				return ((ExecutionOccurrenceFigure) getFigure()).getStartFragment();
			}
		});
		// Runs after the read above has finished, using the fragments it registered.
		setCorrectAnchorXPositioning();
		getFigure().setToolTip(null);
		return;
	}

	/**
	 * An execution occurrence can be nested. If it is, its parent is the execution occurrence on
	 * the same lifeline that starts before it and finishes after it.
	 */
	public ExecutionOccurrenceEditPart getParentExecutionOccurrence() {
		// Set by findParentExecutionOccurrence during refresh; null when no enclosing execution
		// occurrence with an edit part was found.
		return this.parentExecutionOccurrence;
	}

	/**
	 * Scans the owning fragment list backwards from this occurrence for an execution occurrence on
	 * the same lifeline whose finish comes later in the list. For example, in [E1, x, E2, y, f2,
	 * f1] the scan from E2 reaches E1 at index 0, whose finish index 5 exceeds 4, so E1's edit
	 * part becomes the parent. Candidates without an edit part in the viewer are passed over.
	 */
	final void findParentExecutionOccurrence() {

		OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) getView()
						.resolveSemanticElement();
				EObject container = executionOccurrence.eContainer();
				// Returning here leaves any earlier parent in place, because the reset below has
				// not run yet.
				if (container == null) {
					return null;
				}
				Lifeline lifeline = (Lifeline) executionOccurrence.getStart().getCovereds().get(0);
				Assert.isNotNull(container);

				List<?> collection = null;
				// Any container that is not an Interaction is cast to InteractionOperand.
				if (container instanceof Interaction) {
					collection = ((Interaction) container).getFragments();
				} else {
					collection = ((InteractionOperand) container).getFragments();
				}
				Assert.isNotNull(collection);
				// Cleared first so a parent found on an earlier refresh does not linger when none
				// matches now.
				setParentExecutionOccurrence(null);
				List elements = collection;
				int finishIndex = elements.indexOf(executionOccurrence.getFinish());
				// If this occurrence is not in the list the start index is -2 and the loop does
				// not run.
				for (int i = elements.indexOf(executionOccurrence) - 1; i > -1; i--) {
					Object o2 = elements.get(i);
					if (o2 instanceof ExecutionOccurrence) {
						ExecutionOccurrence executionOccurrence1 = (ExecutionOccurrence) o2;
						if (executionOccurrence1.getStart().getCovereds().get(0) == lifeline
								&& elements.indexOf(executionOccurrence1.getFinish()) > finishIndex) {
							IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) getViewer();
							String id = EObjectUtil.getID((EObject) o2);
							// The edit part Class is looked up by name once and cached in the
							// static field shared by all instances; a failed lookup surfaces as
							// NoClassDefFoundError.
							Class c = executionOccurrenceEditPartClass;
							if (c == null) {
								try {
									c = Class
											.forName("com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ExecutionOccurrenceEditPart"); //$NON-NLS-1$
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								executionOccurrenceEditPartClass = c;
							}
							// Edit parts are found by the element's ID and this class; the first
							// one becomes the parent and ends the scan.
							List list = viewer.findEditPartsForElement(id, c);
							if (list.size() > 0) {
								ExecutionOccurrenceEditPart executionOccurrenceEditPart = (ExecutionOccurrenceEditPart) list
										.get(0);
								setParentExecutionOccurrence(executionOccurrenceEditPart);
								break;
							}
						}
					}

				}
				// if parentExecutionOccurrence has not been set and the execution
				// occurrence is within a combined fragment, search the enclosing fragments.
				if (getParentExecutionOccurrence() == null && getParent() instanceof InteractionOperandEditPart) {
					findParentExecutionOccurrence(
							(CombinedFragmentEditPart) getParent().getParent(), lifeline);
				}
				return null;
			}

			// Looks before the combined fragment in its containing list for an execution
			// occurrence whose finish covers the lifeline and lies after the fragment, so the
			// candidate spans it. The first candidate with an edit part ends this level: it is set
			// only if active, yet the scan stops either way. The search then recurses outward
			// while the fragment itself sits in an operand.
			private void findParentExecutionOccurrence(CombinedFragmentEditPart parent,
					Lifeline lifeline) {
				Assert.isNotNull(parent);
				CombinedFragmentEditPart combinedFragmentEditPart = parent;
				CombinedFragment combinedFragment = (CombinedFragment) combinedFragmentEditPart
						.getView().resolveSemanticElement();
				List fragments = FragmentHelper.getContainedCollection(combinedFragment);
				int index = fragments.indexOf(combinedFragment);
				for (int i = index - 1; i >= 0; i--) {
					Object object = fragments.get(i);
					if (object instanceof ExecutionOccurrence) {
						ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) object;
						if (executionOccurrence.getFinish() != null
								&& executionOccurrence.getFinish().getCovereds().get(0) == lifeline
								&& fragments.indexOf(executionOccurrence.getFinish()) > index) {
							IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) getViewer();
							String id = EObjectUtil.getID((EObject) object);
							Class c = executionOccurrenceEditPartClass;
							if (c == null) {
								try {
									c = Class
											.forName("com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ExecutionOccurrenceEditPart"); //$NON-NLS-1$
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								executionOccurrenceEditPartClass = c;
							}
							List operations = viewer.findEditPartsForElement(id, c);
							if (operations.size() > 0) {
								ExecutionOccurrenceEditPart executionOccurrenceEditPart = (ExecutionOccurrenceEditPart) operations
										.get(0);
								if (executionOccurrenceEditPart.isActive()) {
									setParentExecutionOccurrence(executionOccurrenceEditPart);
								}
								break;
							}
						}
					}
				}
				if (getParentExecutionOccurrence() == null
						&& combinedFragmentEditPart.getParent() instanceof InteractionOperandEditPart) {
					findParentExecutionOccurrence(
							(CombinedFragmentEditPart) combinedFragmentEditPart.getParent()
									.getParent(), lifeline);
				}
				return;
			}
		});
	}

	/**
	 * Overwritten by each run of findParentExecutionOccurrence.
	 */
	public void setParentExecutionOccurrence(
			ExecutionOccurrenceEditPart executionOccurenceEditPart) {
		this.parentExecutionOccurrence = executionOccurenceEditPart;
	}

	/**
	 * Anchors the event occurrences on the same lifeline between the start and finish of this
	 * execution occurrence to this execution occurrence's figure, skipping those inside nested
	 * execution occurrences and those directly followed by an execution occurrence.
	 */
	final void setCorrectAnchorXPositioning() {
		// An abandoned read is logged through the plugin log instead of being passed to the
		// caller.
		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) getView()
							.resolveSemanticElement();
					// Both a null list and a missing start event leave every anchor untouched.
					List elements = FragmentHelper.getContainedCollection(executionOccurrence);
					if (elements == null) {
						return;
					}
					if (executionOccurrence.getStart() == null) {
						return;
					}
					Lifeline lifeline = (Lifeline) executionOccurrence.getStart().getCovereds()
							.get(0);

					ExecutionOccurrence nested = null;

					// Only fragments strictly between this occurrence and its finish are visited;
					// indexOf is re-evaluated on each pass, and a finish absent from the list
					// yields -1, so nothing is visited.
					for (int i = elements.indexOf(executionOccurrence) + 1; i < elements
							.indexOf(executionOccurrence.getFinish()); i++) {
						Object eo = elements.get(i);
						// The first same-lifeline execution occurrence met opens a nested span;
						// events are skipped until its finish closes it. For example with [this,
						// e1, e2, N, e3, fN, e4, finish] on one lifeline: e1 is anchored, e2 is
						// skipped because N follows it, N opens the span, e3 is skipped, fN closes
						// it, and e4 is anchored.
						if (eo instanceof EventOccurrence && nested == null
								&& ((EventOccurrence) eo).getCovereds().get(0) == lifeline) {
							if (elements.size() > i + 1
									&& elements.get(i + 1) instanceof ExecutionOccurrence) {
								continue;
							}
							// Only RelativeAnchor fragments are redirected to this figure; other
							// fragment kinds are left as they are.
							Object object = ((IFragmentContainer) getParent()).getFragment((EObject) eo);
							if (object instanceof RelativeAnchor) {
								RelativeAnchor relativeAnchor = (RelativeAnchor) object;
								relativeAnchor
										.setExecutionOccurenceFigure((ExecutionOccurrenceFigure) getFigure());
							}
						} else if (eo instanceof EventOccurrence && nested != null) {
							if (nested.getFinish() == eo) {
								nested = null;
							}
						} else if (eo instanceof ExecutionOccurrence && nested == null
								&& ((ExecutionOccurrence) eo).getStart() != null
								&& ((ExecutionOccurrence) eo).getStart().getCovereds().get(0) == lifeline) {
							nested = (ExecutionOccurrence) eo;
						}
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(SequenceDiagramPlugin.getInstance(), 4, e.getMessage(), e);
		}
	}

	public Command getCommand(Request request) {
		// No command is offered once the view or its semantic element is gone.
		if (getView() == null || getView().resolveSemanticElement() == null)
			return null;

		// Request types are compared by reference against the RequestConstants strings.
		if (request.getType() == RequestConstants.REQ_MOVE
				|| request.getType() == RequestConstants.REQ_RESIZE
				|| request.getType() == RequestConstants.REQ_RESIZE_CHILDREN
				|| request.getType() == RequestConstants.REQ_MOVE_CHILDREN) {
			// Moves and resizes of this part or its children are refused when neither end fragment
			// is an ExecutionOccurrenceEnd, leaving no free end to shift.
			if (!ifNotBothEndsAttachedToMesasges()) {
				return UnexecutableCommand.INSTANCE;
			}
		}

		return super.getCommand(request);
	}

	protected void refreshBounds() {

		// Bounds are applied first; the fragment offsets below are then updated from the same view
		// properties.
		super.refreshBounds();
		if (getView().resolveSemanticElement() == null) {
			return;
		}

		OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) getView()
						.resolveSemanticElement();
				IFragmentContainer fragmentContainer = (IFragmentContainer) getParent();
				EventOccurrence start = executionOccurrence.getStart();
				EventOccurrence finish = executionOccurrence.getFinish();

				ExecutionOccurrenceFigure executionOccurenceFigure = (ExecutionOccurrenceFigure) getFigure();
				// Find start anchor
				IFragment startFragment = fragmentContainer.getFragment(start);

				// Find finish anchor
				IFragment finishFragment = fragmentContainer.getFragment(finish);

				if (startFragment instanceof ExecutionOccurrenceEnd) {
					Integer startDeltaDistance = (Integer) getPropertyValue(Properties.ID_POSITIONY);
					((ExecutionOccurrenceEnd) startFragment).setDeltaDistance(startDeltaDistance);
				}
				if (finishFragment instanceof ExecutionOccurrenceEnd) {
					Integer finishDeltaDistance = (Integer) getPropertyValue(Properties.ID_EXTENTY);
					int finishDistance = finishDeltaDistance;
					if (finishDistance == -1) {
						finishDistance = DEFAULT_SIZE;
					}
					((ExecutionOccurrenceEnd) finishFragment).setDeltaDistance(finishDistance);
				}
				executionOccurenceFigure.setStartFragment(startFragment);
				executionOccurenceFigure.setEndFragment(finishFragment);

				// Called inside this read, so its own read runs nested within it.
				setCorrectAnchorXPositioning();
				return null;
			}
		});

	}

	/**
	 * @return true if at least one end of the execution occurrence is not attached to a message
	 */
	private boolean ifNotBothEndsAttachedToMesasges() {

		ExecutionOccurrenceFigure executionOccurrenceFigure = (ExecutionOccurrenceFigure) getFigure();
		// True when either end is free of a message, which is the condition getCommand needs for
		// moves and resizes.
		if ((executionOccurrenceFigure.getStartFragment() instanceof ExecutionOccurrenceEnd)
				|| (executionOccurrenceFigure.getEndFragment() instanceof ExecutionOccurrenceEnd))
			return true;

		return false;
	}

	/**
	 * @return interaction compartment edit part.
	 */
	private InteractionCompartmentEditPart getInteractionCompartmentEditPart() {
		// The compartment is the direct parent, or for a part inside an interaction operand, the
		// one owning the enclosing combined fragment; any other parent yields null.
		if (getParent() instanceof InteractionCompartmentEditPart) {
			return (InteractionCompartmentEditPart) getParent();
		} else if (getParent() instanceof InteractionOperandEditPart) {
			CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) getParent()
					.getParent();
			return combinedFragmentEditPart.getInteractionCompartment();
		} else {
			return null;
		}
	}

	/**
	 * @param lifeline
	 *        the lifeline
	 * @return the lifeline edit part
	 */
	final LifelineEditPart getCoveredLifeline(Lifeline lifeline) {
		// Walks the compartment's children in order and returns the first whose view resolves to
		// this exact lifeline object; null when there is no compartment or no match.
		if (getInteractionCompartmentEditPart() == null) {
			return null;
		}
		ListIterator listIterator = getInteractionCompartmentEditPart().getChildren()
				.listIterator();
		IGraphicalEditPart graphicalEditPart;
		do {
			if (!listIterator.hasNext()) {
				return null;
			}
			graphicalEditPart = (IGraphicalEditPart) listIterator.next();
		} while (graphicalEditPart.getView().resolveSemanticElement() != lifeline);
		return (LifelineEditPart) graphicalEditPart;
	}

	//
	// Support for repositioning the execution occurrence when the lifeline
	// figure or the outermost combined fragment enclosing it moves.
	//
	private OwnerMovedListener ownerMovedListener = new OwnerMovedListener();

	/**
	 * Remembered so removeOccurrenceListener detaches the listener from the same figure it was
	 * added to.
	 */
	private IFigure lifelineFigure = null;

	/**
	 * Set by the ancestor walk in addOccurrenceListener and cleared on removal.
	 */
	private IFigure outermostCombinedFragmentFrame = null;

	/**
	 * Every move of a watched figure re-runs LayoutHelper.layoutExecutionOccurrence on this edit
	 * part.
	 */
	private class OwnerMovedListener implements FigureListener {

		OwnerMovedListener() {
		}

		public void figureMoved(IFigure source) {
			repositionExecutionOccurrence();
		}

	}

	/**
	 * Figure listeners are attached together with the notational listeners and detached with them.
	 */
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		addOccurrenceListener();
	}

	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeOccurrenceListener();
	}

	private void addOccurrenceListener() {
		// Reposition the execution occurrence when the outermost figure
		// containing this execution occurrence or when the lifeline figure
		// this execution occurrence attached to moves.
		if (ownerMovedListener == null) {
			// removeOccurrenceListener drops the listener, so a new one is made here when
			// listeners are added again.
			ownerMovedListener = new OwnerMovedListener();
		}
		// Climbs every ancestor figure; the last CombinedFragmentFrameFigure seen is the outermost
		// one.
		IFigure parent = getFigure().getParent();
		while (parent != null) {
			if (parent instanceof CombinedFragmentFrameFigure) {
				outermostCombinedFragmentFrame = parent;
			}
			parent = parent.getParent();
		}

		if (outermostCombinedFragmentFrame != null) {
			outermostCombinedFragmentFrame.addFigureListener(ownerMovedListener);
		}
		// Listen on lifeline as well
		Lifeline ll = (Lifeline) OperationUtil.runAsRead(new MRunnable() {

			// Yields the first lifeline covered by the start event, or null when there is no
			// start, in which case no lifeline listener is added.
			public Object run() {
				ExecutionOccurrence occ = (ExecutionOccurrence) getView().resolveSemanticElement();
				EventOccurrence eo = occ.getStart();
				return (eo != null) ? (Lifeline) eo.getCovereds().get(0) : null;
			}
		});

		if (ll != null) {
			LifelineEditPart ep = getCoveredLifeline(ll);
			lifelineFigure = ep.getFigure();
			lifelineFigure.addFigureListener(ownerMovedListener);
		}
	}

	private void removeOccurrenceListener() {
		// Detaches from both watched figures and forgets them so a later add starts fresh.
		if (outermostCombinedFragmentFrame != null) {
			outermostCombinedFragmentFrame.removeFigureListener(ownerMovedListener);
			outermostCombinedFragmentFrame = null;
		}
		if (lifelineFigure != null) {
			lifelineFigure.removeFigureListener(ownerMovedListener);
			lifelineFigure = null;
		}
		// The listener is discarded here; a new one is created when listeners are added again.
		ownerMovedListener = null;
	}

	private void repositionExecutionOccurrence() {
		LayoutHelper.layoutExecutionOccurrence(this);
	}

	/**
	 * Class object for this edit part, cached by the viewer lookups in
	 * findParentExecutionOccurrence.
	 */
	static Class executionOccurrenceEditPartClass;

}
