/*
 * Wraps one story pattern link, a structural feature joining a source and a target story pattern
 * object, as a unit the pattern-part based matcher can check, match, create or destroy. check()
 * tests the link once both ends are bound. match() binds the one unbound end, either by walking
 * the feature forward from a bound source or backward through the opposite reference or the
 * container. calculateMatchingCost() gives the matcher a candidate count for ordering parts, where
 * -1 marks a direction match() cannot traverse. Iteration over many-valued features lives in an
 * MLSDMStoryPatternLinkMatchState, so repeated match calls resume the same iterator; doCreateLink
 * and doDestroyLink edit the EMF instance model using objects from the variable scope, and each
 * outcome is reported through the notification emitter.
 */
package de.galvirix.mlsdm.interpreter.patternMatcher.patternPartBased;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.LinkOrderConstraintEnum;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.MatchTypeEnum;
import de.galvirix.mlstorypatterns.ModifierEnum;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.patternmatcher.patternPartBased.CheckPatternPartTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.patternPartBased.ECheckResult;
import de.galvirix.sdm.interpreter.core.patternmatcher.patternPartBased.EMatchType;
import de.galvirix.sdm.interpreter.core.patternmatcher.patternPartBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.patternPartBased.MatchTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.patternPartBased.PatternPart;
import de.galvirix.sdm.interpreter.core.patternmatcher.patternPartBased.PatternPartBasedMatcher;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * 
 * A pattern part which wraps a class diagram link, i.e. either an association or an attribute
 * 
 */
public class MLSDMStoryPatternLinkPatternPart extends MLSDMPatternPart<AbstractStoryPatternObject, StoryPatternLink>
{
   /**
    * Registers the source and the target as this part's story pattern objects, in that order, so
    * index 0 is the source and index 1 is the target, which toString relies on. The asserts run
    * only with assertions enabled and reject links whose modifier or match type disagrees with
    * their ends.
    */
   public MLSDMStoryPatternLinkPatternPart(
		   PatternPartBasedMatcher<?, ?, ?, ?, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, ?, MLExpression> patternMatcher,
		   StoryPatternLink storyPatternLink) {
		super(patternMatcher, storyPatternLink, new AbstractStoryPatternObject[] { storyPatternLink.getSource(),
		      storyPatternLink.getTarget() });

		// The modifiers of the link and its connected objects must be consistent
		assert storyPatternLink.getSource().getModifier() != ModifierEnum.CREATE
		      || storyPatternLink.getModifier() == ModifierEnum.CREATE;
		// A created end cannot be joined by a link that already exists, so either a created source
		// or a created target forces the link itself to be created.
		assert storyPatternLink.getTarget().getModifier() != ModifierEnum.CREATE
		      || storyPatternLink.getModifier() == ModifierEnum.CREATE;
		// The same rule holds for destruction: destroying either end requires the link to be
		// destroyed as well.
		assert storyPatternLink.getSource().getModifier() != ModifierEnum.DESTROY
		      || storyPatternLink.getModifier() == ModifierEnum.DESTROY;
		assert storyPatternLink.getTarget().getModifier() != ModifierEnum.DESTROY
		      || storyPatternLink.getModifier() == ModifierEnum.DESTROY;

		// An optional end may be absent, so the link to it has to be optional too.
		assert storyPatternLink.getSource().getMatchType() != MatchTypeEnum.OPTIONAL
		      || storyPatternLink.getMatchType() == MatchTypeEnum.OPTIONAL;
		assert storyPatternLink.getTarget().getMatchType() != MatchTypeEnum.OPTIONAL
		      || storyPatternLink.getMatchType() == MatchTypeEnum.OPTIONAL;

		// Creating or destroying the link writes the feature, so such links must use a changeable
		// feature.
		assert (storyPatternLink.getModifier() != ModifierEnum.CREATE && storyPatternLink.getModifier() != ModifierEnum.DESTROY)
		      || storyPatternLink.getFeature().isChangeable();

	}

	@Override
	public MatchState createMatchState() {
		// Gives each match attempt fresh state; its link iterator and source object start as null,
		// which matchTargetObject treats as the first call.
		return new MLSDMStoryPatternLinkMatchState<Iterator<Object>>();
	}

