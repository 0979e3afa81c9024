/*
 * Tests a map entry link whose ends are all bound: the source must hold, in at least one of its
 * map-typed features, an entry for the bound key whose value equals the bound value when there is
 * a value end. getMaps collects the source's maps and is also used by the map entry action. check
 * combines the result over every map and reports it through the inherited reportLinkCheck.
 * clonePristine rebuilds the action from the cloned pattern nodes.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Checks a map entry link: one of the bound source's maps holds the bound key, mapped to the bound
 * value if the link has a value end.
 */
public class MLSDMMapCheckMatchingAction extends
		MLSDMCheckMatchingAction
{
	/**
	 * The map entry link being checked; it is passed on when the result is reported.
	 */
	private MapEntryLink																												link;

	/**
	 * Pattern node whose object owns the maps.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	sourceNode;

	/**
	 * Pattern node whose value an entry must equal, or null when the link has no value end.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	valueNode;

	/**
	 * Pattern node holding the key that is looked up.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	keyNode;

	/**
	 * @param valueNode
	 *            null if the link has no value end
	 */
	public MLSDMMapCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, MapEntryLink link,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> valueNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> keyNode)
	{
		super(id, matcher);

		this.link = link;
		this.sourceNode = sourceNode;
		this.valueNode = valueNode;
		this.keyNode = keyNode;

		// Every end that the link has must be bound, because check reads all of them as variables.
		this.addRequiredBinding(sourceNode);
		this.addRequiredBinding(keyNode);
		if (valueNode != null)
		{
			this.addRequiredBinding(valueNode);
		}
	}

	/**
	 * The maps of the source's map-typed features.
	 */
	@SuppressWarnings("unchecked")
	static List<EMap<Object, Object>> getMaps(MLSDMSearchModelBasedMatcher matcher, Object source)
	{
		List<EMap<Object, Object>> maps = new ArrayList<EMap<Object, Object>>();
		if (source instanceof EObject)
		{
			for (EStructuralFeature feature : matcher.getMapFeatures(((EObject) source).eClass()))
			{
				maps.add((EMap<Object, Object>) ((EObject) source).eGet(feature));
			}
		}
		return maps;
	}

	@Override
	public boolean check()
	{
		Object source = this.matcher.getVariable(this.sourceNode.getSpo().getName()).getValue();
		Object key = this.matcher.getVariable(this.keyNode.getSpo().getName()).getValue();

		boolean success = false;
		// All maps are tested with no early exit, and one success is enough. Example: maps
		// m1={k→v1} and m2={k→v2} with value v2 fail for m1 and pass for m2, so the check
		// succeeds.
		for (EMap<Object, Object> map : getMaps(this.matcher, source))
		{
			// Objects.equals lets a null entry value match a null variable value.
			success |= map.containsKey(key)
					&& (this.valueNode == null || Objects.equals(map.get(key), this.matcher.getVariable(this.valueNode.getSpo().getName()).getValue()));
		}

		// The key is reported as the link's far object.
		return this.reportLinkCheck(success, this.link, source, key);
	}

	@Override
	public String toString()
	{
		return "check\t\t(" + this.sourceNode.getSpo().getName() + "[" + this.keyNode.getSpo().getName() + "]"
				+ (this.valueNode == null ? "" : " = " + this.valueNode.getSpo().getName()) + ")";
	}

	/**
	 * When there is no value end, clonePNs is looked up with null for the value node.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		MLSDMMapCheckMatchingAction clone = new MLSDMMapCheckMatchingAction(this.id, this.matcher, this.link,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.sourceNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.valueNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.keyNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
