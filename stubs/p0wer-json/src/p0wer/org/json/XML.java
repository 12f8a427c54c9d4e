// Stand-in for the repackaged org.json (p0wer.org.json, not served): XML to JSON in org.json's convention.
package p0wer.org.json;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An element becomes a key under its parent: attributes and child elements as keys, a child element repeated
 * becomes an array, text (CDATA too, trimmed) goes under "content", or is the value itself when the element has
 * nothing else. Values that read as numbers or booleans become those.
 */
public final class XML {
    private XML() {
    }

    public static JSONObject toJSONObject(String xml) throws JSONException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            throw new JSONException("Malformed XML: " + e.getMessage());
        }
        JSONObject result = new JSONObject();
        result.put(root.getTagName(), value(root));
        return result;
    }

    private static Object value(Element element) throws JSONException {
        JSONObject object = new JSONObject();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            object.put(attributes.item(i).getNodeName(), stringToValue(attributes.item(i).getNodeValue()));
        }
        StringBuilder text = new StringBuilder();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                String name = ((Element) child).getTagName();
                Object value = value((Element) child);
                Object old = object.opt(name);
                if (old == null) {
                    object.put(name, value);
                } else if (old instanceof JSONArray) {
                    ((JSONArray) old).put(value);
                } else {
                    object.put(name, new JSONArray().put(old).put(value));
                }
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return content.isEmpty() ? "" : stringToValue(content);
        }
        if (!content.isEmpty()) {
            object.put("content", stringToValue(content));
        }
        return object;
    }

    private static Object stringToValue(String string) {
        if (string.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (string.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        if (string.matches("-?(0|[1-9][0-9]{0,17})")) {
            return Long.parseLong(string);
        }
        if (string.matches("-?(0|[1-9][0-9]*)\\.[0-9]+")) {
            return Double.parseDouble(string);
        }
        return string;
    }
}