	/**
	 * OK or FAIL come only from an existing link with both ends bound. A create link answers OK so
	 * matching can proceed to its creation, except an optional create link with an unbound end,
	 * which stays UNKNOWN. UNKNOWN leaves the part for the matcher to try again later.
	 */
	@Override
	public ECheckResult check() throws SDMException {
		final AbstractStoryPatternObject source = this.storyPatternLink.getSource();
		final AbstractStoryPatternObject target = this.storyPatternLink.getTarget();

		final ECheckResult result;

		if (this.isCreate == false && this.patternMatcher.isBound(source) && this.patternMatcher.isBound(target)) {
			// Both objects are bound, so we can check it now

			final EObject sourceInstanceObject = (EObject) this.patternMatcher.getInstanceObject(source);
			// The target may be a primitive value for attribute features, so only the source is
			// cast to EObject.
			final Object targetInstanceObject = this.patternMatcher.getInstanceObject(target);

			final EStructuralFeature eStructuralFeature = this.storyPatternLink.getFeature();

			// A single-valued feature holds at most one value, so position and order constraints
			// cannot apply and are asserted absent; the test compares the value by identity.
			if (eStructuralFeature.isMany() == false) {
				assert this.storyPatternLink.getLinkPositionConstraint() == LinkPositionConstraintEnum.UNCONSTRAINED;
				assert this.storyPatternLink.getIncomingLinkOrderConstraints().isEmpty();
				assert this.storyPatternLink.getOutgoingLinkOrderConstraints().isEmpty();

            if (sourceInstanceObject.eGet(eStructuralFeature) == targetInstanceObject) {
					this.patternMatcher.getNotificationEmitter().linkCheckSuccessful(source, sourceInstanceObject,
					      this.storyPatternLink, target, targetInstanceObject, this.patternMatcher.getVariablesScope(),
					      this.patternMatcher);

					result = ECheckResult.OK;
            } else {
					// The link is not present
					this.patternMatcher.getNotificationEmitter().linkCheckFailed(source, sourceInstanceObject,
					      this.storyPatternLink, target, targetInstanceObject, this.patternMatcher.getVariablesScope(),
					      this.patternMatcher);

					result = ECheckResult.FAIL;
				}
			} else {
            // For a many-valued feature, presence anywhere in the collection counts as a match;
            // position and order constraints are not checked here, only during match().
            @SuppressWarnings("unchecked")
            final Collection<Object> linkedObjects = (Collection<Object>) sourceInstanceObject.eGet(eStructuralFeature);

            if (linkedObjects.contains(targetInstanceObject)) {
               this.patternMatcher.getNotificationEmitter().linkCheckSuccessful(source, sourceInstanceObject,
                     this.storyPatternLink, target, targetInstanceObject, this.patternMatcher.getVariablesScope(),
                     this.patternMatcher);

					result = ECheckResult.OK;
				} else {
					this.patternMatcher.getNotificationEmitter().linkCheckFailed(source, sourceInstanceObject,
					      this.storyPatternLink, target, targetInstanceObject, this.patternMatcher.getVariablesScope(),
					      this.patternMatcher);

					result = ECheckResult.FAIL;
				}
			}
      } else if (this.isCreate
            && (this.storyPatternLink.getMatchType() != MatchTypeEnum.OPTIONAL || this.patternMatcher.isBound(this.storyPatternLink
                  .getSource()) && this.patternMatcher.isBound(this.storyPatternLink.getTarget()))) {
         // Only create an optional link if both source and target are bound
			result = ECheckResult.OK;
		} else {
			// One or both objects are not bound, so we can't check the link
			result = ECheckResult.UNKNOWN;
		}

		// Each branch above assigns result exactly once, which the final local requires.
		return result;
      }

