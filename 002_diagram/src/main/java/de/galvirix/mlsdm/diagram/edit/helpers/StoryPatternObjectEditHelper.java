package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper of StoryPatternObject.
 * 
 * 
 * @generated
 */
public class StoryPatternObjectEditHelper extends MlsdmBaseEditHelper {
}
