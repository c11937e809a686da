/*
 * Collects request parameters in a HashMap; a repeated key overwrites the old value, and
 * getParameters returns the live map.
 */
package com.bj.fashion.manager.http;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
	private final Map<String, String> infos = new HashMap<String, String>();

	public void putParameter(String pathKey, String value) {
		infos.put(pathKey, value);
	}

	public Map<String, String> getParameters() {
		return infos;
	}
}