	/**
	 * Precondition: exactly one end is bound, as the two asserts below state. With the source
	 * bound, the feature is walked forward. Otherwise the roles swap so the bound target becomes
	 * the starting point, and the link is walked backward.
	 */
	@Override
	public boolean match(final MatchState matchState) throws SDMException {
		assert matchState instanceof MLSDMStoryPatternLinkMatchState;

      @SuppressWarnings("unchecked")
      final MLSDMStoryPatternLinkMatchState<Iterator<Object>> linkState = (MLSDMStoryPatternLinkMatchState<Iterator<Object>>) matchState;

		AbstractStoryPatternObject sourceSpo = this.storyPatternLink.getSource();
		AbstractStoryPatternObject targetSpo = this.storyPatternLink.getTarget();
		assert this.patternMatcher.isBound(sourceSpo) || this.patternMatcher.isBound(targetSpo);
		assert !this.patternMatcher.isBound(sourceSpo) || !this.patternMatcher.isBound(targetSpo);

		if (this.patternMatcher.isBound(sourceSpo)) {
			EObject sourceInstanceObject = (EObject) this.patternMatcher.getInstanceObject(sourceSpo);

			return matchTargetObject(linkState, sourceSpo, targetSpo, sourceInstanceObject, this.storyPatternLink
               .getFeature());
      }
		else {

			// The target object is bound, so we swap source and target and see if we can traverse the link
			// backwards
			sourceSpo = this.storyPatternLink.getTarget();
			targetSpo = this.storyPatternLink.getSource();

			// After the swap sourceSpo is the bound target end and targetSpo is the end to be
			// bound.
			EObject sourceInstanceObject = (EObject) this.patternMatcher.getInstanceObject(sourceSpo);

			// Only references can be walked backward. An attribute value does not know its owner,
			// so that case throws, matching the -1 cost returned for it.
			if (this.storyPatternLink.getFeature() instanceof EReference) {
				final EReference eReference = (EReference) this.storyPatternLink.getFeature();

				// With an opposite, the backward walk is an ordinary forward walk over the
				// opposite feature, so the match state iterates the opposite's collection rather
				// than the link's own feature.
				if (eReference.getEOpposite() != null) {
					// Traverse as normal bidirectional link
					return matchTargetObject(linkState, sourceSpo, targetSpo, sourceInstanceObject,
					      eReference.getEOpposite());
				} else {
					// A containment reference without an opposite can still be walked backward,
					// because an object has at most one container. That gives a single candidate,
					// so no iterator is stored.
					if (eReference.isContainment()) {
						
						this.patternMatcher.getNotificationEmitter().traversingLink(this.storyPatternLink, sourceSpo,
	                  sourceInstanceObject, targetSpo, this.patternMatcher.getVariablesScope(), this.patternMatcher);
						final EObject targetInstanceObject = sourceInstanceObject.eContainer();

						// eContainer() may hold the object through a different containment
						// feature, so the container must also be shown to hold it through this
						// reference: by identity for single-valued references, or by collection
						// membership for many-valued ones.
						if (this.patternMatcher.matchStoryPatternObject(targetSpo, targetInstanceObject)
		               && (eReference.isMany() == false && targetInstanceObject.eGet(eReference) == sourceInstanceObject || eReference
		                     .isMany()
		                     && ((Collection<?>) targetInstanceObject.eGet(eReference)).contains(sourceInstanceObject))) {
							this.patternMatcher.getNotificationEmitter().storyPatternObjectBound(targetSpo,
	                     targetInstanceObject, this.patternMatcher.getVariablesScope(), this.patternMatcher);

							return true;
						} else {
							this.patternMatcher.getNotificationEmitter().storyPatternObjectNotBound(targetSpo,
		                  this.patternMatcher.getVariablesScope(), this.patternMatcher);

							return false;
						}
					} else {
						// Can't traverse a unidirectional non-containment reference in the opposite direction
						throw new UnsupportedOperationException();
					}
				}
			} else {
				// Can't traverse primitive value features in the opposite direction
				throw new UnsupportedOperationException();
			}
		}

      }

