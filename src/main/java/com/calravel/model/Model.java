/*
 * Loads an RSS-style feed. The document at the URL is parsed with DOM, and each item element
 * becomes a ShortInfo made from its title, link and pubDate children. The fetch and the parse run
 * on the caller's thread and block until done, so callers belong off the main thread.
 */
package com.calravel.model;

import com.calravel.rbm.data.Segment;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class Model {
    public List<Segment.ShortInfo> loadSegments(String url) {
        try {
            // getElementsByTagName searches all descendants, so nested item elements are included
            // too, in document order.
            NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url)
                    .getElementsByTagName("item");
            List<Segment.ShortInfo> result = new ArrayList<>();
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                result.add(new Segment.ShortInfo(text(item, "title"), text(item, "link"), text(item, "pubDate")));
            }
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the feed " + url, e);
        }
    }

    /**
     * A missing child tag gives null. With several, the first in document order wins, nested ones
     * included. Text is trimmed, so "  News " gives "News".
     */
    private static String text(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }
}
