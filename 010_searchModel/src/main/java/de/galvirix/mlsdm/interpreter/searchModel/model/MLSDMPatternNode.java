/*
 * Ties one story pattern object to a numbered node of an MLSDM search model. All state and
 * behaviour come from the generic PatternNode, which receives the id, the model and the object
 * unchanged.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The pattern node of one MLSDM story pattern object.
 */
public class MLSDMPatternNode extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>
{
	public MLSDMPatternNode(int id, MLSDMSearchModel searchModel, AbstractStoryPatternObject spo)
	{
		super(id, searchModel, spo);
	}
}