	/**
	 * Tries to match the target story pattern object to one of the objects held by the feature of the source
	 * instance object.
	 */
   private boolean matchTargetObject(final MLSDMStoryPatternLinkMatchState<Iterator<Object>> matchState, final AbstractStoryPatternObject sourceSpo,
         final AbstractStoryPatternObject targetSpo, final EObject sourceInstanceObject, final EStructuralFeature feature)
         throws SDMException {
		// Every argument is required; the asserts catch a null before it reaches eGet or the
		// emitter.
		assert matchState != null;
		assert sourceSpo != null;
		assert targetSpo != null;
		assert sourceInstanceObject != null;
		assert feature != null;

		// An iterator saved in the state belongs to the source it was created from; resuming it
		// for a different source would yield the wrong candidates.
		assert matchState.getSourceInstanceObject() == null
		      || sourceInstanceObject == matchState.getSourceInstanceObject() : "Source instance object should be the same as that of match state!";

		// Emitted on every call, including each resumption of a saved iterator.
		this.patternMatcher.getNotificationEmitter().traversingLink(this.storyPatternLink, sourceSpo,
		      sourceInstanceObject, targetSpo, this.patternMatcher.getVariablesScope(), this.patternMatcher);

		if (feature.isMany()) {

			// A position constraint picks at most one candidate, so that path neither uses nor
			// advances the iterator. A null or UNCONSTRAINED value falls through to plain
			// iteration.
			LinkPositionConstraintEnum posCst = getStoryPatternLink().getLinkPositionConstraint();
			if (posCst != null && posCst != LinkPositionConstraintEnum.UNCONSTRAINED) {
				/**
				 * match the link position constraint against the linked objects
				 */
            Object matchedTargetObj = match((Collection<Object>) sourceInstanceObject.eGet(feature), targetSpo, null,
                  posCst);
				// Null means the list was empty, too short, or the element at the constrained
				// position did not match; no not-bound notification is sent on this path.
				if (matchedTargetObj == null) {
					return false;
				}
				this.patternMatcher.getNotificationEmitter().storyPatternObjectBound(targetSpo, matchedTargetObj,
				      this.patternMatcher.getVariablesScope(), this.patternMatcher);

				return true;
			}

         // The iterator persists in the match state between calls, so each call resumes after the
         // last match. Example: for [a, b, c] where a and c match, the first call binds a, the
         // second binds c and the third returns false.
         Iterator<Object> linkIterator = matchState.getLinkIterator();

			// First call for this state: the iterator is taken over the feature's current
			// collection, and the source is stored for the assert above.
			if (linkIterator == null) {
            linkIterator = ((Collection<Object>) sourceInstanceObject.eGet(feature)).iterator();
				matchState.setLinkIterator(linkIterator);
				matchState.setSourceInstanceObject(sourceInstanceObject);
			}

			Object targetInstanceObject;

			while (linkIterator.hasNext()) {
				targetInstanceObject = linkIterator.next();

				if (this.patternMatcher.matchStoryPatternObject(targetSpo, targetInstanceObject)) {
					// Found a match
					this.patternMatcher.getNotificationEmitter().storyPatternObjectBound(targetSpo, targetInstanceObject,
	               this.patternMatcher.getVariablesScope(), this.patternMatcher);

					return true;
				}
			}

			// Exhausted all matches
			this.patternMatcher.getNotificationEmitter().storyPatternObjectNotBound(targetSpo,
	         this.patternMatcher.getVariablesScope(), this.patternMatcher);

			// The exhausted iterator stays in the state, so later calls with the same state keep
			// returning false.
			return false;
		} else {
			// No need to remember the link iterator

			assert this.storyPatternLink.getLinkPositionConstraint() == LinkPositionConstraintEnum.UNCONSTRAINED;
			assert this.storyPatternLink.getOutgoingLinkOrderConstraints().isEmpty();
			assert this.storyPatternLink.getIncomingLinkOrderConstraints().isEmpty();

			// eGet on a single-valued feature gives the one value or null, and
			// matchStoryPatternObject decides whether that value is acceptable.
			final Object targetInstanceObject = sourceInstanceObject.eGet(feature);

			if (this.patternMatcher.matchStoryPatternObject(targetSpo, targetInstanceObject)) {
				this.patternMatcher.getNotificationEmitter().storyPatternObjectBound(targetSpo, targetInstanceObject,
	            this.patternMatcher.getVariablesScope(), this.patternMatcher);

				return true;
			} else {
				this.patternMatcher.getNotificationEmitter().storyPatternObjectNotBound(targetSpo,
	            this.patternMatcher.getVariablesScope(), this.patternMatcher);

				return false;
			}
		}
      }

