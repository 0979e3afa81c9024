package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper of StoryNode.
 * 
 * @generated
 */
public class StoryNodeEditHelper extends MlsdmBaseEditHelper {
}
