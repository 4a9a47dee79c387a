/*
 * Stand-in for the hybrid-app engine's module SDK, which no registry serves: one call from the
 * page, with its JSON parameters and the page's callback, which hears every answer in order.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.BiConsumer;

import org.json.JSONObject;

public class UZModuleContext {
	private final JSONObject mParams;
	// Takes ret and err; err is null for a success.
	private final BiConsumer<JSONObject, JSONObject> mCallback;

	public UZModuleContext(JSONObject params, BiConsumer<JSONObject, JSONObject> callback) {
		mParams = params;
		mCallback = callback;
	}

	public int optInt(String name) {
		return mParams.optInt(name);
	}

	public String optString(String name) {
		return mParams.optString(name);
	}

	public boolean optBoolean(String name) {
		return mParams.optBoolean(name);
	}

	public JSONObject optJSONObject(String name) {
		return mParams.optJSONObject(name);
	}

	/**
	 * The page's callback stays after any answer, so a listener keeps receiving whatever the flag.
	 */
	public void success(JSONObject ret, boolean delete) {
		mCallback.accept(ret, null);
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		mCallback.accept(ret, err);
	}
}
