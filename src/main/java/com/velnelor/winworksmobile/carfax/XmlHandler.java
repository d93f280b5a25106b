/*
 * Parses an XML vehicle lookup response into a list of VinInfo records and a single error text.
 * startDocument creates a new list. startElement notes when a vin-info or error-messages block
 * opens, and inside such a block it records the name of each child element. characters gathers
 * text, and endElement stores that text into the field matching the recorded child. The parent
 * key, current key and text buffer carry state from one callback to the next, so the handler only
 * works when SAX delivers the events in document order.
 */
package com.velnelor.winworksmobile.carfax;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlHandler extends DefaultHandler {
	// Keys to use when parsing XML response from carfax
	private final String CarfaxVinInfoKey = "vin-info";
	private final String CarfaxYearKey = "base-year-model";
	private final String CarfaxMakeKey = "base-make-name";
	private final String CarfaxModelKey = "nonoem-base-model";
	private final String CarfaxEngKey = "oem-engine-information";
	private final String CarfaxVinKey = "vin";
	private final String CarfaxMessageKey = "message";
	private final String CarfaxErrorMessagesKey = "error-messages";
	private final String CarfaxErrorsKey = "errors";

	public ArrayList<VinInfo> vinInfos;
	public String errorText;
	/**
	 * Holds the record being filled between a vin-info start tag and its end tag;
	 * saveCurrentVinInfo adds this same object to the list.
	 */
	private VinInfo _currentVinInfo;
	private String _currentXmlKey = "";
	private String _parentXmlKey = "";
	private StringBuilder _content = new StringBuilder();

	private void saveCurrentVinInfo() {
		vinInfos.add(_currentVinInfo);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Text can arrive in several chunks for one element, so it is appended; startElement
		// replaces the buffer, so it only holds text read since the latest start tag.
		_content.append(ch, start, length);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		// Block ends are checked first, so a closing vin-info or error-messages tag is never
		// mistaken for a data field.
		if (localName.equalsIgnoreCase(CarfaxVinInfoKey)
				|| localName.equalsIgnoreCase(CarfaxErrorMessagesKey)) {
			_parentXmlKey = "";
			if (localName.equalsIgnoreCase(CarfaxVinInfoKey))
				saveCurrentVinInfo();
		} else if (_currentXmlKey.equalsIgnoreCase(CarfaxYearKey)) {
			// The stored child name decides the field, not the closing tag's name; for example
			// <vin>ABC</vin> inside vin-info sets vin to "ABC".
			_currentVinInfo.year = _content.toString();
		} else if (_currentXmlKey.equalsIgnoreCase(CarfaxMakeKey)) {
			_currentVinInfo.make = _content.toString();
		} else if (_currentXmlKey.equalsIgnoreCase(CarfaxModelKey)) {
			_currentVinInfo.model = _content.toString();
		} else if (_currentXmlKey.equalsIgnoreCase(CarfaxVinKey)) {
			_currentVinInfo.vin = _content.toString();
		} else if (_currentXmlKey.equalsIgnoreCase(CarfaxMessageKey)
				|| _currentXmlKey.equalsIgnoreCase(CarfaxErrorsKey)) {
			errorText = _content.toString();
		}
		// Cleared after every end tag, so a later end tag cannot copy the buffer into the previous
		// field again.
		_currentXmlKey = "";
	}

	@Override
	public void startDocument() throws SAXException {
		// Capacity 1 is only a starting size. A new list for each document drops any earlier
		// results.
		vinInfos = new ArrayList<VinInfo>(1);
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attributes) {
		if (localName.equalsIgnoreCase(CarfaxVinInfoKey)
				|| localName.equalsIgnoreCase(CarfaxErrorMessagesKey)) {
			_parentXmlKey = localName;
			if (localName.equalsIgnoreCase(CarfaxVinInfoKey))
				_currentVinInfo = new VinInfo();
		} else if (_parentXmlKey.equalsIgnoreCase(CarfaxVinInfoKey)
				|| _parentXmlKey.equalsIgnoreCase(CarfaxErrorMessagesKey)) {
			// Only children of an open block are recorded; elements outside vin-info and
			// error-messages leave the key empty and are ignored.
			_currentXmlKey = localName;
		}
		_content = new StringBuilder();
	}

}
