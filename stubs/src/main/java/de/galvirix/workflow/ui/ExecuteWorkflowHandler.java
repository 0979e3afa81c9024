// Stand-in for the workflow engine (de.galvirix.workflow.ui): runs workflow files of plain steps.
// A workflow file is XML: <workflow> holding, in order, <read uri="..." slot="..."/> (loads the model at uri
// into the slot) and <write uri="..." slot="..."/> (saves the slot's model at uri). "${name}" in an attribute
// is replaced by the property value of that name. Models are read and written as XMI.
package de.galvirix.workflow.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ExecuteWorkflowHandler {

    private static final Pattern PROPERTY = Pattern.compile("\\$\\{([^}]*)\\}");

    public void run(List<URI> workflowURIs, Shell shell, Map<String, String> propertyValues) throws ExecutionException {
        // The shell goes unused: nothing is shown.
        for (URI workflowURI : workflowURIs) {
            ResourceSet resourceSet = new ResourceSetImpl();
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
            Map<String, Resource> slots = new HashMap<String, Resource>();
            for (Element step : readSteps(resourceSet.getURIConverter(), workflowURI)) {
                URI uri = URI.createURI(substitute(step.getAttribute("uri"), propertyValues));
                String name = "<" + step.getTagName() + " uri=\"" + uri + "\"> of " + workflowURI;
                try {
                    if ("read".equals(step.getTagName())) {
                        slots.put(step.getAttribute("slot"), resourceSet.getResource(uri, true));
                    } else if ("write".equals(step.getTagName())) {
                        Resource model = slots.get(step.getAttribute("slot"));
                        if (model == null) {
                            throw new ExecutionException("Empty slot '" + step.getAttribute("slot") + "' in " + name);
                        }
                        model.setURI(uri);
                        model.save(null);
                    } else {
                        throw new ExecutionException("Unknown step " + name);
                    }
                } catch (IOException | RuntimeException e) {
                    throw new ExecutionException("Step " + name + " failed: " + e.getMessage(), e);
                }
            }
        }
    }

    private static List<Element> readSteps(URIConverter uriConverter, URI workflowURI) throws ExecutionException {
        List<Element> steps = new ArrayList<Element>();
        // The converter resolves platform URIs, through URIConverter.URI_MAP outside Eclipse.
        try (InputStream in = uriConverter.createInputStream(workflowURI)) {
            Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement().getFirstChild();
            for (; node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    steps.add((Element) node);
                }
            }
        } catch (Exception e) {
            throw new ExecutionException("Cannot read workflow " + workflowURI + ": " + e.getMessage(), e);
        }
        return steps;
    }

    private static String substitute(String text, Map<String, String> propertyValues) throws ExecutionException {
        Matcher matcher = PROPERTY.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            String value = propertyValues.get(matcher.group(1));
            if (value == null) {
                throw new ExecutionException("No value for property " + matcher.group());
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(value));
        }
        return matcher.appendTail(result).toString();
    }
}