	/**
	 * Returns the element at the constrained position if it matches, otherwise null. A non-null
	 * p_targetObject switches the test from story pattern object matching to identity, as the
	 * overload below shows. UNCONSTRAINED is never handled here, because matchTargetObject filters
	 * it out before calling.
	 */
	private Object match(Collection<Object> p_objects, AbstractStoryPatternObject p_targetSpo,
         Object p_targetObject, LinkPositionConstraintEnum p_posEnum) throws SDMException {
		assert !(p_targetSpo == null && p_targetObject == null);
		if (p_objects.isEmpty()) {
			return null;
		}

		Iterator<Object> iterator = p_objects.iterator();
		Object targetInstanceObject = null;
		switch (p_posEnum) {
		case FIRST:
			targetInstanceObject = iterator.next();
			if (match(targetInstanceObject, p_targetSpo, p_targetObject)) {
				return targetInstanceObject;
			} else {
				return null;
			}
		// A Collection offers no indexed access, so the last element is found by walking the
		// iterator to the end.
		case LAST:
			targetInstanceObject = iterator.next();

			while (iterator.hasNext()) {
				targetInstanceObject = iterator.next();
			}
			if (match(targetInstanceObject, p_targetSpo, p_targetObject)) {
				return targetInstanceObject;
			} else {
				return null;
			}
		// BETWEEN considers only the inner elements, never the first or the last, so it needs more
		// than two elements. Trace for [a, b, c, d]: a is skipped; b is tested while c follows; c
		// is tested while d follows; d is fetched but not tested, since nothing follows it. The
		// first matching inner element is returned.
		case BETWEEN:
			if (p_objects.size() > 2) {
				targetInstanceObject = iterator.next();
				while (true) {
					if (iterator.hasNext()) {
						targetInstanceObject = iterator.next();
					} else {
						break;
					}
					if (iterator.hasNext() && match(targetInstanceObject, p_targetSpo, p_targetObject)) {
						return targetInstanceObject;
					}
				}
			}
			return null;
		default:
         throw new IllegalArgumentException("Unknown poition constraint " + p_posEnum);
		}

	}

