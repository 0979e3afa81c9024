/*
 * Adapts the generic search-model matcher to MLSDM story patterns on EMF models. It decides which
 * instances may bind a pattern object, evaluates expressions through the interpreter's expression
 * manager, and rewrites the model after a match in applyRightHandSide. That method destroys links
 * while both ends are still bound, deletes destroyed objects and unbinds their variables, creates
 * and binds new objects, creates links so they can reach those objects, and sets attribute
 * assignments last. createLink and destroyLink branch on the link kind (feature, containment or
 * map entry), and insert, getOrderedIndex, findContainment and findMapFeature decide where a value
 * goes. The facades, managers, parameters and reference adapter are all read from the owning
 * interpreter.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import de.galvirix.expressions.interpreter.core.ExpressionAnalyzerManager;
import de.galvirix.expressions.interpreter.core.ExpressionInterpreterManager;
import de.galvirix.expressions.interpreter.core.ExpressionsInterpreterException;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.MLSDMCheapestFirstSelectionStrategy;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid.MLSDMContinuationCostCalculator.CostModel;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid.MLSDMHybridSelectionStrategy;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.AttributeAssignment;
import de.galvirix.mlstorypatterns.ContainmentLink;
import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.ModifierEnum;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelBasedMatcher;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelBuilder;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SelectionStrategy;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Matches MLSDM story patterns on an EMF instance model and applies their right-hand side: after a
 * match it destroys links, then objects, creates objects, then links, and last sets the attribute
 * assignments. Created objects stay bound as variables, destroyed ones are unbound.
 */
