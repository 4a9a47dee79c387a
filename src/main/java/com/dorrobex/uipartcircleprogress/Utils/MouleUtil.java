package com.dorrobex.uipartcircleprogress.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: answers to the page
 */
public class MouleUtil {

	/**
	 * Answers {"status":true}.
	 */
	public static void succes(UZModuleContext uzModuleContext) {
		succes(uzModuleContext, new HashMap<String, Object>(), false);
	}

	/**
	 * Answers {"status":true} plus the entries of par; delete is handed on to success.
	 */
	public static void succes(UZModuleContext uzModuleContext, HashMap<String, Object> par, boolean delete) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status", true);
			// The entries go in after status, so a status key in par replaces true.
			for (Map.Entry<String, Object> entry : par.entrySet()) {
				ret.put(entry.getKey(), entry.getValue());
			}
		} catch (JSONException e) {
			// A failed put is printed, and the answer is still sent with the entries put before
			// it.
			e.printStackTrace();
		}
		uzModuleContext.success(ret, delete);
	}

	/**
	 * Answers ret {"status":false} and err {"msg":msg}.
	 */
	public static void error(UZModuleContext uzModuleContext, String msg) {
		JSONObject ret = new JSONObject();
		JSONObject err = new JSONObject();
		try {
			ret.put("status", false);
			err.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An error always passes false for delete.
		uzModuleContext.error(ret, err, false);
	}
}