   /**
    * With a concrete expected object, identity decides the match; otherwise the story pattern
    * object's own matching rules apply.
    */
   private boolean match(Object p_targetInstanceObject, AbstractStoryPatternObject p_targetSpo, Object p_targetObject)
         throws SDMException {
		if (p_targetObject == null) {
			return this.patternMatcher.matchStoryPatternObject(p_targetSpo, p_targetInstanceObject);
		} else {
			if (p_targetObject == p_targetInstanceObject) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 
	 * Returns the link position constraint of the story pattern object bound to the given object, searching the
	 * pattern parts on the matching stack.
	 * 
	 */
	private LinkPositionConstraintEnum positionConstraint(Object p_object) {
		// Finds the variable holding p_object and uses its name to look for a same-named story
		// pattern object in the parts of check transactions on the matching stack. It returns the
		// position constraint of the first incoming link on that object that uses this link's
		// feature, or null if the variable or such a link is not found.
		Variable<?> variable = this.patternMatcher.getVariablesScope().getVariableFromValue(p_object);

		if (variable != null) {
         String spoName = variable.getName();
			EStructuralFeature feature = this.getStoryPatternLink().getFeature();

			Enumeration<MatchTransaction> transactions = this.patternMatcher.matchingStack.elements();
			MatchTransaction transaction = null;

			while (transactions.hasMoreElements()) {
				transaction = transactions.nextElement();

				if (transaction instanceof CheckPatternPartTransaction) {
					CheckPatternPartTransaction<?, ?, ?, ?, ?> checkTrans = (CheckPatternPartTransaction<?, ?, ?, ?, ?>) transaction;

					PatternPart<AbstractStoryPatternObject, ?, ?, ?, ?> patternPart = checkTrans.getPatternPart();

					for (AbstractStoryPatternObject spo : patternPart.getStoryPatternObjects()) {
						if (spoName.equals(spo.getName()) == true) {

                     for (AbstractStoryPatternLink link : spo.getIncomingLinks()) {
								StoryPatternLink spoLink = (StoryPatternLink) link;

								// Features are compared by identity, and any non-null constraint
								// counts, UNCONSTRAINED included.
								if (feature == spoLink.getFeature() && spoLink.getLinkPositionConstraint() != null) {
									return spoLink.getLinkPositionConstraint();
								}
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Creates the link
	 */

	@Override
	protected void doCreateLink() {
      // Both ends are read from the matcher's bindings, so both must be bound before creation.
      final EObject sourceEObject = (EObject) this.patternMatcher.getInstanceObject(this.storyPatternLink.getSource());
		final Object targetObject = this.patternMatcher.getInstanceObject(this.storyPatternLink.getTarget());

		// eSet replaces any previous value of a single-valued feature.
		if (this.storyPatternLink.getFeature().isMany() == false) {
			assert this.storyPatternLink.getLinkPositionConstraint() == LinkPositionConstraintEnum.UNCONSTRAINED;

         // An optional link that already points at the target is left alone, whereas a mandatory
         // one is always set.
         if (this.storyPatternLink.getMatchType() != MatchTypeEnum.OPTIONAL
               || sourceEObject.eGet(this.storyPatternLink.getFeature()) != targetObject) { // do not set again
				sourceEObject.eSet(this.storyPatternLink.getFeature(), targetObject);
         }
		} else {

         // The cast to List is needed for indexed insertion by order and position constraints.
         @SuppressWarnings("unchecked")
         List<Object> objects = (List<Object>) sourceEObject.eGet(this.storyPatternLink.getFeature());

			// An optional link already present in the list is not added again; a mandatory link is
			// always added.
			if (this.storyPatternLink.getMatchType() != MatchTypeEnum.OPTIONAL
					|| (!objects.contains(targetObject))) { // do not set again

				// Without a position constraint, the new element's place comes from
				// direct-successor order constraints. The first constraint whose neighbour
				// variable is bound wins, and the element is appended if none is bound.
				if (this.storyPatternLink.getLinkPositionConstraint() == null) {
					boolean done = false;

               for (final LinkOrderConstraint loc : this.storyPatternLink.getIncomingLinkOrderConstraints()) {
						assert loc.getConstraintType() == LinkOrderConstraintEnum.DIRECT_SUCCESSOR;

						AbstractStoryPatternLink link = loc.getPredecessorLink();

						final String targetName = link.getTarget().getName();

						@SuppressWarnings("unchecked")
                  final Variable<EClassifier> variable = (Variable<EClassifier>) this.patternMatcher
                        .getVariablesScope().getVariable(targetName);

						if (variable != null) {
							// Inserts directly after the predecessor's target. Example: for [x, p,
							// y] with predecessor target p, indexOf gives 1, so the target goes to
							// index 2, giving [x, p, t, y]. If the value is not in the list,
							// indexOf is -1 and the target goes to the front.
							objects.add(objects.indexOf(variable.getValue()) + 1, targetObject);

							done = true;

							break;
						}
					}

					if (!done) {
						for (final LinkOrderConstraint loc : this.storyPatternLink.getOutgoingLinkOrderConstraints()) {
							assert loc.getConstraintType() == LinkOrderConstraintEnum.DIRECT_SUCCESSOR;

							AbstractStoryPatternLink link = loc.getSuccessorLink();

							final String targetName = link.getTarget().getName();

							@SuppressWarnings("unchecked")
                     final Variable<EClassifier> variable = (Variable<EClassifier>) this.patternMatcher
                           .getVariablesScope().getVariable(targetName);

							if (variable != null) {
								// Inserts at the successor target's index, which places the new
								// element directly before it.
								objects.add(objects.indexOf(variable.getValue()), targetObject);
								done = true;
								break;
							}
						}
					}

					if (!done) {
						objects.add(targetObject);
					}

				}

				else { //has position constraint
					// A null constraint was handled above, so the switch covers only explicit
					// constraints: FIRST prepends, while LAST and UNCONSTRAINED append.
					switch(this.storyPatternLink.getLinkPositionConstraint()) {
					
					case UNCONSTRAINED:
						objects.add(targetObject);
						break;
						
					case FIRST:
						objects.add(0, targetObject);
						break;
	
					case LAST:
						objects.add(targetObject);
						break;
						
					// BETWEEN: an empty list just takes the element. With one element, the new one
					// goes before it only if that element's own link was constrained to LAST, and
					// after it otherwise. With two or more elements it goes to index 1, so [a, b]
					// becomes [a, t, b].
					case BETWEEN:
						if (objects.isEmpty()) {
							objects.add(targetObject);
						}
						else if (objects.size() == 1) {
							LinkPositionConstraintEnum positionConstraint = positionConstraint(objects.get(0));
							if (positionConstraint == LinkPositionConstraintEnum.LAST) {
								objects.add(0, targetObject);
							}
							else {
								objects.add(targetObject);
							}
						}
					else {
							objects.add(1, targetObject);
						}
						break;
					}
				}
			}
		}

		// Sent even when an optional link was already present and nothing changed.
		this.patternMatcher.getNotificationEmitter().instanceLinkCreated(this.storyPatternLink.getSource(), sourceEObject,
				this.storyPatternLink, this.storyPatternLink.getTarget(), targetObject,
				this.patternMatcher.getVariablesScope(), this.patternMatcher);
	}

	@Override
	protected void doDestroyLink(final Map<AbstractStoryPatternObject, Object> deletedObjects) {
		assert this.storyPatternLink.getModifier() == ModifierEnum.DESTROY;

		final AbstractStoryPatternObject sourceSpo = this.storyPatternLink.getSource();
		final AbstractStoryPatternObject targetSpo = this.storyPatternLink.getTarget();

      // The source owns the feature, so it must be an EObject whenever it is present.
      assert deletedObjects.get(sourceSpo) == null || deletedObjects.get(sourceSpo) instanceof EObject;

      EObject sourceInstanceObject = (EObject) deletedObjects.get(sourceSpo);
		Object targetInstanceObject = deletedObjects.get(targetSpo);

		if (sourceInstanceObject == null) {
         // The source story pattern object has not been deleted, so check if it has been bound to an object anyway
			@SuppressWarnings("unchecked")
         final Variable<EClassifier> sourceVariable = (Variable<EClassifier>) this.patternMatcher.getVariablesScope()
               .getVariable(sourceSpo.getName());

			if (sourceVariable != null) {
				assert sourceSpo.getMatchType() != MatchTypeEnum.OPTIONAL;
				assert sourceVariable.getValue() instanceof EObject;

				sourceInstanceObject = (EObject) sourceVariable.getValue();
         }
		}

		if (targetInstanceObject == null) {
			@SuppressWarnings("unchecked")
         final Variable<EClassifier> targetVariable = (Variable<EClassifier>) this.patternMatcher.getVariablesScope()
               .getVariable(targetSpo.getName());

			if (targetVariable != null) {
				assert targetSpo.getMatchType() != MatchTypeEnum.OPTIONAL;

				targetInstanceObject = targetVariable.getValue();
			}
      }

		// Removal needs both ends, because the many-valued case removes the target from the
		// source's collection.
		if (sourceInstanceObject != null && targetInstanceObject != null) {
         // Only try to remove the link when both source and target object are available

			if (this.storyPatternLink.getFeature().isMany() == false) {
            // A single-valued feature is unset to null without comparing its current value to the
            // target.
            sourceInstanceObject.eSet(this.storyPatternLink.getFeature(), null);
			} else {
            @SuppressWarnings("unchecked")
            final Collection<Object> objects = (Collection<Object>) sourceInstanceObject.eGet(this.storyPatternLink
                  .getFeature());
				objects.remove(targetInstanceObject);
			}

			this.patternMatcher.getNotificationEmitter().instanceLinkDestroyed(sourceSpo, sourceInstanceObject,
					this.storyPatternLink, targetSpo, targetInstanceObject, this.patternMatcher.getVariablesScope(),
					this.patternMatcher);
      }
   }

   @Override
	public int calculateMatchingCost() {
		final AbstractStoryPatternObject sourceSpo = this.storyPatternLink.getSource();
		final AbstractStoryPatternObject targetSpo = this.storyPatternLink.getTarget();

		assert !this.patternMatcher.isBound(sourceSpo) || !this.patternMatcher.isBound(targetSpo);

		final EStructuralFeature eStructuralFeature = this.storyPatternLink.getFeature();
		assert eStructuralFeature != null;
		
		if (this.patternMatcher.isBound(sourceSpo)) {
			if (eStructuralFeature.isMany() == false) {
				// Single-valued link, so there can be only one target object

				return 1 + getNumberOfIncomingUnidirectionalLinks(targetSpo);
			} else {

				// Many-valued link, so the number of matches
				// corresponds to the number of target objects in this link plus the size of possible instances by the incoming link order constraints
				// and the number of possible matches from incoming uni-directional links.

				final Variable<EClassifier> sourceVariable = this.patternMatcher.getVariablesScope().getVariable(
	            sourceSpo.getName());
				// The source is bound, so its variable is looked up by name and must hold an
				// EObject.
				assert sourceVariable.getValue() instanceof EObject;
				final EObject sourceEObject = (EObject) sourceVariable.getValue();

				// Example: five linked objects, one incoming order constraint and no incoming
				// unidirectional links give 5 + 1 + 0 = 6.
				return ((Collection<?>) sourceEObject.eGet(eStructuralFeature)).size() + this.storyPatternLink.getIncomingLinkOrderConstraints().size() + getNumberOfIncomingUnidirectionalLinks(targetSpo);
			}
		} else if (this.patternMatcher.isBound(targetSpo)) {
			if (eStructuralFeature instanceof EReference) {
				final EReference eReference = (EReference) eStructuralFeature;

				// The containment test comes first, so a containment reference that also has an
				// opposite is costed here, even though match() walks such a link through its
				// opposite.
				if (eReference.isContainment()) {
					// By traversing a containment link, we find only one
					// possible target object
					return 2 + this.storyPatternLink.getIncomingLinkOrderConstraints().size() + getNumberOfIncomingUnidirectionalLinks(sourceSpo);
				} else if (eReference.getEOpposite() != null) {
					
					// Only a null position constraint counts the opposite's collection; a position
					// constraint narrows the walk to a single candidate.
					if (eReference.getEOpposite().isMany() && this.storyPatternLink.getLinkPositionConstraint() == null) {

						// Traversing a bi-directional link returns as many possible matches as the feature in the target object in this link holds.
						
						final Variable<EClassifier> targetVariable = this.patternMatcher.getVariablesScope().getVariable(
	               targetSpo.getName());
						assert targetVariable.getValue() instanceof EObject;
						final EObject targetEObject = (EObject) targetVariable.getValue();

						// The candidate count is the size of the opposite feature's collection on
						// the bound target object.
						return ((Collection<?>) targetEObject.eGet(eReference.getEOpposite())).size() + this.storyPatternLink.getIncomingLinkOrderConstraints().size() + getNumberOfIncomingUnidirectionalLinks(sourceSpo);
					} else {
						// Single-valued opposite or position-constrained link, so there is at most one
						// candidate object
						return 1 + getNumberOfIncomingUnidirectionalLinks(sourceSpo);
					}
				} else {
					// The reference is not bi-directional, so we can't traverse it backwards
					return -1;
				}
			} else {
				// The feature is not a reference, so we can't traverse
				// backwards
				return -1;
			}
		} else {
			// This should never be the case, because an unconnected pattern part should not be checked
			return -1;
		}
	}

	@Override
	public EMatchType doGetMatchType() {
		switch (this.storyPatternLink.getModifier()) {

		case NONE:
			switch (this.storyPatternLink.getMatchType()) {
			case DEFAULT:
				return EMatchType.MANDATORY;

			case OPTIONAL:
				return EMatchType.OPTIONAL;
			} // End of switch matchType

			break;

		case CREATE:
			switch (this.storyPatternLink.getMatchType()) {
			case DEFAULT:
				return EMatchType.OPTIONAL;

			case OPTIONAL:
				return EMatchType.OPTIONAL;
			} // End of switch matchType

			break;

		case DESTROY:
			switch (this.storyPatternLink.getMatchType()) {
			case DEFAULT:
				return EMatchType.MANDATORY;

			case OPTIONAL:
				return EMatchType.OPTIONAL;
			} // End of switch matchType

			break;
		} // End of switch modifier

		// Invalid match type/modifier combination
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		final String sourceSpo = (this.getStoryPatternObjects().length > 0) ? this.getStoryPatternObjects()[0]
		      .toString() : "No source SPO";
		final String targetSpo = (this.getStoryPatternObjects().length > 1) ? this.getStoryPatternObjects()[1]
		      .toString() : "No target SPO";

		final StringBuilder text = new StringBuilder(sourceSpo);

		text.append("->");
		text.append(targetSpo);

		return text.toString();
	}

}
