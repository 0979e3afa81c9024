package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper of StoryPattern.
 * 
 * 
 * @generated
 */
public class StoryPatternEditHelper extends MlsdmBaseEditHelper {
}