public class MLSDMSearchModelBasedMatcher
		extends
		SearchModelBasedMatcher<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>
{
	/**
	 * The interpreter supplies the notification emitter, the facades, the expression managers and
	 * the reference adapter used below.
	 */
	protected final MLSDMSearchModelBasedInterpreter interpreter;

	/**
	 * @param variablesScope
	 *            the scope the matches are bound in; objects named by its variables count as bound
	 * @param searchModelBuilder
	 *            an MLSDMSearchModelBuilder, set to this matcher here
	 */
	public MLSDMSearchModelBasedMatcher(
			MLSDMSearchModelBasedInterpreter interpreter,
			NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> variablesScope,
			SearchModelBuilder<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModelBuilder)
	{
		// The notification emitter comes from the interpreter, so this matcher reports events
		// through the interpreter's emitter.
		super(variablesScope, interpreter.getNotificationEmitter(), searchModelBuilder);
		this.interpreter = interpreter;
	}

	public MLSDMSearchModelBasedInterpreter getInterpreter()
	{
		return this.interpreter;
	}

	public MLSDMFacadeFactory getFacadeFactory()
	{
		return this.interpreter.getFacadeFactory();
	}

	/**
	 * Goes through the interpreter's facade factory on each call rather than caching, so every
	 * matcher of the interpreter uses the same facade.
	 */
	public MLSDMStoryPatternFacade getSpFacade()
	{
		return this.interpreter.getFacadeFactory().getStoryPatternFacade();
	}

	public MLSDMStoryPatternObjectFacade getSpoFacade()
	{
		return this.interpreter.getFacadeFactory().getStoryPatternObjectFacade();
	}

	public ExpressionInterpreterManager<EClassifier, MLExpression> getExpressionInterpreterManager()
	{
		return this.interpreter.getExpressionInterpreterManager();
	}

	public ExpressionAnalyzerManager<EClassifier, MLExpression> getExpressionAnalyzerManager()
	{
		return this.interpreter.getExpressionAnalyzerManager();
	}

	public Map<String, Object> getInterpreterParameters()
	{
		return this.interpreter.getInterpreterParameters();
	}

	/**
	 * Null if the interpreter has none.
	 */
	public MLSDMReferenceAdapter getReferenceAdapter()
	{
		return this.interpreter.getReferenceAdapter();
	}

	@Override
	public boolean instanceMatchesSPO(Object instance, AbstractStoryPatternObject spo)
	{
		// A null instance never matches, and a pattern object without a type accepts any non-null
		// instance. Only EObjects are tested against other nodes' bindings, so equal plain values
		// such as numbers or strings may bind several nodes at once.
		return instance != null && (spo.getType() == null || spo.getType().isInstance(instance))
				&& !(instance instanceof EObject && this.isBoundToOtherNode(instance, spo));
	}

	@Override
	protected String getSpoName(AbstractStoryPatternObject spo)
	{
		return spo.getName();
	}

	@Override
	protected EClassifier getSpoType(AbstractStoryPatternObject spo)
	{
		return spo.getType();
	}

	@Override
	protected boolean isSpoOptional(AbstractStoryPatternObject spo)
	{
		return this.getSpoFacade().isOptional(spo);
	}

	/**
	 * A null reference adapter fails the instanceof test and so selects the cheapest-first
	 * strategy.
	 */
	@Override
	protected SelectionStrategy<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> createSelectionStrategy()
	{
		// The cost-based order needs the statistics of the instance model.
		return this.getReferenceAdapter() instanceof MLSDMMetadataIndex
				? new MLSDMHybridSelectionStrategy((MLSDMMetadataIndex) this.getReferenceAdapter(), CostModel.AVERAGE_CASE, this.variablesScope)
				: new MLSDMCheapestFirstSelectionStrategy();
	}

	/**
	 * Evaluates the expression in the matcher's scope, with the instance as "self".
	 */
	public Object evaluate(MLExpression expression, EClassifier contextClassifier, Object contextInstance) throws SDMException
	{
		// The notification is emitted before evaluation, so it is sent even when evaluation then
		// fails.
		this.notificationEmitter.evaluatingExpression(expression, this.variablesScope, this);
		try
		{
			return this.getExpressionInterpreterManager().evaluateExpression(expression, contextClassifier, contextInstance, this.variablesScope)
					.getValue();
		}
		catch (ExpressionsInterpreterException e)
		{
			// The interpreter's own exception is wrapped so that callers deal only with
			// SDMException; the message names the expression.
			throw new SDMException("Cannot evaluate " + expression + ": " + e.getMessage(), e);
		}
	}

	@Override
	protected void applyRightHandSide(StoryPattern storyPattern, List<String> boundNames) throws SDMException
	{
		// Links are destroyed first, while both ends are still bound and before objects are
		// deleted, so destroyLink can still read both ends.
		for (AbstractStoryPatternLink link : storyPattern.getStoryPatternLinks())
		{
			if (link.getModifier() == ModifierEnum.DESTROY)
			{
				this.destroyLink(link);
			}
		}

		for (AbstractStoryPatternObject spo : storyPattern.getStoryPatternObjects())
		{
			Object instance = this.getValue(spo);
			// The instanceof test skips a destroyed optional object that was not matched, whose
			// value is not an EObject.
			if (spo.getModifier() == ModifierEnum.DESTROY && instance instanceof EObject)
			{
				// With its second argument true, EcoreUtil.delete detaches the object from its
				// container and removes references to it and to its contents.
				EcoreUtil.delete((EObject) instance, true);
				// The variable is removed so later steps, such as the attribute loop, no longer
				// see the deleted object.
				this.variablesScope.deleteVariable(spo.getName());
				this.notificationEmitter.instanceObjectDestroyed(spo, instance, this.variablesScope, this);
			}
		}

		for (AbstractStoryPatternObject spo : storyPattern.getStoryPatternObjects())
		{
			// An optional create object that was matched is not created.
			if (spo.getModifier() == ModifierEnum.CREATE && (!this.isSpoOptional(spo) || this.getValue(spo) == null))
			{
				// EcoreUtil.create needs an EClass, so a data type or a missing type stops the
				// rewrite with an exception.
				if (!(spo.getType() instanceof EClass))
				{
					throw new SDMException("Cannot create " + spo.getName() + ": its type is not a class");
				}
				EObject instance = EcoreUtil.create((EClass) spo.getType());
				this.variablesScope.createVariable(spo.getName(), spo.getType(), instance);
				// The new name is added to boundNames, which the caller passes in.
				boundNames.add(spo.getName());
				this.notificationEmitter.instanceObjectCreated(spo, instance, this.variablesScope, this);
			}
		}

		// Link creation runs after object creation, so links can use the newly bound objects as
		// ends.
		for (AbstractStoryPatternLink link : storyPattern.getStoryPatternLinks())
		{
			if (link.getModifier() == ModifierEnum.CREATE)
			{
				this.createLink(link);
			}
		}

		for (AbstractStoryPatternObject spo : storyPattern.getStoryPatternObjects())
		{
			Object instance = this.getValue(spo);
			// Destroyed objects and unmatched optional objects (whose value is not an EObject) are
			// skipped.
			if (spo instanceof StoryPatternObject && spo.getModifier() != ModifierEnum.DESTROY && instance instanceof EObject)
			{
				for (AttributeAssignment assignment : ((StoryPatternObject) spo).getAttributeAssignments())
				{
					// Assignments run in list order on the live instance, so a later expression
					// that reads the same object sees the values set by earlier ones.
					this.assign(spo, (EObject) instance, assignment.getFeature(),
							this.evaluate(assignment.getAssignmentExpression(), spo.getType(), instance));
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected void destroyLink(AbstractStoryPatternLink link) throws SDMException
	{
		// An end that is not bound gives a non-EObject or null value here; the check below returns
		// early in that case.
		Object source = this.getValue(link.getSource());
		Object target = this.getValue(link.getTarget());

		// An end that is not bound is an optional object that was not matched.
		if (!(source instanceof EObject) || target == null)
		{
			return;
		}

		if (link instanceof StoryPatternLink)
		{
			EStructuralFeature feature = ((StoryPatternLink) link).getFeature();
			// For a many-valued feature, List.remove drops only the first occurrence. A
			// single-valued feature is unset only if it still holds the target, so a value that
			// was replaced meanwhile stays.
			if (feature.isMany())
			{
				((List<Object>) ((EObject) source).eGet(feature)).remove(target);
			}
			else if (((EObject) source).eGet(feature) == target)
			{
				((EObject) source).eUnset(feature);
			}
		}
		else if (link instanceof ContainmentLink)
		{
			// isAncestor also holds for deeper contents. For example, if A contains B and B
			// contains C, a link from A to C removes C from B.
			if (target instanceof EObject && EcoreUtil.isAncestor((EObject) source, (EObject) target))
			{
				EcoreUtil.remove((EObject) target);
			}
		}
		else if (link instanceof MapEntryLink)
		{
			// A map entry link has no feature of its own, so the key is removed from every map
			// feature of the source's class.
			for (EStructuralFeature feature : this.getMapFeatures(((EObject) source).eClass()))
			{
				((EMap<Object, Object>) ((EObject) source).eGet(feature)).removeKey(target);
			}
		}
		else
		{
			throw new SDMException("Cannot destroy a link of kind " + link.eClass().getName());
		}

		// The event is emitted whenever both ends were bound, even if the model did not hold the
		// link.
		this.notificationEmitter.instanceLinkDestroyed(link.getSource(), source, link, link.getTarget(), target, this.variablesScope, this);
	}

	@SuppressWarnings("unchecked")
	protected void createLink(AbstractStoryPatternLink link) throws SDMException
	{
		Object source = this.getValue(link.getSource());
		Object target = this.getValue(link.getTarget());

		if (!(source instanceof EObject) || target == null)
		{
			return;
		}
		EObject sourceObject = (EObject) source;

		if (link instanceof StoryPatternLink)
		{
			StoryPatternLink patternLink = (StoryPatternLink) link;
			EStructuralFeature feature = patternLink.getFeature();

			if (!feature.isMany())
			{
				// eSet replaces any previous value of the single-valued feature.
				sourceObject.eSet(feature, target);
			}
			else
			{
				List<Object> values = (List<Object>) sourceObject.eGet(feature);
				// insert places the target in the list according to the link's position or order
				// constraints.
				this.insert(patternLink, values, target);
			}
		}
		else if (link instanceof ContainmentLink)
		{
			// The first containment whose type accepts the target is used. Adding the target to a
			// containment detaches it from its previous container, as EMF containment requires.
			EReference containment = this.findContainment(sourceObject.eClass(), target);
			if (containment == null)
			{
				throw new SDMException("No containment of " + sourceObject.eClass().getName() + " can hold " + link.getTarget().getName());
			}
			if (containment.isMany())
			{
				((List<Object>) sourceObject.eGet(containment)).add(target);
			}
			else
			{
				sourceObject.eSet(containment, target);
			}
		}
		else if (link instanceof MapEntryLink)
		{
			AbstractStoryPatternObject valueTarget = ((MapEntryLink) link).getValueTarget();
			// Without a value target the key is stored with a null value. The value is also used
			// to choose which map receives the entry.
			Object value = valueTarget == null ? null : this.getValue(valueTarget);
			((EMap<Object, Object>) sourceObject.eGet(this.findMapFeature(sourceObject.eClass(), link, target, value))).put(target, value);
		}
		else
		{
			throw new SDMException("Cannot create a link of kind " + link.eClass().getName());
		}

		this.notificationEmitter.instanceLinkCreated(link.getSource(), source, link, link.getTarget(), target, this.variablesScope, this);
	}

	/**
	 * Puts the target into the link's list at the place its position constraint, or else its
	 * order constraints, ask for; a target already in the list is moved there.
	 */
	protected void insert(StoryPatternLink link, List<Object> values, Object target)
	{
		// The UNCONSTRAINED branch appends only when absent, so a target that is already linked
		// keeps its place and is never duplicated.
		if (link.getLinkPositionConstraint() == LinkPositionConstraintEnum.UNCONSTRAINED && this.getOrderedIndex(link, values, target) < 0)
		{
			// No place asked for: a target already in the list stays where it is.
			if (!values.contains(target))
			{
				values.add(target);
			}
			return;
		}

		// The target is removed before the index is computed, so the index refers to the list
		// without it. For example, LAST on [x, a, b] gives [a, b, x], and FIRST on [a, b, x] gives
		// [x, a, b].
		values.remove(target);
		int index;
		switch (link.getLinkPositionConstraint())
		{
			case FIRST:
				index = 0;
				break;
			case LAST:
				index = values.size();
				break;
			case BETWEEN:
				// Off both ends where the list allows: [a, b] becomes [a, x, b].
				index = Math.min(1, values.size());
				break;
			default:
				// Only UNCONSTRAINED with an order constraint reaches this case in the shown enum
				// values. The first check already found a neighbour that is not the target, and
				// removing the target leaves that neighbour in place.
				index = this.getOrderedIndex(link, values, target);
				break;
		}
		values.add(index, target);
	}

	/**
	 * The index that the link's order constraints ask for: right after the predecessor link's target,
	 * or else right before the successor link's target, if it is in the list (which satisfies both
	 * SUCCESSOR and DIRECT_SUCCESSOR); -1 if no constraint applies.
	 */
	protected int getOrderedIndex(StoryPatternLink link, List<Object> values, Object target)
	{
		// Predecessor constraints are tried before successor constraints, so a present predecessor
		// wins. For example, with predecessor p in [a, p, b] the index is 2, which gives [a, p, x,
		// b].
		for (LinkOrderConstraint constraint : link.getIncomingLinkOrderConstraints())
		{
			Object predecessor = this.getValue(constraint.getPredecessorLink().getTarget());
			// The identity test skips a constraint whose other end is the target itself, which
			// would place the target relative to its own old position.
			if (predecessor != target && values.contains(predecessor))
			{
				return values.indexOf(predecessor) + 1;
			}
		}

		for (LinkOrderConstraint constraint : link.getOutgoingLinkOrderConstraints())
		{
			Object successor = this.getValue(constraint.getSuccessorLink().getTarget());
			if (successor != target && values.contains(successor))
			{
				return values.indexOf(successor);
			}
		}
		return -1;
	}

	protected EReference findContainment(EClass containerClass, Object target)
	{
		// The search follows getEAllContainments order, so when several containments accept the
		// target the first one wins.
		for (EReference containment : containerClass.getEAllContainments())
		{
			if (containment.getEReferenceType().isInstance(target))
			{
				return containment;
			}
		}
		return null;
	}

	/**
	 * The map-typed features of the class: those whose type's instance class is Map.Entry. A map
	 * entry link has no feature of its own; it stands for an entry of one of these.
	 */
	public List<EStructuralFeature> getMapFeatures(EClass eClass)
	{
		List<EStructuralFeature> features = new ArrayList<EStructuralFeature>();
		for (EStructuralFeature feature : eClass.getEAllStructuralFeatures())
		{
			// EMF models a map feature as a many-valued reference to an entry class whose instance
			// class is Map.Entry.
			if (feature.isMany() && feature.getEType().getInstanceClass() == Map.Entry.class)
			{
				features.add(feature);
			}
		}
		return features;
	}

	/**
	 * The first map feature of the class whose entries take the key and the value.
	 */
	protected EStructuralFeature findMapFeature(EClass eClass, AbstractStoryPatternLink link, Object key, Object value) throws SDMException
	{
		for (EStructuralFeature feature : this.getMapFeatures(eClass))
		{
			EClass entryClass = (EClass) feature.getEType();
			// Entry classes have "key" and "value" features. A null value is accepted by any map,
			// so the key type alone decides in that case.
			if (entryClass.getEStructuralFeature("key").getEType().isInstance(key)
					&& (value == null || entryClass.getEStructuralFeature("value").getEType().isInstance(value)))
			{
				return feature;
			}
		}
		// The exception is thrown when no map feature of the class accepts the key and value.
		throw new SDMException("No map of " + eClass.getName() + " can hold " + link.getTarget().getName());
	}

	@SuppressWarnings("unchecked")
	protected void assign(AbstractStoryPatternObject spo, EObject instance, EStructuralFeature feature, Object value)
	{
		if (feature.isMany())
		{
			// A many-valued feature is cleared first, so the assignment replaces its contents. A
			// null value leaves the list empty, and a single non-collection value becomes a
			// one-element list.
			List<Object> values = (List<Object>) instance.eGet(feature);
			values.clear();
			if (value instanceof Collection<?>)
			{
				for (Object element : (Collection<?>) value)
				{
					values.add(this.convert(feature, element));
				}
			}
			else if (value != null)
			{
				values.add(this.convert(feature, value));
			}
		}
		else
		{
			instance.eSet(feature, this.convert(feature, value));
		}
		// The notification carries the value as evaluated, before conversion.
		this.notificationEmitter.attributeValueSet(spo, instance, feature, value, this.variablesScope, this);
	}

	/**
	 * Converts a number to the feature's number type, since an expression's integer may be
	 * assigned to a real attribute and the other way round.
	 */
	protected Object convert(EStructuralFeature feature, Object value)
	{
		// An attribute whose type has no instance class is left to take the value unchanged.
		Class<?> type = feature.getEType().getInstanceClass();

		if (!(value instanceof Number) || type == null)
		{
			return value;
		}
		Number number = (Number) value;
		if (type == int.class || type == Integer.class)
		{
			// intValue truncates, so 2.7 assigned to an int attribute becomes 2. A long beyond the
			// int range wraps, as Java narrowing does.
			return number.intValue();
		}
		else if (type == long.class || type == Long.class)
		{
			return number.longValue();
		}
		else if (type == double.class || type == Double.class)
		{
			return number.doubleValue();
		}
		else if (type == float.class || type == Float.class)
		{
			return number.floatValue();
		}
		else if (type == short.class || type == Short.class)
		{
			return number.shortValue();
		}
		// Number types not listed here, such as byte or BigDecimal features, receive the value
		// unchanged.
		return value;
	}
}
